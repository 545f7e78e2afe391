// Navigation's back-stack entry (served androidx.navigation), under the name DispatchingLambda uses.
package navstack

typealias BackStackEntry = androidx.navigation.NavBackStackEntry
