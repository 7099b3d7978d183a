/*
 * Converts a CompletedTickets record to and from a flat JSON object of eight keys. Only ID is
 * required: fromJson rejects a null ID as soon as it is read and a missing one after the object
 * closes. The seven other properties default to null when absent. Unknown keys are skipped, so
 * extra server fields do not break parsing. toJson writes all eight keys in the option order, one
 * adapter call per property.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompletedTicketsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompletedTickets>() {
    /**
     * Index order drives the when branches: ID 0, code 1, dateTime 2, objectTypeID 3, objectID 4,
     * ownerID 5, quantResult 6, resultScan 7. Inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "code", "dateTime", "objectTypeID", "objectID", "ownerID", "quantResult", "resultScan")

    /**
     * Looked up with the primitive int class and used only for the required ID; the optional
     * numbers use the boxed adapter below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "ID")

    /**
     * Reused for both code and dateTime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * Int::class.javaObjectType is the boxed Integer type, whose Moshi adapter passes JSON null
     * through. It is shared by objectTypeID, objectID, ownerID, quantResult and resultScan.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "objectTypeID")

    /**
     * 38 = 21 prefix characters + 16 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CompletedTickets").append(')')
    }

    override fun fromJson(reader: JsonReader): CompletedTickets {
        // Every local starts as null, so a key never seen in the input leaves its property null;
        // only ID is checked afterwards.
        var ID: Int? = null
        var code: String? = null
        var dateTime: String? = null
        var objectTypeID: Int? = null
        var objectID: Int? = null
        var ownerID: Int? = null
        var quantResult: Int? = null
        var resultScan: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null ID throws here rather than waiting for the missing-property check.
                0 -> ID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID",
                        "ID", reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> dateTime = nullableStringAdapter.fromJson(reader)
                3 -> objectTypeID = nullableIntAdapter.fromJson(reader)
                4 -> objectID = nullableIntAdapter.fromJson(reader)
                5 -> ownerID = nullableIntAdapter.fromJson(reader)
                6 -> quantResult = nullableIntAdapter.fromJson(reader)
                7 -> resultScan = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If ID never appeared, this throws; for example, {"code":"X"} fails here, while {"ID":5}
        // yields a record with seven nulls.
        return CompletedTickets(
            ID = ID ?: throw Util.missingProperty("ID", "ID", reader),
            code = code,
            dateTime = dateTime,
            objectTypeID = objectTypeID,
            objectID = objectID,
            ownerID = ownerID,
            quantResult = quantResult,
            resultScan = resultScan
        )
    }

    /**
     * Throws instead of writing null; a nullable value must go through a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: CompletedTickets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.ID)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("dateTime")
        nullableStringAdapter.toJson(writer, value_.dateTime)
        writer.name("objectTypeID")
        // Null numbers are written as null or left out, depending on the writer's serializeNulls
        // setting.
        nullableIntAdapter.toJson(writer, value_.objectTypeID)
        writer.name("objectID")
        nullableIntAdapter.toJson(writer, value_.objectID)
        writer.name("ownerID")
        nullableIntAdapter.toJson(writer, value_.ownerID)
        writer.name("quantResult")
        nullableIntAdapter.toJson(writer, value_.quantResult)
        writer.name("resultScan")
        nullableIntAdapter.toJson(writer, value_.resultScan)
        writer.endObject()
    }
}
