/*
 * Fills EjectMainActivity's four route fields: id, address, title and content type. Each parser
 * TheRouter lists is asked for all four in the same order, and a field is written only when a
 * parser returns non-null. A later parser therefore replaces an earlier parser's value, while null
 * answers leave a field as it was. The casts assume that a parser asked for java.lang.String
 * answers with a String.
 */
package com.welmenia.media.news.ui.main;

/**
 * Injects the top-level column: its id, address, title and content type.
 */
public class EjectMainActivity__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.main.EjectMainActivity data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        // Parsers run in list order, so the value that lasts for each field comes from the last
        // parser that returned non-null for it.
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //jumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.news.ui.main.EjectMainActivity", "jumpId", false, "No desc."));
            // A null answer means this parser has no value, and the field keeps whatever an
            // earlier parser or the activity set.
            if (target != null) {
                data.jumpId = (java.lang.String) target;
            }
            //jumpUrl,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpUrl", 0, "", "com.welmenia.media.news.ui.main.EjectMainActivity", "jumpUrl", false, "No desc."));
            if (target != null) {
                data.jumpUrl = (java.lang.String) target;
            }
            //jumpTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.news.ui.main.EjectMainActivity", "jumpTitle", false, "No desc."));
            if (target != null) {
                data.jumpTitle = (java.lang.String) target;
            }
            //jumpContentType,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpContentType", 0, "", "com.welmenia.media.news.ui.main.EjectMainActivity", "jumpContentType", false, "No desc."));
            if (target != null) {
                data.jumpContentType = (java.lang.String) target;
            }
        }
    }
}
