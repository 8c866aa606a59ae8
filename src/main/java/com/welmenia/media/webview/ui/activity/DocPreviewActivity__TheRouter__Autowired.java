/*
 * Copies two route parameters into a DocPreviewActivity: for each parser from TheRouter, the value
 * under key jumpTitle goes to mTitle and the value under jumpUrl goes to mJumpUrl, with null
 * results skipped and later parsers overwriting earlier ones.
 */
package com.welmenia.media.webview.ui.activity;

public class DocPreviewActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";


    public static void autowiredInject(com.welmenia.media.webview.ui.activity.DocPreviewActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //mTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.webview.ui.activity.DocPreviewActivity", "mTitle", false, "No desc."));
            if (target != null) {
                // The key jumpTitle is the same one ContainerActivity reads, so one set of route
                // parameters can feed the title of either screen.
                data.mTitle = (java.lang.String) target;
            }
            //mJumpUrl,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpUrl", 0, "", "com.welmenia.media.webview.ui.activity.DocPreviewActivity", "mJumpUrl", false, "No desc."));
            // The cast assumes the parser returned a String; any other type throws
            // ClassCastException.
            if (target != null) {
                data.mJumpUrl = (java.lang.String) target;
            }
        }
    }
}
