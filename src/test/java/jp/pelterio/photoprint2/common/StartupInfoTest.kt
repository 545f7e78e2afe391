/*
 * Checks Moshi's adapter for StartupInfo on a full startup JSON built by json(). idLogin appends a
 * trailing id_login member after upload_api_force. uploadType supplies the upload_type member with
 * its own trailing comma, so an empty string drops that field and the JSON stays well-formed. One
 * test reads values back through nested objects and findImageSize; the other shows that id_login
 * is optional while upload_type is required.
 */
package jp.pelterio.photoprint2.common

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StartupInfoTest {
    /**
     * A plain builder with no KotlinJsonAdapterFactory added, so StartupInfo is read through its
     * generated adapter.
     */
    private val moshi = Moshi.Builder().build()

    private fun json(idLogin: String = "", uploadType: String = "\"upload_type\": \"s3\",") = """
        {"timeout": 30, "upload_timeout": 120,
         "endpoint": {"api": "http://h/api/", "cart_api": "http://h/cart/", "upload_api": "http://h/up/",
                      "cart_front": "http://h/", "spa": "http://h/spa/", "www": "http://h/www/",
                      "api_gw": "http://h/gw/", "static_front": "http://h/static/"},
         "need_upgrade": false, "upgrade_message": "", "information_update_datetime": "2026-01-01 00:00:00",
         "app_store_link": [], "related_app_store_link": [], "whitelist_domain": ["h"], "store_review": true,
         "uploaded_images_lifetime": 7, "image_width_lower_limit": 100, "image_height_lower_limit": 100,
         "menu_link": {"information_url": "i", "information_product_url": "p", "information_shipping_url": "s",
                       "information_faq_url": "f", "support_url": "su", "information_environment_url": "e",
                       "terms_url": "t", "information_law_url": "l", "information_privacypolicy_url": "pp",
                       "howto_url": "h"},
         "tax_included": true,
         "image_size": [{"name": "L", "image_height_mm": 127, "image_width_mm": 89, "image_height_fine": 1500,
                         "image_width_fine": 1050, "image_height_warning": 900, "image_width_warning": 630,
                         "image_height_error": 450, "image_width_error": 315}],
         $uploadType "upload_api_force": false $idLogin}
    """

    @Test
    fun generatedAdapterReadsStartupInfo() {
        val info = moshi.adapter(StartupInfo::class.java).fromJson(json(idLogin = ", \"id_login\": true"))!!
        assertEquals(120, info.uploadTimeout)
        assertEquals("http://h/cart/", info.endpoint.cartApi)
        assertEquals(1050, info.findImageSize("L")!!.imageWidthFine)
        // image_size holds only L, so a lookup of 2L returns null.
        assertNull(info.findImageSize("2L"))
        // menu_link has no news_url, so newsUrl reads as null.
        assertNull(info.menuLink.newsUrl)
        assertEquals(true, info.idLogin)
    }

    @Test
    fun optionalIdLoginMayBeAbsentButRequiredFieldsMayNot() {
        assertNull(moshi.adapter(StartupInfo::class.java).fromJson(json())!!.idLogin)
        try {
            moshi.adapter(StartupInfo::class.java).fromJson(json(uploadType = ""))
            throw AssertionError("a missing upload_type must fail")
        } catch (e: JsonDataException) {
            // Moshi's error names the missing property, so the message must contain upload_type.
            assertEquals(true, e.message!!.contains("upload_type"))
        }
    }
}
