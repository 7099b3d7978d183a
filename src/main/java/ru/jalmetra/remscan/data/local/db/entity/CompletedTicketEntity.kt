package ru.jalmetra.remscan.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CompletedTicketEntity(
    @PrimaryKey(autoGenerate = true)
    val localId: Int = 0,
    val ID: Int,
    val code: String?,
    val dateTime: String?,
    val objectTypeID: Int?,
    val objectID: Int?,
    val ownerID: Int?,
    val quantResult: Int?,
    val resultScan: Int?,
    val sent: Boolean?
) {
    //Билет с заглушками вместо идентификаторов
    constructor(time: String, barcode: String) : this(
        0,
        -99999,
        barcode,
        time,
        -99,
        -99999,
        -99999,
        1,
        1,
        false

    )
}
