package ru.jalmetra.remscan.data.remote.models.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * passwordHash is the SHA-512 of the password as LoginViewModel computes it; the password itself
 * is never sent.
 */
@JsonClass(generateAdapter = true)
data class AuthRequest(
    @Json(name = "userName") val userName: String,
    @Json(name = "passwordHash") val passwordHash: String
)
