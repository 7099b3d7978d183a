/*
 * Contract for session storage: auth token, login flag, device name, server base URL,
 * first-activation flag and offline-mode flag, each readable and writable.
 */
package ru.jalmetra.remscan.data.local.preferences

interface SessionManagerInterface {

    fun saveAuthToken(token: String?)

    fun deleteAuthToken()

    fun isLogin(isLogin: Boolean)

    fun getIsLogin(): Boolean

    fun getAuthToken(): String?

    fun setDeviceName(deviceName: String?)

    fun getDeviceName(): String?

    fun setBaseUrl(baseUrl: String?)

    fun getBaseUrl(): String?

    fun isFirstActivate(): Boolean

    fun setFirstActive()

    fun isOfflineMode() : Boolean

    fun setOfflineMode(offline: Boolean)
}
