/*
 * Reads a JSON field as a string, returning empty when the key is missing or null.
 */
package com.rensalor.qushuiyin.util

import com.google.gson.JsonObject

object JsonUtil {
    fun getStringOrEmpty(data: JsonObject, key: String): String {
        return data.get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
    }
}
