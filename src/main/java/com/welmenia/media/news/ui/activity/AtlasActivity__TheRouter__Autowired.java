/*
 * Sets AtlasActivity's jumpId by asking each parser TheRouter has registered to read a String
 * named jumpId for that activity.
 */
package com.welmenia.media.news.ui.activity;

/**
 * Injects the id of the gallery opened.
 */
public class AtlasActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.activity.AtlasActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //jumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.news.ui.activity.AtlasActivity", "jumpId", false, "No desc."));
            // A null result leaves jumpId as it is. Because the loop does not stop, a later
            // parser's non-null result overwrites an earlier one.
            if (target != null) {
                data.jumpId = (java.lang.String) target;
            }
        }
    }
}
