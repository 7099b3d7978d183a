@file:JvmName("CompletedTicketEntityMapperKt")

package ru.jalmetra.remscan.data.local.db.entity.mapper

import ru.jalmetra.remscan.data.local.db.entity.CompletedTicketEntity
import ru.jalmetra.remscan.data.remote.models.offline.CompletedTickets

/**
 * Both this and the OfflineTicketInfo asEntity erase to the same JVM signature. They only coexist
 * because each file has its own facade class.
 */
fun List<CompletedTickets>.asEntity() = CompletedTicketEntityMapper.asEntity(this)
fun List<CompletedTicketEntity>.asDomain() = CompletedTicketEntityMapper.asDomain(this)
