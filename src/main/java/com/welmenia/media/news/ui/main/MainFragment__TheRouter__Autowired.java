/*
 * Fills MainFragment's tabModel from the route. Each parser TheRouter lists is asked for a
 * BottomTabModel, and a non-null answer overwrites the field, so the last parser that answers
 * wins.
 */
package com.welmenia.media.news.ui.main;

/**
 * Injects the "tabModel" route object, the bottom tab this news page belongs to, into tabModel.
 */
public class MainFragment__TheRouter__Autowired {

    public final static String TAG="Created by kymjs, and APT Version is 1.1.1.";
    public final static String THEROUTER_APT_VERSION="1.1.1";

    public static void autowiredInject(com.welmenia.media.news.ui.main.MainFragment data) {
        java.util.List<com.therouter.router.interceptor.AutowiredParser> list = com.therouter.TheRouter.getParserList();
        for (com.therouter.router.interceptor.AutowiredParser parser:list) {
            Object target;
            //tabModel,com.welmenia.media.style.model.BottomTabModel
            target = parser.parse("com.welmenia.media.style.model.BottomTabModel", data,
                    new com.therouter.router.AutowiredItem("com.welmenia.media.style.model.BottomTabModel", "tabModel", 0, "", "com.welmenia.media.news.ui.main.MainFragment", "tabModel", false, "No desc."));
            // The cast assumes the parser answers with a BottomTabModel; any other type would
            // throw ClassCastException here.
            if (target != null) {
                data.tabModel = (com.welmenia.media.style.model.BottomTabModel) target;
            }
        }
    }
}
