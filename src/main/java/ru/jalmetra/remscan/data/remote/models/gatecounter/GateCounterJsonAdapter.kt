/*
 * Converts GateCounter objects to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object's names, matches each against the options table by position and hands its value
 * to a shared Int or String adapter. toJson writes the same four names in a fixed order through
 * those adapters. Both adapters are obtained from the Moshi instance once, at construction, and
 * reused on every call.
 */
package ru.jalmetra.remscan.data.remote.models.gatecounter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GateCounterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GateCounter>() {
    /**
     * The position of each name here is the number fromJson switches on: 0 is counterID, 1
     * nameCounter, 2 valueCounter, 3 maxCounter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("counterID", "nameCounter",
            "valueCounter", "maxCounter")

    /**
     * This one Int adapter serves counterID, valueCounter and maxCounter alike.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "counterID")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nameCounter")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GateCounter").append(')')
    }

    override fun fromJson(reader: JsonReader): GateCounter {
        // Keys missing from the input leave these at null, so an absent key and an explicit JSON
        // null build the same object.
        var counterID: Int? = null
        var nameCounter: String? = null
        var valueCounter: Int? = null
        var maxCounter: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> counterID = nullableIntAdapter.fromJson(reader)
                1 -> nameCounter = nullableStringAdapter.fromJson(reader)
                2 -> valueCounter = nullableIntAdapter.fromJson(reader)
                3 -> maxCounter = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GateCounter(
            counterID = counterID,
            nameCounter = nameCounter,
            valueCounter = valueCounter,
            maxCounter = maxCounter
        )
    }

    override fun toJson(writer: JsonWriter, value: GateCounter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are always emitted. Whether a null field actually appears depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("counterID")
        nullableIntAdapter.toJson(writer, value.counterID)
        writer.name("nameCounter")
        nullableStringAdapter.toJson(writer, value.nameCounter)
        writer.name("valueCounter")
        nullableIntAdapter.toJson(writer, value.valueCounter)
        writer.name("maxCounter")
        nullableIntAdapter.toJson(writer, value.maxCounter)
        writer.endObject()
    }
}
