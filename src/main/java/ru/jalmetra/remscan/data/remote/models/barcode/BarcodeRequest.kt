/*
 * Carries one scanned barcode, with its device number, direction, access mode and token, for Moshi
 * JSON and for Android parcels. writeToParcel and createFromParcel must agree on the same
 * five-field order.
 */
package ru.jalmetra.remscan.data.remote.models.barcode

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BarcodeRequest(
    @Json(name = "barcode") val barcode: String,
    @Json(name = "deviceNumber") val deviceNumber: Int,
    @Json(name = "direction") val direction: String?,
    @Json(name = "accessMode") val accessMode: Int,
    @Json(name = "authToken") val authToken: String?
) : Parcelable {

    /**
     * This order is the contract with createFromParcel, which reads values back by position, so
     * swapping two writes would scramble the fields; barcode is never written as null, which keeps
     * the readString()!! there from failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barcode)
        parcel.writeInt(deviceNumber)
        parcel.writeString(direction)
        parcel.writeInt(accessMode)
        parcel.writeString(authToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BarcodeRequest> {
        override fun createFromParcel(parcel: Parcel): BarcodeRequest {
            return BarcodeRequest(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BarcodeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
