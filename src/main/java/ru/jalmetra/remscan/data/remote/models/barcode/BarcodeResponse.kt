/*
 * Holds the server's answer to a barcode scan, made of optional ticket details, a message and a
 * numeric code, for both Moshi JSON and Android parcels.
 */
package ru.jalmetra.remscan.data.remote.models.barcode

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BarcodeResponse(
        @Json(name = "ticketInfo") val ticketInfo: TicketInfo?,
        @Json(name = "resultMessage") val resultMessage: String,
        @Json(name = "resultCode") val resultCode: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 or 1 marker before the ticket tells createFromParcel whether TicketInfo's fields
        // follow, since a null ticket writes nothing else. TicketInfo's own writeToParcel and
        // CREATOR must consume the same bytes, or resultMessage and resultCode are read from the
        // wrong position.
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

    companion object CREATOR : Parcelable.Creator<BarcodeResponse> {
        override fun createFromParcel(parcel: Parcel): BarcodeResponse {
            return BarcodeResponse(
                    if (parcel.readInt() == 0) null else TicketInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BarcodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
