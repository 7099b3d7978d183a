/*
 * Room database holding the offline_tickets and completed_tickets tables and exposing one DAO for
 * each.
 */
package ru.jalmetra.remscan.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.jalmetra.remscan.data.local.db.entity.CompletedTicketEntity
import ru.jalmetra.remscan.data.local.db.entity.OfflineTicketEntity

@Database(
    entities = [OfflineTicketEntity::class, CompletedTicketEntity::class],
    version = 7
)
abstract class PassageDatabase : RoomDatabase() {
    abstract fun passageDao(): OfflineTicketDao
    abstract fun completedDao(): CompletedDao
}
