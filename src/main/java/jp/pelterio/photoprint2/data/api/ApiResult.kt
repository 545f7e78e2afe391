package jp.pelterio.photoprint2.data.api

/** The API result, under the name some callers import. */
typealias ApiResult<T> = app.state.ApiResult<T>
