package ru.jalmetra.remscan.data.remote.models.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * authToken and settings are absent when the server refuses the login; resultMessage then says
 * why.
 */
@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "authToken") val authToken: String?,
    @Json(name = "resultMessage") val resultMessage: String,
    @Json(name = "resultCode") val resultCode: Int,
    @Json(name = "settings") val settings: AuthSettings?
)

/**
 * The device settings that DataRepository.doLogin stores. deviceToScan, direction and
 * statisticMode come as the names or codes that SharedPref's setters map.
 */
@JsonClass(generateAdapter = true)
data class AuthSettings(
    @Json(name = "deviceNumber") val deviceNumber: String?,
    @Json(name = "alternativeUrl") val alternativeUrl: String?,
    @Json(name = "deviceToScan") val deviceToScan: String?,
    @Json(name = "direction") val direction: String?,
    @Json(name = "statisticMode") val statisticMode: String?,
    @Json(name = "deviceMode") val deviceMode: String?
)
