/*
 * Converts one event of the events list between JSON and Event. The six properties are all
 * required non-null strings read through one shared adapter. Two of them differ from their JSON
 * names: dateTimeBegin and dateTimeEnd come from "eventdateTimeBegin" and "eventdateTimeEnd". A
 * null value fails as soon as it is read, a missing name fails after the object ends, and unknown
 * names are skipped. toJson writes the JSON names back, so its output reads back through fromJson.
 */
package ru.jalmetra.remscan.data.remote.models.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event>() {
    /**
     * The index of each name is its branch number in fromJson; indices 2 and 3 are the JSON names
     * that feed dateTimeBegin and dateTimeEnd.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventId", "eventName", "eventdateTimeBegin", "eventdateTimeEnd", "eventTicketsPassed", "eventTicketsLimit")

    /**
     * All six properties share this adapter; the "eventId" label only appears in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventId")

    /**
     * The capacity of 27 is 21 characters of "GeneratedJsonAdapter(", 5 of "Event" and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Event").append(')')
    }

    override fun fromJson(reader: JsonReader): Event {
        var eventId: String? = null
        var eventName: String? = null
        var dateTimeBegin: String? = null
        var dateTimeEnd: String? = null
        var eventTicketsPassed: String? = null
        var eventTicketsLimit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                        "eventId", reader)
                1 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
                        "eventName", reader)
                // The error receives both the property name and the JSON name, so a null
                // "eventdateTimeBegin" is reported under both.
                2 -> dateTimeBegin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTimeBegin",
                        "eventdateTimeBegin", reader)
                3 -> dateTimeEnd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTimeEnd",
                        "eventdateTimeEnd", reader)
                // eventTicketsPassed and eventTicketsLimit stay as strings; nothing here parses or
                // compares them as numbers.
                4 -> eventTicketsPassed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTicketsPassed",
                        "eventTicketsPassed", reader)
                5 -> eventTicketsLimit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTicketsLimit",
                        "eventTicketsLimit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in constructor order, so when several names are absent the first reported
        // is the earliest of them. An event lacking only "eventdateTimeEnd" throws missingProperty
        // for dateTimeEnd, with that JSON name in the message.
        return Event(
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
            dateTimeBegin = dateTimeBegin ?: throw Util.missingProperty("dateTimeBegin", "eventdateTimeBegin", reader),
            dateTimeEnd = dateTimeEnd ?: throw Util.missingProperty("dateTimeEnd", "eventdateTimeEnd", reader),
            eventTicketsPassed = eventTicketsPassed ?: throw Util.missingProperty("eventTicketsPassed", "eventTicketsPassed", reader),
            eventTicketsLimit = eventTicketsLimit ?: throw Util.missingProperty("eventTicketsLimit", "eventTicketsLimit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Event?) {
        // Writing a null event needs a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("eventName")
        stringAdapter.toJson(writer, value_.eventName)
        // The property dateTimeBegin goes out under "eventdateTimeBegin", matching what fromJson
        // expects.
        writer.name("eventdateTimeBegin")
        stringAdapter.toJson(writer, value_.dateTimeBegin)
        writer.name("eventdateTimeEnd")
        stringAdapter.toJson(writer, value_.dateTimeEnd)
        writer.name("eventTicketsPassed")
        stringAdapter.toJson(writer, value_.eventTicketsPassed)
        writer.name("eventTicketsLimit")
        stringAdapter.toJson(writer, value_.eventTicketsLimit)
        writer.endObject()
    }
}
