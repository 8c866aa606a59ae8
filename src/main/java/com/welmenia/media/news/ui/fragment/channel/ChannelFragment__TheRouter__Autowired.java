/*
 * Copies jumpId and jumpTitle from the route's arguments into ChannelFragment. Each parser in
 * TheRouter's list is asked for both in turn, and every non-null answer is cast to String and
 * replaces the field, so the last parser that answers wins.
 */
package com.welmenia.media.news.ui.fragment.channel;

/**
 * Injects the channel column (jumpId) and its title.
 */
public class ChannelFragment__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.fragment.channel.ChannelFragment data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //jumpId,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.news.ui.fragment.channel.ChannelFragment", "jumpId", false, "No desc."));
            // ChannelFragment's own body declares only jumpTitle, so this write goes to a jumpId
            // field it inherits from ColumnFragment.
            if (target != null) {
                data.jumpId = (java.lang.String) target;
            }
            //jumpTitle,java.lang.String
            target = parser.parse("java.lang.String", data,
                    new com.therouter.router.AutowiredItem("java.lang.String", "jumpTitle", 0, "", "com.welmenia.media.news.ui.fragment.channel.ChannelFragment", "jumpTitle", false, "No desc."));
            if (target != null) {
                data.jumpTitle = (java.lang.String) target;
            }
        }
    }
}
