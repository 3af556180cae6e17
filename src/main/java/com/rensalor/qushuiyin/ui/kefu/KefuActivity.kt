/*
 * Shows a customer-service screen: a toolbar whose icon closes the activity, and a WebView that
 * loads a fixed HTTPS page.
 */
package com.rensalor.qushuiyin.ui.kefu

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.rensalor.qushuiyin.databinding.ActivityKefuBinding

class KefuActivity: AppCompatActivity() {
    private lateinit var binding: ActivityKefuBinding
    companion object {
        private const val NO_VALUE=0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKefuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.text = "联系客服"
        binding.toolbar.icon.setOnClickListener { finish() }
        val webView: WebView = binding.webView
        // Passing true also drops disk-cached files, so the page is fetched fresh on each open.
        webView.clearCache(true)
        webView.loadUrl("https://h5.app-service.example/watermark/appPage/kefuQrcode.html")
    }
}
