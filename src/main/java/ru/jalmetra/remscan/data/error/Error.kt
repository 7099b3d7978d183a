package ru.jalmetra.remscan.data.error

/**
 * Simple error class
 *
 * @property code Int
 * @property description String
 */
class Error(val code: Int, val description: String) {
    /**
     * Exception-based errors use DEFAULT_ERROR, and an empty description when the message is null.
     */
    constructor(exception: Exception) : this(DEFAULT_ERROR, exception.message ?: "")
}

/**
 * Negative codes are set locally; the codes from 401 upward are the server response codes below.
 */
const val NO_INTERNET_CONNECTION = -1
const val NETWORK_ERROR = -2
const val DEFAULT_ERROR = -3
const val CHECK_YOUR_FIELDS = -103
const val PASS_WORD_ERROR = -101
const val USER_NAME_ERROR = -102

/**
 * Server response error codes
 */

const val AUTHORIZATION_REQUIRED = 401
const val FORBIDDEN = 403
const val NOT_FOUND = 404

/**
 * Each code gets a message in ErrorMapper. DEFAULT_ERROR has no entry there, so it gets the
 * fallback text.
 */
const val ErrorConnectDB = 3
const val UnknownMethod = 20299
const val InvalidDSN = 20300
const val InvalidData = 20201
const val LogonDenied = 20202
const val CreateToken = 20203
const val InvalidToken = 20204
const val PermissionDenied = 20205
const val InvalidPassage = 20206
