// Stand-in for the app's backend (startup, cart, upload, news and shipping APIs), which cannot be reached from
// here: a small HTTP server on 127.0.0.1 that keeps its state in memory and answers every endpoint the app's
// Retrofit services declare from what was sent. The startup info it serves points every endpoint at itself, so
// a run sets the system property STARTUP_PROPERTY to startupBaseUrl before the app starts.
package server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

class StandInServer private constructor(private val http: HttpServer) {
    val baseUrl = "http://127.0.0.1:${http.address.port}/"

    /** What the app's startup request is built on ("<startupBaseUrl>photo/sp_startup"). */
    val startupBaseUrl = baseUrl + "api/"

    /** A user's token state: the user it is logged in as, if any. */
    class Session(@Volatile var userId: Int? = null)

    class Project(val id: Int, val title: String, @Volatile var json: String? = null, @Volatile var ordered: Boolean = false)

    class Upload(val imageId: Int, val userId: Int, val fileName: String, val bytes: ByteArray)

    val sessions = ConcurrentHashMap<String, Session>()
    val refreshTokens = ConcurrentHashMap<String, Int>()
    val projects = ConcurrentHashMap<Int, Project>()
    val paidOrders = ConcurrentHashMap.newKeySet<String>()
    val uploads = ConcurrentHashMap<Int, Upload>()
    val points = ConcurrentHashMap<Int, Int>()
    @Volatile var latestNewsDate = LocalDate.now().toString()
    /** Set by a test: the startup info then asks for an update with this message. */
    @Volatile var upgradeMessage: String? = null
    private val ids = AtomicInteger(1000)
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    init {
        http.createContext("/") { exchange ->
            try {
                exchange.use { route(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        http.start()
    }

    /** Plays the web page's login: the token is logged in as a new user, and a refresh token is issued for it. */
    fun logIn(token: String): String {
        val userId = ids.incrementAndGet()
        sessions.getOrPut(token) { Session() }.userId = userId
        points.putIfAbsent(userId, 500)
        return UUID.randomUUID().toString().also { refreshTokens[it] = userId }
    }

    /** Plays the web page's order: the project is ordered, and the order number is paid. */
    fun order(projectId: Int, orderNumber: String) {
        projects[projectId]?.ordered = true
        paidOrders += orderNumber
    }

    fun stop() = http.stop(0)

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/").split("/")
        val query = params(ex.requestURI.rawQuery)
        when (path.firstOrNull()) {
            "api" -> if (path.drop(1) == listOf("photo", "sp_startup")) ok(ex, listOf(startupInfo())) else notFound(ex)
            "cart" -> cart(ex, path.drop(1), query)
            "upload_api" -> if (path.getOrNull(1) == "upload") upload(ex) else notFound(ex)
            "static" -> if (path.drop(1) == listOf("news", "latest-post.json")) {
                send(ex, 200, mapOf("items" to listOf(mapOf("date" to latestNewsDate))))
            } else notFound(ex)
            "gw" -> shipping(ex, path.drop(1), query)
            else -> notFound(ex)
        }
    }

    private fun cart(ex: HttpExchange, path: List<String>, query: Map<String, String>) {
        val token = query["token"].orEmpty()
        val session = sessions[token]
        val userId = session?.userId
        when (path.take(2).joinToString("/")) {
            "init" -> {
                val newToken = UUID.randomUUID().toString()
                sessions[newToken] = Session()
                ok(ex, listOf(mapOf("token" to newToken, "session_id" to UUID.randomUUID().toString())))
            }
            "auth/state" -> if (session == null) error(ex, 401, "token is not valid") else {
                ok(ex, listOf(mapOf("asp_id" to (query["asp_id"] ?: "2"), "user_id" to userId, "token" to token)))
            }
            "auth/id_service" -> ok(ex, listOf(mapOf(
                "login_page" to baseUrl + "spa/login/?callback_uri=" + query["callback_uri"].orEmpty()
            )))
            "auth/id_refresh" -> {
                val refreshUser = refreshTokens.remove(query["refresh_token"].orEmpty())
                if (session == null || refreshUser == null) error(ex, 401, "refresh token is not valid") else {
                    session.userId = refreshUser
                    val next = UUID.randomUUID().toString().also { refreshTokens[it] = refreshUser }
                    ok(ex, listOf(mapOf("user_id" to refreshUser, "access_token" to token, "refresh_token" to next)))
                }
            }
            "auth/logout" -> {
                session?.userId = null
                ok(ex, listOf(mapOf("id_logout_uri" to null)))
            }
            "user/get" -> if (userId == null) error(ex, 401, "not logged in") else ok(ex, listOf(user(userId)))
            "project/create" -> if (session == null) error(ex, 401, "token is not valid") else {
                val project = Project(ids.incrementAndGet(), query["project_title"].orEmpty())
                projects[project.id] = project
                ok(ex, listOf(mapOf("project_id" to project.id)))
            }
            "project/update" -> {
                val project = projects[query["project_id"]?.toIntOrNull()]
                val part = multipart(ex)["project_json"]
                when {
                    session == null -> error(ex, 401, "token is not valid")
                    project == null || part == null -> error(ex, 400, "no such project or no project_json")
                    else -> {
                        project.json = String(part.second)
                        ok(ex, listOf(mapOf("project_id" to project.id)))
                    }
                }
            }
            "project/get_record" -> {
                val project = projects[path.getOrNull(2)?.toIntOrNull()]
                if (session == null) error(ex, 401, "token is not valid")
                else if (project == null) error(ex, 404, "no such project")
                else ok(ex, listOf(mapOf(
                    "project_id" to project.id, "order_info_type_id" to 1,
                    "order_flg" to (if (project.ordered) 1 else 0), "version" to "2.0.0", "status" to 1
                )))
            }
            "order/get" -> if (session == null) error(ex, 401, "token is not valid") else {
                ok(ex, listOf(mapOf("payment_finished" to (if (path.getOrNull(2) in paidOrders) 1 else 0))))
            }
            else -> notFound(ex)
        }
    }

    private fun upload(ex: HttpExchange) {
        val parts = multipart(ex)
        val userId = sessions[parts["token"]?.second?.let { String(it) }]?.userId
        val file = parts["file"]
        if (userId == null) return error(ex, 401, "not logged in")
        if (file == null || file.second.isEmpty()) return error(ex, 400, "no file")
        val image = ImageIO.read(ByteArrayInputStream(file.second))
            ?: return error(ex, 400, "not an image")
        val upload = Upload(ids.incrementAndGet(), userId, file.first, file.second)
        uploads[upload.imageId] = upload
        ok(ex, listOf(mapOf(
            "name" to "image_${upload.imageId}.jpg",
            "meta" to mapOf("mime" to "image/jpeg", "rotate" to 0, "width" to image.width, "height" to image.height),
            "user_id" to userId, "took_at" to null, "original_file_name" to upload.fileName, "image_id" to upload.imageId
        )))
    }

    private fun shipping(ex: HttpExchange, path: List<String>, query: Map<String, String>) {
        if (path.take(3) != listOf("v1", "deadline", "shippings")) return notFound(ex)
        val key = path.getOrNull(3)
        if (key == null) {
            val keys = SHIPPING_KEYS.filter { k -> query["tags"].orEmpty().split(",").any { it.isNotEmpty() && k.contains(it) } }
                .ifEmpty { SHIPPING_KEYS }
            send(ex, 200, mapOf("data" to mapOf("shippings" to keys.map { shippingOf(it, LocalDate.now()) }), "errors" to emptyList<Any>()))
        } else if (key !in SHIPPING_KEYS) {
            error(ex, 404, "no such deadline key")
        } else {
            val orderedAt = query["ordered_at"]?.let { LocalDate.parse(it.take(10)) } ?: LocalDate.now()
            send(ex, 200, mapOf("data" to mapOf("shipping" to shippingOf(key, orderedAt)), "errors" to emptyList<Any>()))
        }
    }

    /** Mail ships two days after the order, the others one day; each arrives two to three days later. */
    private fun shippingOf(key: String, orderedAt: LocalDate): Map<String, Any?> {
        val shipDays = if (key.startsWith("PHOTO_MAIL")) 2 else 1
        val ship = orderedAt.plusDays(shipDays.toLong())
        return mapOf(
            "deadline_key" to key,
            "estimated_shipping" to mapOf("date" to ship.toString(), "closing_time" to "15:00:00", "message" to null, "days" to shipDays),
            "estimated_arrival" to mapOf("earliest_date" to ship.plusDays(2).toString(), "latest_date" to ship.plusDays(3).toString(), "days" to shipDays + 3)
        )
    }

    private fun user(userId: Int) = mapOf(
        "customer" to mapOf(
            "user_id" to userId, "asp_id" to 2, "mail_address" to "user$userId@example.com", "user_status" to 1,
            "regist_date" to "2024-01-01 00:00:00", "update_date" to "2024-01-01 00:00:00", "delete_date" to null,
            "mail_magazine_flg" to 0, "mail_magazine2_flg" to 0, "mail_magazine3_flg" to 0, "reminder_flg" to 0,
            "monthly_shime_flg" to 0, "corporation_flg" to 0, "asp_user_id" to "u$userId", "access_token" to null,
            "alert_status" to 0, "last_order_date" to null, "point" to (points[userId] ?: 0), "point_account_status" to 1
        ),
        "user_address" to mapOf(
            "address_book_id" to userId, "user_id" to userId, "address_kind" to 1, "sei" to "", "mei" to "",
            "sei_kana" to "", "mei_kana" to "", "prefecture_id" to 13, "address1" to "", "address2" to "",
            "address3" to null, "address4" to null, "zip1" to "000", "zip2" to "0000", "tel1_front" to "000",
            "tel1_middle" to "0000", "tel1_back" to "0000", "gender" to 0, "birthday" to null, "check_sum" to null
        ),
        "point_account" to mapOf(
            "return_cd" to 0, "point_account" to "p$userId", "point_account_type" to 1, "point" to (points[userId] ?: 0),
            "limited_point_total" to 0, "limited_point_minlimit" to "", "limited_point_count" to 0,
            "limited_points" to emptyList<Any>(), "error_code" to "", "message" to ""
        )
    )

    private fun startupInfo(): Map<String, Any?> {
        val links = listOf(
            "information_url", "information_product_url", "information_shipping_url", "information_faq_url",
            "information_attention_url", "information_blog_url", "information_other_shipping_url", "support_url",
            "servicesite_url", "information_environment_url", "terms_url", "information_law_url",
            "information_privacypolicy_url", "howto_url", "con_mypage_url", "con_mypage_order_list_url",
            "con_mypage_user_update_url", "con_mypage_friend_coupon_url", "con_mypage_send_address_list_url", "news_url"
        ).associateWith { baseUrl + "www/" + it.removeSuffix("_url").replace('_', '/') + "/" }
        return mapOf(
            "timeout" to 30, "upload_timeout" to 120,
            "endpoint" to mapOf(
                "api" to baseUrl + "api/", "cart_api" to baseUrl + "cart/", "upload_api" to baseUrl + "upload_api/",
                "cart_front" to baseUrl + "cart_front/", "spa" to baseUrl + "spa/", "www" to baseUrl + "www/",
                "api_gw" to baseUrl + "gw/", "static_front" to baseUrl + "static/"
            ),
            "need_upgrade" to (upgradeMessage != null), "upgrade_message" to upgradeMessage.orEmpty(),
            "information_update_datetime" to latestNewsDate,
            "app_store_link" to listOf(mapOf("name" to "store", "product_type" to "android",
                "store_uri" to baseUrl + "store/", "image_uri" to "")), "related_app_store_link" to emptyList<Any>(),
            "whitelist_domain" to listOf(Regex.escape(baseUrl) + ".*"), "store_review" to false, "uploaded_images_lifetime" to 259200,
            "image_width_lower_limit" to 600, "image_height_lower_limit" to 400, "menu_link" to links,
            "tax_included" to true,
            "image_size" to PAPER_SIZES.map { (name, mm) ->
                mapOf(
                    "name" to name, "image_width_mm" to mm.first, "image_height_mm" to mm.second,
                    "image_width_fine" to mm.first * 12, "image_height_fine" to mm.second * 12,
                    "image_width_warning" to mm.first * 6, "image_height_warning" to mm.second * 6,
                    "image_width_error" to mm.first * 3, "image_height_error" to mm.second * 3
                )
            },
            "upload_type" to "original", "upload_api_force" to false, "id_login" to true
        )
    }

    private fun ok(ex: HttpExchange, data: List<Any?>) =
        send(ex, 200, mapOf("data" to data, "status" to 200, "errors" to emptyList<Any>(), "meta" to null))

    private fun error(ex: HttpExchange, status: Int, message: String) = send(ex, status, mapOf(
        "data" to emptyList<Any>(), "status" to status,
        "errors" to listOf(mapOf("code" to status.toString(), "message" to message)), "meta" to null
    ))

    private fun notFound(ex: HttpExchange) = error(ex, 404, "no such endpoint: ${ex.requestURI.path}")

    private fun send(ex: HttpExchange, status: Int, body: Any) {
        val bytes = json.serializeNulls().toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }

    /** The parts of a multipart/form-data body by name: the file name (or "") and the bytes. */
    private fun multipart(ex: HttpExchange): Map<String, Pair<String, ByteArray>> {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.trim('"')?.takeIf { it.isNotEmpty() } ?: return emptyMap()
        val body = ex.requestBody.readBytes()
        val text = String(body, Charsets.ISO_8859_1) // one char a byte, so indexes match
        val parts = mutableMapOf<String, Pair<String, ByteArray>>()
        for (part in text.split("--$boundary").drop(1)) {
            if (part.startsWith("--")) break
            val headers = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: continue
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
            val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
            parts[name] = String(filename.toByteArray(Charsets.ISO_8859_1)) to content.toByteArray(Charsets.ISO_8859_1)
        }
        return parts
    }

    companion object {
        /** The system property that points the app's startup request at a stand-in. */
        const val STARTUP_PROPERTY = "photoapp.startupBaseUrl"

        private val SHIPPING_KEYS = listOf("YUPACKET", "MAIL", "DELIVERY")
            .flatMap { listOf("PHOTO_$it", "PHOTO_${it}_AGX", "PHOTO_${it}_KUMAMOTO") }

        private val PAPER_SIZES = mapOf("L" to (127 to 89), "DSC" to (119 to 89), "KG" to (152 to 102),
            "2L" to (178 to 127), "6P" to (254 to 203), "W6P" to (305 to 203))

        /** Starts a server on a free port of 127.0.0.1. */
        @JvmStatic
        fun start(): StandInServer =
            StandInServer(HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0))
    }
}
