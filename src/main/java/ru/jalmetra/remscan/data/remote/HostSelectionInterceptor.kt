/*
 * Rewrites each outgoing request so that its scheme, host and port come from a base URL held in
 * memory, while the request keeps its own path and query. setNewBaseUrl swaps that URL at runtime,
 * and intercept reads it on every call, so a change applies to the next request sent.
 */
package ru.jalmetra.remscan.data.remote

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import timber.log.Timber

class HostSelectionInterceptor(val sessionManager: SessionManager) : Interceptor {

    /**
     * Volatile, so a URL set on one thread is seen by the threads running requests. It keeps this
     * default until setNewBaseUrl succeeds.
     */
    @Volatile
    private var host: HttpUrl = "https://scanner.example".toHttpUrl()

    fun setNewBaseUrl(url: String) {
        Timber.d("setNewBaseUrl")
        // The new URL is taken only when the session manager returns a non-null base URL. A string
        // that toHttpUrl cannot parse is logged and leaves the previous host in place.
        sessionManager.getBaseUrl()?.let {
            try {
                host = url.toHttpUrl()
            } catch (e: Exception) {
                Timber.d(e.localizedMessage)
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A non-empty first path segment of the host is sent as the "instance" query parameter
        var url: HttpUrl =
            if (host.pathSegments.get(0).length == 0)
                request.url
                    .newBuilder()
                    .scheme(host.scheme)
                    .host(host.host)
                    .port(host.port)
                    .build()
            else
                request.url
                    .newBuilder()
                    .scheme(host.scheme)
                    .host(host.host)
                    .port(host.port)
                    .addQueryParameter("instance", host.pathSegments.get(0))
                    .build()
        request = request.newBuilder()
            .url(url)
            .build()
        return chain.proceed(request)
    }

    private fun validate(ip: String): Boolean {
        val PATTERN =
            "^((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$"

        return PATTERN.toRegex().matches(ip)
    }
}
