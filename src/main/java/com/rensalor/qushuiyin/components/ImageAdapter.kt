/*
 * Shows a list of image URLs, each loaded into its row by Glide, and reports taps back with that
 * row's URL. A tap on the image calls onImageClick, and a tap on the row's button calls
 * onButtonClick when one was given.
 */
package com.rensalor.qushuiyin.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rensalor.qushuiyin.databinding.ItemImageBinding

class ImageAdapter(val images: List<String>, val onImageClick: (String) -> Unit, val onButtonClick: ((String) -> Unit)? = null) :
    RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    class ImageViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val imageUrl = images[position]
        Glide.with(holder.itemView.context)
            .load(imageUrl)
            .into(holder.binding.image)
        // Listeners are set again on every bind because holders are reused for other positions;
        // without this, a recycled row would report its previous URL.
        holder.binding.image.setOnClickListener {
            onImageClick(imageUrl)
        }
        // Only lists given a button action show the per-image button.
        holder.binding.button.visibility = if (onButtonClick == null) View.GONE else View.VISIBLE
        holder.binding.button.setOnClickListener { onButtonClick?.invoke(imageUrl) }

    }

    override fun getItemCount(): Int = images.size
}
