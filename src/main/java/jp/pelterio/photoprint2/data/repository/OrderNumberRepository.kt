package jp.pelterio.photoprint2.data.repository

interface OrderNumberRepository {

    fun setOrderNumber(number: Long)

    fun getOrderNumber(): Long

    fun deleteOrderNumber()
}
