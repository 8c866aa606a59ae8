// Stand-in for the AMap search SDK (com.amap.api.services), which Maven Central does not serve.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /**
     * The SDK records this consent; this stub ignores it.
     */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
