/*
 * Converts GateStatus to and from a JSON object, matching its two keys through a prebuilt options
 * table and delegating each value to a nullable String or Int adapter. Reading accepts keys in any
 * order, skips unknown ones and leaves absent fields null; writing emits both keys, nulls
 * included.
 */
package ru.jalmetra.remscan.data.remote.models.gatestatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GateStatusJsonAdapter(moshi: Moshi) : JsonAdapter<GateStatus>() {
    /**
     * The index order here fixes what selectName returns in fromJson: 0 for gateStatus, 1 for
     * deviceNumber.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("gateStatus", "deviceNumber")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gateStatus")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "deviceNumber")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GateStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): GateStatus {
        reader.beginObject()
        var string: String? = null
        var integer: Int? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"deviceNumber":1,"deviceNumber":2}
            // yields 2.
            when (reader.selectName(options)) {
                0 -> string = nullableStringAdapter.fromJson(reader)
                1 -> integer = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GateStatus(
            gateStatus = string,
            deviceNumber = integer
        )
    }

    override fun toJson(writer: JsonWriter, value_: GateStatus?) {
        // Only a non-null object can be written here; writing null requires wrapping this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gateStatus")
        nullableStringAdapter.toJson(writer, value_.gateStatus)
        writer.name("deviceNumber")
        nullableIntAdapter.toJson(writer, value_.deviceNumber)
        writer.endObject()
    }
}
