/*
 * Supplies image views to a NineGridView for a list of image URLs. It creates a rounded image view
 * when none is offered for reuse, then loads the URL for each position into it.
 */
package com.welmenia.media.style.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.imageviewcustomize.RoundCornerImageView
import com.welmenia.media.ninegridview.NineGridView
import com.welmenia.media.style.R

class NineGridImageAdapter(val context: Context, private val images: List<String>) :
    NineGridView.NineGridAdapter<String> {

    override fun getCount(): Int {
        return images.size
    }

    override fun getItem(position: Int): String {
        return images[position]
    }

    /**
     * A reused itemView is cast straight to RoundCornerImageView, so only views built here should
     * come back. New views start with a placeholder background until the loader fills them in.
     */
    override fun getView(position: Int, itemView: View?): View {
        val view = itemView ?: RoundCornerImageView(context).apply {
            background = R.mipmap.pic_placeholder_1_1.toDrawable()
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val imgView = view as RoundCornerImageView
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP
        val url = images[position]
        imageLoaderOf().loadImage(imgView, url)
        return imgView
    }
}
