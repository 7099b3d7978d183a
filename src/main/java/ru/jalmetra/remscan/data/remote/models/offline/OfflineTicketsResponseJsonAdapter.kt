/*
 * Converts an OfflineTicketsResponse to and from a JSON object with tickets, resultMessage and
 * resultCode. fromJson reads keys in any order and skips unknown ones. It requires resultMessage
 * and resultCode, throwing on null or absence. The tickets array is optional, and each of its
 * elements goes through the OfflineTicketInfo adapter from Moshi. toJson writes the three keys in
 * the option order.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfflineTicketsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfflineTicketsResponse>() {
    /**
     * selectName returns 0 for tickets, 1 for resultMessage and 2 for resultCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tickets", "resultMessage", "resultCode")

    /**
     * Types.newParameterizedType builds List<OfflineTicketInfo>, so Moshi supplies a collection
     * adapter that decodes each element with whichever adapter it holds for OfflineTicketInfo.
     */
    private val nullableListOfOfflineTicketInfoAdapter: JsonAdapter<List<OfflineTicketInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OfflineTicketInfo::class.java), emptySet(),
            "tickets")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultMessage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "resultCode")

    /**
     * 44 = 21 prefix characters + 22 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("OfflineTicketsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OfflineTicketsResponse {
        var tickets: List<OfflineTicketInfo>? = null
        var resultMessage: String? = null
        var resultCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or absent tickets key leaves the list null, while an empty array gives an
                // empty list, so callers can tell the two apart.
                0 -> tickets = nullableListOfOfflineTicketInfoAdapter.fromJson(reader)
                // A JSON null message throws at once; a missing one is reported after the loop.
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
        // For example, {"tickets":[],"resultMessage":"ok","resultCode":0} yields an empty list,
        // and dropping resultCode makes this line throw.
        return OfflineTicketsResponse(
            tickets = tickets,
            resultMessage = resultMessage ?: throw Util.missingProperty("resultMessage", "resultMessage", reader),
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfflineTicketsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tickets")
        // A null list is written as null or omitted, according to the writer's serializeNulls
        // setting.
        nullableListOfOfflineTicketInfoAdapter.toJson(writer, value_.tickets)
        writer.name("resultMessage")
        stringAdapter.toJson(writer, value_.resultMessage)
        writer.name("resultCode")
        intAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }
}
