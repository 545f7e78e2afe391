/*
 * Turns shipping-deadline API responses into display strings for the UI. getDeadlineShippings
 * fetches all shipping deadlines once and, through findAndMapShipping, builds one GetShipmentInfo
 * per slot, grouped into three ShipmentTypeData. getDeadlineShipping formats a single deadline
 * inline with the same steps. Both run on the injected dispatcher. An ErrorState or a missing date
 * becomes the getErrorShipmentInfo placeholder, a "-" date and an empty time, so callers receive a
 * filled object rather than null.
 */
package jp.pelterio.photoprint2.data.repository

import android.annotation.SuppressLint
import app.state.ErrorState
import app.state.Success
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import jp.pelterio.photoprint2.data.api.shipping.ShippingClient
import jp.pelterio.photoprint2.data.api.shipping.ShippingDeadlinesResponse
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentGeneralInfo
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentGeneralInfo.ShipmentTypeData
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentInfo
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The lint suppression covers the SimpleDateFormat instances in getDeadlineShipping, which are
 * built without an explicit locale.
 */
@SuppressLint("SimpleDateFormat")
class ShippingRepositoryImpl(
    private val shippingClient: ShippingClient,
    private val dispatcher: CoroutineDispatcher
) : ShippingRepository {

    override suspend fun getDeadlineShippings(aspId: Int, tags: String) =
        withContext(dispatcher) {
            // Success and ErrorState are the two branches handled, so the when yields a
            // GetShipmentGeneralInfo on either path.
            when (val response = shippingClient.getShippingDeadlines(aspId, tags)) {
                is Success -> {
                    val data = response.data.data.shippings

                    // There is one group per family of deadline keys (yupacket, mail, delivery).
                    // Within each group every slot is looked up on its own, so a key missing from
                    // the response fills just that slot with the placeholder.
                    val result = GetShipmentGeneralInfo(
                        ShipmentTypeData(
                            findAndMapShipping(data, "PHOTO_YUPACKET_AGX"),
                            findAndMapShipping(data, "PHOTO_YUPACKET"),
                            findAndMapShipping(data, "PHOTO_YUPACKET"),
                            findAndMapShipping(data, "PHOTO_YUPACKET_KUMAMOTO")
                        ),
                        ShipmentTypeData(
                            findAndMapShipping(data, "PHOTO_MAIL_AGX"),
                            findAndMapShipping(data, "PHOTO_MAIL"),
                            findAndMapShipping(data, "PHOTO_MAIL"),
                            findAndMapShipping(data, "PHOTO_MAIL_KUMAMOTO")
                        ),
                        ShipmentTypeData(
                            findAndMapShipping(data, "PHOTO_DELIVERY_AGX"),
                            findAndMapShipping(data, "PHOTO_DELIVERY"),
                            findAndMapShipping(data, "PHOTO_DELIVERY"),
                            findAndMapShipping(data, "PHOTO_DELIVERY_KUMAMOTO")
                        )
                    )
                    result
                }
                is ErrorState -> {
                    // All twelve slots get the placeholder, so the result has the same shape as in
                    // the success case.
                    Logger.d()
                    GetShipmentGeneralInfo(
                        getErrorShipmentTypeData(),
                        getErrorShipmentTypeData(),
                        getErrorShipmentTypeData()
                    )
                }
            }
        }

    override suspend fun getDeadlineShipping(deadlineKey: String, aspId: Int, orderedAt: String?) =
        withContext(dispatcher) {
            when (val response = shippingClient.getShippingDeadline(deadlineKey, aspId, orderedAt)) {
                is Success -> {
                    val data = response.data.data.shipping
                    val date = data.estimatedShipping?.date
                    // Without a date the closing time is ignored and the placeholder is returned.
                    if (date != null) {
                        // Unlike findAndMapShipping, these formatters use the device default
                        // locale, so the weekday name follows the device language. A malformed
                        // string makes parse throw ParseException, which is not caught here.
                        val dateObj = SimpleDateFormat("yyyy-MM-dd").parse(date)
                        val dateString =
                            if (dateObj != null) SimpleDateFormat("M月d日 (E)").format(dateObj)
                            else "-"
                        val timeString =
                            if (data.estimatedShipping?.closingTime != null) {
                                val timeObj =
                                    SimpleDateFormat("HH:mm:ss").parse(
                                        data.estimatedShipping?.closingTime!!
                                    )
                                if (timeObj != null) SimpleDateFormat("HH:mm").format(
                                    timeObj
                                )
                                else ""
                            } else ""
                        GetShipmentInfo(
                            dateString,
                            timeString
                        )
                    } else getErrorShipmentInfo()
                }
                is ErrorState -> {
                    Logger.d()
                    getErrorShipmentInfo()
                }
            }
        }

    private fun findAndMapShipping(
        shippings: List<ShippingDeadlinesResponse.Shipping>,
        deadlineKey: String
    ): GetShipmentInfo {
        // With firstOrNull, the first entry with a matching key wins when the list holds
        // duplicates, and no match leads to the placeholder.
        val shipping = shippings.firstOrNull { it.deadlineKey == deadlineKey }

        return if (shipping != null && shipping.estimatedShipping?.date != null) {
            val date =
                SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(
                    shipping.estimatedShipping?.date!!
                )
            // With Locale.JAPAN, a date whose month is 3 and day is 5 comes out as 3月5日 followed
            // by the Japanese weekday in parentheses.
            val dateString =
                if (date != null) SimpleDateFormat(
                    "M月d日 (E)",
                    Locale.JAPAN
                ).format(date) else
                    "-"

            // A closing time of 14:30:00 is parsed and shown as 14:30. An absent closing time
            // gives an empty string while the date is still shown.
            val timeString =
                if (shipping.estimatedShipping?.closingTime != null) {
                    val time = SimpleDateFormat("HH:mm:ss", Locale.JAPAN).parse(
                        shipping.estimatedShipping?.closingTime!!
                    )
                    if (time != null) SimpleDateFormat("HH:mm", Locale.JAPAN).format(
                        time
                    )
                    else ""
                } else ""

            GetShipmentInfo(
                dateString,
                timeString
            )
        } else {
            getErrorShipmentInfo()
        }
    }

    /**
     * erorr時のShipmentInfo
     */
    private fun getErrorShipmentInfo(): GetShipmentInfo {
        // These are the same "-" and empty string that a null parse result produces, so the UI
        // shows one uniform no-data form.
        return GetShipmentInfo(
            "-",
            ""
        )
    }

    /**
     * エラー時のShipmentTypeData
     */
    private fun getErrorShipmentTypeData(): ShipmentTypeData {
        // Fills all four slots with the placeholder and is called from the error branch of
        // getDeadlineShippings.
        return ShipmentTypeData(
            getErrorShipmentInfo(),
            getErrorShipmentInfo(),
            getErrorShipmentInfo(),
            getErrorShipmentInfo()
        )
    }

}
