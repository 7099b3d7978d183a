/*
 * Converts AuthRequest to and from a JSON object whose two names, userName and passwordHash, both
 * hold required strings. fromJson collects the two values, skips unknown names and throws
 * JsonDataException when either value is null or missing. toJson writes both names in a fixed
 * order.
 */
package ru.jalmetra.remscan.data.remote.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userName", "passwordHash")

    /**
     * One String adapter serves both fields, since they share a type and carry no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userName")

    /**
     * Capacity 33 is 21 for the prefix, 11 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthRequest {
        var userName: String? = null
        var passwordHash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is userName and index 1 is passwordHash, in the order given to options;
                // a JSON null for either fails at once.
                0 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
                        "userName", reader)
                1 -> passwordHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passwordHash",
                        "passwordHash", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that was never read is still null here, so missingProperty throws and names its
        // JSON key.
        return AuthRequest(
            userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
            passwordHash = passwordHash ?: throw Util.missingProperty("passwordHash", "passwordHash", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("passwordHash")
        stringAdapter.toJson(writer, value_.passwordHash)
        writer.endObject()
    }
}
