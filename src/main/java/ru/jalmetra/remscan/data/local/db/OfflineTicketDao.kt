/*
 * Stores the ticket list downloaded for offline checking; quant_completed = 1 marks a ticket whose
 * passage has been recorded. Inserts use REPLACE, so a row with an existing primary key is
 * overwritten, including its pass mark. Counts of all tickets and of passed tickets are exposed as
 * LiveData for display.
 */
package ru.jalmetra.remscan.data.local.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.jalmetra.remscan.data.local.db.entity.OfflineTicketEntity

@Dao
interface OfflineTicketDao {

    /**
     * The quant_completed = 0 guard turns a repeat mark into a no-op, so err_msg is cleared only
     * on the first pass.
     */
    @Query("UPDATE offline_tickets SET quant_completed = 1, err_msg ='' WHERE id = :id AND quant_completed = 0")
    fun updateQuantCompletedById(id: Int)

    @Query("UPDATE offline_tickets SET quant_completed = 1, err_msg ='' WHERE quant_completed = 0")
    fun updateAllQuantCompletedById(id: Int)

    @Query("SELECT * FROM offline_tickets WHERE id = :id")
    fun loadAllByIds(id: Int): List<OfflineTicketEntity>

    /**
     * Returns null when no ticket has this barcode; if several rows share it, Room returns the
     * first one.
     */
    @Query("SELECT * FROM offline_tickets WHERE barcode = :barcode")
    fun getTicketByBarcode(barcode: String): OfflineTicketEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTicket(passage: OfflineTicketEntity)

    @Query("SELECT max(id) FROM offline_tickets")
    fun getLastIdTicket(): Int


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTickets(passages: List<OfflineTicketEntity>)

    @Query("SELECT * FROM offline_tickets")
    fun getAllTickets(): List<OfflineTicketEntity>

    @Query("SELECT count(barcode) FROM offline_tickets")
    fun getCountOfflineTickets(): LiveData<Int>

    /**
     * count(barcode) skips rows whose barcode is NULL, as does the total count above.
     */
    @Query("SELECT count(barcode) FROM offline_tickets WHERE quant_completed = 1")
    fun getPassedTicketsCount(): LiveData<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdatePassage(vararg passage: OfflineTicketEntity)

    @Query("DELETE FROM offline_tickets")
    fun clearPassageTable()

    @Query("SELECT * FROM offline_tickets WHERE id = :id")
    fun findById(id: Int): OfflineTicketEntity

    @Delete
    fun delete(passage: OfflineTicketEntity)
}
