/*
 * Models one event ticket as twelve non-null String fields that Moshi reads from JSON and Android
 * can pass between components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * agree on field order, and Android rebuilds instances through CREATOR.
 */
package ru.jalmetra.remscan.data.remote.models.eventTickets

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventTicket (
    @Json (name = "ticketId") val ticketId:String,
    @Json(name = "barcode") val barcode:String,
    @Json (name = "personName") val personName:String,
    @Json(name = "orderNumber") val orderNumber:String,
    @Json(name = "dateTimePassage") val dateTimePassage:String,
    @Json(name="commentPassage") val commentPassage:String,
    @Json(name = "ticketStatus") val ticketStatus:String,
    @Json(name = "ticketMessage") val ticketMessage:String,
    @Json(name = "quantCurrent") val quantCurrent:String,
    @Json(name = "quantMax") val quantMax:String,
    @Json(name = "chequeNumber") val chequeNumber:String,
    @Json(name = "placeInfo") val placeInfo:String
): Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order and read back by position, so any added, removed or
     * reordered field must change both methods the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ticketId)
        dest.writeString(barcode)
        dest.writeString(personName)
        dest.writeString(orderNumber)
        dest.writeString(dateTimePassage)
        dest.writeString(commentPassage)
        dest.writeString(ticketStatus)
        dest.writeString(ticketMessage)
        dest.writeString(quantCurrent)
        dest.writeString(quantMax)
        dest.writeString(chequeNumber)
        dest.writeString(placeInfo)
    }

    class Creator : Parcelable.Creator<EventTicket> {
        /**
         * Each readString() is forced with !!, so a null read from the parcel throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): EventTicket {
            return EventTicket(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
                )
        }

        override fun newArray(size: Int): Array<EventTicket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventTicket> = Creator()
    }
}
