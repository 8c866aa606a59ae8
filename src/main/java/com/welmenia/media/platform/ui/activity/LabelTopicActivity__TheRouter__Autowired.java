/*
 * Copies the route values jumpTitle, jumpType and labelId into the activity's fields. It asks each
 * registered parser in turn for every field. If several parsers return non-null, the last one
 * wins, and a field none of them fills keeps its value, so mJumpType stays 3.
 */
package com.welmenia.media.platform.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Injects the route values "jumpTitle", "jumpType", "labelId" into LabelTopicActivity fields; a field changes only when some parser returns
 * non-null for it.
 */
public class LabelTopicActivity__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";

    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(LabelTopicActivity target) {
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            Object param;
            param = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String","jumpTitle",0,"","com.welmenia.media.platform.ui.activity.LabelTopicActivity","mTitle",false,"No desc."));
            if (param != null) {
                target.mTitle = (java.lang.String)param;
            }
            // The int is parsed with the primitive type name to match the field. The result is an
            // object that is unboxed on assignment.
            param = parser.parse("int", target, new AutowiredItem("int","jumpType",0,"","com.welmenia.media.platform.ui.activity.LabelTopicActivity","mJumpType",false,"No desc."));
            if (param != null) {
                target.mJumpType = (int)param;
            }
            param = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String","labelId",0,"","com.welmenia.media.platform.ui.activity.LabelTopicActivity","mLabelId",false,"No desc."));
            if (param != null) {
                target.mLabelId = (java.lang.String)param;
            }
        }
    }
}
