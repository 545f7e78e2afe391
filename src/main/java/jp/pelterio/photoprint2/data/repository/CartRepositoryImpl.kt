/*
 * Provides the cart repository over CartClient, and every method follows the same shape. Each
 * method runs its call inside withContext on the injected dispatcher, reads the client result's
 * value and checks isSucceed. On success it wraps data from the response in Success. Otherwise it
 * throws a CartApiException that the method's own catch turns into ErrorState. As a result,
 * callers get an ApiResult and never a thrown Exception.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ErrorState
import app.state.Success
import app.state.ApiResult

import logging.LoggerHolder

import java.util.Objects

import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.data.api.cart.CartClient

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * カート（Cart）リポジトリの実装クラス
 *
 * プロジェクト・支払いAPIを提供する [CartClient] を使用してデータを取得する。
 *
 * @param cartClient カート系APIクライアント
 * @param dispatcher バックグラウンド処理用の [CoroutineDispatcher]
 */
class CartRepositoryImpl(
    private val cartClient: CartClient,
    private val dispatcher: CoroutineDispatcher
) : CartRepository {
    init {
        Objects.toString(cartClient)
        LoggerHolder.logger.log()
    }

    /**
     * プロジェクトIDを新規作成する
     *
     * [CartClient.postProjectCreate] を呼び出す。
     *
     * レスポンスデータ構造：
     * ```
     * data[0].project_id: Int
     * ```
     *
     * @param token JWTトークン
     * @return 作成したプロジェクトID（Int）または例外
     */
    override suspend fun createProject(token: String): ApiResult<Int> {
        // withContext suspends the caller until the block finishes on dispatcher, and returns the
        // block's last value (either Success or ErrorState).
        return withContext(dispatcher) {
            try {
                val res = cartClient.postProjectCreate(token).value
                if (res.isSucceed()) {
                    // first() throws NoSuchElementException when a succeeded response has empty
                    // data, and the catch below turns that into ErrorState too.
                    return@withContext res.data.first().let { data ->
                        Success(
                            data = data.project_id
                        )
                    }
                }
                // Throwing here lets the single catch produce the failure result. The code is the
                // first error's code, or "" when errors is empty; message and status come from the
                // response.
                throw CartApiException(
                    message = "response=" + res.data,
                    code = if (res.errors.isEmpty()) "" else res.errors[0].code,
                    status = res.status
                )
            } catch (e: Exception) {
                // Catches exceptions from the client call, from first() and from the
                // CartApiException above, so each failure surfaces as ErrorState(e).
                ErrorState(e)
            }
        }
    }

    /**
     * プロジェクト情報（JSON）を更新する
     *
     * [CartClient.postProjectUpdate] を呼び出す。
     *
     * @param token JWTトークン
     * @param projectId プロジェクトID
     * @param projectJson 注文情報を含むJSON文字列
     * @return 成功時は true を持つ成功結果
     */
    override suspend fun updateProject(
        token: String,
        projectId: Int,
        projectJson: String
    ): ApiResult<Boolean> {
        return withContext(dispatcher) {
            try {
                val res = cartClient.postProjectUpdate(
                    token = token,
                    projectId = projectId,
                    projectJson = projectJson
                ).value
                if (res.isSucceed()) {
                    // Only true is ever wrapped in Success; a rejected update yields ErrorState,
                    // never Success(false).
                    return@withContext Success(true)
                }
                throw CartApiException(
                    message = "response=" + res.data,
                    code = if (res.errors.isEmpty()) "" else res.errors[0].code,
                    status = res.status
                )
            } catch (e: Exception) {
                ErrorState(e)
            }
        }
    }

    /**
     * プロジェクトレコードを取得する
     *
     * [CartClient.getProjectRecord] を呼び出す。
     *
     * @param token JWTトークン
     * @param projectId プロジェクトID
     * @return `data[0]`（生データ）または例外
     */
    override suspend fun getProjectRecord(token: String, projectId: Int): ApiResult<Any> {
        return withContext(dispatcher) {
            try {
                val res = cartClient.getProjectRecord(token, projectId).value
                if (res.isSucceed()) {
                    // The first data element is passed through unconverted as Any, so callers must
                    // cast it themselves.
                    return@withContext res.data.first().let { data ->
                        Success(data = data)
                    }
                }
                throw CartApiException(
                    message = "response=" + res.data,
                    code = if (res.errors.isEmpty()) "" else res.errors[0].code,
                    status = res.status
                )
            } catch (e: Exception) {
                ErrorState(e)
            }
        }
    }

    /**
     * 支払い完了状態を確認する
     *
     * [CartClient.getPaymentFinished] を呼び出す。
     *
     * レスポンスデータ構造：
     * ```
     * data[0].paymentFinished: Int  // 1=支払い完了
     * ```
     *
     * @param token JWTトークン
     * @param orderNumber 注文番号
     * @return 支払い完了済みの場合は true、未完了の場合は false
     */
    override suspend fun getPaymentFinished(orderNumber: Long, token: String): ApiResult<Boolean> {
        return withContext(dispatcher) {
            try {
                val res = cartClient.getPaymentFinished(orderNumber, token).value
                if (res.isSucceed()) {
                    return@withContext res.data.first().let { data ->
                        val paymentFinished = (data.paymentFinished == 1)
                        Success(data = paymentFinished)
                    }
                }
                // A non-success response is never read as "not finished"; it becomes ErrorState
                // through the catch below.
                throw CartApiException(
                    message = "response=" + res.data,
                    code = if (res.errors.isEmpty()) "" else res.errors[0].code,
                    status = res.status
                )
            } catch (e: Exception) {
                ErrorState(e)
            }
        }
    }
}
