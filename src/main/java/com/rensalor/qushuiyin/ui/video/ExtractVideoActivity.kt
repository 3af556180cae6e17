/*
 * Posts a shared link, with the stored user id and session key, to a video-analysis service and
 * publishes the result as a Video in the activity-scoped VideoViewModel for the ViewPager pages to
 * observe. extractVideo shows a non-cancelable loading dialog, sends the form through HttpUtil
 * with an OkHttp callback and passes any non-null body to handleResponse. handleResponse parses
 * the JSON where it is called and switches to the UI thread only to update the model or show a
 * toast. Nothing is sent when the user id or session key is missing.
 */
package com.rensalor.qushuiyin.ui.video

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonParser
import com.rensalor.qushuiyin.R
import com.rensalor.qushuiyin.components.ProgressDialog
import com.rensalor.qushuiyin.components.ViewPagerAdapter
import com.rensalor.qushuiyin.databinding.ActivityExtractVideoBinding
import com.rensalor.qushuiyin.model.Video
import com.rensalor.qushuiyin.util.HttpUtil
import com.rensalor.qushuiyin.util.UserManager
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Response

class ExtractVideoActivity: AppCompatActivity()
{
	lateinit var binding: ActivityExtractVideoBinding

	/**
	 * Does nothing if either credential is absent; otherwise every shown path dismisses the
	 * loading dialog.
	 */
	fun extractVideo(link: String)
	{

		val userManager = UserManager(this)
		val userId = userManager.getUserInfo()?.userId
		val sessionKey = userManager.sessionKey
		if(userId != null && sessionKey != null)
		{
			// The AlertDialog is kept in loading.dialog so the callbacks can dismiss it later.
			val loading = ProgressDialog()
			val dialogBuilder = AlertDialog.Builder(this)
			val view = LayoutInflater.from(this).inflate(R.layout.custom_dialog_loading, null)
			val messageTextView = view.findViewById<TextView>(R.id.tv_loading_message)
			messageTextView.text = "Please wait..."
			dialogBuilder.setView(view)
			// With cancel disabled, back presses and outside touches leave it open; only the
			// dismiss calls close it.
			dialogBuilder.setCancelable(false)
			loading.dialog = dialogBuilder.create()
			loading.dialog?.show()
			try
			{
				HttpUtil.postFormWithSession("https://video-service.example/api/analyzeVideo", sessionKey, FormBody.Builder()
					.add("origurl", link)
					.add("memberid", userId)
					.add("appid", "YOUR_APP_ID")
					.add("version", "a1")
					.add("channel", "mp_weixin")
					.build(),
					object: Callback
					{
						// Toasts go through runOnUiThread because the callback may run off the
						// main thread.
						override fun onFailure(call: Call, e: IOException)
						{
							loading.dialog?.dismiss()
							BuglyLog.e("qsy", "请求异常：" + e.message)
							runOnUiThread { Toast.makeText(this@ExtractVideoActivity, e.message, Toast.LENGTH_SHORT).show() }
						}

						override fun onResponse(call: Call, response: Response)
						{
							// use closes the response on every path, including the early return
							// for a non-2xx status.
							response.use {
								loading.dialog?.dismiss()
								if(!response.isSuccessful)
								{
									BuglyLog.e("qsy", "响应异常：$response")
									runOnUiThread { Toast.makeText(this@ExtractVideoActivity, response.toString(), Toast.LENGTH_SHORT).show() }
									return
								}
								// When the body text is null, only the log line runs and no UI
								// changes.
								val responseData = response.body?.string()
								BuglyLog.i("qsy", "Response Data: $responseData")
								// 在主线程中显示返回的视频数据
								if(responseData != null)
								{
									handleResponse(this@ExtractVideoActivity, link, responseData)
								}
							}
						}
					})
			}
			catch(e: Exception)
			{
				// Reports the link and user id together with the exception to the crash reporter.
				loading.dialog?.dismiss()
				BuglyLog.e("qsy", link)
				CrashReport.setUserId(userId)
				CrashReport.postCatchedException(e)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		binding = ActivityExtractVideoBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.toolbar.title.text = "浏览素材"
		binding.toolbar.icon.setOnClickListener(ExtractVideoClickListener(this, ExtractVideoClickListener.ACTION_CLOSE))
		window.statusBarColor = Color.TRANSPARENT
		binding.viewPager.adapter = ViewPagerAdapter(this)
		// Index 0 gets one label and every other index the second.
		TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, index ->
			tab.text = when(index)
			{
				0 -> "文案"
				else -> "参数"
			}
		}.attach()
		binding.viewPager.currentItem = 0
		// Concatenating turns a missing extra into the text "null" rather than a null String.
		val link: String = "" + intent.getStringExtra("link")
		binding.linkEditText.setText(link)
		// Extraction starts immediately with the incoming link, before the user can edit the
		// field.
		extractVideo(link)
		binding.imageButton.setOnClickListener(ExtractVideoClickListener(this, ExtractVideoClickListener.ACTION_CLEAR))
		binding.actionButton.setOnClickListener(ExtractVideoClickListener(this, 2))
	}

	companion object
	{
		// errcode 0 builds a Video, 402 shows a fixed toast and any other code shows the server's
		// errmsg; a parse error or missing field lands in the catch, which logs the raw body and
		// shows a failure toast.
		fun handleResponse(context: ExtractVideoActivity, link: String, responseData: String)
		{
			try
			{
				// 在这里处理返回的视频数据
				// responseData 是服务器返回的视频数据
				val jsonObject = JsonParser.parseString(responseData).asJsonObject
				// A missing "errcode" field or a non-object body throws here; the catch below shows it.
				when(jsonObject["errcode"].asInt)
				{
					0   ->
					{
						// 请求成功，在主线程中更新 UI
						val data = jsonObject["data"].asJsonObject
						// 判断视频链接是否包含 HTTPS，如果没有则添加上去
						var videoUrl = data["downloadUrl"].asString
						if(!videoUrl.startsWith("https://"))
						{
							videoUrl = videoUrl.replace("http://", "https://")
						}
						// The remaining fields are read before the UI block, so a missing field is caught
						// below instead of throwing on the main thread.
						val cover = data["cover"].asString
						val liked = data["liked"].asInt
						val size = data["size"].asInt
						val title = data["title"].asString
						val type = data["type"].asString
						// type arrives as a string, so "2" becomes 2, while a non-numeric value
						// throws NumberFormatException into the catch; each parsed Video gets id 0
						// and false for its flag.
						val video = Video(0, link, videoUrl, cover, type.toInt(), false, title)
						context.runOnUiThread {
							// Using the activity as owner gives the same model instance that
							// fragments obtain through requireActivity().
							val videoViewModel: VideoViewModel = ViewModelProvider(context).get(VideoViewModel::class.java)
							videoViewModel.setVideo(video)
						}
					}

					402 ->
					{
						// 禁止访问
						context.runOnUiThread {
							Toast.makeText(context, "禁止访问", Toast.LENGTH_SHORT).show()
						}
					}

					else ->
					{
						// A missing errmsg throws here and ends in the generic failure toast.
						val errmsg = jsonObject.get("errmsg").asString
						context.runOnUiThread {
							Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show()
						}
					}
				}
			}
			catch(e: Exception)
			{
				BuglyLog.e("qsy", "解析异常：$responseData")
				CrashReport.postCatchedException(e)
				context.runOnUiThread {
					Toast.makeText(context, "解析失败", Toast.LENGTH_SHORT).show()
				}
			}
		}
	}
}
