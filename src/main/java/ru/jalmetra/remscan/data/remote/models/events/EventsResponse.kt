/*
 * Wraps the server's events list with a result message and code, decoded by Moshi. For parceling,
 * the nullable list is flattened into a flag, a count and each Event's own fields, and the creator
 * reads these back in the same order before the message and code.
 */
package ru.jalmetra.remscan.data.remote.models.events

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsResponse(
    @Json(name = "events") val events:
    List<Event>?,
    @Json(name = "resultMessage") val resultMessage: String,
    @Json(name = "resultCode") val resultCode: Int
) : Parcelable {

    // The list is written as a presence flag (0 = null, 1 = present), then its size and the items.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val events = this.events
        if (events == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(events.size)
            for (event in events) {
                // Each event is written inline with no type marker, so the reader rebuilds it
                // through Event.CREATOR rather than a generic Parcelable read.
                event.writeToParcel(dest, flags)
            }
        }
        dest.writeString(resultMessage)
        dest.writeInt(resultCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventsResponse> {
        override fun createFromParcel(parcel: Parcel): EventsResponse {
            val events: ArrayList<Event>?
            if (parcel.readInt() == 0) {
                events = null
            } else {
                val size = parcel.readInt()
                // A size of 0 yields an empty but non-null list, kept distinct from the null case.
                events = ArrayList(size)
                for (i in 0 until size) {
                    events.add(Event.CREATOR.createFromParcel(parcel))
                }
            }
            return EventsResponse(
                events,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EventsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
