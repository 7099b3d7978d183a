/*
 * Converts the events list reply between JSON and EventsResponse. fromJson reads an optional
 * "events" array, whose elements go through the Event adapter, and the required resultMessage and
 * resultCode. It skips unknown names and builds the response after the object ends. toJson writes
 * the three properties back in options order.
 */
package ru.jalmetra.remscan.data.remote.models.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsResponse>() {
    /**
     * The position of each name here is its branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events", "resultMessage", "resultCode")

    /**
     * Types.newParameterizedType describes List<Event>, so Moshi supplies an adapter that parses
     * each element as an Event. One malformed event fails the whole reply.
     */
    private val nullableListOfEventAdapter: JsonAdapter<List<Event>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(),
            "events")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultMessage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "resultCode")

    /**
     * The capacity of 36 is 21 characters of "GeneratedJsonAdapter(", 14 of "EventsResponse" and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EventsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): EventsResponse {
        var events: List<Event>? = null
        var resultMessage: String? = null
        var resultCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent or null "events" leaves events null, while [] gives an empty list.
                0 -> events = nullableListOfEventAdapter.fromJson(reader)
                // An explicit null fails immediately; an absent name fails later, in
                // missingProperty.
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
        // If a name appears twice, its later value is used. For example,
        // {"events":[],"resultCode":1} throws missingProperty for resultMessage.
        return EventsResponse(
            events = events,
            resultMessage = resultMessage ?: throw Util.missingProperty("resultMessage", "resultMessage", reader),
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventsResponse?) {
        // Null values need a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null events list keeps its name in the output only if the writer serializes nulls.
        writer.name("events")
        nullableListOfEventAdapter.toJson(writer, value_.events)
        writer.name("resultMessage")
        stringAdapter.toJson(writer, value_.resultMessage)
        writer.name("resultCode")
        intAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }
}
