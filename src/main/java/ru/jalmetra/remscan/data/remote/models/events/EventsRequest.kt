/*
 * Carries the device number and optional auth token for an events request, serialized to JSON by
 * Moshi and able to travel through a Parcel.
 */
package ru.jalmetra.remscan.data.remote.models.events

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsRequest(
    @Json(name = "deviceNumber") val deviceNumber: Int,
    @Json(name = "authToken") val authToken: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(deviceNumber)
        // authToken may be null here; writeString accepts null and readString returns it back, so
        // the creator applies no non-null assertion to it.
        dest.writeString(authToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventsRequest> {
        override fun createFromParcel(parcel: Parcel): EventsRequest {
            return EventsRequest(
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EventsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
