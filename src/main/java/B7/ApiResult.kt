package B7

/** The API result, under the name some callers import. */
typealias ApiResult<T> = app.state.ApiResult<T>
