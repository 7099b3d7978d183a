/*
 * Carries the device number, event id and optional auth token of a tickets request, serialized by
 * EventTicketsRequestJsonAdapter and passed between Android components as a Parcelable.
 */
package ru.jalmetra.remscan.data.remote.models.eventTickets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventTicketsRequest(
    @Json (name = "deviceNumber")val deviceNumber: Int,
    @Json(name = "eventId") val eventId: String,
    @Json(name = "authToken")val authToken: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    /**
     * The order is Int, String, then nullable String, and Creator reads it in the same order.
     * authToken may come back null, while eventId is forced non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(deviceNumber)
        dest.writeString(eventId)
        dest.writeString(authToken)
    }
    class Creator : Parcelable.Creator<EventTicketsRequest> {
        override fun createFromParcel(parcel: Parcel): EventTicketsRequest {
            return EventTicketsRequest(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<EventTicketsRequest?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventTicketsRequest> = Creator()
    }
}
