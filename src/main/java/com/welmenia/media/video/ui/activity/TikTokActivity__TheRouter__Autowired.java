/*
 * Fills TikTokActivity's mJumpId and mNodeComponentContentId from route arguments by asking every
 * registered TheRouter parser for the keys jumpId and nodeComponentContentId. Only non-null
 * results are assigned, so a later parser in the list overrides an earlier one.
 */
package com.welmenia.media.video.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * init autowired
 */
public class TikTokActivity__TheRouter__Autowired {
    public static final String TAG = "Created by devuser, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";

    public static void autowiredInject(TikTokActivity _target) {
        for (AutowiredParser _parser : TheRouter.getParserList()) {
        // Unlike the comment, ad and detail injectors, both items here pass true as the seventh
        // constructor argument; the parser decides what that changes.
        String jumpId = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "jumpId",
            0,
            "",
            "com.welmenia.media.video.ui.activity.TikTokActivity",
            "mJumpId",
            true,
            "No desc."
        ));
        if (jumpId != null) {
            _target.mJumpId = jumpId;
        }
        String nodeComponentContentId = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "nodeComponentContentId",
            0,
            "",
            "com.welmenia.media.video.ui.activity.TikTokActivity",
            "mNodeComponentContentId",
            true,
            "No desc."
        ));
        if (nodeComponentContentId != null) {
            _target.mNodeComponentContentId = nodeComponentContentId;
        }
        }
    }
}
