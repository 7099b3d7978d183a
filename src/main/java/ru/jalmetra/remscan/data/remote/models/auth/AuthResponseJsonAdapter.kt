/*
 * Converts the login reply between JSON and AuthResponse with Moshi. fromJson walks the object's
 * names, matches each against options and hands its value to the adapter for that property's type,
 * then builds the data class once the object closes. resultMessage and resultCode must be present
 * and non-null, while authToken and settings may be absent or null; settings is parsed in turn by
 * the AuthSettings adapter that Moshi supplies. toJson writes the four properties back in the same
 * order as options.
 */
package ru.jalmetra.remscan.data.remote.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthResponse>() {
    /**
     * selectName returns the index of the matched name in this list, so "authToken" is branch 0 in
     * fromJson and "settings" is branch 3. Reordering this list without reordering the branches
     * would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authToken", "resultMessage", "resultCode", "settings")

    /**
     * The trailing string only labels the property in Moshi's lookup errors; it does not change
     * which JSON name is read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "authToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultMessage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "resultCode")

    private val nullableAuthSettingsAdapter: JsonAdapter<AuthSettings?> = moshi.adapter(AuthSettings::class.java, emptySet(),
            "settings")

    /**
     * A capacity of 34 fits the text exactly: 21 characters of "GeneratedJsonAdapter(", 12 of
     * "AuthResponse" and the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AuthResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthResponse {
        // Each local starts as null, so a required one still null after the loop means its name
        // never appeared.
        var authToken: String? = null
        var resultMessage: String? = null
        var resultCode: Int? = null
        var settings: AuthSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authToken = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null fails here at once, while an absent name fails only after
                // endObject, through missingProperty.
                1 -> resultMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultMessage",
                        "resultMessage", reader)
                2 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                        "resultCode", reader)
                3 -> settings = nullableAuthSettingsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names outside options, such as extra server fields, are dropped rather than
                    // rejected, and skipping both the name and its value keeps the reader in step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a name appears twice, the later value wins because each match overwrites the local.
        // For example, {"resultCode":0} throws missingProperty for resultMessage.
        return AuthResponse(
            authToken = authToken,
            resultMessage = resultMessage ?: throw Util.missingProperty("resultMessage", "resultMessage", reader),
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader),
            settings = settings
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthResponse?) {
        // This adapter cannot write a bare null; a nullSafe() wrapper writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null authToken or settings keeps its name in the output depends on the
        // writer's serializeNulls setting.
        writer.name("authToken")
        nullableStringAdapter.toJson(writer, value_.authToken)
        writer.name("resultMessage")
        stringAdapter.toJson(writer, value_.resultMessage)
        writer.name("resultCode")
        intAdapter.toJson(writer, value_.resultCode)
        writer.name("settings")
        nullableAuthSettingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }
}
