// The activity type DispatchLambda's review branch launches the review flow on: the platform Activity.
package activities

typealias BaseActivity = android.app.Activity
