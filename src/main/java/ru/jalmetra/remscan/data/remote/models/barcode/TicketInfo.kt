/*
 * Holds the server's description of a scanned ticket and lets it travel in an Android Parcel.
 * writeToParcel writes the 29 properties in constructor order, and CREATOR.createFromParcel reads
 * them back in exactly that order, so the two must change together. Any mismatch shifts every
 * later value into the wrong property. The three Int? properties go through writeValue and
 * readValue, which keep a null distinct from a number, while every other property is a string
 * written with writeString.
 */
package ru.jalmetra.remscan.data.remote.models.barcode

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The ticket as the server describes a scan. The wire names are in TicketInfoJsonAdapter.
 * objectCode is the code the result dialog shows, stateId the verdict ("10" allowed, "30" needs
 * confirmation).
 */
@JsonClass(generateAdapter = true)
data class TicketInfo(
    val passageId: String?,
    val strDate: String?,
    val strTime: String?,
    val objectTypeId: Int?,
    val objectId: Int?,
    val ownerId: Int?,
    val ownerName: String?,
    val objectCode: String?,
    val ticketMessage: String?,
    val stateId: String?,
    val deviceNumber: String?,
    val gateName: String?,
    val deviceId: String?,
    val deviceName: String?,
    val zoneId: String?,
    val zoneName: String?,
    val directionId: String?,
    val directionName: String?,
    val seatRootId: String?,
    val seatRootName: String?,
    val clientCategoryId: String?,
    val clientCategoryName: String?,
    val zoneLevelId: String?,
    val zoneLevelName: String?,
    val note: String?,
    val quant: String?,
    val color: String?,
    val personName: String?,
    val personDoc: String?
) : Parcelable {

    /**
     * A ticket known only by its code, as for a code the offline base lacks.
     */
    constructor(objectCode: String?) : this(
        null, null, null, null, null, null, null, objectCode, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )

    /**
     * Fields in constructor order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passageId)
        parcel.writeString(strDate)
        parcel.writeString(strTime)
        // writeValue tags each value with its type, so a null objectTypeId reads back as null
        // rather than 0. That is why these three Int? properties use it instead of writeInt.
        parcel.writeValue(objectTypeId)
        parcel.writeValue(objectId)
        parcel.writeValue(ownerId)
        // From here on all properties are strings, and writeString carries a null through the
        // round trip as null.
        parcel.writeString(ownerName)
        parcel.writeString(objectCode)
        parcel.writeString(ticketMessage)
        parcel.writeString(stateId)
        parcel.writeString(deviceNumber)
        parcel.writeString(gateName)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(zoneId)
        parcel.writeString(zoneName)
        parcel.writeString(directionId)
        parcel.writeString(directionName)
        parcel.writeString(seatRootId)
        parcel.writeString(seatRootName)
        parcel.writeString(clientCategoryId)
        parcel.writeString(clientCategoryName)
        parcel.writeString(zoneLevelId)
        parcel.writeString(zoneLevelName)
        parcel.writeString(note)
        parcel.writeString(quant)
        parcel.writeString(color)
        parcel.writeString(personName)
        parcel.writeString(personDoc)
    }

    /**
     * Returns 0 because none of the properties is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the platform
     * looks up when it unparcels a TicketInfo.
     */
    companion object CREATOR : Parcelable.Creator<TicketInfo> {
        override fun createFromParcel(parcel: Parcel): TicketInfo {
            // For example, TicketInfo("A1") writes three null strings, three null values and a
            // null ownerName before "A1". Reading back in this order rebuilds an instance equal to
            // the original, because data-class equality compares all 29 properties.
            return TicketInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the platform then fills with
         * unparcelled tickets.
         */
        override fun newArray(size: Int): Array<TicketInfo?> {
            return arrayOfNulls(size)
        }
    }
}
