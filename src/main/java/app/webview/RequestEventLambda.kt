/*
 * Sends a new InformationCheckEventArgs built with no arguments to the information-check use case
 * and discards the result.
 */
package app.webview

import information.InformationCheckEventArgs

internal suspend fun requestEventLambda(vm: WebViewViewModel) {
    vm.setInformationCheckStateUseCase(InformationCheckEventArgs()).data
}
