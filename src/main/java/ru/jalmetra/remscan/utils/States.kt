/*
 * Names the string state codes, and States checks one code string: success, a terminal result, any
 * known validation result, or confirmation needed.
 */
package ru.jalmetra.remscan.utils

const val confirmCanceled = "50"

const val confirmationNeeded = "30"

const val enterAllowed = "10"

const val enterDone = "20"

const val enterFail = "25"

const val extraIdentification = "98"

const val forbidden = "99"

const val funIdentification = "70"

const val unknown = "0"

const val videoIdentificationNeeded = "60"

class States(private val state: String) {

    fun isStateSuccessful(): Boolean {
        return state == "10"
    }

    fun isStateResultEnd(): Boolean {
        // True for enterAllowed, forbidden, unknown, enterFail and confirmCanceled; enterDone
        // ("20") is not included.
        return state == "10" || state == "99" || state == "0" || state == "25" || state == "50"
    }

    fun isValidationResult(): Boolean {
        // True for every named code except enterDone ("20"); any other string gives false.
        return state == "10" || state == "99" || state == "25" || state == "0"
                || state == "50" || state == "30" || state == "60" || state == "70" || state == "98"
    }

    fun isConfirmNeeded(): Boolean {
        return state == "30"
    }
}
