package com.welmenia.media.style.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R

/**
 * Picks a province, a city and a district, one list at a time, from the bundled assets/region.json;
 * the tabs above the list show the choices made and go back to their level when clicked. The sure
 * button hands the three names to the listener once all are chosen.
 */
class AddressPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnAddressPickerSureListener {
        fun onSureClick(province: String, city: String, district: String)
    }

    private class City(val name: String, val area: List<String>)
    private class Province(val name: String, val city: List<City>)

    /**
     * The asset is read and parsed on first use, then reused for every level.
     */
    private val regions: List<Province> by lazy {
        context.assets.open("region.json").reader().use {
            Gson().fromJson<List<Province>>(it, object : TypeToken<List<Province>>() {}.type)
        }
    }

    private val tabs: List<TextView>
    private val listView: ListView
    private var listener: OnAddressPickerSureListener? = null

    /** The chosen index at each level, -1 while not chosen. */
    private val selected = intArrayOf(-1, -1, -1)
    private var level = 0

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.style_widget_address_picker, this)
        tabs = listOf(R.id.tv_picker_province, R.id.tv_picker_city, R.id.tv_picker_district).map { findViewById(it) }
        listView = findViewById(R.id.lv_picker)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showLevel(index) } }
        listView.setOnItemClickListener { _, _, position, _ ->
            selected[level] = position
            // Choosing at one level clears the deeper ones, so an old city or district index never
            // points into a different province's list.
            for (deeper in level + 1..2) selected[deeper] = -1
            // After a district is chosen, the list stays on districts.
            showLevel(if (level < 2) level + 1 else level)
        }
        findViewById<TextView>(R.id.tv_picker_sure).setOnClickListener {
            // All three levels must be chosen, else a toast shows and the listener is not called.
            if (selected.any { it < 0 }) {
                ToastUtils.showShort(R.string.txt_address_location_not_null.toText())
            } else {
                listener?.onSureClick(nameAt(0), nameAt(1), nameAt(2))
            }
        }
        // In a layout editor preview the asset is not read.
        if (!isInEditMode) showLevel(0)
    }

    fun setOnAddressPickerSure(listener: OnAddressPickerSureListener?) {
        this.listener = listener
    }

    private fun namesAt(level: Int): List<String> = when (level) {
        0 -> regions.map { it.name }
        // Needs selected[0] >= 0. Only a visible tab or a list click reaches this level, and
        // either needs the level above chosen.
        1 -> regions[selected[0]].city.map { it.name }
        else -> regions[selected[0]].city[selected[1]].area
    }

    private fun nameAt(level: Int) = namesAt(level)[selected[level]]

    private fun showLevel(level: Int) {
        this.level = level
        tabs.forEachIndexed { index, tab ->
            // A level's tab shows once the level above it is chosen.
            tab.isVisible = index == 0 || selected[index - 1] >= 0
            // nameAt is called only for a chosen level; -1 would be out of range.
            tab.text = if (selected[index] >= 0) nameAt(index) else "请选择"
            tab.isSelected = index == level
        }
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, namesAt(level))
        // Clears the check left from the previous level's list before the current level's choice
        // is marked.
        listView.clearChoices()
        if (selected[level] >= 0) listView.setItemChecked(selected[level], true)
    }
}
