/*
 * Pairs an optional device number with an optional auth token, as JSON and as an Android
 * Parcelable.
 */
package ru.jalmetra.remscan.data.remote.models.gatecounter

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GateCounterRequest(
    @Json(name = "deviceNumber")
    val deviceNumber: Int?,
    @Json(name = "authToken")
    val authToken: String?
) : Parcelable
