/*
 * Converts BarcodeRequest to and from JSON with Moshi's streaming reader and writer. fromJson
 * collects each known key into a local and skips unknown keys, so keys may arrive in any order. It
 * builds the request only once the object ends. toJson writes all five keys in a fixed order. The
 * options table, the indexes in fromJson's when, and the names in toJson must stay in step.
 */
package ru.jalmetra.remscan.data.remote.models.barcode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BarcodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BarcodeRequest>() {
    /**
     * selectName returns the position 0 to 4 of a matched name, which fromJson's when dispatches
     * on; inserting a name mid-list shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("barcode", "deviceNumber",
            "direction", "accessMode", "authToken")

    /**
     * The last argument names the property in Moshi's error messages; stringAdapter and
     * nullableStringAdapter both ask Moshi for String, and the non-null rule comes only from the
     * ?: throw at each call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "barcode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "deviceNumber")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "direction")

    /**
     * 36 is the exact length: 21 for GeneratedJsonAdapter( plus 14 for BarcodeRequest plus 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
			append("GeneratedJsonAdapter(").append("BarcodeRequest").append(')')
			}

    override fun fromJson(reader: JsonReader): BarcodeRequest {
        var barcode: String? = null
        var deviceNumber: Int? = null
        var direction: String? = null
        var accessMode: Int? = null
        var authToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; a JSON null for barcode, deviceNumber
            // or accessMode fails at once instead of waiting for the object to end.
            when (reader.selectName(options)) {
                0 -> barcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barcode",
                        "barcode", reader)

                1 -> deviceNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceNumber",
                        "deviceNumber", reader)

                2 -> direction = nullableStringAdapter.fromJson(reader)
                3 -> accessMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessMode",
                        "accessMode", reader)

                4 -> authToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen leave their local null: a missing barcode, deviceNumber or accessMode
        // throws, while a missing direction or authToken becomes null. Example:
        // {"barcode":"A1","deviceNumber":2,"x":0} skips x, then fails on accessMode.
        return BarcodeRequest(
            barcode = barcode ?: throw Util.missingProperty("barcode", "barcode", reader),
            deviceNumber = deviceNumber ?: throw Util.missingProperty("deviceNumber", "deviceNumber",
                    reader),
            direction = direction,
            accessMode = accessMode ?: throw Util.missingProperty("accessMode", "accessMode",
                    reader),
            authToken = authToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: BarcodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barcode")
        stringAdapter.toJson(writer, value_.barcode)
        writer.name("deviceNumber")
        intAdapter.toJson(writer, value_.deviceNumber)
        writer.name("direction")
        nullableStringAdapter.toJson(writer, value_.direction)
        writer.name("accessMode")
        intAdapter.toJson(writer, value_.accessMode)
        writer.name("authToken")
        nullableStringAdapter.toJson(writer, value_.authToken)
        writer.endObject()
    }
}
