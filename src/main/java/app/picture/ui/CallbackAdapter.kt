/*
 * Acts as one function object whose branch is chosen by kind. Each invoke casts target, source and
 * value to the types that branch expects, so a mismatched combination throws ClassCastException.
 * PictureGridContent uses kind 1 to turn a grid index into a key.
 */
package app.picture.ui

import G.a0_2
import R4.C3_2
import a0.m_2
import jp.pelterio.photoprint2.data.db.picture.Picture

class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val source: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Calls target with the picture's pictureId and the index, and returns Unit instead of
            // target's result.
            0 -> {
                val index = (value as Number).toInt()
                val pictureId = (source as Picture).pictureId
                (target as Function2<Any?, Any?, Any?>).invoke(pictureId, index)
                Unit
            }

            // Returns whatever target returns for the list element; an index outside the list
            // throws.
            1 -> {
                val index = (value as Number).toInt()
                val item = (source as List<*>)[index]
                (target as B8.f_2).invoke(item)
            }

            2 -> {
                val second = value as h9.d_2
                (target as C3_2).b(source as h9.d_2, second)
                Unit
            }

            // The throwable is ignored; the waiter is removed from holder.f while holding
            // holder.e.
            3 -> {
                value as Throwable?
                val holder = target as a0_2
                val lock = holder.e
                val waiter = source as ka.l_2
                synchronized(lock) {
                    (holder.f as ArrayList<Any?>).remove(waiter)
                }
                Unit
            }

            else -> {
                // The counter is read and bumped under m_2.c, so concurrent calls get distinct
                // ids.
                val snapshot = value as a0.k_2
                val id = synchronized(m_2.c) {
                    val current = m_2.e
                    m_2.e = 1 + current
                    current
                }
                a0.b_2(id, snapshot, target as Function1<Any?, Unit>, source as Function1<Any?, Unit>)
            }
        }
    }
}
