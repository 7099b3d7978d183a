/*
 * Converts lists of offline ticket records to local entity rows and back. The two directions are
 * not exact inverses: quant changes type on the way, and quantCompleted exists only on the entity
 * side.
 */
package ru.jalmetra.remscan.data.local.db.entity.mapper

import ru.jalmetra.remscan.data.local.db.entity.OfflineTicketEntity
import ru.jalmetra.remscan.data.remote.models.offline.OfflineTicketInfo

object PassageEntityMapper : EntityMapper<List<OfflineTicketInfo>, List<OfflineTicketEntity>> {
    /**
     * Every produced entity starts with quantCompleted 0, whatever count an earlier row for the
     * same ticket held. Converting the same domain list again therefore always yields zero counts.
     */
    override fun asEntity(domain: List<OfflineTicketInfo>): List<OfflineTicketEntity> {
        return domain.map {
            // quant arrives as text and is parsed with toInt: "5" becomes 5 and null stays null.
            // Text that is not a whole number throws NumberFormatException, which aborts
            // conversion of the whole list.
            OfflineTicketEntity(
                ID = it.ID,
                barCode = it.barCode,
                cardCode = it.cardCode,
                ownerID = it.ownerID,
                ownerName = it.ownerName,
                status = it.status,
                color = it.color,
                dateTimeBegin = it.dateTimeBegin,
                dateTimeEnd = it.dateTimeEnd,
                quantTrigger = it.quantTrigger,
                quant = it.quant?.toInt(),
                infoField1_name = it.infoField1_name,
                infoField2_name = it.infoField2_name,
                infoField3_name = it.infoField3_name,
                personName = it.personName,
                personDoc = it.personDoc,
                objectTypeID = it.objectTypeID,
                objectID = it.objectID,
                quantCompleted = 0,
            )
        }
    }

    /**
     * quantCompleted is dropped here, so counts kept in the entity never reach the domain list.
     */
    override fun asDomain(entity: List<OfflineTicketEntity>): List<OfflineTicketInfo> {
        return entity.map {
            // quant goes back to text via toString, so a value that arrived as "05" and was stored
            // as 5 comes back as "5".
            OfflineTicketInfo(
                ID = it.ID,
                barCode = it.barCode,
                cardCode = it.cardCode,
                ownerID = it.ownerID,
                ownerName = it.ownerName,
                status = it.status,
                color = it.color,
                dateTimeBegin = it.dateTimeBegin,
                dateTimeEnd = it.dateTimeEnd,
                quantTrigger = it.quantTrigger,
                quant = it.quant?.toString(),
                infoField1_name = it.infoField1_name,
                infoField2_name = it.infoField2_name,
                infoField3_name = it.infoField3_name,
                personName = it.personName,
                personDoc = it.personDoc,
                objectTypeID = it.objectTypeID,
                objectID = it.objectID,
            )
        }
    }

}

/**
 * Same delegating extensions as for completed tickets, chosen by element type.
 */
fun List<OfflineTicketInfo>.asEntity() = PassageEntityMapper.asEntity(this)
fun List<OfflineTicketEntity>.asDomain() = PassageEntityMapper.asDomain(this)
