/*
 * Builds the picker in code from three TextViews in a row; the buttons change the amount by one.
 * Every change goes through amount's setter. The setter clamps the value to 1..maxAmount,
 * refreshes the text and button states, and calls the listener only when the clamped value differs
 * from the old one.
 */
package com.welmenia.media.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toColorInt

/**
 * A quantity picker: "−", the amount, "+". The amount stays between 1 and maxAmount.
 */
class AmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val minus = button("−")
    private val amountText = TextView(context)
    private val plus = button("+")
    private var onAmountChange: ((Int) -> Unit)? = null

    /** The largest amount that can be picked, e.g. what is in stock. */
    var maxAmount: Int = Int.MAX_VALUE
        set(value) {
            // A maximum below 1 is raised to 1. Lowering it under the current amount clamps amount
            // through its setter, which updates the view and notifies the listener; otherwise only
            // the button states are refreshed.
            field = value.coerceAtLeast(1)
            if (amount > field) amount = field else update()
        }

    var amount: Int = 1
        set(value) {
            // E.g. with maxAmount 5, setting 9 stores 5. Pressing − at 1 asks for 0, the value
            // stays 1, and the listener is not called.
            val clamped = value.coerceIn(1, maxAmount)
            val changed = clamped != field
            field = clamped
            update()
            if (changed) onAmountChange?.invoke(clamped)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val side = 28f.dp2px().toInt()
        addView(minus, LayoutParams(side, LayoutParams.MATCH_PARENT))
        amountText.gravity = Gravity.CENTER
        amountText.setTextColor(R.color.app_main_text_color_90.toColorInt())
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(amountText, LayoutParams(40f.dp2px().toInt(), LayoutParams.MATCH_PARENT))
        addView(plus, LayoutParams(side, LayoutParams.MATCH_PARENT))
        minus.setOnClickListener { amount -= 1 }
        plus.setOnClickListener { amount += 1 }
        update()
    }

    fun setOnAmountChangeListener(listener: (Int) -> Unit) {
        onAmountChange = listener
    }

    private fun button(label: String) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(R.color.app_main_text_color_90.toColorInt())
    }

    private fun update() {
        amountText.text = amount.toString()
        // Each button is disabled and dimmed to 0.3 alpha at its end of the range.
        minus.isEnabled = amount > 1
        plus.isEnabled = amount < maxAmount
        minus.alpha = if (minus.isEnabled) 1f else 0.3f
        plus.alpha = if (plus.isEnabled) 1f else 0.3f
    }
}
