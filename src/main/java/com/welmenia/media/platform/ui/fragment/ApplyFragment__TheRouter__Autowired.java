/*
 * Copies values resolved by TheRouter's parsers into five fields of an ApplyFragment:
 * autowiredInject asks every parser in the list for each key and assigns each non-null result to
 * its matching field. Fields with no value supplied keep whatever they already held.
 */
package com.welmenia.media.platform.ui.fragment;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class ApplyFragment__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";

    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(ApplyFragment target) {
        // The loop does not stop at the first parser that answers, so if several parsers return a
        // value for the same key, the last one in the list wins.
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            Object param;
            // The key looked up is isClicked, but the value lands in isClickLabel; the same
            // key-to-field mismatch holds for isMine and isMyApply below.
            param = parser.parse("boolean", target, new AutowiredItem("boolean","isClicked",0,"","com.welmenia.media.platform.ui.fragment.ApplyFragment","isClickLabel",false,"No desc."));
            if (param != null) {
                target.isClickLabel = (boolean)param;
            }
            param = parser.parse("boolean", target, new AutowiredItem("boolean","isMine",0,"","com.welmenia.media.platform.ui.fragment.ApplyFragment","isMyApply",false,"No desc."));
            if (param != null) {
                target.isMyApply = (boolean)param;
            }
            param = parser.parse("int", target, new AutowiredItem("int","page_origin",0,"","com.welmenia.media.platform.ui.fragment.ApplyFragment","mPageOrigin",false,"No desc."));
            if (param != null) {
                // Unboxing cast; a result that is not an Integer throws ClassCastException.
                target.mPageOrigin = (int)param;
            }
            param = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String","keyword",0,"","com.welmenia.media.platform.ui.fragment.ApplyFragment","mKeyword",false,"No desc."));
            if (param != null) {
                target.mKeyword = (java.lang.String)param;
            }
            param = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String","labelId",0,"","com.welmenia.media.platform.ui.fragment.ApplyFragment","mLabelId",false,"No desc."));
            if (param != null) {
                target.mLabelId = (java.lang.String)param;
            }
        }
    }
}
