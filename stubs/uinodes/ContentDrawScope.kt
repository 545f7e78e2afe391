// Compose UI's ContentDrawScope (served), under the name DispatchLambda uses.
package uinodes

typealias ContentDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
