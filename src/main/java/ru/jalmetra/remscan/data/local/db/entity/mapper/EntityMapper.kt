/*
 * Two-way conversion contract between a domain type and its stored entity form.
 */
package ru.jalmetra.remscan.data.local.db.entity.mapper

interface EntityMapper<Domain, Entity> {

    fun asDomain(entity: Entity): Domain

    fun asEntity(domain: Domain): Entity
}
