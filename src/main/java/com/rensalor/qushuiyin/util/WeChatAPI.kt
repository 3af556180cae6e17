/*
 * Holds one process-wide IWXAPI, which must be assigned before any read.
 */
package com.rensalor.qushuiyin.util

import com.tencent.mm.opensdk.openapi.IWXAPI

object WeChatAPI {
    lateinit var api: IWXAPI
}
