/*
 * Shows the link passed in the intent in a WebView, with the passed title in the toolbar and a
 * toolbar icon that closes the screen.
 */
package com.rensalor.qushuiyin.ui.description

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rensalor.qushuiyin.databinding.ActivityWebPageBinding

class WebpageActivity : AppCompatActivity() {
    lateinit var binding: ActivityWebPageBinding;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebPageBinding.inflate(layoutInflater);
        setContentView(binding.root);

        window.statusBarColor = Color.TRANSPARENT

        // A missing extra gives null, which toString turns into the text "null" instead of
        // throwing.
        val title = intent.getStringExtra("title").toString();
        val link = intent.getStringExtra("link").toString();

        binding.toolbar.title.text = title;
        binding.toolbar.icon.setOnClickListener {
            finish();
        }
        binding.webView.loadUrl(link);
    }
}
