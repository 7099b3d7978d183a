/*
 * Request body with a desired gate state, required device number and auth token, serialised by
 * Moshi and passable as a Parcelable.
 */
package ru.jalmetra.remscan.data.remote.models.gatestatus

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GateStatusRequest(
    @Json(name = "gateStatus") val gateStatus: String?,
    @Json(name = "deviceNumber") val deviceNumber: Int,
    @Json(name = "authToken") val authToken: String?
) : Parcelable
