package app.beldevio

/**
 * サービスパック・発送日情報データクラス
 *
 */
data class ShipmentGeneralDate(

    val newDigitalPrintDate: String,
    val shimaumaOriginalDate: String,
    val fujiColorPremiumPrintDate: String,
    val fujiColorKgDate: String

)
