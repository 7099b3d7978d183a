/*
 * Converts GateCounterRequest to and from JSON with Moshi's streaming API. It matches the two
 * known names by index and skips any other name. It writes both names in a fixed order. The Int
 * and String adapters are fetched once from Moshi when the adapter is built.
 */
package ru.jalmetra.remscan.data.remote.models.gatecounter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GateCounterRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GateCounterRequest>() {
    /**
     * The order must match the branches in fromJson, with 0 for deviceNumber and 1 for authToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceNumber", "authToken")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "deviceNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "authToken")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GateCounterRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GateCounterRequest {
        // Both fields stay null when their keys are absent, so even an empty JSON object yields a
        // request.
        var deviceNumber: Int? = null
        var authToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name keeps only its last value.
            when (reader.selectName(options)) {
                0 -> deviceNumber = nullableIntAdapter.fromJson(reader)
                1 -> authToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GateCounterRequest(
            deviceNumber = deviceNumber,
            authToken = authToken
        )
    }

    override fun toJson(writer: JsonWriter, value: GateCounterRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // deviceNumber is always written before authToken. A null value may be dropped by the
        // writer unless it serializes nulls.
        writer.beginObject()
        writer.name("deviceNumber")
        nullableIntAdapter.toJson(writer, value.deviceNumber)
        writer.name("authToken")
        nullableStringAdapter.toJson(writer, value.authToken)
        writer.endObject()
    }
}
