/*
 * Home screen fragment that inflates its view binding in onCreateView, clears it in onDestroyView,
 * and wires its buttons in onViewCreated between those two calls. Paste, tutorial, help and
 * history clicks go to HomeClickListener, while parse goes to ActionClickListener with a
 * UserManager.
 */
package com.rensalor.qushuiyin.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rensalor.qushuiyin.R
import com.rensalor.qushuiyin.components.ActionClickListener
import com.rensalor.qushuiyin.databinding.FragmentHomeBinding
import com.rensalor.qushuiyin.util.UserManager
import listener.HomeClickListener

class HomeFragment : Fragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Non-null only from onCreateView until onDestroyView, which the !! uses below rely on.
     */
    var binding: FragmentHomeBinding? = null;

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding!!.root;
    }

    override fun onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so dropping the binding lets the destroyed view
        // hierarchy be released.
        binding = null;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Glide.with(this).load(R.drawable.ic_vip_banner).apply(RequestOptions.centerCropTransform()).into(binding!!.vipImage)
        // Built from the host activity, which requireActivity guarantees is attached at this
        // point.
        val userManager = UserManager(requireActivity())

        // Each listener is told which view it serves by its index
        binding!!.pasteButton.setOnClickListener(HomeClickListener(this, 0))
        binding!!.parseButton.setOnClickListener(ActionClickListener(ActionClickListener.Constant_FastDownLoad, this, userManager))
        binding!!.tutorialMenu.setOnClickListener(HomeClickListener(this, 1))


        binding!!.helpMenu.setOnClickListener(HomeClickListener(this, 2))
        binding!!.historyMenu.setOnClickListener(HomeClickListener(this, 3))
    }
}
