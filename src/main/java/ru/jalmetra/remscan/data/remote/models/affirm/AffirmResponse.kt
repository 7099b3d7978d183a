/*
 * Holds the server's reply to a gate affirm: optional ticket details plus a required result
 * message and code, mapped by the Json annotations. In its hand-written Parcel form, ticketInfo
 * sits behind an int flag, 0 for null and 1 for present. When the flag is 1, AffirmState's own
 * parcel data follows.
 */
package ru.jalmetra.remscan.data.remote.models.affirm

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AffirmResponse(
    @Json(name = "ticketInfo")
    val ticketInfo: AffirmState?,
    @Json(name = "resultMessage")
    val resultMessage: String,
    @Json(name = "resultCode")
    val resultCode: Int
) : Parcelable {
    /**
     * Must read in the same order writeToParcel writes. The flag decides whether AffirmState data
     * comes next. The !! relies on resultMessage being non-null, which is always the case in
     * parcels produced by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AffirmState.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (ticketInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ticketInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(resultMessage)
        parcel.writeInt(resultCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AffirmResponse> {
        override fun createFromParcel(parcel: Parcel): AffirmResponse {
            return AffirmResponse(parcel)
        }

        override fun newArray(size: Int): Array<AffirmResponse?> {
            return arrayOfNulls(size)
        }
    }
}
