/*
 * Converts the events request between JSON and EventsRequest. deviceNumber is a required int and
 * authToken an optional string. fromJson enforces that split, and toJson writes both names in that
 * order.
 */
package ru.jalmetra.remscan.data.remote.models.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsRequest>() {
    /**
     * Index 0 feeds deviceNumber and index 1 feeds authToken in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceNumber", "authToken")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "deviceNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "authToken")

    /**
     * The capacity of 35 is 21 characters of "GeneratedJsonAdapter(", 13 of "EventsRequest" and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("EventsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): EventsRequest {
        var deviceNumber: Int? = null
        var authToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // deviceNumber is read as an int, so a JSON null fails here rather than yielding a
                // default of 0.
                0 -> deviceNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceNumber",
                        "deviceNumber", reader)
                1 -> authToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names outside options are dropped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"deviceNumber":5} gives authToken null, while {"authToken":"t"} throws
        // missingProperty for deviceNumber.
        return EventsRequest(
            deviceNumber = deviceNumber ?: throw Util.missingProperty("deviceNumber", "deviceNumber", reader),
            authToken = authToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventsRequest?) {
        // A null request has to be written through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceNumber")
        intAdapter.toJson(writer, value_.deviceNumber)
        // With a null token, whether the "authToken" name is written depends on the writer's
        // serializeNulls setting.
        writer.name("authToken")
        nullableStringAdapter.toJson(writer, value_.authToken)
        writer.endObject()
    }
}
