package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult

/**
 * カート（Cart）リポジトリインターフェース
 *
 * 注文処理に必要なプロジェクト・支払い関連のAPI操作を提供するContract。
 *
 * 実装：[jp.pelterio.photoprint2.data.repository.CartRepositoryImpl]
 */
interface CartRepository {
    /**
     * プロジェクトIDを新規作成する
     *
     * @param token JWTトークン
     * @return 作成したプロジェクトID（整数）または例外
     */
    suspend fun createProject(token: String): ApiResult<Int>

    /**
     * プロジェクト情報（JSON）を更新する
     *
     * @param token JWTトークン
     * @param projectId プロジェクトID（[createProject] で取得）
     * @param projectJson 注文情報を含むJSON文字列
     * @return サーバーが受け付けた場合は true を持つ成功結果
     */
    suspend fun updateProject(token: String, projectId: Int, projectJson: String): ApiResult<Boolean>

    /**
     * プロジェクトレコードを取得する
     *
     * @param token JWTトークン
     * @param projectId プロジェクトID
     */
    suspend fun getProjectRecord(token: String, projectId: Int): ApiResult<Any>

    /**
     * 支払い完了状態を確認する
     *
     * @param token JWTトークン
     * @param orderNumber 注文番号
     * @return 支払い完了済みの場合は true、未完了の場合は false
     */
    suspend fun getPaymentFinished(orderNumber: Long, token: String): ApiResult<Boolean>
}
