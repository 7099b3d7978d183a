/*
 * Converts a GateStatusRequest to and from a JSON object with the keys gateStatus, deviceNumber
 * and authToken. fromJson collects keys in any order and skips unknown ones. It requires only
 * deviceNumber, so an object holding just a device number decodes with both strings null. toJson
 * writes the three keys in the same order as the options.
 */
package ru.jalmetra.remscan.data.remote.models.gatestatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GateStatusRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GateStatusRequest>() {
    /**
     * Indexes match the when branches below: gateStatus 0, deviceNumber 1 and authToken 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gateStatus", "deviceNumber", "authToken")

    /**
     * Shared by gateStatus and authToken, since both are nullable strings; no separate authToken
     * adapter exists.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "gateStatus")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "deviceNumber")

    /**
     * 39 characters: 21 for the prefix, 17 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GateStatusRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GateStatusRequest {
        var gateStatus: String? = null
        var deviceNumber: Int? = null
        var authToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gateStatus = nullableStringAdapter.fromJson(reader)
                // A JSON null for deviceNumber is rejected immediately; a missing key is rejected
                // after the loop.
                1 -> deviceNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceNumber",
                        "deviceNumber", reader)
                2 -> authToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both strings stay null when their keys are absent or null; only deviceNumber can make
        // construction fail.
        return GateStatusRequest(
            gateStatus = gateStatus,
            deviceNumber = deviceNumber ?: throw Util.missingProperty("deviceNumber", "deviceNumber", reader),
            authToken = authToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: GateStatusRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gateStatus")
        nullableStringAdapter.toJson(writer, value_.gateStatus)
        writer.name("deviceNumber")
        intAdapter.toJson(writer, value_.deviceNumber)
        writer.name("authToken")
        // With serializeNulls off on the writer, a null authToken or gateStatus is omitted along
        // with its name.
        nullableStringAdapter.toJson(writer, value_.authToken)
        writer.endObject()
    }
}
