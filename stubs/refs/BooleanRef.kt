// Kotlin's captured-variable box (served kotlin-stdlib), under the name DispatchingLambda uses.
package refs

typealias BooleanRef = kotlin.jvm.internal.Ref.BooleanRef
