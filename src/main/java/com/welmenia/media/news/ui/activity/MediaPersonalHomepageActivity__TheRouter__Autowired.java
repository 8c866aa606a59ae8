/*
 * Fills MediaPersonalHomepageActivity's mJumpId, mJumpTitle and mContentType from route parameters
 * "jumpId", "jumpTitle" and "contentType". Every parser from TheRouter.getParserList() is asked
 * for the three fields in that order, and only non-null answers are stored. mContentType therefore
 * stays 22 unless some parser returns a value.
 */
package com.welmenia.media.news.ui.activity;

/**
 * Injects the media account: its id, title and content type.
 */
public class MediaPersonalHomepageActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.activity.MediaPersonalHomepageActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        // A field answered by several parsers ends with the last answer.
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //mJumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.news.ui.activity.MediaPersonalHomepageActivity", "mJumpId", false, "No desc."));
            if (target != null) {
                data.mJumpId = (java.lang.String) target;
            }
            //mJumpTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.news.ui.activity.MediaPersonalHomepageActivity", "mJumpTitle", false, "No desc."));
            if (target != null) {
                data.mJumpTitle = (java.lang.String) target;
            }
            //mContentType,int
            target = parser.parse("int", data,
                    new com.therouter.router.AutowiredItem("int", "contentType", 0, "", "com.welmenia.media.news.ui.activity.MediaPersonalHomepageActivity", "mContentType", false, "No desc."));
            if (target != null) {
                // The cast unboxes an Integer, so a parser returning any other type fails here
                // with ClassCastException.
                data.mContentType = (int) target;
            }
        }
    }
}
