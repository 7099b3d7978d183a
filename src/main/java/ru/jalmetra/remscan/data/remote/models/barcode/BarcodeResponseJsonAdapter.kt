/*
 * Converts the scan reply between JSON and BarcodeResponse. fromJson reads the optional ticketInfo
 * through the TicketInfo adapter Moshi supplies, and the required resultMessage and resultCode
 * through the string and int adapters. It skips any other name and builds the response when the
 * object ends. toJson writes the three properties back in options order.
 */
package ru.jalmetra.remscan.data.remote.models.barcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BarcodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BarcodeResponse>() {
    /**
     * The position of each name is its branch number in fromJson: ticketInfo 0, resultMessage 1,
     * resultCode 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticketInfo", "resultMessage", "resultCode")

    private val nullableTicketInfoAdapter: JsonAdapter<TicketInfo?> = moshi.adapter(TicketInfo::class.java, emptySet(),
            "ticketInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultMessage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "resultCode")

    /**
     * The capacity of 40 leaves room for the 37 characters of
     * "GeneratedJsonAdapter(BarcodeResponse)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BarcodeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BarcodeResponse {
        var ticketInfo: TicketInfo? = null
        var resultMessage: String? = null
        var resultCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent or null ticketInfo is not an error, so
                // {"resultMessage":"x","resultCode":1} parses with ticketInfo null.
                0 -> ticketInfo = nullableTicketInfoAdapter.fromJson(reader)
                // An explicit null fails here straight away, whereas a missing name is caught only
                // after endObject.
                1 -> resultMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultMessage",
                        "resultMessage", reader)
                2 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                        "resultCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped along with their values, so extra server fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either required property still null here means its name never appeared, and
        // missingProperty reports it; resultMessage is checked before resultCode.
        return BarcodeResponse(
            ticketInfo = ticketInfo,
            resultMessage = resultMessage ?: throw Util.missingProperty("resultMessage", "resultMessage", reader),
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BarcodeResponse?) {
        // Null values have to be written through nullSafe(), which emits JSON null instead of
        // calling this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticketInfo")
        nullableTicketInfoAdapter.toJson(writer, value_.ticketInfo)
        writer.name("resultMessage")
        stringAdapter.toJson(writer, value_.resultMessage)
        writer.name("resultCode")
        intAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }
}
