/*
 * Fills KingKongMoreActivity's nodeId, pagedComponentId and jumpTitle from route parameters of the
 * same names. For each parser from TheRouter.getParserList(), the three fields are asked for in
 * the order shown. A non-null answer is cast to String and stored, and a null one leaves the field
 * as it was.
 */
package com.welmenia.media.news.ui.activity;

/**
 * Injects the king-kong component: node, component id and title.
 */
public class KingKongMoreActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.activity.KingKongMoreActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        // With several parsers, the last one to answer non-null decides each field. If none
        // answers, the field keeps its initial null.
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //nodeId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "nodeId", 0, "", "com.welmenia.media.news.ui.activity.KingKongMoreActivity", "nodeId", false, "No desc."));
            // The cast relies on the parser honouring the "java.lang.String" type it was asked
            // for. Any other type throws ClassCastException here.
            if (target != null) {
                data.nodeId = (java.lang.String) target;
            }
            //pagedComponentId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "pagedComponentId", 0, "", "com.welmenia.media.news.ui.activity.KingKongMoreActivity", "pagedComponentId", false, "No desc."));
            if (target != null) {
                data.pagedComponentId = (java.lang.String) target;
            }
            //jumpTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.news.ui.activity.KingKongMoreActivity", "jumpTitle", false, "No desc."));
            if (target != null) {
                data.jumpTitle = (java.lang.String) target;
            }
        }
    }
}
