/*
 * Converts TicketInfo to and from JSON with Moshi's streaming reader and writer. fromJson walks
 * the object once and matches each key against a 29-name table. It stores each value in a local
 * and builds the ticket when the object ends. toJson writes the same 29 keys in table order. Every
 * field is nullable, so no key is required and a missing key leaves its property null. The JSON
 * names are spelled differently from the Kotlin properties, as with passageID for passageId, so
 * the table, the when indexes and the toJson names must change together.
 */
package ru.jalmetra.remscan.data.remote.models.barcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TicketInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketInfo>() {
    /**
     * selectName matches these names exactly, case included, and returns their position 0 to 28. A
     * key sent as passageId instead of passageID returns -1 and is skipped, leaving the property
     * null. Inserting a name shifts every later index in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("passageID", "strDate",
            "strTime", "objectTypeID", "objectID", "ownerID", "ownerName", "objectCode", "ticketMessage",
            "stateID", "deviceNumber", "gateName", "deviceID", "deviceName", "zoneID", "zoneName",
            "directionID", "directionName", "seatrootID", "seatrootName", "clientcategoryID",
            "clientcategoryName", "zonelevelID", "zonelevelName", "note", "quant", "color", "personName",
            "personDoc")

    /**
     * Serves 26 of the 29 fields and reads a JSON null as null. Because JsonReader.nextString
     * accepts numbers, "deviceNumber": 5 is read as the text "5".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "passageId")

    /**
     * Used only for objectTypeID, objectID and ownerID; javaObjectType asks Moshi for the boxed
     * Integer adapter, so a JSON null can be read as null rather than needing a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "objectTypeId")

    /**
     * 32 is the exact length: 21 for GeneratedJsonAdapter( plus 10 for TicketInfo plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
			append("GeneratedJsonAdapter(").append("TicketInfo").append(')')
			}

    /**
     * Every local starts null and only a matching key changes it, so {} yields a TicketInfo with
     * all 29 properties null; no key can make this method throw by being absent.
     */
    override fun fromJson(reader: JsonReader): TicketInfo {
        var passageId: String? = null
        var strDate: String? = null
        var strTime: String? = null
        var objectTypeId: Int? = null
        var objectId: Int? = null
        var ownerId: Int? = null
        var ownerName: String? = null
        var objectCode: String? = null
        var ticketMessage: String? = null
        var stateId: String? = null
        var deviceNumber: String? = null
        var gateName: String? = null
        var deviceId: String? = null
        var deviceName: String? = null
        var zoneId: String? = null
        var zoneName: String? = null
        var directionId: String? = null
        var directionName: String? = null
        var seatRootId: String? = null
        var seatRootName: String? = null
        var clientCategoryId: String? = null
        var clientCategoryName: String? = null
        var zoneLevelId: String? = null
        var zoneLevelName: String? = null
        var note: String? = null
        var quant: String? = null
        var color: String? = null
        var personName: String? = null
        var personDoc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index i corresponds to the i-th name in options. A repeated key keeps the last value
            // read, and an explicit JSON null overwrites an earlier value with null.
            when (reader.selectName(options)) {
                0 -> passageId = nullableStringAdapter.fromJson(reader)
                1 -> strDate = nullableStringAdapter.fromJson(reader)
                2 -> strTime = nullableStringAdapter.fromJson(reader)
                // Indexes 3 to 5 are the only numeric fields; deviceNumber at index 10 is read as
                // text here, unlike the Int deviceNumber in BarcodeRequest.
                3 -> objectTypeId = nullableIntAdapter.fromJson(reader)
                4 -> objectId = nullableIntAdapter.fromJson(reader)
                5 -> ownerId = nullableIntAdapter.fromJson(reader)
                6 -> ownerName = nullableStringAdapter.fromJson(reader)
                7 -> objectCode = nullableStringAdapter.fromJson(reader)
                8 -> ticketMessage = nullableStringAdapter.fromJson(reader)
                9 -> stateId = nullableStringAdapter.fromJson(reader)
                10 -> deviceNumber = nullableStringAdapter.fromJson(reader)
                11 -> gateName = nullableStringAdapter.fromJson(reader)
                12 -> deviceId = nullableStringAdapter.fromJson(reader)
                13 -> deviceName = nullableStringAdapter.fromJson(reader)
                14 -> zoneId = nullableStringAdapter.fromJson(reader)
                15 -> zoneName = nullableStringAdapter.fromJson(reader)
                16 -> directionId = nullableStringAdapter.fromJson(reader)
                17 -> directionName = nullableStringAdapter.fromJson(reader)
                18 -> seatRootId = nullableStringAdapter.fromJson(reader)
                19 -> seatRootName = nullableStringAdapter.fromJson(reader)
                20 -> clientCategoryId = nullableStringAdapter.fromJson(reader)
                21 -> clientCategoryName = nullableStringAdapter.fromJson(reader)
                22 -> zoneLevelId = nullableStringAdapter.fromJson(reader)
                23 -> zoneLevelName = nullableStringAdapter.fromJson(reader)
                24 -> note = nullableStringAdapter.fromJson(reader)
                25 -> quant = nullableStringAdapter.fromJson(reader)
                26 -> color = nullableStringAdapter.fromJson(reader)
                27 -> personName = nullableStringAdapter.fromJson(reader)
                28 -> personDoc = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The ticket is built only after endObject has consumed the closing brace, so the reader
        // is left just past this object for the caller.
        reader.endObject()
        return TicketInfo(
            passageId = passageId,
            strDate = strDate,
            strTime = strTime,
            objectTypeId = objectTypeId,
            objectId = objectId,
            ownerId = ownerId,
            ownerName = ownerName,
            objectCode = objectCode,
            ticketMessage = ticketMessage,
            stateId = stateId,
            deviceNumber = deviceNumber,
            gateName = gateName,
            deviceId = deviceId,
            deviceName = deviceName,
            zoneId = zoneId,
            zoneName = zoneName,
            directionId = directionId,
            directionName = directionName,
            seatRootId = seatRootId,
            seatRootName = seatRootName,
            clientCategoryId = clientCategoryId,
            clientCategoryName = clientCategoryName,
            zoneLevelId = zoneLevelId,
            zoneLevelName = zoneLevelName,
            note = note,
            quant = quant,
            color = color,
            personName = personName,
            personDoc = personDoc
        )
    }

    /**
     * A null ticket is refused here; callers that may hold null must wrap this adapter with
     * nullSafe(), which writes the JSON null itself.
     */
    override fun toJson(writer: JsonWriter, value_: TicketInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order and spelling as the options table, so output from toJson
        // reads back through fromJson into the same values.
        writer.beginObject()
        writer.name("passageID")
        // A null property is written through writer.nullValue by Moshi's String adapter; whether
        // the key then appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.passageId)
        writer.name("strDate")
        nullableStringAdapter.toJson(writer, value_.strDate)
        writer.name("strTime")
        nullableStringAdapter.toJson(writer, value_.strTime)
        writer.name("objectTypeID")
        // objectTypeID, objectID and ownerID go out as JSON numbers through the Int adapter; every
        // other field goes out as a string.
        nullableIntAdapter.toJson(writer, value_.objectTypeId)
        writer.name("objectID")
        nullableIntAdapter.toJson(writer, value_.objectId)
        writer.name("ownerID")
        nullableIntAdapter.toJson(writer, value_.ownerId)
        writer.name("ownerName")
        nullableStringAdapter.toJson(writer, value_.ownerName)
        writer.name("objectCode")
        nullableStringAdapter.toJson(writer, value_.objectCode)
        writer.name("ticketMessage")
        nullableStringAdapter.toJson(writer, value_.ticketMessage)
        writer.name("stateID")
        nullableStringAdapter.toJson(writer, value_.stateId)
        writer.name("deviceNumber")
        nullableStringAdapter.toJson(writer, value_.deviceNumber)
        writer.name("gateName")
        nullableStringAdapter.toJson(writer, value_.gateName)
        writer.name("deviceID")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceName")
        nullableStringAdapter.toJson(writer, value_.deviceName)
        writer.name("zoneID")
        nullableStringAdapter.toJson(writer, value_.zoneId)
        writer.name("zoneName")
        nullableStringAdapter.toJson(writer, value_.zoneName)
        writer.name("directionID")
        nullableStringAdapter.toJson(writer, value_.directionId)
        writer.name("directionName")
        nullableStringAdapter.toJson(writer, value_.directionName)
        // The property is seatRootId, but the key stays in the lowercase form seatrootID so that
        // it matches entry 18 of options.
        writer.name("seatrootID")
        nullableStringAdapter.toJson(writer, value_.seatRootId)
        writer.name("seatrootName")
        nullableStringAdapter.toJson(writer, value_.seatRootName)
        writer.name("clientcategoryID")
        nullableStringAdapter.toJson(writer, value_.clientCategoryId)
        writer.name("clientcategoryName")
        nullableStringAdapter.toJson(writer, value_.clientCategoryName)
        writer.name("zonelevelID")
        nullableStringAdapter.toJson(writer, value_.zoneLevelId)
        writer.name("zonelevelName")
        nullableStringAdapter.toJson(writer, value_.zoneLevelName)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("quant")
        nullableStringAdapter.toJson(writer, value_.quant)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("personName")
        nullableStringAdapter.toJson(writer, value_.personName)
        writer.name("personDoc")
        nullableStringAdapter.toJson(writer, value_.personDoc)
        writer.endObject()
    }
}
