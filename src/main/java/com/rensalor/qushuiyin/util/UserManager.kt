/*
 * Keeps the signed-in user's record in a private SharedPreferences file, with one key per UserInfo
 * field. saveUserInfo writes the whole record, setCurrentUserInfo updates only the counts and
 * expiry, and getUserInfo rebuilds a UserInfo from the keys. Writes use apply, so reads see them
 * at once while the disk write happens later.
 */
package com.rensalor.qushuiyin.util

import android.content.Context
import android.content.SharedPreferences

class UserManager(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    val sessionKey: String?
        get() = prefs.getString("sessionKey", null)

    fun getUserInfo(): UserInfo? {
        val userId = prefs.getString("userId", null)
        val freeCount = prefs.getInt("freeCount", 0)
        val dayCount = prefs.getInt("dayCount", 0)
        // When nothing is stored, isMember reads as true and both counts read as 0.
        val isMember = prefs.getBoolean("isMember", true)
        val expiration = prefs.getString("expiration", null)
        val sessionKey = prefs.getString("sessionKey", null)
        val nickName = prefs.getString("nickName", null)
        val avatarUrl = prefs.getString("avatarUrl", null)

        // A record needs both userId and sessionKey, so missing either gives null even if other
        // keys are set.
        return if (userId != null && sessionKey != null) {
            UserInfo(userId, freeCount, dayCount, isMember, expiration, sessionKey, nickName, avatarUrl)
        } else {
            null
        }
    }

    fun saveUserInfo(userInfo: UserInfo) {
        prefs.edit().apply {
            putString("userId", userInfo.userId)
            putInt("freeCount", userInfo.freeCount)
            putInt("dayCount", userInfo.dayCount)
            putBoolean("isMember", userInfo.isMember)
            // A null expiration, nickName or avatarUrl removes that key, so it reads back as null.
            putString("expiration", userInfo.expiration)
            putString("sessionKey", userInfo.sessionKey)
            putString("nickName", userInfo.nickName)
            putString("avatarUrl", userInfo.avatarUrl)
            apply()
        }
    }

    // Stores the counts and expiry that the server reports for the signed-in member.
    fun setCurrentUserInfo(freeCount: Int, dayCount: Int, expiration: String?) {
        // Other keys are left untouched, so until saveUserInfo has stored a userId and sessionKey,
        // this update alone does not make getUserInfo return a record.
        prefs.edit().apply {
            putInt("freeCount", freeCount)
            putInt("dayCount", dayCount)
            putString("expiration", expiration)
            apply()
        }
    }
}
