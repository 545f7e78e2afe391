/*
 * Turns shipment API results into display-ready shipping days and closing times. Each public
 * method switches to the injected dispatcher, calls ShipmentClient, and branches on Success or
 * Failure. On Success the date and time strings are reformatted with SimpleDateFormat. On Failure
 * the result is the placeholder day "-" with an empty time. getShipment catches formatting errors
 * and returns the placeholders, while getShipmentList formats all of its entries through
 * getDateFormatShipmentInfo without any catch.
 */
package jp.pelterio.photoprint2.data.repository

import Ba.LoggerHolder

import android.annotation.SuppressLint

import com.squareup.moshi.Moshi

import java.text.SimpleDateFormat
import java.util.Locale

import jp.pelterio.photoprint2.data.api.shipment.ShipmentClient
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentGeneralInfo
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentInfo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import m7.Failure
import m7.Success

/**
 * 出荷予定日取得
 */
class ShipmentRepositoryImpl(
    private val shipmentClient: ShipmentClient,
    private val dispatcher: CoroutineDispatcher,
    moshi: Moshi,
) : ShipmentRepository {
    /**
     * Logs the client and Moshi instances at debug level when the repository is created.
     */
    init {
        LoggerHolder.d("$shipmentClient")
        LoggerHolder.d("$moshi")
    }

    /**
     * Used for every entry of the bulk result. The day is parsed as yyyy-MM-dd and reformatted
     * under Locale.JAPAN as month, day and a short weekday in parentheses, with a space before the
     * parenthesis. getShipment differs: it has no space and uses the device default locale.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getDateFormatShipmentInfo(
        // APIから返ってくる日付
        unformattedShipDay: String,
        // APIから返ってくる締切時刻
        unformattedClosingTime: String,
    ): GetShipmentInfo {
        // APIから返ってくる日付をアプリで表示できる形にする
        val shipDay =
            SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(unformattedShipDay)?.let {
                SimpleDateFormat("M月d日 (E)", Locale.JAPAN).format(it)
            } ?: "-"

        // APIから返ってくる時刻をアプリで表示できる形にする
        val closingTime =
            SimpleDateFormat("HH:mm").parse(unformattedClosingTime)?.let {
                // Round-tripping through HH:mm normalizes the time and drops anything after the
                // minutes, because parse needs only a parsable prefix: "18:00:00" yields "18:00"
                // and "9:5" yields "09:05".
                SimpleDateFormat("HH:mm").format(it)
            } ?: ""
        return GetShipmentInfo(shipDay, closingTime)
    }

    // 出荷予定日取得[単体]のエラー時
    private fun getErrorShipmentInfo() = GetShipmentInfo("-", "")

    // 出荷予定日取得[一括]のエラー時
    private fun  getErrorShipmentTypeData() = GetShipmentGeneralInfo.ShipmentTypeData(
        getErrorShipmentInfo(),
        getErrorShipmentInfo(),
        getErrorShipmentInfo(),
        getErrorShipmentInfo()
    )

    /**
     * Formats the single response like getDateFormatShipmentInfo, with two differences: the
     * default locale and no space before the weekday. Any Throwable from parsing or formatting is
     * logged and replaced by the placeholder pair, so a malformed date or time yields "-" and ""
     * instead of an exception.
     */
    @SuppressLint("SimpleDateFormat")
    override suspend fun getShipment(
        apsId: Int,
        deadlineName: String
    ): GetShipmentInfo {
        // The client call and the formatting both run on the injected dispatcher, and the caller
        // suspends until the result is built.
        return withContext(dispatcher) {
            shipmentClient.getShipment(
                apsId = apsId,
                deadlineName = deadlineName
            ).run {
                when (this) {
                    is Success -> {
                        val data = this.value
                        try {
                            // APIから返ってくる日付をアプリで表示できる形にする
                            val shipDay = SimpleDateFormat("yyyy-MM-dd").parse(data.shipDate)?.let {
                                // EEE is formatted with the default locale, so the weekday text
                                // follows the device language.
                                SimpleDateFormat("M月d日(EEE)").format(it)
                            } ?: "-"
                            // APIから返ってくる時刻をアプリで表示できる形にする
                            val closingTime = SimpleDateFormat("HH:mm").parse(data.closingTime)?.let {
                                SimpleDateFormat("HH:mm").format(it)
                            } ?: ""
                            GetShipmentInfo(shipDay, closingTime)
                        } catch (e: Throwable) {
                            LoggerHolder.d(e.toString())
                            getErrorShipmentInfo()
                        }
                    }
                    is Failure -> {
                        // APIがエラーの場合
                        LoggerHolder.d("getShipment failed")
                        // Failure returns the same placeholders as a formatting error, so callers
                        // can't tell the two apart from the result.
                        getErrorShipmentInfo()
                    }
                }
            }
        }
    }

    /**
     * There is no try/catch here, unlike getShipment. A date or time in any item that parse can't
     * read throws ParseException out of this method instead of producing placeholders.
     */
    override suspend fun getShipmentList(aspId: Int, deadlineName: String): GetShipmentGeneralInfo {
        return withContext(dispatcher) {
            shipmentClient.getShipmentList(
                aspId = aspId,
                deadlineName = deadlineName
            ).run {
                when (this) {
                    is Success -> {
                        val items = this.value.items
                        // Each of the three shipping types gets four slots: standard comes from
                        // the Agx item, kumamoto from the Kumamoto item, and both label and at
                        // from the plain item of that type.
                        GetShipmentGeneralInfo(
                            yupacketData = GetShipmentGeneralInfo.ShipmentTypeData(
                                standard = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoYupacketAgx.shipDate,
                                    unformattedClosingTime = items.photoYupacketAgx.closingTime,
                                ),
                                label = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoYupacket.shipDate,
                                    unformattedClosingTime = items.photoYupacket.closingTime,
                                ),
                                at = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoYupacket.shipDate,
                                    unformattedClosingTime = items.photoYupacket.closingTime,
                                ),
                                kumamoto = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoYupacketKumamoto.shipDate,
                                    unformattedClosingTime = items.photoYupacketKumamoto.closingTime,
                                )
                            ),
                            mailData = GetShipmentGeneralInfo.ShipmentTypeData(
                                standard = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoMailAgx.shipDate,
                                    unformattedClosingTime = items.photoMailAgx.closingTime,
                                ),
                                label = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoMail.shipDate,
                                    unformattedClosingTime = items.photoMail.closingTime,
                                ),
                                at = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoMail.shipDate,
                                    unformattedClosingTime = items.photoMail.closingTime,
                                ),
                                kumamoto = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoMailKumamoto.shipDate,
                                    unformattedClosingTime = items.photoMailKumamoto.closingTime,
                                )
                            ),
                            deliveryData = GetShipmentGeneralInfo.ShipmentTypeData(
                                standard = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoDeliveryAgx.shipDate,
                                    unformattedClosingTime = items.photoDeliveryAgx.closingTime,
                                ),
                                label = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoDelivery.shipDate,
                                    unformattedClosingTime = items.photoDelivery.closingTime,
                                ),
                                at = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoDelivery.shipDate,
                                    unformattedClosingTime = items.photoDelivery.closingTime,
                                ),
                                kumamoto = getDateFormatShipmentInfo(
                                    unformattedShipDay = items.photoDeliveryKumamoto.shipDate,
                                    unformattedClosingTime = items.photoDeliveryKumamoto.closingTime,
                                )
                            )
                        )
                    }
                    is Failure -> {
                        // APIがエラーの場合
                        LoggerHolder.d("getShipmentList failed")
                        // On failure, every slot of all three types holds a fresh placeholder pair
                        // of "-" and "".
                        GetShipmentGeneralInfo(
                            yupacketData = getErrorShipmentTypeData(),
                            mailData = getErrorShipmentTypeData(),
                            deliveryData = getErrorShipmentTypeData()
                        )
                    }
                }
            }
        }
    }
}
