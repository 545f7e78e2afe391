package app.upload

internal suspend fun UploadViewModel.uploadStartTaskImpl() {
    logoutUseCase(Unit).unwrapOrThrow()
    // Runs only after logout has been unwrapped. If that throws, no token is loaded.
    loadToken()
}
