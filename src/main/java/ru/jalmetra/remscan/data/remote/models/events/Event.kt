/*
 * Holds one event record that a Moshi-generated adapter decodes from JSON, mapping wire keys such
 * as eventdateTimeBegin onto Kotlin properties, and lets it pass between Android components as a
 * Parcelable. All six fields are strings, ticket counts included, so writeToParcel and
 * createFromParcel must handle them in the same order.
 */
package ru.jalmetra.remscan.data.remote.models.events

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
    @Json(name = "eventId") val eventId: String,
    @Json(name = "eventName") val eventName: String,
    @Json(name = "eventdateTimeBegin") val dateTimeBegin: String,
    @Json(name = "eventdateTimeEnd") val dateTimeEnd: String,
    @Json(name = "eventTicketsPassed") val eventTicketsPassed: String,
    @Json(name = "eventTicketsLimit") val eventTicketsLimit: String
) : Parcelable {

    /**
     * The write order is the read order; swapping two lines on either side would silently exchange
     * field values, since every field is a String.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventId)
        dest.writeString(eventName)
        dest.writeString(dateTimeBegin)
        dest.writeString(dateTimeEnd)
        dest.writeString(eventTicketsPassed)
        dest.writeString(eventTicketsLimit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // Each readString() is asserted non-null because every field was written from a
            // non-null String.
            return Event(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
