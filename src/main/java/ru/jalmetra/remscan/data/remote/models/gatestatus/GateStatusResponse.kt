/*
 * Server reply wrapping an optional GateStatus with a non-null result message and code, which
 * generated Moshi adapters require to be present.
 */
package ru.jalmetra.remscan.data.remote.models.gatestatus

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GateStatusResponse(
    @Json(name = "gateStatus") val gateStatus: GateStatus?,
    @Json(name = "resultMessage") val resultMessage: String,
    @Json(name = "resultCode") val resultCode: Int
) : Parcelable
