/*
 * Adds an HTTP Basic Authorization header, built from fixed credentials, to every request that
 * passes through the OkHttp chain, then sends the changed request on.
 */
package ru.jalmetra.remscan.data.remote

import java.io.IOException
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Authorization", Credentials.basic("admin", "YOUR_PASSWORD"))
        return chain.proceed(builder.build())
    }

}
