/*
 * Keeps one ExoPlayer in a ViewModel so it survives configuration changes, and releases it in
 * onCleared when the ViewModel is discarded.
 */
package com.rensalor.qushuiyin.components

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerViewModel(application: Application) : AndroidViewModel(application) {
    // 暴露ExoPlayer实例供UI层使用
    val player: ExoPlayer = ExoPlayer.Builder(application)
        .build()

    override fun onCleared() {
        player.release() // 确保释放
    }
}
