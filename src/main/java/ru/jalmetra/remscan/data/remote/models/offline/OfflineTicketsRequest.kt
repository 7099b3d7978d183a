/*
 * A request for a batch of offline tickets, given as a starting ID, a device number, a batch size
 * and an optional auth token. It can be serialized to JSON by a Moshi adapter and passed between
 * Android components as a Parcelable.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineTicketsRequest(
    @Json(name = "beginID") val beginID: Int,
    @Json(name = "deviceNumber") val deviceNumber: Int,
    @Json(name = "sizeOfTickets") val sizeOfTickets: Int,
    @Json(name = "authToken") val authToken: String?
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, which is three ints and
     * then the string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.beginID);
        dest.writeInt(this.deviceNumber);
        dest.writeInt(this.sizeOfTickets);
        dest.writeString(this.authToken);

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfflineTicketsRequest> = object : Parcelable.Creator<OfflineTicketsRequest> {
            // Reads the values back positionally, and authToken may come back null because
            // writeString accepts null.
            override fun createFromParcel(source: Parcel): OfflineTicketsRequest {
                return OfflineTicketsRequest(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<OfflineTicketsRequest?> {
                return arrayOfNulls(size)
            }
        }

    }
}
