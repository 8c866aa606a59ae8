/*
 * Copies route arguments into a comment detail activity: autowiredInject walks every parser that
 * TheRouter has registered and asks each one for four values, which are the canComment flag, the
 * content type, the comment id and the jump content id. A parser's result is written to the
 * matching field on the target only when it is non-null. A field therefore keeps its current value
 * if no parser supplies one, and when several parsers return values, the one latest in the list
 * wins.
 */
package com.welmenia.media.style.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * init autowired
 */
public class CommentDetailActivity__TheRouter__Autowired {
    public static final String TAG = "Created by devuser, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";

    /**
     * Runs once per parser, in list order; for each field the parser receives the declared type
     * name, the target, and an item describing the lookup key and the field to fill.
     */
    public static void autowiredInject(CommentDetailActivity _target) {
        for (AutowiredParser _parser : TheRouter.getParserList()) {
        Boolean canComment = (Boolean)_parser.parse("boolean", _target, new AutowiredItem(
            "boolean",
            "canComment",
            0,
            "",
            "com.welmenia.media.style.ui.activity.CommentDetailActivity",
            "canComment",
            false,
            "No desc."
        ));
        if (canComment != null) {
            _target.canComment = canComment;
        }
        // The lookup key comment_content_type differs from the field it fills, contentType, so
        // renaming one does not rename the other.
        Integer contentType = (Integer)_parser.parse("int", _target, new AutowiredItem(
            "int",
            "comment_content_type",
            0,
            "",
            "com.welmenia.media.style.ui.activity.CommentDetailActivity",
            "contentType",
            false,
            "No desc."
        ));
        if (contentType != null) {
            _target.contentType = contentType;
        }
        String commentId = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "commentId",
            0,
            "",
            "com.welmenia.media.style.ui.activity.CommentDetailActivity",
            "commentId",
            false,
            "No desc."
        ));
        if (commentId != null) {
            _target.commentId = commentId;
        }
        // Likewise, the key jumpId fills the field jumpContentId rather than a field of the same
        // name.
        String jumpContentId = (String)_parser.parse("java.lang.String", _target, new AutowiredItem(
            "java.lang.String",
            "jumpId",
            0,
            "",
            "com.welmenia.media.style.ui.activity.CommentDetailActivity",
            "jumpContentId",
            false,
            "No desc."
        ));
        if (jumpContentId != null) {
            _target.jumpContentId = jumpContentId;
        }
        }
    }
}
