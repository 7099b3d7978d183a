/*
 * Converts completed-ticket records to local database entity rows and back, one whole list at a
 * time, copying each field one to one. Output order matches input order, and an empty list gives
 * an empty list.
 */
package ru.jalmetra.remscan.data.local.db.entity.mapper

import ru.jalmetra.remscan.data.local.db.entity.CompletedTicketEntity
import ru.jalmetra.remscan.data.remote.models.offline.CompletedTickets

object CompletedTicketEntityMapper :
    EntityMapper<List<CompletedTickets>, List<CompletedTicketEntity>> {
    override fun asEntity(domain: List<CompletedTickets>): List<CompletedTicketEntity> {
        return domain.map {
            CompletedTicketEntity(
                code = it.code,
                ID = it.ID,
                quantResult = it.quantResult,
                dateTime = it.dateTime,
                objectID = it.objectID,
                objectTypeID = it.objectTypeID,
                ownerID = it.ownerID,
                resultScan = it.resultScan,
                // A freshly stored result has not been sent yet
                sent = false,
            )
        }
    }

    /**
     * sent is not carried over because the domain model has no such field.
     */
    override fun asDomain(entity: List<CompletedTicketEntity>): List<CompletedTickets> {
        return entity.map {
            CompletedTickets(
                code = it.code,
                ID = it.ID,
                quantResult = it.quantResult,
                dateTime = it.dateTime,
                objectID = it.objectID,
                objectTypeID = it.objectTypeID,
                ownerID = it.ownerID,
                resultScan = it.resultScan,
            )
        }
    }
}

/**
 * These extensions delegate to the object. The compiler picks these or the passage versions from
 * the list's element type.
 */
fun List<CompletedTickets>.asEntity() = CompletedTicketEntityMapper.asEntity(this)
fun List<CompletedTicketEntity>.asDomain() = CompletedTicketEntityMapper.asDomain(this)
