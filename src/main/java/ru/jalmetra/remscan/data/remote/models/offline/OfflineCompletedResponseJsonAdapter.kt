/*
 * Converts an OfflineCompletedResponse to and from a JSON object with failedIdList, resultMessage
 * and resultCode. All three are required. fromJson rejects a JSON null for any of them while
 * reading and an absent key after the object closes. Unknown keys are skipped. toJson writes the
 * list, the message and the code in that order.
 */
package ru.jalmetra.remscan.data.remote.models.offline

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfflineCompletedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfflineCompletedResponse>() {
    /**
     * selectName maps failedIdList to 0, resultMessage to 1 and resultCode to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("failedIdList", "resultMessage", "resultCode")

    /**
     * Types.newParameterizedType builds the runtime type List<Integer>, so Moshi returns a
     * collection adapter that reads a JSON array and decodes each element with its Integer
     * adapter.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
            "failedIdList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "resultMessage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "resultCode")

    /**
     * 46 = 21 prefix characters + 24 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OfflineCompletedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OfflineCompletedResponse {
        var failedIdList: List<Int>? = null
        var resultMessage: String? = null
        var resultCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the nullable lists in other responses, a null failedIdList is an error;
                // an empty array [] is accepted and gives an empty list.
                0 -> failedIdList = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failedIdList",
                        "failedIdList", reader)
                1 -> resultMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultMessage",
                        "resultMessage", reader)
                2 -> resultCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
                        "resultCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"resultMessage":"ok","resultCode":0} without failedIdList throws here,
        // naming failedIdList.
        return OfflineCompletedResponse(
            failedIdList = failedIdList ?: throw Util.missingProperty("failedIdList", "failedIdList", reader),
            resultMessage = resultMessage ?: throw Util.missingProperty("resultMessage", "resultMessage", reader),
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfflineCompletedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("failedIdList")
        // The list is always written as a JSON array, since the property cannot be null here.
        listOfIntAdapter.toJson(writer, value_.failedIdList)
        writer.name("resultMessage")
        stringAdapter.toJson(writer, value_.resultMessage)
        writer.name("resultCode")
        intAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }
}
