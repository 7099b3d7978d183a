/*
 * Converts AffirmRequest to and from JSON using Moshi's streaming reader and writer. One String
 * adapter serves the four nullable text fields and one Int adapter serves deviceNumber and state.
 * fromJson gathers values into local variables in whatever order the keys arrive, then builds the
 * object after the closing brace. It fails if either Int field is absent or resolves to null.
 * toJson writes the six properties in declaration order.
 */
package ru.jalmetra.remscan.data.remote.models.affirm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class AffirmRequest(
 *   @param:Json(name = "barcode")
 *   val barcode: String?,
 *   @param:Json(name = "deviceNumber")
 *   val deviceNumber: Int,
 *   @param:Json(name = "passageID")
 *   val passageID: String?,
 *   @param:Json(name = "direction")
 *   val direction: String?,
 *   @param:Json(name = "state")
 *   val state: Int,
 *   @param:Json(name = "authToken")
 *   val authToken: String?,
 * )
 * ```
 */
public class AffirmRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AffirmRequest>() {
  /**
   * The position of each name here is the case number in fromJson, from 0 for barcode to 5 for
   * authToken. Reordering these strings without renumbering the cases would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barcode", "deviceNumber",
      "passageID", "direction", "state", "authToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "barcode")

  /**
   * The ?: throw branches in fromJson turn a null from this adapter into an unexpectedNull error,
   * because deviceNumber and state are non-null Ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "deviceNumber")

  /**
   * The capacity of 35 is the exact length of the result: 21 characters for the prefix with its
   * parenthesis, 13 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AffirmRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AffirmRequest {
    // Locals start as null so the code after the loop can tell a missing key from one that was
    // read. For the nullable Strings, a missing key and an explicit null both end up as null.
    var barcode: String? = null
    var deviceNumber: Int? = null
    var passageID: String? = null
    var direction: String? = null
    var state: Int? = null
    var authToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key. A key that appears
      // twice simply overwrites its earlier value.
      when (reader.selectName(options)) {
        0 -> {
          barcode = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          deviceNumber = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("deviceNumber", "deviceNumber", reader)
        }

        2 -> {
          passageID = nullableStringAdapter.fromJson(reader)
        }

        3 -> {
          direction = nullableStringAdapter.fromJson(reader)
        }

        4 -> {
          state = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("state", "state", reader)
        }

        5 -> {
          authToken = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written. For {"barcode":"X","state":1},
    // construction fails with missingProperty on deviceNumber before state is checked.
    return AffirmRequest(
        barcode =  barcode,
        deviceNumber =  deviceNumber ?: throw Util.missingProperty("deviceNumber", "deviceNumber", reader),
        passageID =  passageID,
        direction =  direction,
        state =  state ?: throw Util.missingProperty("state", "state", reader),
        authToken =  authToken
    )
  }

  /**
   * A null value is rejected here instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value`: AffirmRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("barcode")
    nullableStringAdapter.toJson(writer, value.barcode)
    writer.name("deviceNumber")
    intAdapter.toJson(writer, value.deviceNumber)
    writer.name("passageID")
    nullableStringAdapter.toJson(writer, value.passageID)
    writer.name("direction")
    nullableStringAdapter.toJson(writer, value.direction)
    writer.name("state")
    intAdapter.toJson(writer, value.state)
    writer.name("authToken")
    nullableStringAdapter.toJson(writer, value.authToken)
    writer.endObject()
  }
}
