/*
 * Carries the server's reply for offline tickets: a Moshi-generated adapter decodes it from JSON,
 * and it passes between Android components as a Parcelable. The parcel layout is a presence flag,
 * then the ticket count and each ticket in turn, then the message and the code. createFromParcel
 * must read in exactly the order writeToParcel writes.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineTicketsResponse(
    @Json(name = "tickets")
    val tickets: List<OfflineTicketInfo>?,
    @Json(name = "resultMessage")
    val resultMessage: String,
    @Json(name = "resultCode")
    val resultCode: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OfflineTicketsResponse> {
        override fun createFromParcel(parcel: Parcel): OfflineTicketsResponse {
            return OfflineTicketsResponse(
                tickets = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Entries are written back to back after their count, without per-item markers
                    val size = parcel.readInt()
                    val list = ArrayList<OfflineTicketInfo>(size)
                    for (i in 0 until size) {
                        list.add(OfflineTicketInfo.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                resultMessage = parcel.readString()!!,
                resultCode = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OfflineTicketsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (tickets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, two tickets write 1, 2, ticket A, then ticket B, all before the message
            // and code.
            dest.writeInt(tickets.size)
            tickets.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(resultMessage)
        dest.writeInt(resultCode)
    }

    override fun describeContents(): Int {
        return 0
    }
}
