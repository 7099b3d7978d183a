/*
 * A ticket record that Moshi builds from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel form a pair that must keep the same field
 * order, because a Parcel is read back by position only. Nullable strings go through
 * writeString/readString directly. Nullable Int and Boolean fields are stored as a presence flag
 * followed by the value.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfflineTicketInfo(
    @Json(name = "ID") val ID: Int,
    @Json(name = "barCode") val barCode: String?,
    @Json(name = "cardCode") val cardCode: String?,
    @Json(name = "dateTimeBegin") val dateTimeBegin: String?,
    @Json(name = "dateTimeEnd") val dateTimeEnd: String?,
    @Json(name = "quant") val quant: String?,
    @Json(name = "quantTrigger") val quantTrigger: Boolean?,
    @Json(name = "status") val status: String?,
    @Json(name = "objectTypeID") val objectTypeID: Int?,
    @Json(name = "objectID") val objectID: Int?,
    @Json(name = "ownerID") val ownerID: Int?,
    @Json(name = "ownerName") val ownerName: String?,
    @Json(name = "infoField1_name") val infoField1_name: String?,
    @Json(name = "infoField2_name") val infoField2_name: String?,
    @Json(name = "infoField3_name") val infoField3_name: String?,
    @Json(name = "color") val color: String?,
    @Json(name = "personName") val personName: String?,
    @Json(name = "personDoc") val personDoc: String?
    ) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here matches one read in createFromParcel at the same position, so adding,
     * removing or reordering a field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.ID);
        dest.writeString(this.barCode);
        dest.writeString(this.cardCode);
        dest.writeString(this.dateTimeBegin);
        dest.writeString(this.dateTimeEnd);
        dest.writeString(this.quant);
        // The nullable Boolean takes a flag int and then a value int: null writes just 0, false
        // writes 1 then 0, and true writes 1 then 1.
        if(this.quantTrigger == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(if (this.quantTrigger == true) 1 else 0)
        }
        dest.writeString(this.status);
        // The nullable Ints use the same flag scheme: objectTypeID = 7 writes 1 then 7, while null
        // writes a single 0 and no value.
        if(this.objectTypeID == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(this.objectTypeID)
        }
        if(this.objectID == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(this.objectID)
        }
        if(this.ownerID == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(this.ownerID)
        }
        dest.writeString(this.ownerName);
        dest.writeString(this.infoField1_name);
        dest.writeString(this.infoField2_name);
        dest.writeString(this.infoField3_name);
        // These last three strings must stay last, because createFromParcel reads them as its
        // final three values.
        dest.writeString(this.color)
        dest.writeString(this.personName)
        dest.writeString(this.personDoc)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfflineTicketInfo> = object : Parcelable.Creator<OfflineTicketInfo> {
            override fun createFromParcel(source: Parcel): OfflineTicketInfo {
                // Kotlin evaluates the arguments left to right, so each flag readInt runs before
                // the value readInt it guards. When the flag is 0, the value read is skipped,
                // which keeps every later read aligned.
                return OfflineTicketInfo(
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else (source.readInt() != 0),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                    )
            }

            // Used when Android builds arrays of this type; the slots start as null.
            override fun newArray(size: Int): Array<OfflineTicketInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
