package app.upload

internal suspend fun UploadViewModel.syncOrderInfo() {
        // The user id from the login result goes into orderNumber.
        val login = getIsLoginUseCase.execute(Unit).unwrap()
        orderNumber.postValue(login.userId)
    }
