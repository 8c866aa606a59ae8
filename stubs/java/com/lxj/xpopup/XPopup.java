// Stand-in for XPopup (com.lxj.xpopup), which Maven Central does not serve: the builder that
// configures and shows a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private boolean destroyOnDismiss;
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
        }

        /** Dragging is not offered by this stand-in; kept for the callers. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            destroyOnDismiss = destroy;
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        /** The stand-in always shows the popup in a Dialog window. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.destroyOnDismiss = destroyOnDismiss;
            popupView.autoOpenSoftInput = autoOpenSoftInput;
            return popupView;
        }
    }
}
