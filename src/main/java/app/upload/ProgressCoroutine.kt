package app.upload

import app.cart.PrintPropertyParam as PaperProgressParam

internal suspend fun UploadViewModel.assortPhotos(paperId: Int, productId: Int, colorAdjustFlg: Boolean) {
        // The paper, product and colour adjustment the page chose pass unchanged into the print property update.
        val param = PaperProgressParam(
            paperId = paperId,
            productId = productId,
            colorAdjustFlg = colorAdjustFlg
        )
        updatePaperPropertyUseCase.execute(param).unwrap()
    }
