package app.core

import rendering.Options
import rendering.OptionsBuilder

/**
 * Creates [Options] from a new [OptionsBuilder] configured by [changeOptions].
 *
 * [OptionsBuilder.isConfigAugmented] is set on the builder after [changeOptions] has run.
 *
 * @return A configured [Options] instance.
 */
fun buildOptions(
    changeOptions: OptionsBuilder.() -> Unit,
): Options {
    val builder = OptionsBuilder()
    changeOptions(builder)
    // This is set after the block runs, so changeOptions cannot leave it false.
    builder.isConfigAugmented = true
    return Options(builder)
}
