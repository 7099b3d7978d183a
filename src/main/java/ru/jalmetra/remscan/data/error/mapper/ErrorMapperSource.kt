/*
 * Contract for resolving string resources and mapping error codes to messages.
 */
package ru.jalmetra.remscan.data.error.mapper

interface ErrorMapperSource {

    fun getErrorString(errorId: Int): String

    fun getErrorsMap(): Map<Int, String>
}
