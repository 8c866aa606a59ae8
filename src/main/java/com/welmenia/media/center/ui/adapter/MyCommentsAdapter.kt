/*
 * Holds the user's comments together with an edit flag and a set of chosen comment ids. The
 * fragment toggles rows on tap and reads the set when deleting.
 */
package com.welmenia.media.center.ui.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.center.R
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.model.CommentList
import android.widget.CheckBox

/**
 * The user's own comments; in edit mode each row shows whether it is chosen for deletion.
 */
class MyCommentsAdapter : BaseQuickAdapter<CommentList, BaseViewHolder>(R.layout.center_item_my_comment) {

    var isEditing = false
        set(value) {
            field = value
            // Leaving edit mode drops every choice. All rows are redrawn so each check box appears
            // or disappears.
            if (!value) selected.clear()
            notifyDataSetChanged()
        }

    /** The chosen comments' ids. */
    val selected = linkedSetOf<String>()

    fun toggle(position: Int) {
        val id = getItem(position).commentId
        // remove returns false when the id was not chosen, so one call either chooses or
        // unchooses. With {a}, toggling a empties the set, and toggling b gives {a, b}.
        if (!selected.remove(id)) selected += id
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: CommentList) {
        holder.setText(R.id.tvContent, item.content)
            .setText(R.id.tvTime, item.createTime.formatTime())
        holder.getView<CheckBox>(R.id.checkBox).apply {
            isVisible = isEditing
            isChecked = item.commentId in selected
        }
    }
}
