/*
 * Carries whether paper is selected and the current upload phase.
 */
package app.cart

import model.UploadPhase

data class UploadStateParam(val isPaperSelected: Boolean, val uploadState: UploadPhase) {
    override fun toString(): String = "Param(isPaperSelected=$isPaperSelected, uploadState=$uploadState)"
}
