/*
 * Converts EventTicketsRequest to and from JSON. fromJson matches keys against the options table,
 * hands each value to a per-type adapter and builds the request only after the whole object is
 * read. toJson writes the three keys in a fixed order.
 */
package ru.jalmetra.remscan.data.remote.models.eventTickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Автоматическая сгенерированная реализация.
 * Не редактировать!
 */
class EventTicketsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventTicketsRequest>() {
  /**
   * selectName returns these positions as indexes: 0 deviceNumber, 1 eventId, 2 authToken, and the
   * when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceNumber", "eventId",
      "authToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "deviceNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authToken")

  /**
   * The capacity 41 is the length of "GeneratedJsonAdapter(EventTicketsRequest)", which is 21 + 19
   * + 1 characters.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EventTicketsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): EventTicketsRequest {
    var deviceNumber: Int? = null
    var eventId: String? = null
    var authToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null for deviceNumber or
      // eventId throws at once, while a null authToken is kept.
      when (reader.selectName(options)) {
        0 -> deviceNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceNumber",
            "deviceNumber", reader)
        1 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
            "eventId", reader)
        2 -> authToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Неизвестное имя; пропускаем его.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absent keys are caught here: a missing deviceNumber or eventId throws via missingProperty,
    // and a missing authToken stays null.
    reader.endObject()
    return EventTicketsRequest(
        deviceNumber = deviceNumber ?: throw Util.missingProperty("deviceNumber", "deviceNumber",
            reader),
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
        authToken = authToken
    )
  }

  /**
   * Rejects a null value instead of writing JSON null, then always emits all three names.
   */
  public override fun toJson(writer: JsonWriter, value_: EventTicketsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceNumber")
    intAdapter.toJson(writer, value_.deviceNumber)
    writer.name("eventId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("authToken")
    nullableStringAdapter.toJson(writer, value_.authToken)
    writer.endObject()
  }
}
