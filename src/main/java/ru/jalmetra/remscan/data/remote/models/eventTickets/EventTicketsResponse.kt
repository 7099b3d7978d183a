/*
 * Holds a nullable tickets list plus a result message and code, read from JSON and passed as a
 * Parcelable. The parcel starts with a presence flag, so a null list and an empty list stay
 * distinct after a round trip.
 */
package ru.jalmetra.remscan.data.remote.models.eventTickets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventTicketsResponse (
    @Json(name = "tickets") val eventTickets:List<EventTicket>?,
    @Json(name = "resultMessage")val resultMessage:String,
    @Json(name = "resultCode") val resultCode: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, two tickets write 1 and 2, then two parcelables, then the message and code.
        // A null list writes only 0 before the message.
        val arr = eventTickets
        if (arr == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(arr.size)
            for (t in arr) dest.writeParcelable(t, flags)
        }
        dest.writeString(resultMessage)
        dest.writeInt(resultCode)
    }

    class Creator : Parcelable.Creator<EventTicketsResponse> {
        override fun createFromParcel(parcel: Parcel): EventTicketsResponse {
            var tickets: MutableList<EventTicket>? = null
            if (parcel.readInt() != 0) {
                val n = parcel.readInt()
                tickets = mutableListOf()
                for (i in 0 until n) {
                    // Tickets load with the class loader of EventTicketsResponse. A null result is
                    // skipped, so the list can be shorter than n.
                    parcel.readParcelable<EventTicket>(EventTicketsResponse::class.java.classLoader)
                        ?.let { tickets.add(it) }
                }
            }
            return EventTicketsResponse(
                tickets,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EventTicketsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventTicketsResponse> = Creator()
    }
}
