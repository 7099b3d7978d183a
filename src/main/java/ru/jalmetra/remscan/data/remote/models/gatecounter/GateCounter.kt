/*
 * Holds one counter's id, name, current value and maximum, all nullable, mapped to same-named JSON
 * keys and passable between Android components as a Parcelable.
 */
package ru.jalmetra.remscan.data.remote.models.gatecounter

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GateCounter(
    @Json(name = "counterID")
    val counterID: Int?,
    @Json(name = "nameCounter")
    val nameCounter: String?,
    @Json(name = "valueCounter")
    val valueCounter: Int?,
    @Json(name = "maxCounter")
    val maxCounter: Int?
) : Parcelable
