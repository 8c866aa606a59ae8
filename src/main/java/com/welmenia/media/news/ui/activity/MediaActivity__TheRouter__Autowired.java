/*
 * Fills MediaActivity.mJumpId from route parameter "jumpId" and mJumpTitle from "jumpTitle",
 * asking each parser that TheRouter registers. A non-null answer is cast to String and stored, and
 * a null one leaves the field as it was.
 */
package com.welmenia.media.news.ui.activity;

/**
 * Injects the media accounts screen: the group shown first and the title.
 */
public class MediaActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.activity.MediaActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        // The last parser with a non-null answer decides each field. With no answer for mJumpId it
        // stays null, and MediaActivity then selects the first group unless one has a null id.
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //mJumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.news.ui.activity.MediaActivity", "mJumpId", false, "No desc."));
            if (target != null) {
                data.mJumpId = (java.lang.String) target;
            }
            //mJumpTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.news.ui.activity.MediaActivity", "mJumpTitle", false, "No desc."));
            if (target != null) {
                data.mJumpTitle = (java.lang.String) target;
            }
        }
    }
}
