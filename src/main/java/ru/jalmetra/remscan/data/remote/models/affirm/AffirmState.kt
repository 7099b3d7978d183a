/*
 * Holds the nullable state integer read from JSON and lets it be carried in a Parcel.
 */
package ru.jalmetra.remscan.data.remote.models.affirm

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The state the server applied to the affirmed ticket: 40 confirmed, 0 cancelled, 97 complaint.
 */
@JsonClass(generateAdapter = true)
data class AffirmState(
    @Json(name = "state") val state: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records the value's type, so a null state is written and read back as null
        // rather than 0.
        parcel.writeValue(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AffirmState> {
        override fun createFromParcel(parcel: Parcel): AffirmState {
            // readValue returns the boxed Integer or null, matching the single writeValue in
            // writeToParcel.
            return AffirmState(parcel.readValue(Int::class.java.classLoader) as Int?)
        }

        override fun newArray(size: Int): Array<AffirmState?> {
            return arrayOfNulls(size)
        }
    }
}
