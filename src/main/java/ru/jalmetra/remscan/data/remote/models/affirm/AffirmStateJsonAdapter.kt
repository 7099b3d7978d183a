/*
 * Reads and writes AffirmState as a JSON object with the single name state. Unknown names are
 * skipped, and state may be absent or null.
 */
package ru.jalmetra.remscan.data.remote.models.affirm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AffirmStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AffirmState>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state")

    /**
     * javaObjectType selects the boxed Integer adapter, which accepts JSON null, unlike the
     * primitive int adapter used for resultCode.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "state")

    /**
     * Capacity 33 is 21 for the prefix, 11 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AffirmState").append(')')
    }

    override fun fromJson(reader: JsonReader): AffirmState {
        var state: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // There is no presence check, so a missing state builds AffirmState(null).
        reader.endObject()
        return AffirmState(
            state = state
        )
    }

    override fun toJson(writer: JsonWriter, value_: AffirmState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        // The name is always written, and a null state is passed on as JSON null.
        nullableIntAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
