/*
 * Sets VideoDetailActivity's mVideoStyle and mJumpId from route arguments, asking each registered
 * TheRouter parser in order and keeping only non-null answers. The last parser to supply a value
 * wins, and an absent argument leaves the field as it was.
 */
package com.welmenia.media.video.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * init autowired
 */
public class VideoDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by devuser, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(VideoDetailActivity _target) {
        for (AutowiredParser _parser : TheRouter.getParserList()) {
        // videoStyle is requested under the type name int and the result is cast to Integer, so
        // the parser must return a boxed Integer or null for that type.
        Integer videoStyle = (Integer)_parser.parse("int", _target, new AutowiredItem(
            "int",
            "videoStyle",
            0,
            "",
            "com.welmenia.media.video.ui.activity.VideoDetailActivity",
            "mVideoStyle",
            false,
            "No desc."
        ));
        if (videoStyle != null) {
            _target.mVideoStyle = videoStyle;
        }
        String jumpId = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "jumpId",
            0,
            "",
            "com.welmenia.media.video.ui.activity.VideoDetailActivity",
            "mJumpId",
            false,
            "No desc."
        ));
        if (jumpId != null) {
            _target.mJumpId = jumpId;
        }
        }
    }
}
