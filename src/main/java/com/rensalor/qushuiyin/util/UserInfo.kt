/*
 * Carries one user's account record as UserManager stores and rebuilds it.
 */
package com.rensalor.qushuiyin.util

data class UserInfo(
    val userId: String,
    val freeCount: Int,
    val dayCount: Int,
    val isMember: Boolean,
    val expiration: String?,
    val sessionKey: String,
    val nickName: String?,
    val avatarUrl: String?
)
