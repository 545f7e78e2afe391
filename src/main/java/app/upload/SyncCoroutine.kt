package app.upload

internal suspend fun UploadViewModel.syncCoroutine() {
        // The order number from the login result goes into orderNumber.
        val login = getIsLoginUseCase.execute(Unit).unwrap()
        orderNumber.i(login.orderNumber)
    }
