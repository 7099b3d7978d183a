/*
 * Moshi adapter that converts OfflineTicketsRequest to and from a JSON object. fromJson matches
 * keys against options by index, gathers the values in nullable locals, and builds the object only
 * after the whole object has been read. toJson writes the four keys in a fixed order.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OfflineTicketsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OfflineTicketsRequest>() {
  /**
   * The order of these names sets the indexes 0 to 3 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("beginID", "deviceNumber",
      "sizeOfTickets", "authToken")

  /**
   * One int adapter is shared by all three Int fields, and the name passed here only labels error
   * messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "beginID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authToken")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OfflineTicketsRequest").append(')') }

  override fun fromJson(reader: JsonReader): OfflineTicketsRequest {
    // A null here means the key has not been seen yet, so it can be checked after the loop.
    var beginID: Int? = null
    var deviceNumber: Int? = null
    var sizeOfTickets: Int? = null
    var authToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required Int throws at once, while an absent key is only
          // caught at the constructor.
          beginID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginID", "beginID",
              reader)
        }
        1 -> {
          deviceNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceNumber",
              "deviceNumber", reader)
        }
        2 -> {
          sizeOfTickets = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizeOfTickets",
              "sizeOfTickets", reader)
        }
        3 -> {
          // authToken accepts JSON null, and it is also left null when the key is absent.
          authToken = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, so the reader moves past the unknown key and its whole value,
          // even when that value is nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"beginID":5,"deviceNumber":2} parses fine but throws missingProperty for
    // sizeOfTickets at this point.
    return OfflineTicketsRequest(
        beginID = beginID ?: throw Util.missingProperty("beginID", "beginID", reader),
        deviceNumber = deviceNumber ?: throw Util.missingProperty("deviceNumber", "deviceNumber",
            reader),
        sizeOfTickets = sizeOfTickets ?: throw Util.missingProperty("sizeOfTickets",
            "sizeOfTickets", reader),
        authToken = authToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: OfflineTicketsRequest?) {
    if (value_ == null) {
      // Passing null fails fast with an NPE unless the adapter is wrapped in nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("beginID")
    intAdapter.toJson(writer, value_.beginID)
    writer.name("deviceNumber")
    intAdapter.toJson(writer, value_.deviceNumber)
    writer.name("sizeOfTickets")
    intAdapter.toJson(writer, value_.sizeOfTickets)
    // The authToken key is written for every value, and the string adapter is left to handle a
    // null token.
    writer.name("authToken")
    nullableStringAdapter.toJson(writer, value_.authToken)
    writer.endObject()
  }
}
