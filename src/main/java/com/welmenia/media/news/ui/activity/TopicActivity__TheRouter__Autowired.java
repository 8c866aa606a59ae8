/*
 * Copies jumpId and jumpTitle from the route's arguments into TopicActivity. Each parser in
 * TheRouter's list is asked for both, in that order, and a field changes only when a parser
 * returns non-null. So with several answering parsers the last in the list wins, and with none the
 * field keeps its previous value, null at first.
 */
package com.welmenia.media.news.ui.activity;

/**
 * Injects the topic opened: its id and title.
 */
public class TopicActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.activity.TopicActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //jumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.news.ui.activity.TopicActivity", "jumpId", false, "No desc."));
            // A non-null answer must be a String, since it is cast before it is stored.
            if (target != null) {
                data.jumpId = (java.lang.String) target;
            }
            //jumpTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.news.ui.activity.TopicActivity", "jumpTitle", false, "No desc."));
            if (target != null) {
                data.jumpTitle = (java.lang.String) target;
            }
        }
    }
}
