/*
 * Loads the token, fetches order information once, then merges the first-sign-up flag and the
 * paper size, white-edge and date-print settings into pictureState. Every other field of the
 * previous state and its orderInfo is carried over unchanged.
 */
package app.upload

/**
 * 【初期化処理】：トークンを読み込み、注文情報で画面状態を更新する処理。
 *
 * 処理の流れは以下の通り。
 *   1. トークンを読み込む
 *   2. 注文情報を取得
 *   3. 注文情報からUI状態（pictureState）を更新
 *
 * 複数スレッドから安全に状態を更新できるよう、`compareAndSet` 方式を採用。
 */
class ScreenStateUpdater(private val vm: UploadViewModel) {
    /**
     * トークン読み込み後に注文情報を取得し、UI状態を更新する。
     *
     * 【処理フロー】
     *   - 現在の状態（pictureState.value）を old に保持。
     *   - APIから取得した注文情報で新しい状態を生成（copy()）。
     *   - compareAndSet(old, new) で競合を回避しながら原子的更新。
     *
     */
    suspend fun run() {
        vm.loadToken()
        val result = vm.getOrderInformationUseCase.execute( Unit)
        val orderInfo = result.data
        // The fetch stays outside the loop, so a retry only rereads the current state and rebuilds
        // the copy. A concurrent write between the read and compareAndSet simply causes another
        // pass instead of being overwritten.
        while (true) {
            val old = vm.pictureState.value
            val new = old.copy(
                isFirstSignUpComplete = orderInfo.isFirstSignUpComplete,
                orderInfo = old.orderInfo.copy(
                    paperSizeId = orderInfo.paperSizeId,
                    isWhiteEdge = orderInfo.isWhiteEdge,
                    isDatePrint = orderInfo.isDatePrint,
                )
            )
            if (vm.pictureState.compareAndSet(old, new)) break
        }
    }
}
