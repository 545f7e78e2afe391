/*
 * Works as one function object that switches on kind, casting target and value per branch. Kind 0
 * is the content-type function in PictureGridContent: it reads the item and always yields null.
 * Kind 2 always throws, wrapping the error. Kind 3 resolves a built-in class by name and rejects
 * anything that is not h9.f_2.
 */
package app.picture.ui

import W9.C_2
import W9.d0_2
import a0.m_2
import e9.n_2
import k9.v_2
import k9.x_2
import k9.z
import m.E_2
import u0.p_2

class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : (Any?) -> Any? {
    /**
     * Kind 8 falls to the else branch. With a null target that branch only returns Unit, and
     * because target is a var it can be assigned later.
     */
    constructor() : this(8, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // The element is read only to check the index, which throws when out of range; a valid
            // index always returns null.
            0 -> {
                val index = (value as Number).toInt()
                (target as List<*>)[index]
                null
            }

            1 -> {
                val snapshot = value as a0.k_2
                // The id comes from the same m_2.e counter, guarded by m_2.c, as in
                // CallbackAdapter.
                val id = synchronized(m_2.c) {
                    val current = m_2.e
                    m_2.e = 1 + current
                    current
                }
                a0.e_2(id, snapshot, target as Function1<Any?, Unit>)
            }

            // The opening failure becomes the cause, and the message embeds target as the database
            // name.
            2 -> {
                val error = value as Throwable
                throw IllegalStateException(
                    E_2.q(
                        StringBuilder("Unable to open database '"),
                        target as String,
                        "'. Was a proper path / name used in Room's database builder?"
                    ),
                    error
                )
            }

            3 -> {
                val name = value as F9.f_2
                val module: z = (target as e9.h_2).k()
                val packageName = n_2.j
                val memberScope = (module.v(packageName) as v_2).k
                // When the scope is null, e9.h_2.a(11) is called before the NullPointerException
                // is thrown.
                if (memberScope == null) {
                    e9.h_2.a(11)
                    throw NullPointerException()
                }
                // A missing classifier or one that is not h9.f_2 raises AssertionError, so only
                // class descriptors are returned.
                val classifier = memberScope.b(name, p9.b_2.FROM_BUILTINS)
                    ?: throw AssertionError("Built-in class " + packageName.c(name) + " is not found")
                if (classifier !is h9.f_2) {
                    throw AssertionError(
                        "Must be a class descriptor " + name + ", but was " + classifier
                    )
                }
                classifier
            }

            // The value is only cast; the result comes from invoking descriptor.e.
            4 -> {
                value as X9.f_2
                val descriptor = (target as k9.a_2).e
                descriptor.e.invoke() as C_2
            }

            5 -> {
                var type = value as C_2?
                val owner = target as x_2
                // A null type passes through; substitution with d0_2.INVARIANT happens only when
                // owner.e.a.f() is false.
                if (type != null) {
                    if (!owner.e.a.f()) {
                        type = owner.Z().j(type, d0_2.INVARIANT) as C_2
                    }
                }
                type
            }

            // The throwable, even when non-null, is ignored, and the continuation always resumes
            // with success.
            6 -> {
                value as Throwable?
                (target as ka.l_2).resumeWith(Result.success(Unit))
                Unit
            }

            // A null descriptor fails with IllegalArgumentException before target is touched.
            7 -> {
                val descriptor = value as h9.d_2?
                    ?: throw IllegalArgumentException(
                        "Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null"
                    )
                (target as r9.a_2).a.c(descriptor)
                Unit
            }

            else -> {
                // A null holder makes the call a no-op that still returns Unit.
                val enabled = value as Boolean
                val holder = target as p_2?
                if (holder != null) {
                    holder.c = enabled
                }
                Unit
            }
        }
    }
}
