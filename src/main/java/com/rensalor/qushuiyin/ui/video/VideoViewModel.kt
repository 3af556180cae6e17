/*
 * Holds the chosen video in LiveData shared at activity scope; setVideo assigns value, so call it
 * on the main thread.
 */
package com.rensalor.qushuiyin.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensalor.qushuiyin.model.Video

class VideoViewModel : ViewModel() {
    // LiveData 保存视频
    val video: MutableLiveData<Video> = MutableLiveData()

    fun setVideo(video: Video) {
        this.video.value = video
    }
}
