package com.rensalor.qushuiyin.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.rensalor.qushuiyin.ui.login.LoginActivity
import com.rensalor.qushuiyin.util.WeChatAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * The activity WeChat answers in (the SDK requires it at <package>.wxapi.WXEntryActivity). An
 * authorisation answer goes on to LoginActivity as the "code" extra, null when the user refused.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatAPI.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates the intent first, so getIntent matches the answer now being handled.
        setIntent(intent)
        WeChatAPI.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // Requests sent from WeChat are not handled; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            // Any error code, a refusal included, passes null on as the code.
            val code = if (resp.errCode == BaseResp.ErrCode.ERR_OK) resp.code else null
            startActivity(Intent(this, LoginActivity::class.java).apply {
                putExtra("code", code)
                // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already on the stack and
                // delivers the code to its onNewIntent, instead of stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }
        // Closes whatever kind of answer arrived, so this activity never stays on screen.
        finish()
    }
}
