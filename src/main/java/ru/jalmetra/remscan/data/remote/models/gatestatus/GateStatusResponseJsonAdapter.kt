/*
 * Converts a GateStatusResponse to and from a JSON object with the keys gateStatus, resultMessage
 * and resultCode. fromJson reads keys in any order into nullable locals, skips unknown names, and
 * checks the two required values only once the object is closed. A null or absent gateStatus is
 * allowed and yields null. toJson emits the three keys in the same fixed order, delegating each
 * value to its child adapter.
 */
package ru.jalmetra.remscan.data.remote.models.gatestatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GateStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GateStatusResponse>() {
    /**
     * selectName returns 0 for gateStatus, 1 for resultMessage and 2 for resultCode, matching the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gateStatus", "resultMessage", "resultCode")

    /**
     * Decodes the nested gateStatus object with whatever adapter the Moshi instance supplies for
     * GateStatus, accepting null.
     */
    private val nullableGateStatusAdapter: JsonAdapter<GateStatus?> = moshi.adapter(GateStatus::class.java, emptySet(),
            "gateStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultMessage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "resultCode")

    /**
     * 40 = 21 prefix characters + 18 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GateStatusResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GateStatusResponse {
        var gateStatus: GateStatus? = null
        var resultMessage: String? = null
        var resultCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gateStatus = nullableGateStatusAdapter.fromJson(reader)
                // A null message or code throws here with the property name and path, rather than
                // being stored.
                1 -> resultMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultMessage",
                        "resultMessage", reader)
                2 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                        "resultCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"resultCode":0} with no resultMessage fails at this point even though
        // resultCode was read.
        return GateStatusResponse(
            gateStatus = gateStatus,
            resultMessage = resultMessage ?: throw Util.missingProperty("resultMessage", "resultMessage", reader),
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GateStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gateStatus")
        // Null gateStatus is written as null or skipped according to the writer's serializeNulls
        // setting.
        nullableGateStatusAdapter.toJson(writer, value_.gateStatus)
        writer.name("resultMessage")
        stringAdapter.toJson(writer, value_.resultMessage)
        writer.name("resultCode")
        intAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }
}
