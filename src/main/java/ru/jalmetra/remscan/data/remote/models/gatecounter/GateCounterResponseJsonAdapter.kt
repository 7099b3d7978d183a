/*
 * Converts a GateCounterResponse to and from a JSON object with the keys gateCounter,
 * resultMessage and resultCode. The child adapters come from the Moshi instance once, at
 * construction. fromJson gathers the recognised keys into locals in any order and skips the rest.
 * It builds the response only after the closing brace, so a missing or null resultMessage or
 * resultCode fails with an exception, while gateCounter may end up null. toJson writes the three
 * keys back in the same order.
 */
package ru.jalmetra.remscan.data.remote.models.gatecounter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GateCounterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GateCounterResponse>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * match on it: gateCounter is 0, resultMessage 1 and resultCode 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gateCounter", "resultMessage", "resultCode")

    private val nullableGateCounterAdapter: JsonAdapter<GateCounter?> = moshi.adapter(GateCounter::class.java, emptySet(),
            "gateCounter")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultMessage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "resultCode")

    /**
     * The capacity 41 is the exact result length: 21 characters of prefix, 19 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GateCounterResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GateCounterResponse {
        var gateCounter: GateCounter? = null
        var resultMessage: String? = null
        var resultCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> gateCounter = nullableGateCounterAdapter.fromJson(reader)
                // A JSON null here throws at once, naming the property and the reader's path; an
                // absent key is caught only after the loop.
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
        // Required values are checked here, after the whole object is consumed, so the order of
        // keys in the input does not matter.
        return GateCounterResponse(
            gateCounter = gateCounter,
            resultMessage = resultMessage ?: throw Util.missingProperty("resultMessage", "resultMessage", reader),
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GateCounterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gateCounter")
        // A null gateCounter is written as null or dropped together with its name, depending on
        // the writer's serializeNulls setting.
        nullableGateCounterAdapter.toJson(writer, value_.gateCounter)
        writer.name("resultMessage")
        stringAdapter.toJson(writer, value_.resultMessage)
        writer.name("resultCode")
        intAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }
}
