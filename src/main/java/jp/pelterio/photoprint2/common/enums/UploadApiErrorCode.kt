/*
 * Maps each error severity to the integer sent to the order page.
 */
package jp.pelterio.photoprint2.common.enums

/**
 * How bad an upload or cart error is: CONTINUABLE lets the order go on, CHECK skips one picture,
 * FATAL stops the upload. code is what the order page receives as error_type.
 */
enum class UploadApiErrorCode(val code: Int) {
    /**
     * The codes rise with severity, from 0 to 2.
     */
    CONTINUABLE(0),
    CHECK(1),
    FATAL(2)
}
