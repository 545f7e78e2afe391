/*
 * Immutable 128-bit identifier held as two longs, compared by both halves and hashed by folding
 * them together.
 */
package uuid

import com.google.android.gms.internal.mlkit_vision_face_bundled.N5_2
import java.io.Serializable

class Uuid(mostSigBits: Long, leastSigBits: Long) : Serializable {
	@JvmField
	val mostSignificantBits: Long
	@JvmField
	val leastSignificantBits: Long

	init {
		mostSignificantBits = mostSigBits
		leastSignificantBits = leastSigBits
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is Uuid) {
			return false
		}
		return mostSignificantBits == (other as Uuid).mostSignificantBits && leastSignificantBits == (other as Uuid).leastSignificantBits
	}

	override fun hashCode(): Int {
		// The halves are XORed and the upper 32 bits are folded onto the lower; for most 1 and
		// least 0, hilo is 1 and the hash is 1.
		val hilo: Long = mostSignificantBits xor leastSignificantBits
		return ((hilo shr 32) xor hilo).toInt()
	}

	override fun toString(): String {
		// The 36-byte buffer is filled from its end toward its start, with a fixed byte at
		// positions 8, 13, 18 and 23 between the groups that N5_2.b writes.
		val buf: ByteArray = ByteArray(36)

		N5_2.b(leastSignificantBits, buf, 24, 6)
		buf[23] = 45
		N5_2.b(leastSignificantBits ushr 48, buf, 19, 2)
		buf[18] = 45

		N5_2.b(mostSignificantBits, buf, 14, 2)
		buf[13] = 45
		N5_2.b((mostSignificantBits ushr 16), buf, 9, 2)
		buf[8] = 45
		N5_2.b((mostSignificantBits ushr 32), buf, 0, 4)

		return String(buf, Charsets.UTF_8)
	}

	companion object {
		@JvmField
		val NIL: Uuid = Uuid(0, 0)
	}
}
