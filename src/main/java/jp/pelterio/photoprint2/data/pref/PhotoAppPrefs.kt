package jp.pelterio.photoprint2.data.pref

import logging.LoggerHolder

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences ラッパークラス
 *
 * アプリ全体の永続データを `"PhotoAppData"` という名前の SharedPreferences に保存する。
 * 暗号化が必要なデータは [Encryption] クラスで暗号化してから保存する。
 *
 * 保存対象データの種別：
 * - 通常データ: String, Int, Long, Boolean, Set\<String\>
 * - 暗号化データ: [putEncryptString] / [getDecryptString] でアクセス（Android Keystore 経由で AES 暗号化）
 *
 * @param context Android コンテキスト
 * @param encryption AES 暗号化・復号を担うオブジェクト
 */
class PhotoAppPrefs(context: Context, private val encryption: Encryption) {

    /** アプリ専用の SharedPreferences（MODE_PRIVATE） */
    private val sharedPreferences =
        context.getSharedPreferences("PhotoAppData", Context.MODE_PRIVATE)

    /**
     * One Editor is reused for every write. Each method applies its own change straight away, so
     * nothing is batched across calls.
     */
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()

    /**
     * String 型データを保存する
     * @param key キー名
     * @param value 保存する文字列
     */
    fun putPrefString(key: String, value: String) {
        // apply() updates memory at once and writes to disk in the background; no result is
        // reported.
        editor.putString(key, value).apply()
    }

    /**
     * String 型データを取得する
     * @param key キー名
     * @return 保存されている文字列。存在しない場合は空文字列 `""`
     */
    fun getPrefString(key: String): String {
        return sharedPreferences.getString(key, "") ?: return ""
    }

    /**
     * Int 型データを保存する
     * @param key キー名
     * @param value 保存する整数値
     */
    fun putPrefInt(key: String, value: Int) {
        editor.putInt(key, value).apply()
    }

    /**
     * Int 型データを取得する
     * @param key キー名
     * @return 保存されている整数値。存在しない場合は 0
     */
    fun getPrefInt(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    /**
     * Boolean 型データを保存する
     * @param key キー名
     * @param value 保存するブール値
     */
    fun putPrefBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    /**
     * Boolean 型データを取得する
     * @param key キー名
     * @param defaultValue デフォルト値（キーが存在しない場合に返る）
     * @return 保存されているブール値
     */
    fun getPrefBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * Long 型データを保存する
     * @param key キー名
     * @param value 保存する長整数値
     */
    fun putPrefLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
    }

    /**
     * Long 型データを取得する
     * @param key キー名
     * @return 保存されている長整数値。存在しない場合は 0
     */
    fun getPrefLong(key: String): Long {
        return sharedPreferences.getLong(key, 0)
    }

    /**
     * Set\<String\> 型データを保存する
     * @param key キー名
     * @param value 保存する String セット
     */
    fun putPrefStringSet(key: String, value: Set<String>) {
        editor.putStringSet(key, value).apply()
    }

    /**
     * Set\<String\> 型データを取得する
     * @param key キー名
     * @return 保存されている String セット。存在しない場合は emptySet()
     */
    fun getPrefStringSet(key: String): Set<String> {
        // The returned set belongs to SharedPreferences; copy it before changing it.
        return sharedPreferences.getStringSet(key, emptySet())
            ?: return emptySet()
    }

    /**
     * 指定キーの値を AES 暗号化して保存する
     *
     * [Encryption.encryptAes] で暗号化してから apply() で保存する。
     *
     * @param key キー名
     * @param value 暗号化して保存する平文文字列
     */
    fun putEncryptString(key: String, value: String) {
        val encStr = encryption.encryptAes(value)
        // A fresh IV is stored with the text each time, so the stored value changes even when the
        // plaintext does not.
        editor.putString(key, encStr).apply()
    }

    /**
     * 指定キーの値を AES 復号して取得する
     *
     * [Encryption.decryptAes] で復号した平文文字列を返す。
     * 保存値が取得できない（null の）場合は空文字列 `""` を返す。
     *
     * @param key キー名
     * @return 復号後の平文文字列。復号できない場合は null
     */
    fun getDecryptString(key: String): String? {
        // A missing key yields "" rather than null. decryptAes finds no newline in "" and returns
        // null, so absent data comes back as null, not "".
        val encStr = sharedPreferences.getString(key, "")
        if (encStr == null) {
            LoggerHolder.logger.log()
            return ""
        }
        return encryption.decryptAes(encStr)
    }

    /**
     * 指定キーのデータを削除する
     * @param key 削除するキー名
     */
    fun delete(key: String) {
        // commit() writes synchronously, unlike the puts, and its Boolean result is dropped.
        editor.remove(key).commit()
    }
}

/** getPrefBoolean with the default named as some callers name it. */
fun PhotoAppPrefs.getPrefBoolean(key: String, default: Boolean): Boolean = getPrefBoolean(key, defaultValue = default)
