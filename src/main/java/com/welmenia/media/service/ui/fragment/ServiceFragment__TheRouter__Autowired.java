/*
 * Sets ServiceFragment.mPageOrigin from the value parsed under the key page_origin, for each
 * parser in TheRouter's list that returns non-null, with the last such parser winning.
 */
package com.welmenia.media.service.ui.fragment;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class ServiceFragment__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";

    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(ServiceFragment target) {
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            Object param;
            param = parser.parse("int", target, new AutowiredItem("int","page_origin",0,"","com.welmenia.media.service.ui.fragment.ServiceFragment","mPageOrigin",false,"No desc."));
            if (param != null) {
                // Unboxing cast; a non-Integer result throws ClassCastException.
                target.mPageOrigin = (int)param;
            }
        }
    }
}
