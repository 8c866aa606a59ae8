/*
 * Fills a comments fragment's fields from its route extras. Each registered parser is asked in
 * turn for jumpId as a String and canComment as a boolean. A non-null answer is written to mJumpId
 * or mCanComment, so a later parser overrides an earlier one. A field that no parser answers keeps
 * its value.
 */
package com.welmenia.media.video.ui.fragment;

/**
 * Injects the video (jumpId) and whether it takes comments (canComment).
 */
public class VideoCommentsFragment__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.video.ui.fragment.VideoCommentsFragment data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //mJumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.video.ui.fragment.VideoCommentsFragment", "mJumpId", false, "No desc."));
            if (target != null) {
                data.mJumpId = (java.lang.String) target;
            }
            //mCanComment,boolean
            target = parser.parse("boolean", data,
                    new com.therouter.router.AutowiredItem("boolean", "canComment", 0, "", "com.welmenia.media.video.ui.fragment.VideoCommentsFragment", "mCanComment", false, "No desc."));
            if (target != null) {
                // The answer is cast to Boolean and then unboxed into the boolean field.
                data.mCanComment = (java.lang.Boolean) target;
            }
        }
    }
}
