/*
 * Writes values into a Parcel as tagged fields. Each field starts with an int holding the field
 * code, then a length slot that is filled in after the payload is written. A null value writes
 * nothing, so that field is simply absent. readIntArray separately reads a count followed by that
 * many ints from a stream.
 */
package app.core

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.model.IntArrayHolder
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

object ParcelWriter {

    @Throws(IOException::class)
    fun readIntArray(stream: InputStream): IntArrayHolder {
        val buffer = DataInputStream(stream)
        // DataInputStream reads big-endian ints. A count of zero or less yields an empty holder,
        // and a stream that ends early throws EOFException.
        val count = buffer.readInt()
        val data = (1..count).map { buffer.readInt() }
        return IntArrayHolder(*data.toIntArray())
    }

    fun writeBundle(dest: Parcel, code: Int, value: Bundle?) {
        if (value == null) return
        val pos = beginHeader(dest, code)
        dest.writeBundle(value)
        finishHeader(dest, pos)
    }

    fun writeBinder(dest: Parcel, code: Int, value: IBinder?) {
        if (value == null) return
        val pos = beginHeader(dest, code)
        dest.writeStrongBinder(value)
        finishHeader(dest, pos)
    }

    fun writeParcelable(dest: Parcel, code: Int, value: Parcelable?, flags: Int) {
        if (value == null) return
        val pos = beginHeader(dest, code)
        value.writeToParcel(dest, flags)
        finishHeader(dest, pos)
    }

    fun writeString(dest: Parcel, code: Int, value: String?) {
        if (value == null) return
        val pos = beginHeader(dest, code)
        dest.writeString(value)
        finishHeader(dest, pos)
    }

    fun writeStringList(dest: Parcel, code: Int, value: List<String>?) {
        if (value == null) return
        val pos = beginHeader(dest, code)
        dest.writeStringList(value)
        finishHeader(dest, pos)
    }

    fun writeParcelableArray(dest: Parcel, code: Int, value: Array<Parcelable?>?, flags: Int) {
        if (value == null) return
        val pos = beginHeader(dest, code)
        val len = value.size
        dest.writeInt(len)
        for (i in 0 until len) {
            val parcelable: Parcelable? = value[i]
            if (parcelable == null) {
                dest.writeInt(0)
            } else {
                // The 1 only reserves a slot, which is later overwritten with the element's byte
                // size. For an element writing 8 bytes at p, objectStart is p+4, after is p+12,
                // and 8 goes into the slot.
                val before = dest.dataPosition()
                dest.writeInt(1)
                val objectStart = dest.dataPosition()
                parcelable.writeToParcel(dest, flags)
                val after = dest.dataPosition()
                dest.setDataPosition(before)
                dest.writeInt(after - objectStart)
                dest.setDataPosition(after)
            }
        }
        finishHeader(dest, pos)
    }

    fun writeParcelableList(dest: Parcel, code: Int, value: List<Parcelable?>?) {
        if (value == null) return
        val pos = beginHeader(dest, code)
        val len = value.size
        dest.writeInt(len)
        for (i in 0 until len) {
            val parcelable: Parcelable? = value[i]
            if (parcelable == null) {
                dest.writeInt(0u.toInt())
            } else {
                val before = dest.dataPosition()
                dest.writeInt(1)
                val objectStart = dest.dataPosition()
                // Elements are always written here with flags 0, unlike writeParcelableArray,
                // which forwards the caller's flags.
                parcelable.writeToParcel(dest, 0)
                val after = dest.dataPosition()
                dest.setDataPosition(before)
                dest.writeInt(after - objectStart)
                dest.setDataPosition(after)
            }
        }
        finishHeader(dest, pos)
    }

    fun writeSmallHeader(dest: Parcel, code: Int, size: Int) {
        dest.writeInt(code or size.toInt().shl(16))
    }

    fun beginHeader(dest: Parcel, code: Int): Int {
        // Unlike writeSmallHeader, which packs the size into the upper 16 bits, this sets the
        // upper half to all ones and leaves a zero placeholder int for the real length.
        dest.writeInt(code or 0xffff0000.toInt())
        dest.writeInt(0)
        return dest.dataPosition()
    }

    fun finishHeader(dest: Parcel, start: Int) {
        val end = dest.dataPosition()
        // start - 4 is the placeholder. With the header at 0, start is 8 and a 12-byte payload
        // ends at 20, so 12 is written at 4 and the position returns to 20.
        dest.setDataPosition(start - 4)
        dest.writeInt(end - start)
        dest.setDataPosition(end)
    }
}
