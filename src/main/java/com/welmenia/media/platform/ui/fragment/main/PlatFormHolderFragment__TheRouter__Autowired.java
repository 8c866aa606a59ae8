/*
 * Sets PlatFormHolderFragment.mPlatformType from the value parsed under the key platform_type,
 * asking each parser in TheRouter's list in turn; a null answer leaves the field untouched.
 */
package com.welmenia.media.platform.ui.fragment.main;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class PlatFormHolderFragment__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";

    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(PlatFormHolderFragment target) {
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            Object param;
            param = parser.parse("int", target, new AutowiredItem("int","platform_type",0,"","com.welmenia.media.platform.ui.fragment.main.PlatFormHolderFragment","mPlatformType",false,"No desc."));
            if (param != null) {
                // Later parsers override earlier ones, and this cast throws ClassCastException if
                // the returned object is not an Integer.
                target.mPlatformType = (int)param;
            }
        }
    }
}
