package app.upload

internal suspend fun UploadViewModel.uploadStartTaskImpl() {
    logoutUseCase(Unit).unwrapOrThrow()
    // Runs only after logout has been unwrapped. If that throws, no token is loaded.
    loadToken()
}

/** The task the order page's setTokenResult(false) launches: log out, then load a new token. */
class UploadStartTask(private val vm: UploadViewModel) : suspend () -> Unit {
    override suspend fun invoke() = vm.uploadStartTaskImpl()
}
