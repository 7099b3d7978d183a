/*
 * Carries the reply's counter, which may be absent, together with a result message and code that
 * the Kotlin types require to be present.
 */
package ru.jalmetra.remscan.data.remote.models.gatecounter

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GateCounterResponse(
    @Json(name = "gateCounter")
    val gateCounter: GateCounter?,
    @Json(name = "resultMessage")
    val resultMessage: String,
    @Json(name = "resultCode")
    val resultCode: Int
) : Parcelable
