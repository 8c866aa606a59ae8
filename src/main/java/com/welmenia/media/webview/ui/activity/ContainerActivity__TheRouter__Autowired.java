/*
 * Fills three String fields of a ContainerActivity from the route's parameters. For each
 * AutowiredParser that TheRouter returns, it asks for the values under the keys jumpId, jumpTitle
 * and jumpUrl and writes each non-null result into jumpId, mJumpTitle and mJumpUrl. Parsers run in
 * list order, so a later parser's value overwrites an earlier one.
 */
package com.welmenia.media.webview.ui.activity;

public class ContainerActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";


    public static void autowiredInject(com.welmenia.media.webview.ui.activity.ContainerActivity data) {
        // With an empty parser list the loop never runs and all three fields keep their prior
        // values.
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //jumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.webview.ui.activity.ContainerActivity", "jumpId", false, "No desc."));
            if (target != null) {
                // A null result leaves the field untouched, so a value that is already set
                // survives a parser that does not supply it.
                data.jumpId = (java.lang.String) target;
            }
            //mJumpTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.webview.ui.activity.ContainerActivity", "mJumpTitle", false, "No desc."));
            // The item names the key jumpTitle and the field mJumpTitle separately, so renaming
            // either means changing the matching string.
            if (target != null) {
                data.mJumpTitle = (java.lang.String) target;
            }
            //mJumpUrl,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpUrl", 0, "", "com.welmenia.media.webview.ui.activity.ContainerActivity", "mJumpUrl", false, "No desc."));
            if (target != null) {
                data.mJumpUrl = (java.lang.String) target;
            }
        }
    }
}
