/*
 * Stores session state in a private preferences file named after the app's name string: auth
 * token, login flag, device name, base URL, first-run flag and offline-mode flag. Each setter
 * writes one key and calls apply, so reads see the value at once while the disk write happens in
 * the background.
 */
package ru.jalmetra.remscan.data.local.preferences

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import ru.jalmetra.remscan.R
import timber.log.Timber

@Singleton
class SessionManager @Inject constructor(@ApplicationContext context: Context) :
    SessionManagerInterface {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        context.getString(R.string.app_name), Context.MODE_PRIVATE
    )

    /**
     * As a singleton, the object holds this one editor for its whole lifetime and shares it across
     * all setters.
     */
    private val editor = prefs.edit()

    override fun saveAuthToken(token: String?) {
        editor.putString(USER_TOKEN, token)
        editor.apply()
    }

    override fun deleteAuthToken() {
        // Deletion stores "0" rather than removing the key. That matches getAuthToken's default,
        // so a deleted token and one never saved both read as "0".
        editor.putString(USER_TOKEN, "0")
        editor.apply()
    }

    override fun isLogin(isLogin: Boolean) {
        editor.putBoolean(USER_LOGIN, isLogin)
        editor.apply()
    }

    override fun getIsLogin(): Boolean {
        return prefs.getBoolean(USER_LOGIN, false)
    }

    override fun getAuthToken(): String? {
        return prefs.getString(USER_TOKEN, "0")
    }

    override fun setDeviceName(deviceName: String?) {
        editor.putString(DEVICE_NAME, deviceName)
        editor.apply()
    }

    override fun getDeviceName(): String? {
        return prefs.getString(DEVICE_NAME, "0")
    }

    override fun setBaseUrl(baseUrl: String?) {
        editor.putString(BASE_URL, baseUrl)
        editor.apply()
    }

    override fun getBaseUrl(): String? {
        Timber.d("GET BASE URL")
        // When no address was ever saved, a built-in default address is returned.
        return prefs.getString(BASE_URL, "https://scanner.example")
    }

    override fun isFirstActivate(): Boolean {
        return prefs.getBoolean(FIRST_ACTIVE, true)
    }

    override fun setFirstActive() {
        editor.putBoolean(FIRST_ACTIVE, false)
        editor.apply()
    }

    override fun isOfflineMode(): Boolean {
        return prefs.getBoolean(OFFLINE_MODE, false)
    }

    override fun setOfflineMode(offline: Boolean) {
        editor.putBoolean(OFFLINE_MODE, offline)
        editor.apply()
    }

    companion object {
        const val USER_TOKEN = "user_token"
        const val USER_LOGIN = "user_login"
        const val DEVICE_NAME = "device_name"
        const val BASE_URL = "base_url"
        const val FIRST_ACTIVE = "first_active"
        const val OFFLINE_MODE = "offline_mode"
    }
}
