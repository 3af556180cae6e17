/*
 * Shows the user's profile screen and keeps its displayed user in step with MineViewModel.
 * onViewCreated creates userManager and the ViewModel, observes the user, and wires every click
 * listener, so it must run before onResume, which reads both. On each resume, a logged-in user
 * with a session key triggers an asynchronous OkHttp request whose callback parses the JSON,
 * stores member counters through UserManager and posts a MineRunnable to the UI thread. Without a
 * login, and after any launched activity returns, the screen is refreshed from locally stored user
 * info instead.
 */
package com.rensalor.qushuiyin.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.mine.listeners.MineLoginClickListener
import app.mine.listeners.MineMenuClickListener
import app.mine.listeners.MineRunnable
import app.mine.listeners.UserInfoObserver
import com.google.gson.JsonParser
import com.rensalor.qushuiyin.databinding.FragmentMineBinding
import com.rensalor.qushuiyin.util.HttpUtil
import com.rensalor.qushuiyin.util.UserManager
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class MineFragment : Fragment() {
    private lateinit var mineViewModel: MineViewModel
    /**
     * Nulled in onDestroyView so the fragment keeps no reference to a destroyed view hierarchy
     * while it lives on.
     */
    private var _binding: FragmentMineBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userManager: UserManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        val sessionKey: String? =
            userManager.prefs.getString("sessionKey", null)
        // 检查是否已经登录
        val isLoggedIn = userManager.prefs.getBoolean("isLoggedIn", false)

        // Both the flag and a stored session key are required; if either is missing, only local
        // data is shown.
        if (isLoggedIn && sessionKey != null) {
            val userId: String? = userManager.prefs.getString("userId", null)

            try {
                val url = "https://api.example/xcx/getLoginInfo" +
                        "?memberid=" + userId +
                        "&channel=mp_weixin&version=a1"

                // These methods run on an OkHttp worker thread, so any UI work must be posted to
                // the main thread.
                val callback: Callback = object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        BuglyLog.e("qsy", "Request Failed: " + e.message)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response on every path, including the early return.
                        response.use {
                            if (!response.isSuccessful) {
                                BuglyLog.e("qsy", "Unexpected code $response")
                                return
                            }

                            // 获取响应体的字符串
                            val responseData = response.body?.string()
                            // The body string can be read only once, so the same value is reused
                            // for parsing and for the log below.
                            if (null != responseData) {
                                handleUserInfoResponse(responseData)
                            }

                            // 输出响应数据
                            BuglyLog.i("qsy", "Response Data: $responseData")
                        }
                    }
                }

                // 构建请求，添加自定义header
                val request = Request.Builder()
                    .url(url)
                    .addHeader("sessionKey", sessionKey)
                    .build()

                // 发起异步请求
                HttpUtil.getClient().newCall(request).enqueue(callback)

            } catch (e: Exception) {
                // Only catches errors thrown while building or enqueueing the request; failures
                // inside the callback are handled there.
                CrashReport.postCatchedException(e)
            }
        } else {
            mineViewModel.setUser(userManager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化UserManager
        userManager = UserManager(requireContext())

        mineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        // Tied to viewLifecycleOwner so the observer detaches in onDestroyView and is re-added
        // when the view is recreated.
        mineViewModel.user.observe(viewLifecycleOwner, UserInfoObserver(this))
        mineViewModel.setUser(this.userManager)

        // 注册ActivityResultLauncher
        val startForResult = registerForActivityResult<Intent, ActivityResult>(
            StartActivityForResult()
        ) { result: ActivityResult? -> mineViewModel.setUser(userManager) }


        // 登录点击事件
        binding.loginBtnView.setOnClickListener(MineLoginClickListener(this, startForResult, 0))
        // 头像点击事件
        binding.headLayoutView.setOnClickListener(MineLoginClickListener(this, startForResult, 1))


        // vip点击
        binding.vipLayoutView.setOnClickListener(MineMenuClickListener(this, 0))
        // 收藏
        binding.collectionLayout.setOnClickListener(MineMenuClickListener(this, 1))
        // 历史
        binding.historyLayoutView.setOnClickListener(MineMenuClickListener(this, 2))
        // 意见反馈
        binding.qaLayoutView.setOnClickListener(MineMenuClickListener(this, 3))
        // 设置
        binding.settingLayoutView.setOnClickListener(MineMenuClickListener(this, 4))
        // 手机号点击事件
        binding.phoneView.setOnClickListener(MineLoginClickListener(this, startForResult, 2))
    }

    // 解析用户信息响应，保存会员数据后在主线程刷新界面；402 交给界面单独处理
    private fun handleUserInfoResponse(responseData: String) {
        try {
            // A non-object body or a missing field throws here and lands in the catch below, which
            // logs the raw body.
            val jsonObject = JsonParser.parseString(responseData).asJsonObject

            val errcode = jsonObject.get("errcode").asInt
            // errcode 0 saves the member data and posts MineRunnable(this, 0); 402 posts
            // MineRunnable(this, 1); any other code is only logged, with no UI update.
            if (errcode == SUCCESS_CODE) {
                val dataObject = jsonObject.get("data").asJsonObject
                val memberObject = dataObject.get("member").asJsonObject

                userManager.setCurrentUserInfo(
                    memberObject.get("freecount").asInt,
                    memberObject.get("dayCount").asInt,
                    memberObject.get("expiration").asString
                )

                // Needed because this method runs on the OkHttp callback thread.
                requireActivity().runOnUiThread(MineRunnable(this, SUCCESS_CODE))
            } else if (errcode == 402) {
                requireActivity().runOnUiThread(MineRunnable(this, 1))
            } else {
                // A missing errmsg field also throws and is reported by the catch.
                BuglyLog.e("qsy", "获取用户信息失败：" + jsonObject.get("errmsg").asString)
            }
        } catch (e: Exception) {
            BuglyLog.e("获取用户信息异常", responseData)
            CrashReport.postCatchedException(e)
        }
    }

    companion object {
        /**
         * Used both as the server's success errcode and as the code passed to MineRunnable.
         */
        const val SUCCESS_CODE: Int = 0
    }
}
