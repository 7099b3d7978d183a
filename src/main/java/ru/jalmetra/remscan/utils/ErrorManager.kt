/*
 * Builds an Error from a code and the message found for it in the ErrorMapper's map; getValue
 * throws NoSuchElementException for an unmapped code.
 */
package ru.jalmetra.remscan.utils

import javax.inject.Inject
import ru.jalmetra.remscan.data.error.Error
import ru.jalmetra.remscan.data.error.mapper.ErrorMapper

class ErrorManager @Inject constructor(private val errorMapper: ErrorMapper) : ErrorUseCase {

    override fun getError(errorCode: Int): Error = Error(errorCode, errorMapper.getErrorsMap().getValue(errorCode))

}
