/*
 * Fills YouZanActivity.mJumpUrl from the route's jumpUrl argument. Each parser in TheRouter's list
 * is asked in turn, and each non-null answer, cast to String, replaces the field, so the last
 * answering parser wins.
 */
package com.welmenia.media.news.ui.activity;

/**
 * Injects the shop page's address.
 */
public class YouZanActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.activity.YouZanActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //mJumpUrl,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpUrl", 0, "", "com.welmenia.media.news.ui.activity.YouZanActivity", "mJumpUrl", false, "No desc."));
            // The item above asks for the key jumpUrl but stores into mJumpUrl, so routes must
            // pass the address as jumpUrl.
            if (target != null) {
                data.mJumpUrl = (java.lang.String) target;
            }
        }
    }
}
