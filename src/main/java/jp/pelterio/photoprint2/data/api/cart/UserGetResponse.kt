/*
 * Models the JSON body of a user lookup response for Moshi: a list of Data entries, each bundling
 * a customer record, one address and an optional point account carrying its limited points.
 * Status, errors and meta go to BaseApiResponse, and isSucceed combines the status with the
 * contents of the data list.
 */
package jp.pelterio.photoprint2.data.api.cart

import com.squareup.moshi.Json
import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class UserGetResponse(
        val data: List<Data>,
        status: Int,
        errors: List<ApiError>,
        meta: String?
) : BaseApiResponse(status, errors, meta) {
    /**
     * Success needs both conditions, so a 200 response whose data list is empty still reports
     * failure, and any non-200 status fails whatever data holds.
     */
    override fun isSucceed(): Boolean = status == 200 && data.size > 0

    /**
     * The class is a plain class, not a data class, so toString is written out to show the data
     * list next to the inherited status, errors and meta.
     */
    override fun toString(): String =
            "UserGetResponse(data=$data, status=$status, errors=$errors, meta=$meta)"

    data class PointAccount(
            @Json(name = "return_cd")
            val returnCd: Int,
            @Json(name = "point_account")
            val pointAccount: String,
            @Json(name = "point_account_type")
            val pointAccountType: Int,
            val point: Int,
            @Json(name = "limited_point_total")
            val limitedPointTotal: Int,
            @Json(name = "limited_point_minlimit")
            val limitedPointMinlimit: String,
            @Json(name = "limited_point_count")
            val limitedPointCount: Int,
            @Json(name = "limited_points")
            val limitedPoints: List<LimitedPoint>,
            @Json(name = "error_code")
            val errorCode: String,
            val message: String
    )

    /**
     * Only address3, address4, birthday and checkSum may be null; the postal code arrives as two
     * strings and the phone number as three, and they are kept as sent.
     */
    data class Address(
            @Json(name = "address_book_id")
            val addressBookId: Int,
            @Json(name = "user_id")
            val userId: Int,
            @Json(name = "address_kind")
            val addressKind: Int,
            val sei: String,
            val mei: String,
            @Json(name = "sei_kana")
            val seiKana: String,
            @Json(name = "mei_kana")
            val meiKana: String,
            @Json(name = "prefecture_id")
            val prefectureId: Int,
            val address1: String,
            val address2: String,
            val address3: String?,
            val address4: String?,
            val zip1: String,
            val zip2: String,
            @Json(name = "tel1_front")
            val tel1Front: String,
            @Json(name = "tel1_middle")
            val tel1Middle: String,
            @Json(name = "tel1_back")
            val tel1Back: String,
            val gender: Int,
            val birthday: String?,
            @Json(name = "check_sum")
            val checkSum: String?
    )

    /**
     * deleteDate, accessToken and lastOrderDate are the only nullable fields, while the many flag
     * fields are plain Int values taken as received.
     */
    data class Customer(
            @Json(name = "user_id")
            val userId: Int,
            @Json(name = "asp_id")
            val aspId: Int,
            @Json(name = "mail_address")
            val mailAddress: String,
            @Json(name = "user_status")
            val userStatus: Int,
            @Json(name = "regist_date")
            val registDate: String,
            @Json(name = "update_date")
            val updateDate: String,
            @Json(name = "delete_date")
            val deleteDate: String?,
            @Json(name = "mail_magazine_flg")
            val mailMagazineFlg: Int,
            @Json(name = "mail_magazine2_flg")
            val mailMagazine2Flg: Int,
            @Json(name = "mail_magazine3_flg")
            val mailMagazine3Flg: Int,
            @Json(name = "reminder_flg")
            val reminderFlg: Int,
            @Json(name = "monthly_shime_flg")
            val monthlyShimeFlg: Int,
            @Json(name = "corporation_flg")
            val corporationFlg: Int,
            @Json(name = "asp_user_id")
            val aspUserId: String,
            @Json(name = "access_token")
            val accessToken: String?,
            @Json(name = "alert_status")
            val alertStatus: Int,
            @Json(name = "last_order_date")
            val lastOrderDate: String?,
            val point: Int,
            @Json(name = "point_account_status")
            val pointAccountStatus: Int
    )

    /**
     * id and limit are held as strings and point as an Int; PointAccount.limitedPoints holds a
     * list of these.
     */
    data class LimitedPoint(
            val id: String,
            val point: Int,
            val limit: String
    )


    /**
     * customer and userAddress are required, but pointAccount is nullable, so an entry without a
     * point account still parses with null there.
     */
    data class Data(
            val customer: Customer,
            @Json(name = "user_address")
            val userAddress: Address,
            @Json(name = "point_account")
            val pointAccount: PointAccount?
    )
}
