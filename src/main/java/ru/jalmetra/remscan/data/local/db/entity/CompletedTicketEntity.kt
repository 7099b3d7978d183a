package ru.jalmetra.remscan.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * localId defaults to 0, which Room treats as unset, so each insert gets a new key. The column
 * names differ from some property names, for example sent maps to transfered.
 */
@Entity(tableName = "completed_tickets")
data class CompletedTicketEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    val localId: Int = 0,
    @ColumnInfo(name = "id")
    val ID: Int,
    @ColumnInfo(name = "barcode")
    val code: String?,
    @ColumnInfo(name = "time_completed")
    val dateTime: String?,
    val objectTypeID: Int?,
    val objectID: Int?,
    val ownerID: Int?,
    val quantResult: Int?,
    val resultScan: Int?,
    @ColumnInfo(name = "transfered")
    val sent: Boolean?,
    @ColumnInfo(name = "err_msg_completed")
    val errMsgCompleted: String? = ""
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
