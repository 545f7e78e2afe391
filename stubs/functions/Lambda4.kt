// Kotlin's four-argument function type (served kotlin-stdlib), under the name the compiled Compose lambdas use.
package functions

typealias Lambda4 = Function4<Any?, Any?, Any?, Any?, Any?>
