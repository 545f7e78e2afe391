package util.random

import K8.b_2

import java.io.Serializable

abstract class RandomSource {

	abstract fun nextBits(bitCount: Int): Int

	open fun nextInt(): Int = nextBits(32)

	/**
	 * Returns a non-negative random [Int] number.
	 * The generated value may vary in the interval [0, 2147418112).
	 */
	open fun nextIntNonNegative(): Int = nextIntUnbiased()

	/**
	 * Returns a non-negative [Int] below 2147418112, drawing again
	 * whenever the remainder would favour some values over others.
	 *
	 * @return an [Int] value.
	 */
	open fun nextIntUnbiased(): Int {
		var bits: Int
		var value: Int
		do {
			// Shifting right by one clears the sign bit, so bits is never negative.
			bits = nextInt() ushr 1
			// Bits is in [0, 2147483647]. Draws of 2147418112 or more fall in the last partial
			// block: bits minus value is then 2147418112, and adding 2147418111 overflows
			// negative, so the loop draws again. That rejects 65536 of 2^31 draws, so every result
			// is equally likely.
			value = bits % 2147418112
		} while (bits - value + 2147418111 < 0)
		return value
	}

	/** Platform-specific default random generator. */
	companion object Default : RandomSource(), Serializable {

		/**
		 * Every override forwards to this one shared delegate.
		 */
		private val delegate: RandomSource = b_2.a.c()

		override fun nextBits(bitCount: Int): Int = delegate.nextBits(bitCount)

		override fun nextInt(): Int = delegate.nextInt()

		override fun nextIntNonNegative(): Int = delegate.nextIntNonNegative()

		override fun nextIntUnbiased(): Int = delegate.nextIntUnbiased()
	}
}
