// Compose ui-graphics (served) under the names DispatchLambda uses.
package graphics

typealias Brush = androidx.compose.ui.graphics.Brush
typealias Outline = androidx.compose.ui.graphics.Outline
