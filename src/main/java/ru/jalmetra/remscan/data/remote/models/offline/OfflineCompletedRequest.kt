/*
 * Bundles a device number, a list of completed tickets and an optional auth token into one request
 * body that can go to JSON or into a Parcel. The Parcel layout is deviceNumber, ticket count, each
 * ticket in CompletedTickets' own layout, then the token.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineCompletedRequest(
	@Json(name = "deviceNumber")
	val deviceNumber: Int,
	@Json(name = "tickets")
	val tickets: List<CompletedTickets>,
	@Json(name = "authToken")
	val authToken: String?
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(deviceNumber)
		// The count goes before the tickets so createFromParcel knows how many to read back.
		parcel.writeInt(tickets.size)
		for (p in tickets) {
			p.writeToParcel(parcel, flags)
		}
		parcel.writeString(authToken)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OfflineCompletedRequest> {
		override fun createFromParcel(parcel: Parcel): OfflineCompletedRequest {
			return OfflineCompletedRequest(
				parcel.readInt(),
				/* ticket list */
				let {
					val list = arrayListOf<CompletedTickets>()
					// The range bound is evaluated once, so this reads exactly the count written
					// by writeToParcel; a count of 0 yields an empty list before the token is
					// read.
					for (i in 0 until parcel.readInt()) {
						list.add(CompletedTickets.CREATOR.createFromParcel(parcel))
					}
					return@let list
				},
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<OfflineCompletedRequest?> {
			return arrayOfNulls(size)
		}
	}
}
