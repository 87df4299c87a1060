/*
 * Holds one mall's settings and lets them travel through Android Parcels. writeToParcel writes the
 * fields in constructor order, and Creator.createFromParcel reads them back in exactly that order,
 * so the two methods must change together.
 */
package com.allator.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults fill whatever the caller omits. dbName is derived from mallId, so Mall("A", "k", 7)
 * gets the dbName "mall7".
 */
class Mall(
        var caption: String,
        var apiKey: String,
        var mallId: Int,
        var mapExists: Boolean = false,
        var dbVersion: Int = 65,
        var dbName: String = "mall$mallId",
        var floorCount: Int = 1,
        var serverUrl: String = "",
        var logo: String? = null,
        var worktime: String = "",
        var phone: String = "",
        var lat: Double? = 0.0,
        var lon: Double? = 0.0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(caption)
            writeString(apiKey)
            writeInt(mallId)
            // The Boolean is written as 1 or 0; the reader treats any nonzero value as true.
            writeInt(if (mapExists) 1 else 0)
            writeInt(dbVersion)
            writeString(dbName)
            writeInt(floorCount)
            writeString(serverUrl)
            writeString(logo)
            writeString(worktime)
            writeString(phone)
            // Each nullable coordinate is preceded by a presence flag. A 0 means null and nothing
            // follows; a 1 means a double follows, so lat = 55.7 writes 1 and then 55.7.
            val lat = lat
            if (lat == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(lat)
            }
            val lon = lon
            if (lon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(lon)
            }
        }
    }

    class Creator : Parcelable.Creator<Mall> {
        override fun createFromParcel(parcel: Parcel): Mall {
            return parcel.run {
                Mall(readString(),
                        readString(),
                        readInt(),
                        readInt() != 0,
                        readInt(),
                        readString(),
                        readInt(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readDouble(),
                        if (readInt() != 0) readDouble() else null
                )
            }
        }

        override fun newArray(size: Int): Array<Mall?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mall> = Creator()
    }
}
