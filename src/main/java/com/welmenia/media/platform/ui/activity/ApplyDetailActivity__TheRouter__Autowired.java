package com.welmenia.media.platform.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Injects the route values "jumpId" into ApplyDetailActivity fields; a field changes only when some parser returns
 * non-null for it.
 */
public class ApplyDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";

    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(ApplyDetailActivity target) {
        // Every parser is tried in turn, and a later non-null value overwrites an earlier one.
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            Object param;
            param = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String","jumpId",0,"","com.welmenia.media.platform.ui.activity.ApplyDetailActivity","mJumpId",false,"No desc."));
            // A null result leaves mJumpId as it was.
            if (param != null) {
                target.mJumpId = (java.lang.String)param;
            }
        }
    }
}
