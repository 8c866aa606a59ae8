package com.welmenia.media.style.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.welmenia.media.style.R
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.utils.UserSaved

/**
 * The mask laid over a long-pressed comment row, offering to black or shield its writer or, on
 * one's own comment, to delete it. One mask shows at a time; a tap on it outside the buttons
 * closes it.
 */
class ItemLongClickMaskHelper(private val context: Context) {

    private var listener: ItemMaskClickListener? = null
    private var mask: View? = null

    fun setMaskItemListener(listener: ItemMaskClickListener) {
        this.listener = listener
    }

    fun show(itemView: FrameLayout, item: CommentList?, position: Int) {
        // Removes any mask already open, so only one shows.
        dismiss()
        // Inflated against itemView for its FrameLayout params but not attached here; addView
        // below attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.style_item_long_click_mask, itemView, false)
        // A null item counts as someone else's, so black and shield are offered.
        val own = item != null && item.userId == UserSaved.userId
        view.findViewById<View>(R.id.mask_black).apply {
            isVisible = !own
            // The mask is removed before the listener runs, so the listener sees the row without
            // it.
            setOnClickListener { dismiss(); listener?.onBlack(it, item, position) }
        }
        view.findViewById<View>(R.id.mask_shield).apply {
            isVisible = !own
            setOnClickListener { dismiss(); listener?.onShield(it, item, position) }
        }
        view.findViewById<View>(R.id.mask_delete).apply {
            isVisible = own
            setOnClickListener { dismiss(); listener?.onDelete(it, item, position) }
        }
        view.setOnClickListener { dismiss() }
        itemView.addView(view)
        mask = view
    }

    fun dismiss() {
        // The mask is removed only when its parent is a FrameLayout, which show always makes it.
        mask?.let { (it.parent as? FrameLayout)?.removeView(it) }
        mask = null
    }

    interface ItemMaskClickListener {
        fun onBlack(view: View, item: CommentList?, position: Int)
        fun onShield(view: View, item: CommentList?, position: Int)
        fun onDelete(view: View, item: CommentList?, position: Int)
    }
}
