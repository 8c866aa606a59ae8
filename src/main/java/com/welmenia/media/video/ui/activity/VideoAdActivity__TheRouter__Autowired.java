/*
 * Fills six string fields of VideoAdActivity from route arguments: the ad URL and the jump content
 * type, id, title, type and URL. For every parser in TheRouter's list it requests each key in turn
 * and writes the result only when non-null. Missing arguments therefore leave the activity's own
 * values in place, and a later parser's non-null value replaces an earlier one.
 */
package com.welmenia.media.video.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * init autowired
 */
public class VideoAdActivity__TheRouter__Autowired {
    public static final String TAG = "Created by devuser, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";

    /**
     * With an empty parser list the loop body never runs and no field changes; with two parsers,
     * each field is parsed twice and the second non-null answer is what stays.
     */
    public static void autowiredInject(VideoAdActivity _target) {
        for (AutowiredParser _parser : TheRouter.getParserList()) {
        // Each key matches its field name without the m prefix, for example adUrl fills mAdUrl.
        // All six are typed as java.lang.String, so the cast expects the parser to return a String
        // or null for that type name.
        String adUrl = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "adUrl",
            0,
            "",
            "com.welmenia.media.video.ui.activity.VideoAdActivity",
            "mAdUrl",
            false,
            "No desc."
        ));
        if (adUrl != null) {
            _target.mAdUrl = adUrl;
        }
        String jumpContentType = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "jumpContentType",
            0,
            "",
            "com.welmenia.media.video.ui.activity.VideoAdActivity",
            "mJumpContentType",
            false,
            "No desc."
        ));
        if (jumpContentType != null) {
            _target.mJumpContentType = jumpContentType;
        }
        String jumpId = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "jumpId",
            0,
            "",
            "com.welmenia.media.video.ui.activity.VideoAdActivity",
            "mJumpId",
            false,
            "No desc."
        ));
        if (jumpId != null) {
            _target.mJumpId = jumpId;
        }
        String jumpTitle = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "jumpTitle",
            0,
            "",
            "com.welmenia.media.video.ui.activity.VideoAdActivity",
            "mJumpTitle",
            false,
            "No desc."
        ));
        if (jumpTitle != null) {
            _target.mJumpTitle = jumpTitle;
        }
        String jumpType = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "jumpType",
            0,
            "",
            "com.welmenia.media.video.ui.activity.VideoAdActivity",
            "mJumpType",
            false,
            "No desc."
        ));
        if (jumpType != null) {
            _target.mJumpType = jumpType;
        }
        String jumpUrl = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "jumpUrl",
            0,
            "",
            "com.welmenia.media.video.ui.activity.VideoAdActivity",
            "mJumpUrl",
            false,
            "No desc."
        ));
        if (jumpUrl != null) {
            _target.mJumpUrl = jumpUrl;
        }
        }
    }
}
