/*
 * Builder collects entries and a text colour, and build() freezes them into an instance.
 * buildInPageRecyclerView then installs a horizontal LinearLayoutManager and an adapter whose
 * cells are made in code rather than from a layout: a 72dp-wide vertical column holding a 48dp
 * icon above a 12sp title. Each bind sets the icon, title and click for its position, and the row
 * hides itself when there are no entries.
 */
package com.welmenia.media.style.share

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.style.R

/**
 * A horizontal row of share targets (icon over title); a click reports the entry's index.
 */
class ThirdPartyBuilder private constructor(private val items: List<Item>, private val textColor: Int) {

    data class Item(val icon: Drawable, val title: String)

    class Builder {
        private val items = mutableListOf<Item>()
        /**
         * This is the colour used until textColor() is called; it is an ARGB int, not a resource
         * id.
         */
        private var textColor = R.color.app_main_text_color_90.toColorInt()

        fun add(items: List<Item>) = apply { this.items.addAll(items) }

        fun textColor(color: Int) = apply { textColor = color }

        /**
         * toList copies the entries, so calling add on the same Builder afterwards does not change
         * a row that has already been built.
         */
        fun build() = ThirdPartyBuilder(items.toList(), textColor)
    }

    fun buildInPageRecyclerView(recyclerView: RecyclerView, action: (Int) -> Unit) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_HORIZONTAL
                    // The fixed 72dp width means five entries take 360dp; a longer row scrolls
                    // sideways.
                    layoutParams = ViewGroup.LayoutParams(72f.dp2px().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    setPadding(0, 12f.dp2px().toInt(), 0, 12f.dp2px().toInt())
                    val size = 48f.dp2px().toInt()
                    addView(ImageView(context), LinearLayout.LayoutParams(size, size))
                    addView(TextView(context).apply {
                        textSize = 12f
                        setTextColor(textColor)
                        setPadding(0, 6f.dp2px().toInt(), 0, 0)
                    })
                }
                return object : RecyclerView.ViewHolder(item) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Child 0 is the ImageView and child 1 the TextView, in the order
                // onCreateViewHolder adds them; the casts depend on that order.
                val view = holder.itemView as ViewGroup
                (view.getChildAt(0) as ImageView).setImageDrawable(items[position].icon)
                (view.getChildAt(1) as TextView).text = items[position].title
                // The index is read when the click happens, not captured at bind time, so it
                // reports the holder's current adapter position.
                view.throttleClick { action(holder.bindingAdapterPosition) }
            }

            override fun getItemCount() = items.size
        }
        // An empty list removes the row from layout; ShareVideoDialog relies on this, passing no
        // shield entries so that row disappears.
        recyclerView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }
}
