/*
 * Dialog that shows a single image, whose URL newInstance stores in the arguments under the
 * image_url key. The binding lives from onCreateView to onDestroyView. The image is requested
 * twice: once plainly in onCreateView, then again in onViewCreated with placeholder and error
 * drawables. With no URL in the arguments, the view stays empty.
 */
package com.rensalor.qushuiyin.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.rensalor.qushuiyin.R
import com.rensalor.qushuiyin.databinding.FragmentImagePreviewBinding

class ImagePreviewFragment : DialogFragment() {

    private var binding: FragmentImagePreviewBinding? = null

    companion object {
        const val defaultValue:Int = 0

        fun newInstance(url: String) = ImagePreviewFragment().apply {
            arguments = Bundle().apply { putString("image_url", url) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentImagePreviewBinding.inflate(inflater, container, false)
        val imageUrl = arguments?.getString("image_url")
        if(imageUrl != null){
             Glide.with(this)
                .load(imageUrl)
                .into(binding!!.previewImage)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be freed while the fragment itself may
        // outlive it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageUrl = arguments?.getString("image_url")
        if(imageUrl != null){
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_ds_fullscreen)
                .error(R.drawable.ic_close_login)
                .into(binding!!.previewImage)
        }
    }
}
