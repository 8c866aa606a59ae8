/*
 * Assigns a SocialFragment's label id and four boolean flags from values that TheRouter's parsers
 * resolve by key, trying every parser in turn. Each non-null result replaces the field. After the
 * loop, a field holds the answer of the last parser that supplied one, or its earlier value if
 * none did.
 */
package com.welmenia.media.platform.ui.fragment;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class SocialFragment__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";

    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(SocialFragment target) {
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            Object param;
            param = parser.parse("boolean", target, new AutowiredItem("boolean","isClicked",0,"","com.welmenia.media.platform.ui.fragment.SocialFragment","isClickLabel",false,"No desc."));
            if (param != null) {
                target.isClickLabel = (boolean)param;
            }
            // isMine maps to isMySocial, while showInteraction and showLocation below use keys
            // identical to their field names.
            param = parser.parse("boolean", target, new AutowiredItem("boolean","isMine",0,"","com.welmenia.media.platform.ui.fragment.SocialFragment","isMySocial",false,"No desc."));
            if (param != null) {
                target.isMySocial = (boolean)param;
            }
            param = parser.parse("boolean", target, new AutowiredItem("boolean","showInteraction",0,"","com.welmenia.media.platform.ui.fragment.SocialFragment","showInteraction",false,"No desc."));
            if (param != null) {
                target.showInteraction = (boolean)param;
            }
            param = parser.parse("boolean", target, new AutowiredItem("boolean","showLocation",0,"","com.welmenia.media.platform.ui.fragment.SocialFragment","showLocation",false,"No desc."));
            if (param != null) {
                target.showLocation = (boolean)param;
            }
            // mLabelId takes whatever String the parser returns, empty strings included; only null
            // is skipped.
            param = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String","labelId",0,"","com.welmenia.media.platform.ui.fragment.SocialFragment","mLabelId",false,"No desc."));
            if (param != null) {
                // A non-String result throws ClassCastException at this cast.
                target.mLabelId = (java.lang.String)param;
            }
        }
    }
}
