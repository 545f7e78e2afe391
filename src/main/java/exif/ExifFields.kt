/*
 * DATE_TAGS lists the three date tag names to copy. findField opens private ExifInterface fields
 * by walking up the class chain, because getDeclaredField sees only the fields one class declares
 * itself.
 */
package exif

import androidx.exifinterface.media.ExifInterface
import java.lang.reflect.Field

/**
 * What ImageFileUtil needs to carry EXIF over between files: the date tags, and the private fields of
 * an ExifInterface (its attribute tables and byte order), reached by reflection.
 */
object ExifFields {
    @JvmField
    val DATE_TAGS: Array<String?> = arrayOf(
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_DATETIME_DIGITIZED,
    )

    /** The field of that name declared by the object's class or a superclass, made accessible; null when none. */
    fun findField(target: Any, name: String): Field? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                return type.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                // When the field is not declared here, the search moves to the superclass; after
                // Object, superclass is null and the loop ends.
                type = type.superclass
            }
        }
        return null
    }
}
