/*
 * Fills NewsDetailH5Activity.mContentId from route parameter "jumpId" and mContentType from
 * "contentType", assigning the fields directly. Every parser from TheRouter.getParserList() is
 * asked for both in turn, and a null answer leaves a field unchanged.
 */
package com.welmenia.media.news.ui.activity;

/**
 * Injects the web article opened: its id and content type.
 */
public class NewsDetailH5Activity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.activity.NewsDetailH5Activity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        // The last parser with a non-null answer decides each field.
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //jumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.news.ui.activity.NewsDetailH5Activity", "mContentId", false, "No desc."));
            if (target != null) {
                data.mContentId = (java.lang.String) target;
            }
            //contentType,int
            target = parser.parse("int", data,
                    new com.therouter.router.AutowiredItem("int", "contentType", 0, "", "com.welmenia.media.news.ui.activity.NewsDetailH5Activity", "mContentType", false, "No desc."));
            if (target != null) {
                // The cast unboxes an Integer, so a non-Integer answer for contentType fails here
                // with ClassCastException.
                data.mContentType = (int) target;
            }
        }
    }
}
