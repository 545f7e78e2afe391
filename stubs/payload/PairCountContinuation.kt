// OkHttp's response body (served), under the name MultiAdapter's body converter uses.
package payload

typealias PairCountContinuation = okhttp3.ResponseBody
