/*
 * Holds one completed ticket record, which Moshi reads from and writes to JSON under the annotated
 * names and which can be passed through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must mirror each other field by field. First come the ID and the two
 * strings, then each nullable Int as a 0/1 presence flag followed by its value only when present.
 * Changing the order or count on one side without the other shifts every later read.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompletedTickets(
	@Json(name = "ID")
	val ID: Int,
	@Json(name = "code")
	val code: String?,
	@Json(name = "dateTime")
	val dateTime: String?,
	@Json(name = "objectTypeID")
	val objectTypeID: Int?,
	@Json(name = "objectID")
	val objectID: Int?,
	@Json(name = "ownerID")
	val ownerID: Int?,
	@Json(name = "quantResult")
	val quantResult: Int?,
	@Json(name = "resultScan")
	val resultScan: Int?
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(ID)
		parcel.writeString(code)
		parcel.writeString(dateTime)
		// Example: objectTypeID = 7 writes 1 then 7, while null writes only 0, so the reader takes
		// no value for it; the other nullable fields below follow the same pattern.
		if (objectTypeID == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(objectTypeID!!)
		}
		if (objectID == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(objectID!!)
		}
		if (ownerID == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(ownerID!!)
		}
		if (quantResult == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(quantResult!!)
		}
		if (resultScan == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(resultScan!!)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CompletedTickets> {
		override fun createFromParcel(parcel: Parcel): CompletedTickets {
			// Arguments are evaluated left to right, so each if reads its flag and then reads the
			// value only when the flag is nonzero, matching the order used in writeToParcel.
			return CompletedTickets(
				parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<CompletedTickets?> {
			return arrayOfNulls(size)
		}
	}
}
