/*
 * Counts callers that hold off a close and refuses new holds once the closed flag is set; tryBlock
 * and unblock lock on the gate instance, so every successful tryBlock must be paired with one
 * unblock.
 */
package app.lock

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * クローズ操作のロックを制御するためのユーティリティクラス
 * @param closeAction クローズ操作ロジック
 */
class CloseGate(val closeAction: () -> Unit) {
  /**
   * ブロック回数
   */
  private val blockCount = AtomicInteger(0)
  /**
   * クローズ操作が完了しているか否か
   */
  private val closed = AtomicBoolean(false)

  /**
   * クローズ操作をブロックする。<br>
   * このブロックを呼び出した場合は、かならず呼び出したあとで#unblock()を呼び出す必要がある。<br>
   * 戻り値がFalseの場合はクローズ操作は完了しているので、このクラスを利用しているリソースも解放すること。
   *
   * @return true:ブロック成功、false:すでにクローズ操作が完了している
   */
  fun tryBlock(): Boolean {
    synchronized(this) {
      // クローズ処理が完了している場合はfalseを返却
      if (closed.get()) {
        return false
      }
      blockCount.incrementAndGet()
      return true
    }
  }

  /**
   * tryBlockの処理を解除する。<br>
   */
  fun unblock() {
    synchronized(this) {
      val count = blockCount.decrementAndGet()
      // A negative count means more unblock calls than successful tryBlock calls, e.g. one
      // tryBlock followed by two unblocks gives -1.
      if (count < 0) {
        throw IllegalStateException("Unbalanced call to unblock() detected.")
      }
    }
  }
}
