// The platform's Parcelable, under the name MultiAdapter's binder call uses for its request.
package requests

typealias ServiceRequest = android.os.Parcelable
