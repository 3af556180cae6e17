package com.rensalor.qushuiyin.util

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object HttpUtil {
    // One client for the whole app, so its connection pool and threads are shared.
    @JvmField
    val client: OkHttpClient = OkHttpClient()

    /**
     * Returns the same instance as client, for callers that prefer a getter.
     */
    fun getClient(): OkHttpClient = client

    // Posts the form with the member's session in the sessionKey header; the answer reaches callback.
    fun postFormWithSession(url: String, sessionKey: String, body: RequestBody, callback: Callback) {
        val request = Request.Builder()
            .url(url)
            .addHeader("sessionKey", sessionKey)
            .post(body)
            .build()
        // enqueue runs the callback on an OkHttp worker thread, so UI work there must be posted.
        client.newCall(request).enqueue(callback)
    }
}
