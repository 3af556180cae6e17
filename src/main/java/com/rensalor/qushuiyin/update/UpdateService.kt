package com.rensalor.qushuiyin.update

import retrofit2.http.GET
import retrofit2.http.Query

// The update server's answer: errcode 0 with the newest version and where its APK is.
data class UpdateInfo(val versionCode: Long, val apkUrl: String)

/**
 * data is declared non-null.
 */
data class UpdateResponse(val errcode: Int, val data: UpdateInfo)

interface UpdateService {
    /**
     * Suspending, so it must be called from a coroutine. The caller's version code goes in the
     * versionCode query.
     */
    @GET("app/latestVersion")
    suspend fun getLatestVersion(@Query("versionCode") versionCode: Long): UpdateResponse
}
