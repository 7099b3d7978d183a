/*
 * Holds the body of a gate-affirm request, with each property mapped to the JSON key named in its
 * Json annotation. JsonClass asks Moshi to use a generated adapter. Parcelable is written by hand:
 * the six fields go in and come out in one fixed order so an instance can travel through an
 * Android Parcel.
 */
package ru.jalmetra.remscan.data.remote.models.affirm

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AffirmRequest(
    @Json(name = "barcode")
    val barcode: String?,
    @Json(name = "deviceNumber")
    val deviceNumber: Int,
    @Json(name = "passageID")
    val passageID: String?,
    @Json(name = "direction")
    val direction: String?,
    @Json(name = "state")
    val state: Int,
    @Json(name = "authToken")
    val authToken: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so adding or reordering a property means changing both methods together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barcode)
        parcel.writeInt(deviceNumber)
        parcel.writeString(passageID)
        parcel.writeString(direction)
        parcel.writeInt(state)
        parcel.writeString(authToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AffirmRequest> {
        override fun createFromParcel(parcel: Parcel): AffirmRequest {
            return AffirmRequest(parcel)
        }

        override fun newArray(size: Int): Array<AffirmRequest?> {
            return arrayOfNulls(size)
        }
    }
}
