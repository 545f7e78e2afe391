package app.upload

internal suspend fun UploadViewModel.syncOrderInfo() {
        // The login state from the server decides whether the page may be given the cart token.
        val login = getIsLoginUseCase.execute(Unit).unwrap()
        isSignedIn.postValue(login.isLoggedIn)
    }
