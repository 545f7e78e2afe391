package metadata

import A9.G_2
import C9.f_2
import D9.e_2
import D9.k_2
import E9.h_2
import R4.z
import y9.o_2

/**
 * Looks up JVM signatures of properties from their protobuf metadata.
 */
object SignatureUtils {

    /**
     * Look up the JVM signature of [proto] from its property signature extension.
     */
    @JvmStatic
    fun findJvmSignature(
        proto: G_2,
        nameResolver: f_2,
        typeTable: R6.c_2,
        getterOnly: Boolean,
        withSetters: Boolean,
        withBackingFields: Boolean
    ): o_2? {
        // Without the property-signature extension the result is null, whatever the switches are.
        val jvmExt =
            z.a(proto, k_2.d) as e_2? ?: return null

        // getterOnly takes precedence, so withSetters and bit 2 are not checked when it is set.
        return if (getterOnly) {
            h_2.b(proto, nameResolver, typeTable, withBackingFields)?.let { i7.c_2.a(it) }
        } else if (withSetters && (jvmExt.e and 2) == 2) {
            // bit 2: the signature carries a synthetic method
            val sig = jvmExt.g
            // The two resolved strings are joined with no separator.
            o_2(
                nameResolver.P(sig.f) + nameResolver.P(sig.g)
            )
        } else {
            null
        }
    }

    /**
     * Calls [findJvmSignature] with the first two switches on unless bit 8 or 0x10 of [flags] is set.
     */
    @JvmStatic
    fun findJvmSignatureOrDefault(
        proto: G_2,
        nameResolver: f_2,
        typeTable: R6.c_2,
        flags: Int
    ): o_2? {
        // Setting both bits, as in 0x18, always yields null.
        return findJvmSignature(
            proto,
            nameResolver,
            typeTable,
            (flags and 8) == 0,
            (flags and 0x10) == 0,
            withBackingFields = true
        )
    }
}
