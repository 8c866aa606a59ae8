package com.welmenia.media.dialog.core

/**
 * Only BaseDialog.show() reads the style, and it tells MIUI apart from the other two.
 */
object DialogSettings {
    /**
     * IOS and MATERIAL show in the middle of the screen, MIUI at the bottom.
     */
    enum class STYLE { STYLE_MATERIAL, STYLE_IOS, STYLE_MIUI }
}
