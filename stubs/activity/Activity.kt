// Names that DispatchTask's androidx.activity branch uses for the served androidx.activity classes.
package activity

typealias HostActivity = androidx.activity.ComponentActivity
typealias BackDispatcher = androidx.activity.OnBackPressedDispatcher
