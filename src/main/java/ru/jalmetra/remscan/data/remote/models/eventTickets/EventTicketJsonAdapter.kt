/*
 * Converts one ticket of an event's ticket list between JSON and EventTicket. All twelve
 * properties are required non-null strings, so a single shared string adapter reads every value. A
 * JSON null for any of them fails as soon as it is read, and a missing name fails after the whole
 * object has been consumed. Unknown names are skipped. toJson writes all twelve back in the order
 * of options.
 */
package ru.jalmetra.remscan.data.remote.models.eventTickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventTicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventTicket>() {
    /**
     * The index of each name here is its branch number in fromJson, from ticketId at 0 to
     * placeInfo at 11. Inserting a name in the middle would shift every later branch unless the
     * when is renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticketId", "barcode", "personName", "orderNumber", "dateTimePassage", "commentPassage", "ticketStatus", "ticketMessage", "quantCurrent", "quantMax", "chequeNumber", "placeInfo")

    /**
     * This one adapter reads and writes all twelve properties; the "ticketId" label only appears
     * in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ticketId")

    /**
     * The capacity of 33 is 21 characters of "GeneratedJsonAdapter(", 11 of "EventTicket" and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("EventTicket").append(')')
    }

    override fun fromJson(reader: JsonReader): EventTicket {
        // Each local stays null until its name is read, and that is what the missingProperty
        // checks after the loop rely on.
        var ticketId: String? = null
        var barcode: String? = null
        var personName: String? = null
        var orderNumber: String? = null
        var dateTimePassage: String? = null
        var commentPassage: String? = null
        var ticketStatus: String? = null
        var ticketMessage: String? = null
        var quantCurrent: String? = null
        var quantMax: String? = null
        var chequeNumber: String? = null
        var placeInfo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every branch rejects an explicit null at once; even numeric-looking properties
                // such as quantCurrent and quantMax are kept as strings, not parsed.
                0 -> ticketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketId",
                        "ticketId", reader)
                1 -> barcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barcode",
                        "barcode", reader)
                2 -> personName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personName",
                        "personName", reader)
                3 -> orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber",
                        "orderNumber", reader)
                4 -> dateTimePassage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTimePassage",
                        "dateTimePassage", reader)
                5 -> commentPassage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentPassage",
                        "commentPassage", reader)
                6 -> ticketStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketStatus",
                        "ticketStatus", reader)
                7 -> ticketMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketMessage",
                        "ticketMessage", reader)
                8 -> quantCurrent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantCurrent",
                        "quantCurrent", reader)
                9 -> quantMax = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantMax",
                        "quantMax", reader)
                10 -> chequeNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chequeNumber",
                        "chequeNumber", reader)
                11 -> placeInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeInfo",
                        "placeInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets tickets carry extra server fields
                    // without failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing checks run in constructor order, so when several names are absent, the error
        // names the first of them. An object lacking only "placeInfo" parses every value and then
        // throws missingProperty for placeInfo. A name that appears twice keeps its later value.
        return EventTicket(
            ticketId = ticketId ?: throw Util.missingProperty("ticketId", "ticketId", reader),
            barcode = barcode ?: throw Util.missingProperty("barcode", "barcode", reader),
            personName = personName ?: throw Util.missingProperty("personName", "personName", reader),
            orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "orderNumber", reader),
            dateTimePassage = dateTimePassage ?: throw Util.missingProperty("dateTimePassage", "dateTimePassage", reader),
            commentPassage = commentPassage ?: throw Util.missingProperty("commentPassage", "commentPassage", reader),
            ticketStatus = ticketStatus ?: throw Util.missingProperty("ticketStatus", "ticketStatus", reader),
            ticketMessage = ticketMessage ?: throw Util.missingProperty("ticketMessage", "ticketMessage", reader),
            quantCurrent = quantCurrent ?: throw Util.missingProperty("quantCurrent", "quantCurrent", reader),
            quantMax = quantMax ?: throw Util.missingProperty("quantMax", "quantMax", reader),
            chequeNumber = chequeNumber ?: throw Util.missingProperty("chequeNumber", "chequeNumber", reader),
            placeInfo = placeInfo ?: throw Util.missingProperty("placeInfo", "placeInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventTicket?) {
        // Null has to be written through nullSafe(); this adapter itself only accepts a ticket.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All twelve properties are non-null, so every name is always written with a string value,
        // whatever the writer's null setting.
        writer.name("ticketId")
        stringAdapter.toJson(writer, value_.ticketId)
        writer.name("barcode")
        stringAdapter.toJson(writer, value_.barcode)
        writer.name("personName")
        stringAdapter.toJson(writer, value_.personName)
        writer.name("orderNumber")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("dateTimePassage")
        stringAdapter.toJson(writer, value_.dateTimePassage)
        writer.name("commentPassage")
        stringAdapter.toJson(writer, value_.commentPassage)
        writer.name("ticketStatus")
        stringAdapter.toJson(writer, value_.ticketStatus)
        writer.name("ticketMessage")
        stringAdapter.toJson(writer, value_.ticketMessage)
        writer.name("quantCurrent")
        stringAdapter.toJson(writer, value_.quantCurrent)
        writer.name("quantMax")
        stringAdapter.toJson(writer, value_.quantMax)
        writer.name("chequeNumber")
        stringAdapter.toJson(writer, value_.chequeNumber)
        writer.name("placeInfo")
        stringAdapter.toJson(writer, value_.placeInfo)
        writer.endObject()
    }
}
