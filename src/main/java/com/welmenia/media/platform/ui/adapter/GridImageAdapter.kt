/*
 * Holds the picked media in data and shows them as a grid, with one extra add tile at the end
 * while fewer than MAX are held. setList is the only place data is filled, and addList and
 * removeAll both go through it, so the cap always holds; delete removes one item and redraws. A
 * bind looks its position up in data: a position past the end gets the add tile, which calls
 * onAddClick, and a media tile reports its view and current position to the item listener.
 */
package com.welmenia.media.platform.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.welmenia.media.extensions.layoutInflater
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.platform.R
import com.welmenia.media.utils.PathUtils

/**
 * The picked photos or video of a post, up to 9, followed by an add tile while there is room.
 */
class GridImageAdapter(private val context: Context, private val onAddClick: () -> Unit) :
    RecyclerView.Adapter<GridImageAdapter.Holder>() {

    val data = mutableListOf<LocalMedia>()
    private var onItemClick: ((View, Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    fun setList(list: List<LocalMedia>) {
        data.clear()
        // take(MAX) drops anything past 9, so adding 5 items to 6 held keeps only the first 3 new
        // ones.
        data.addAll(list.take(MAX))
        notifyDataSetChanged()
    }

    fun addList(list: List<LocalMedia>) = setList(data + list)

    fun delete(position: Int) {
        if (position in data.indices) {
            data.removeAt(position)
            notifyDataSetChanged()
        }
    }

    fun removeAll() = setList(emptyList())

    /**
     * With 4 items the count is 5, the fifth being the add tile; with 9 the count stays 9 and no
     * add tile shows.
     */
    override fun getItemCount() = if (data.size < MAX) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(context.layoutInflater.inflate(R.layout.platform_grid_image_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val image = holder.itemView.findViewById<android.widget.ImageView>(R.id.iv_image)
        val media = data.getOrNull(position)
        if (media == null) {
            image.setImageResource(R.drawable.platform_add_image)
            holder.itemView.throttleClick { onAddClick() }
        } else {
            Glide.with(image).load(PathUtils.getSelectFilePath(media)).centerCrop().into(image)
            // bindingAdapterPosition is read when the tap happens, not when the row was bound.
            holder.itemView.throttleClick { onItemClick?.invoke(it, holder.bindingAdapterPosition) }
        }
    }

    companion object {
        const val MAX = 9
    }
}
