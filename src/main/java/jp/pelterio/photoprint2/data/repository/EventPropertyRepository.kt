package jp.pelterio.photoprint2.data.repository

import event.FaceCutEvent

/**
 * イベントプロパティリポジトリインターフェース
 *
 * 「初回サインアップ完了」「初回写真選択確認」のフラグや
 * 顔切り抜きイベントの記録を扱うContract。
 */
interface EventPropertyRepository {
    /**
     * 初回サインアップ完了フラグを取得する
     */
    fun getIsFirstSignUpComplete(): Boolean

    /**
     * 初回サインアップ完了フラグを設定する
     */
    fun setIsFirstSignUpComplete(v: Boolean)

    /**
     * 初回写真選択確認フラグを取得する
     */
    fun getIsFirstConfirmSelectPhoto(): Boolean

    /**
     * 初回写真選択確認フラグを設定する
     */
    fun setIsFirstConfirmSelectPhoto(v: Boolean)

    /**
     * 顔切り抜きイベントを記録する
     *
     * @param event 記録するイベント
     */
    fun addFaceCutEvent(event: FaceCutEvent)

    /**
     * 顔切り抜きイベントのセットを取得する
     *
     * @return 記録済みイベントの文字列セット
     */
    fun getFaceCutEvents(): Set<String>

    /**
     * 顔切り抜きイベントセットをクリアする
     */
    fun clearFaceCutEvents()
}

/** The flag and the events, for callers that read them as properties. */
var EventPropertyRepository.isFirstSignUpComplete: Boolean
    get() = getIsFirstSignUpComplete()
    set(v) = setIsFirstSignUpComplete(v)

val EventPropertyRepository.faceCutEvents: Set<String> get() = getFaceCutEvents()
