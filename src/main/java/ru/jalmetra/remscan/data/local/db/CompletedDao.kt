/*
 * Manages the local queue of completed scans waiting to be uploaded. The queries support a cycle:
 * insert scans, read a chunk of unsent ones, mark their ids as transferred, then delete
 * transferred rows. LiveData counts feed the screens.
 */
package ru.jalmetra.remscan.data.local.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.jalmetra.remscan.data.local.db.entity.CompletedTicketEntity

@Dao
interface CompletedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun setScannerBarcode(completedTicketEntity: CompletedTicketEntity)

    /**
     * Also clears err_msg_completed, so a sent row keeps no earlier error text.
     */
    @Query("UPDATE completed_tickets SET transfered = 1, err_msg_completed ='' WHERE id IN (:ids)")
    fun updateCompletedTickets(ids: List<Int>)

    /**
     * Returns the same rows, oldest time_completed first, on every call until
     * updateCompletedTickets marks them.
     */
    @Query("SELECT * FROM completed_tickets WHERE transfered = 0 ORDER BY time_completed LIMIT :chunkSize")
    suspend fun getCompletedTickets(chunkSize: Int): List<CompletedTicketEntity>

    @Query("SELECT count(barcode) FROM completed_tickets")
    fun getCountCompletedTickets(): LiveData<Int>

    @Query("SELECT count(barcode) FROM completed_tickets WHERE transfered = 1")
    fun getSentCompletedTickets(): LiveData<Int>

    @Query("DELETE FROM completed_tickets WHERE transfered = 1")
    fun deleteSentTickets()
}
