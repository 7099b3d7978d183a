package ru.jalmetra.remscan.data.error

/**
 * Simple error class
 *
 * @property code Int
 * @property description String
 */
class Error(val code: Int, val description: String) {
    /**
     * Exception-based errors use code -3, matching DEFAULT_ERROR, and an empty description when
     * the message is null.
     */
    constructor(exception: Exception) : this(-3, exception.message ?: "")
}
