@file:JvmName("TicketEntityMapperKt")

package ru.jalmetra.remscan.data.local.db.entity.mapper

import ru.jalmetra.remscan.data.local.db.entity.OfflineTicketEntity
import ru.jalmetra.remscan.data.remote.models.offline.OfflineTicketInfo

/**
 * These share JVM signatures with the CompletedTickets extensions. They are kept apart by this
 * file's facade class.
 */
fun List<OfflineTicketInfo>.asEntity() = PassageEntityMapper.asEntity(this)
fun List<OfflineTicketEntity>.asDomain() = PassageEntityMapper.asDomain(this)
