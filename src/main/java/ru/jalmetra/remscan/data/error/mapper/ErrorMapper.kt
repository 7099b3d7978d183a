/*
 * Turns numeric error codes into localized messages read from the app's string resources. The map
 * joins three code ranges: negative local codes for network and login-field errors, HTTP statuses
 * 401, 403 and 404, and the server's own codes. Several codes share a message; for example,
 * LogonDenied and PermissionDenied both give the permission-denied text. The map is rebuilt, and
 * every string resolved again, on each getErrorsMap call.
 */
package ru.jalmetra.remscan.data.error.mapper

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.error.AUTHORIZATION_REQUIRED
import ru.jalmetra.remscan.data.error.CHECK_YOUR_FIELDS
import ru.jalmetra.remscan.data.error.CreateToken
import ru.jalmetra.remscan.data.error.ErrorConnectDB
import ru.jalmetra.remscan.data.error.FORBIDDEN
import ru.jalmetra.remscan.data.error.InvalidDSN
import ru.jalmetra.remscan.data.error.InvalidData
import ru.jalmetra.remscan.data.error.InvalidPassage
import ru.jalmetra.remscan.data.error.InvalidToken
import ru.jalmetra.remscan.data.error.LogonDenied
import ru.jalmetra.remscan.data.error.NETWORK_ERROR
import ru.jalmetra.remscan.data.error.NOT_FOUND
import ru.jalmetra.remscan.data.error.NO_INTERNET_CONNECTION
import ru.jalmetra.remscan.data.error.PASS_WORD_ERROR
import ru.jalmetra.remscan.data.error.PermissionDenied
import ru.jalmetra.remscan.data.error.USER_NAME_ERROR
import ru.jalmetra.remscan.data.error.UnknownMethod

class ErrorMapper @Inject constructor(@ApplicationContext val context: Context) :
    ErrorMapperSource {

    /**
     * Resolves through the application context, so the text follows the device locale; an id that
     * is not a string resource makes getString throw.
     */
    override fun getErrorString(errorId: Int): String = context.getString(errorId)

    /**
     * withDefault only applies to getValue. DEFAULT_ERROR (-3) has no entry, so getValue(-3)
     * returns the network_error text, while get(-3) or [-3] returns null.
     */
    override fun getErrorsMap(): Map<Int, String> = mapOf(
        NO_INTERNET_CONNECTION to getErrorString(R.string.no_internet),
        NETWORK_ERROR to getErrorString(R.string.network_error),

        PASS_WORD_ERROR to getErrorString(R.string.invalid_password),
        USER_NAME_ERROR to getErrorString(R.string.invalid_username),
        CHECK_YOUR_FIELDS to getErrorString(R.string.invalid_username_and_password),

        AUTHORIZATION_REQUIRED to getErrorString(R.string.error_http_unauthorized),
        FORBIDDEN to getErrorString(R.string.error_http_forbidden),
        NOT_FOUND to getErrorString(R.string.error_http_not_found),

        ErrorConnectDB to getErrorString(R.string.error_fail_connect_db),
        InvalidData to getErrorString(R.string.error_unable_to_get_ticket_info_by_barcode),
        LogonDenied to getErrorString(R.string.error_permission_denied),
        CreateToken to getErrorString(R.string.error_token_can_not_be_issued),
        InvalidToken to getErrorString(R.string.error_token_validation_failed),
        PermissionDenied to getErrorString(R.string.error_permission_denied),
        InvalidPassage to getErrorString(R.string.invalid_username_and_password),
        UnknownMethod to getErrorString(R.string.error_unknown_code),
        InvalidDSN to getErrorString(R.string.invalide_dsn)
    ).withDefault { getErrorString(R.string.network_error) }
}
