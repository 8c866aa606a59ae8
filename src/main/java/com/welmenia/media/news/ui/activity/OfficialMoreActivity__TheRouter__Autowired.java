/*
 * Copies the route's arguments into OfficialMoreActivity's public fields. autowiredInject walks
 * TheRouter's parser list and asks each parser for nodeId, pagedComponentId and jumpTitle, in that
 * order. A field is written only when a parser returns non-null. So an argument that no parser
 * supplies leaves the field at its previous value, null at first, and when several parsers answer,
 * the last one in the list wins.
 */
package com.welmenia.media.news.ui.activity;

/**
 * Injects the official-voice component: node, component id and title.
 */
public class OfficialMoreActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.activity.OfficialMoreActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //nodeId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "nodeId", 0, "", "com.welmenia.media.news.ui.activity.OfficialMoreActivity", "nodeId", false, "No desc."));
            // The answer is cast to String, so a parser that answers must answer with a String.
            // Null means this parser has no value, and the field keeps what it held.
            if (target != null) {
                data.nodeId = (java.lang.String) target;
            }
            //pagedComponentId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "pagedComponentId", 0, "", "com.welmenia.media.news.ui.activity.OfficialMoreActivity", "pagedComponentId", false, "No desc."));
            if (target != null) {
                data.pagedComponentId = (java.lang.String) target;
            }
            //jumpTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.news.ui.activity.OfficialMoreActivity", "jumpTitle", false, "No desc."));
            if (target != null) {
                data.jumpTitle = (java.lang.String) target;
            }
        }
    }
}
