/*
 * Hands out one ReentrantLock per file name, shared by every FileLock built for that name, and
 * optionally a P4_2 whose d is the name plus ".lck".
 */
package app.lock

import com.google.android.gms.internal.mlkit_vision_face_bundled.P4_2
import java.util.concurrent.locks.ReentrantLock

class FileLock(filename: String, useLockFile: Boolean = false) {
  companion object {
    val mutex = Any()
    private val lockMap = mutableMapOf<String, ReentrantLock>()
  }

  /**
   * シングルトンロック
   */
  val lock: ReentrantLock

  /**
   * ファイルロック
   */
  val lockFile: P4_2?

  init {
    // Under the mutex, concurrent constructors for one name receive the same lock instance.
    lock = synchronized(mutex) { lockMap.getOrPut(filename) { ReentrantLock() } }
    lockFile = if (useLockFile) {
      P4_2().apply {
        d = filename + ".lck"
      }
    } else {
      null
    }
  }

}
