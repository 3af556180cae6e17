/*
 * Plays the video whose path arrives in the "videoUri" extra, starting at once, and lets a range
 * slider pick a segment. The prepared and slider listeners receive the activity itself, so they
 * can reach its public views and duration. The trim button restarts playback from the slider's
 * lower value.
 */
package com.rensalor.qushuiyin.ui.vdedit

import android.os.Bundle
import android.widget.Button
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.slider.RangeSlider
import com.rensalor.qushuiyin.databinding.ActivityVideoEditBinding

import ui.vdedit.listeners.VideoEditPreparedListener
import ui.vdedit.listeners.VideoEditSliderListener

class VideoEditActivity: AppCompatActivity()
{
	lateinit var binding: ActivityVideoEditBinding
	lateinit var videoView: VideoView
	lateinit var rangeSlider: RangeSlider
	lateinit var trimButton: Button

	/**
	 * Starts at 0 and is never assigned in this class; it is public so the listener objects
	 * holding this activity can use it.
	 */
	var duration = 0

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		binding = ActivityVideoEditBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// 获取传递过来的视频URI
		val videoUri = intent.getStringExtra("videoUri")
		videoView = binding.videoView
		rangeSlider = binding.rangeSlider
		trimButton = binding.saveButton
		videoView.setVideoPath(videoUri)

		// 准备视频播放器
		videoView.setOnPreparedListener(VideoEditPreparedListener(this))

		// 设置RangeSlider的监听器
		rangeSlider.addOnChangeListener(VideoEditSliderListener(this))

		// 设置修剪按钮的点击事件
		trimButton.setOnClickListener { trimVideo() }

		videoView.start()
	}

	/**
	 * Slider values are taken as seconds, e.g. a lower thumb at 2.5 gives seekTo(2500); anything
	 * below a millisecond is truncated by toInt.
	 */
	private fun trimVideo()
	{
		// 获取RangeSlider的初始值
		val startValue = rangeSlider.values[0]

		// 计算起始的毫秒数
		val startMillis = (startValue * 1000).toInt()

		// 从起始位置播放视频
		videoView.seekTo(startMillis)
		videoView.start()
	}
}
