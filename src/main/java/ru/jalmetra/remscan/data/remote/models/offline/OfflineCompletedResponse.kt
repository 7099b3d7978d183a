/*
 * Holds the server's reply to an upload: the ids that failed, a message and a numeric code, all
 * read from JSON by name and able to travel through a Parcel. The Parcel layout is list size, each
 * id, the message, then the code, and createFromParcel reads it back in that same order.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineCompletedResponse(
    @Json(name = "failedIdList")
    val failedIdList: List<Int>,
    @Json(name = "resultMessage")
    val resultMessage: String,
    @Json(name = "resultCode")
    val resultCode: Int
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(failedIdList.size)
    for (p in failedIdList) {
      parcel.writeInt(p)
    }
    parcel.writeString(resultMessage)
    parcel.writeInt(resultCode)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<OfflineCompletedResponse> {
    override fun createFromParcel(parcel: Parcel): OfflineCompletedResponse {
      return OfflineCompletedResponse(
          let {
            val list = arrayListOf<Int>()
            // The bound is read once, then that many ints follow; a size of 0 gives an empty list.
            for (i in 0 until parcel.readInt()) {
              list.add(parcel.readInt())
            }
            return@let list
          },
          parcel.readString()!!,
          parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<OfflineCompletedResponse?> {
      return arrayOfNulls(size)
    }
  }
}
