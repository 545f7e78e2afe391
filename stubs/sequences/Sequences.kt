// The Kotlin stdlib's sequence functions under the names R8 gave them: a sequence from a seed and its next step,
// and its last element.
package sequences

object SequenceBuilders {
    @JvmStatic
    fun generateSequence(seed: Any?, next: Function1<Any?, Any?>): Sequence<Any?> = generateSequence(seed) { next(it) }
}

object SequenceOperations {
    @JvmStatic
    fun last(sequence: Sequence<Any?>): Any? = sequence.last()
}
