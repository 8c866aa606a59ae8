/*
 * Sets two boolean flags and two strings on an H5ColumnFragment from route parameters. Each parser
 * from TheRouter is asked in turn for isBottomNavigation, snapshotEnable, jumpId and jumpUrl. Each
 * non-null result is written into the matching field, so a later parser overrides an earlier one,
 * and a field nobody supplies keeps its value.
 */
package com.welmenia.media.webview.ui.fragment;

public class H5ColumnFragment__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";


    public static void autowiredInject(com.welmenia.media.webview.ui.fragment.H5ColumnFragment data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //isBottomNavigation,boolean
            target = parser.parse("boolean", data,
                    new com.therouter.router.AutowiredItem("boolean", "isBottomNavigation", 0, "", "com.welmenia.media.webview.ui.fragment.H5ColumnFragment", "isBottomNavigation", false, "No desc."));
            // The cast unboxes the returned object to a primitive boolean; a result that is not a
            // Boolean throws ClassCastException.
            if (target != null) {
                data.isBottomNavigation = (boolean) target;
            }
            //snapshotEnable,boolean
            target = parser.parse("boolean", data,
                    new com.therouter.router.AutowiredItem("boolean", "snapshotEnable", 0, "", "com.welmenia.media.webview.ui.fragment.H5ColumnFragment", "snapshotEnable", false, "No desc."));
            if (target != null) {
                // Like isBottomNavigation, a null result leaves the flag at whatever value it
                // already held.
                data.snapshotEnable = (boolean) target;
            }
            //mJumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.webview.ui.fragment.H5ColumnFragment", "mJumpId", false, "No desc."));
            if (target != null) {
                // The key jumpId maps to the field mJumpId.
                data.mJumpId = (java.lang.String) target;
            }
            //mUrl,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpUrl", 0, "", "com.welmenia.media.webview.ui.fragment.H5ColumnFragment", "mUrl", false, "No desc."));
            if (target != null) {
                // The URL arrives under key jumpUrl but lands in mUrl, unlike the mJumpUrl field
                // of the activities.
                data.mUrl = (java.lang.String) target;
            }
        }
    }
}
