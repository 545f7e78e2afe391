package jp.pelterio.photoprint2.data.pref

import logging.LoggerHolder

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.security.GeneralSecurityException
import java.security.Key
import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

/**
 * AES 暗号化・復号クラス（Android Keystore ベース）
 *
 * Android Keystore を使用して AES-256-CBC で暗号化・復号を行う。
 *
 * 暗号化フォーマット：
 * ```
 * "<Base64 IV>\n<Base64 暗号文>"
 * ```
 * 例: `"AAAA...=\nBBBB...="`
 *
 * 使用する Keystore エイリアス: `"PhotoAppArias"`
 *
 * 使用用途：
 * - [PhotoAppPrefs] の暗号化文字列の保存・取得
 *
 * Keystore の鍵が存在しない場合は自動生成される。
 */
open class Encryption {
    /**
     * AES 秘密鍵を取得する
     *
     * Android Keystore から AES 秘密鍵を取得または生成する。
     * エイリアス `"PhotoAppArias"` に対応する鍵が存在する場合はそのまま取得し、
     * 存在しない場合は新規生成して Keystore に保存する。
     *
     * 鍵仕様：
     * - アルゴリズム: AES
     * - 鍵サイズ: 256 bit
     * - ブロックモード: CBC
     * - パディング: PKCS7
     * - ユーザー認証: 不要
     *
     * @param keyStore 読み込み済みの AndroidKeyStore インスタンス
     * @return エイリアスに対応する [Key]（AES秘密鍵）
     */
    private fun getKey(keyStore: KeyStore): Key {
        if (keyStore.containsAlias("PhotoAppArias")) {
            return keyStore.getKey("PhotoAppArias", null)
        } else {
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                Encryption.PROVIDER
            )
            // The block mode and padding must match CIPHER_TRANS_AES, or the Keystore refuses the
            // key at cipher.init.
            val param = KeyGenParameterSpec.Builder(
                "PhotoAppArias",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(false)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).setKeySize(256)
                .build()
            keyGenerator.init(param)
            // SecretKey を生成して Keystore に保存（直接返り値は使わず getKey で再取得）
            keyGenerator.generateKey()
            return keyStore.getKey("PhotoAppArias", null)
        }
    }

    /**
     * AES 復号化
     *
     * "\n" で IV と暗号文を分離してから復号する。
     *
     * 処理手順：
     * 1. Android Keystore をロード
     * 2. エイリアスの存在を確認（存在しない場合は null を返す）
     * 3. `"\n"` で IV（第0要素）と暗号文（第1要素以降）に分割（2要素未満の場合は null を返す）
     * 4. Keystore から秘密鍵を取得し、Base64 デコードした IV で AES-CBC 復号
     *
     * @param encryptString `"<Base64 IV>\n<Base64 暗号文>"` 形式の文字列
     * @return 復号後の平文文字列。鍵が存在しない場合や形式が不正な場合は null
     */
    fun decryptAes(encryptString: String): String? {
        val keyStore = KeyStore.getInstance(Encryption.PROVIDER)
        // AndroidKeyStore must be loaded before use; it takes no stream, so null is passed.
        keyStore.load(null)
        // Without this alias nothing could have been encrypted with the key, so null is returned
        // and no key is generated here.
        if (keyStore.containsAlias("PhotoAppArias")) {
            // Base64.DEFAULT wraps at 76 characters and ends each encoding with a newline, so a
            // stored value looks like "IV\n\nCT\n". Element 0 is the IV. The rest, empty pieces
            // included, is rejoined, because the decoder skips line breaks.
            val strs = encryptString.split("\n")
            if (strs.size >= 2) {
                // strs[0]: Base64 エンコードされた IV
                val iv = Base64.decode(strs[0], Base64.DEFAULT)
                // strs[1..]: Base64 エンコードされた暗号文
                val data = strs.drop(1).joinToString("\n")

                val key = getKey(keyStore)
                val cipher = Cipher.getInstance(Encryption.CIPHER_TRANS_AES)
                val decrypted = try {
                    cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
                    // A wrong IV, a wrong key or altered text makes doFinal throw, and null is
                    // returned then.
                    cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
                } catch (e: GeneralSecurityException) {
                    return null
                } catch (e: IllegalArgumentException) {
                    return null
                }

                // Kotlin decodes as UTF-8 here, which matches toByteArray() in encryptAes.
                return String(decrypted)
            }
        }
        return null
    }

    /**
     * AES 暗号化
     *
     * AES-256-CBC で暗号化し、IV と暗号文をそれぞれ Base64 エンコードして "\n" で結合して返す。
     * 呼び出し元（[PhotoAppPrefs.putEncryptString]）で `apply()` により SharedPreferences に保存される。
     *
     * IV は明示的に指定せず `cipher.init(Cipher.ENCRYPT_MODE, key)` で生成されたものを使う。
     *
     * @param string 暗号化する平文文字列
     * @return `"<Base64 IV>\n<Base64 暗号文>"` 形式の文字列
     */
    fun encryptAes(string: String): String {
        val keyStore = KeyStore.getInstance(PROVIDER).apply { load(null) }
        val key = getKey(keyStore)

        val cipher = Cipher.getInstance(CIPHER_TRANS_AES)
        // No IV is passed, so the Keystore picks a random 16-byte one. The same plaintext encrypts
        // differently on each call.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val iv = cipher.iv

        val encData = Base64.encodeToString(cipher.doFinal(string.toByteArray()), Base64.DEFAULT)
        val ivData = Base64.encodeToString(iv, Base64.DEFAULT)

        LoggerHolder.logger.log()
        return ivData + "\n" + encData
    }

    companion object {
        /**
         * Must stay in line with the block mode and padding set in getKey's KeyGenParameterSpec.
         */
        private const val CIPHER_TRANS_AES = "AES/CBC/PKCS7Padding"
        const val PROVIDER = "AndroidKeyStore"
    }
}
