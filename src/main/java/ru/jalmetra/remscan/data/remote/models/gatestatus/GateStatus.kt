/*
 * Nullable gate state and device number, decoded from JSON by Moshi and passable between Android
 * components as a Parcelable.
 */
package ru.jalmetra.remscan.data.remote.models.gatestatus

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GateStatus(
    @Json(name = "gateStatus") val gateStatus: String?,
    @Json(name = "deviceNumber") val deviceNumber: Int?
) : Parcelable
