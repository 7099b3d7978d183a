/*
 * Converts an OfflineTicketInfo to and from a flat JSON object of eighteen keys. Four child
 * adapters cover them: a primitive int adapter for the required ID, and nullable adapters for
 * strings, the single Boolean and the three numeric ids. fromJson reads keys in any order into
 * nullable locals and skips unknown names. It then builds the ticket, failing only when ID is null
 * or absent. toJson writes all eighteen keys back in the option order.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfflineTicketInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfflineTicketInfo>() {
    /**
     * The when branches in fromJson match these indexes, from ID at 0 through quantTrigger at 6,
     * objectTypeID at 8 and personDoc at 17. Adding or reordering a name shifts every later index,
     * so the branches must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "barCode", "cardCode", "dateTimeBegin", "dateTimeEnd", "quant", "quantTrigger", "status", "objectTypeID", "objectID", "ownerID", "ownerName", "infoField1_name", "infoField2_name", "infoField3_name", "color", "personName", "personDoc")

    /**
     * The only primitive adapter here, used for ID alone, which makes ID the one required
     * property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "ID")

    /**
     * Shared by the thirteen string properties, from barCode through personDoc, including quant
     * and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "barCode")

    /**
     * Boxed Boolean, so a null or absent quantTrigger becomes null rather than false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "quantTrigger")

    /**
     * Shared by objectTypeID, objectID and ownerID; each accepts null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "objectTypeID")

    /**
     * 39 = 21 prefix characters + 17 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OfflineTicketInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): OfflineTicketInfo {
        // Each local starts as null and is assigned only when its key is read, so absence and an
        // explicit JSON null end up the same for every property except ID.
        var ID: Int? = null
        var barCode: String? = null
        var cardCode: String? = null
        var dateTimeBegin: String? = null
        var dateTimeEnd: String? = null
        var quant: String? = null
        var quantTrigger: Boolean? = null
        var status: String? = null
        var objectTypeID: Int? = null
        var objectID: Int? = null
        var ownerID: Int? = null
        var ownerName: String? = null
        var infoField1_name: String? = null
        var infoField2_name: String? = null
        var infoField3_name: String? = null
        var color: String? = null
        var personName: String? = null
        var personDoc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null ID throws immediately, naming ID and the reader path.
                0 -> ID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID",
                        "ID", reader)
                1 -> barCode = nullableStringAdapter.fromJson(reader)
                2 -> cardCode = nullableStringAdapter.fromJson(reader)
                3 -> dateTimeBegin = nullableStringAdapter.fromJson(reader)
                4 -> dateTimeEnd = nullableStringAdapter.fromJson(reader)
                // quant is decoded as a string, unlike the numeric ids that follow.
                5 -> quant = nullableStringAdapter.fromJson(reader)
                // Expects JSON true, false or null for this key.
                6 -> quantTrigger = nullableBooleanAdapter.fromJson(reader)
                7 -> status = nullableStringAdapter.fromJson(reader)
                8 -> objectTypeID = nullableIntAdapter.fromJson(reader)
                9 -> objectID = nullableIntAdapter.fromJson(reader)
                10 -> ownerID = nullableIntAdapter.fromJson(reader)
                11 -> ownerName = nullableStringAdapter.fromJson(reader)
                12 -> infoField1_name = nullableStringAdapter.fromJson(reader)
                13 -> infoField2_name = nullableStringAdapter.fromJson(reader)
                14 -> infoField3_name = nullableStringAdapter.fromJson(reader)
                15 -> color = nullableStringAdapter.fromJson(reader)
                16 -> personName = nullableStringAdapter.fromJson(reader)
                // Index 17 is the last name in the options.
                17 -> personDoc = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction fails only if ID never appeared. For example, {"ID":7,"barCode":"A"} gives
        // a ticket with ID 7, barCode "A" and sixteen nulls.
        return OfflineTicketInfo(
            ID = ID ?: throw Util.missingProperty("ID", "ID", reader),
            barCode = barCode,
            cardCode = cardCode,
            dateTimeBegin = dateTimeBegin,
            dateTimeEnd = dateTimeEnd,
            quant = quant,
            quantTrigger = quantTrigger,
            status = status,
            objectTypeID = objectTypeID,
            objectID = objectID,
            ownerID = ownerID,
            ownerName = ownerName,
            infoField1_name = infoField1_name,
            infoField2_name = infoField2_name,
            infoField3_name = infoField3_name,
            color = color,
            personName = personName,
            personDoc = personDoc
        )
    }

    /**
     * Throws on a null ticket instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OfflineTicketInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options, and each nullable value follows the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.ID)
        writer.name("barCode")
        nullableStringAdapter.toJson(writer, value_.barCode)
        writer.name("cardCode")
        nullableStringAdapter.toJson(writer, value_.cardCode)
        writer.name("dateTimeBegin")
        nullableStringAdapter.toJson(writer, value_.dateTimeBegin)
        writer.name("dateTimeEnd")
        nullableStringAdapter.toJson(writer, value_.dateTimeEnd)
        writer.name("quant")
        nullableStringAdapter.toJson(writer, value_.quant)
        writer.name("quantTrigger")
        // Null quantTrigger is written as null or skipped, never as false.
        nullableBooleanAdapter.toJson(writer, value_.quantTrigger)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("objectTypeID")
        nullableIntAdapter.toJson(writer, value_.objectTypeID)
        writer.name("objectID")
        nullableIntAdapter.toJson(writer, value_.objectID)
        writer.name("ownerID")
        nullableIntAdapter.toJson(writer, value_.ownerID)
        writer.name("ownerName")
        nullableStringAdapter.toJson(writer, value_.ownerName)
        writer.name("infoField1_name")
        nullableStringAdapter.toJson(writer, value_.infoField1_name)
        writer.name("infoField2_name")
        nullableStringAdapter.toJson(writer, value_.infoField2_name)
        writer.name("infoField3_name")
        nullableStringAdapter.toJson(writer, value_.infoField3_name)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("personName")
        nullableStringAdapter.toJson(writer, value_.personName)
        writer.name("personDoc")
        nullableStringAdapter.toJson(writer, value_.personDoc)
        writer.endObject()
    }
}
