/*
 * Reads and writes the device settings object nested in the login reply. All six properties are
 * nullable strings, so one shared string adapter serves them all, and fromJson never throws for a
 * missing or null field: an absent name simply leaves its property null. Names outside options are
 * skipped, and toJson writes the six properties back in the order of options.
 */
package ru.jalmetra.remscan.data.remote.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthSettings>() {
    /**
     * The positions in this list are the branch numbers 0 to 5 in fromJson, so the list and the
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceNumber", "alternativeUrl", "deviceToScan", "direction", "statisticMode", "deviceMode")

    /**
     * This one adapter is shared by all six properties; the "deviceNumber" label only appears in
     * lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "deviceNumber")

    /**
     * The capacity of 34 is 21 characters of "GeneratedJsonAdapter(", 12 of "AuthSettings" and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AuthSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthSettings {
        var deviceNumber: String? = null
        var alternativeUrl: String? = null
        var deviceToScan: String? = null
        var direction: String? = null
        var statisticMode: String? = null
        var deviceMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"deviceNumber":"7","extra":1} sets deviceNumber to "7" through branch
            // 0, skips "extra" through -1 and leaves the other five properties null.
            when (reader.selectName(options)) {
                0 -> deviceNumber = nullableStringAdapter.fromJson(reader)
                1 -> alternativeUrl = nullableStringAdapter.fromJson(reader)
                2 -> deviceToScan = nullableStringAdapter.fromJson(reader)
                3 -> direction = nullableStringAdapter.fromJson(reader)
                4 -> statisticMode = nullableStringAdapter.fromJson(reader)
                5 -> deviceMode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name, so
                    // unknown server fields never stop the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no required-field check, so an empty object {} yields an AuthSettings whose
        // properties are all null.
        return AuthSettings(
            deviceNumber = deviceNumber,
            alternativeUrl = alternativeUrl,
            deviceToScan = deviceToScan,
            direction = direction,
            statisticMode = statisticMode,
            deviceMode = deviceMode
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthSettings?) {
        // A null settings value has to go through a nullSafe() wrapper, which writes JSON null
        // instead of reaching this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceNumber")
        nullableStringAdapter.toJson(writer, value_.deviceNumber)
        writer.name("alternativeUrl")
        nullableStringAdapter.toJson(writer, value_.alternativeUrl)
        writer.name("deviceToScan")
        nullableStringAdapter.toJson(writer, value_.deviceToScan)
        writer.name("direction")
        nullableStringAdapter.toJson(writer, value_.direction)
        writer.name("statisticMode")
        nullableStringAdapter.toJson(writer, value_.statisticMode)
        writer.name("deviceMode")
        nullableStringAdapter.toJson(writer, value_.deviceMode)
        writer.endObject()
    }
}
