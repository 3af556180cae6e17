/*
 * Shows the current video's title in an editable text field and wires the submit button to an
 * ActionClickListener carrying that title. The VideoViewModel is fetched with requireActivity() as
 * owner, so this fragment sees the same Video instance that other code in the host activity sets.
 */
package com.rensalor.qushuiyin.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.rensalor.qushuiyin.components.ActionClickListener
import com.rensalor.qushuiyin.databinding.FragmentCopyWritingBinding

class CopyWritingFragment: Fragment()
{
	companion object
	{
		const val ZERO_INDEX = 0
	}

	var binding: FragmentCopyWritingBinding? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View
	{
		binding = FragmentCopyWritingBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun onDestroy()
	{
		super.onDestroy()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		val videoViewModel: VideoViewModel = ViewModelProvider(requireActivity()).get(VideoViewModel::class.java)
		// Runs again for each new Video, replacing the text and the click listener; a null title
		// becomes an empty string.
		videoViewModel.video.observe(viewLifecycleOwner) {
			val title = it.title ?: ""
			binding!!.inputText.setText(title)
			// The listener receives the title captured when observed, not any later edit the user
			// makes in inputText.
			binding!!.submitButton.setOnClickListener(ActionClickListener(ActionClickListener.Constant_CopyWriteArea, this, title))
		}
	}

}
