/*
 * Holds a mutable order number and a call that deletes it.
 */
package jp.pelterio.photoprint2.data.repository

interface OrderNumberRepository {

    var orderNumber: Long

    fun deleteOrderNumber()
}
