/*
 * Fills five fields of a ReportFragment from values parsed by TheRouter's parsers. It walks every
 * parser in list order and, within each parser, every key in the same fixed sequence. A field
 * changes only when a parser returns non-null for its key; otherwise it keeps its prior value.
 */
package com.welmenia.media.platform.ui.fragment;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class ReportFragment__TheRouter__Autowired {
    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";

    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(ReportFragment target) {
        // There is no break after a hit, so a parser later in the list that also answers a key
        // overwrites what an earlier one wrote.
        for (final AutowiredParser parser : TheRouter.getParserList()) {
            Object param;
            param = parser.parse("boolean", target, new AutowiredItem("boolean","isClicked",0,"","com.welmenia.media.platform.ui.fragment.ReportFragment","isClickLabel",false,"No desc."));
            if (param != null) {
                target.isClickLabel = (boolean)param;
            }
            // Key isMine is stored into isMyReport, just as isClicked above is stored into
            // isClickLabel.
            param = parser.parse("boolean", target, new AutowiredItem("boolean","isMine",0,"","com.welmenia.media.platform.ui.fragment.ReportFragment","isMyReport",false,"No desc."));
            if (param != null) {
                target.isMyReport = (boolean)param;
            }
            param = parser.parse("int", target, new AutowiredItem("int","page_origin",0,"","com.welmenia.media.platform.ui.fragment.ReportFragment","mPageOrigin",false,"No desc."));
            if (param != null) {
                // Unboxing cast of the returned Object; a result that is not an Integer throws
                // ClassCastException.
                target.mPageOrigin = (int)param;
            }
            param = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String","keyword",0,"","com.welmenia.media.platform.ui.fragment.ReportFragment","mKeyword",false,"No desc."));
            if (param != null) {
                target.mKeyword = (java.lang.String)param;
            }
            param = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String","labelId",0,"","com.welmenia.media.platform.ui.fragment.ReportFragment","mLabelId",false,"No desc."));
            if (param != null) {
                target.mLabelId = (java.lang.String)param;
            }
        }
    }
}
