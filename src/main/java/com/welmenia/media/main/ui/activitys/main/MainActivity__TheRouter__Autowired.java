/*
 * Copies a routed int named mainIndex onto MainActivity.mainIndex. Each parser that TheRouter
 * lists is asked in turn, and each non-null answer overwrites the field, so the last parser to
 * answer wins. If none answers, the field keeps its value.
 */
package com.welmenia.media.main.ui.activitys.main;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Injects the "mainIndex" route value, the tab to open, into mainIndex.
 */
public class MainActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";

    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(MainActivity target) {
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            Object param;
            param = parser.parse("int", target, new AutowiredItem("int","mainIndex",0,"","com.welmenia.media.main.ui.activitys.main.MainActivity","mainIndex",false,"No desc."));
            if (param != null) {
                target.mainIndex = (int)param;
            }
        }
    }
}
