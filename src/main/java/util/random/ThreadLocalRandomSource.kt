/*
 * Gives each thread its own java.util.Random, created on that thread's first read.
 */
package util.random

import java.util.Random

internal class ThreadLocalRandomSource : PlatformRandom() {

	private val randomLocal = RandomThreadLocal()
	override val random: Random get() = randomLocal.get()

	private class RandomThreadLocal : ThreadLocal<Random>() {
		override fun initialValue(): Random = Random()
	}
}
