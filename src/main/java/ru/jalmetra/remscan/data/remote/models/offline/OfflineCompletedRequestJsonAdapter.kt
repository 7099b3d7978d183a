/*
 * Converts OfflineCompletedRequest to and from JSON, delegating each field to an adapter that the
 * constructor obtains from the given Moshi instance. fromJson gathers fields by name into nullable
 * locals, accepting keys in any order and skipping unknown ones. It builds the object only after
 * the closing brace and fails when deviceNumber or tickets is null or absent. toJson writes the
 * three keys in a fixed order.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfflineCompletedRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OfflineCompletedRequest>() {
  /**
   * selectName returns a name's index in this list (0 deviceNumber, 1 tickets, 2 authToken) or -1
   * for anything else, and the branches in fromJson match on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceNumber", "tickets",
      "authToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "deviceNumber")

  private val listOfCompletedTicketsAdapter: JsonAdapter<List<CompletedTickets>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CompletedTickets::class.java),
      emptySet(), "tickets")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authToken")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OfflineCompletedRequest").append(')') }

  override fun fromJson(reader: JsonReader): OfflineCompletedRequest {
    var deviceNumber: Int? = null
    var tickets: List<CompletedTickets>? = null
    var authToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null here throws at once, while a key that never appears is
            // reported later by missingProperty.
            deviceNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceNumber",
                "deviceNumber", reader)
        }
        1 -> {
            tickets = listOfCompletedTicketsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("tickets", "tickets", reader)
        }
        // authToken may be null; if a key repeats, the last value read wins.
        2 -> authToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"tickets":[]} with no deviceNumber reaches this point with deviceNumber still null
    // and throws missingProperty, whereas an absent authToken just stays null.
    return OfflineCompletedRequest(
        deviceNumber = deviceNumber ?: throw Util.missingProperty("deviceNumber", "deviceNumber",
            reader),
        tickets = tickets ?: throw Util.missingProperty("tickets", "tickets", reader),
        authToken = authToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: OfflineCompletedRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceNumber")
    intAdapter.toJson(writer, value_.deviceNumber)
    writer.name("tickets")
    // The ticket list is written through the list adapter, which handles each CompletedTickets
    // element.
    listOfCompletedTicketsAdapter.toJson(writer, value_.tickets)
    writer.name("authToken")
    nullableStringAdapter.toJson(writer, value_.authToken)
    writer.endObject()
  }
}
