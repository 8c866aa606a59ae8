/*
 * Registers the platform module's eleven routes with TheRouter's shared route table by calling
 * RouteMapKt.addRouteItem once per route. Each RouteItem pairs a path under /platform/ with the
 * fully qualified class name of the fragment or activity it opens, an empty action and a short
 * description. ROUTERMAP repeats the same eleven entries as a JSON array, each with empty params,
 * in the order addRoute adds them. A route added, renamed or removed here needs the same change in
 * both places.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Registers the platform module's routes.
 */
public class RouterMap__TheRouter__1070834181 implements IRouterMapAPT {

    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";
    /**
     * Same value as the version named in TAG; every route map class in this package carries it.
     */
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    /**
     * JSON mirror of the registrations below, in the same order.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/platform/holder\",\"className\":\"com.welmenia.media.platform.ui.fragment.main.PlatFormHolderFragment\",\"action\":\"\",\"description\":\"问政\",\"params\":{}},{\"path\":\"/platform/apply\",\"className\":\"com.welmenia.media.platform.ui.fragment.ApplyFragment\",\"action\":\"\",\"description\":\"申请列表\",\"params\":{}},{\"path\":\"/platform/report\",\"className\":\"com.welmenia.media.platform.ui.fragment.ReportFragment\",\"action\":\"\",\"description\":\"报料列表\",\"params\":{}},{\"path\":\"/platform/social\",\"className\":\"com.welmenia.media.platform.ui.fragment.SocialFragment\",\"action\":\"\",\"description\":\"融媒号列表\",\"params\":{}},{\"path\":\"/platform/applyDetail\",\"className\":\"com.welmenia.media.platform.ui.activity.ApplyDetailActivity\",\"action\":\"\",\"description\":\"申请详情\",\"params\":{}},{\"path\":\"/platform/reportDetail\",\"className\":\"com.welmenia.media.platform.ui.activity.ReportDetailActivity\",\"action\":\"\",\"description\":\"报料详情\",\"params\":{}},{\"path\":\"/platform/socialDetail\",\"className\":\"com.welmenia.media.platform.ui.activity.SocialDetailActivity\",\"action\":\"\",\"description\":\"融媒号详情\",\"params\":{}},{\"path\":\"/platform/label\",\"className\":\"com.welmenia.media.platform.ui.activity.LabelTopicActivity\",\"action\":\"\",\"description\":\"标签\",\"params\":{}},{\"path\":\"/platform/search\",\"className\":\"com.welmenia.media.platform.ui.activity.PlatformSearchActivity\",\"action\":\"\",\"description\":\"搜索\",\"params\":{}},{\"path\":\"/platform/applyCommit\",\"className\":\"com.welmenia.media.platform.ui.activity.ApplyCommitActivity\",\"action\":\"\",\"description\":\"发布申请\",\"params\":{}},{\"path\":\"/platform/reportCommit\",\"className\":\"com.welmenia.media.platform.ui.activity.ReportCommitActivity\",\"action\":\"\",\"description\":\"发布报料\",\"params\":{}}]";

    /**
     * Static, with no arguments and no return value. Each call builds fresh RouteItem objects, so
     * what happens when it runs twice depends on how addRouteItem treats a path it already holds.
     */
    public static void addRoute() {
        // The first four routes name fragments under ui.fragment, with the holder under
        // ui.fragment.main. The seven after them name activities under ui.activity.
        RouteMapKt.addRouteItem(new RouteItem("/platform/holder", "com.welmenia.media.platform.ui.fragment.main.PlatFormHolderFragment", "", "问政"));
        RouteMapKt.addRouteItem(new RouteItem("/platform/apply", "com.welmenia.media.platform.ui.fragment.ApplyFragment", "", "申请列表"));
        RouteMapKt.addRouteItem(new RouteItem("/platform/report", "com.welmenia.media.platform.ui.fragment.ReportFragment", "", "报料列表"));
        RouteMapKt.addRouteItem(new RouteItem("/platform/social", "com.welmenia.media.platform.ui.fragment.SocialFragment", "", "融媒号列表"));
        RouteMapKt.addRouteItem(new RouteItem("/platform/applyDetail", "com.welmenia.media.platform.ui.activity.ApplyDetailActivity", "", "申请详情"));
        RouteMapKt.addRouteItem(new RouteItem("/platform/reportDetail", "com.welmenia.media.platform.ui.activity.ReportDetailActivity", "", "报料详情"));
        RouteMapKt.addRouteItem(new RouteItem("/platform/socialDetail", "com.welmenia.media.platform.ui.activity.SocialDetailActivity", "", "融媒号详情"));
        // The third argument, the action, is empty for every route here, matching the empty action
        // in ROUTERMAP.
        RouteMapKt.addRouteItem(new RouteItem("/platform/label", "com.welmenia.media.platform.ui.activity.LabelTopicActivity", "", "标签"));
        RouteMapKt.addRouteItem(new RouteItem("/platform/search", "com.welmenia.media.platform.ui.activity.PlatformSearchActivity", "", "搜索"));
        RouteMapKt.addRouteItem(new RouteItem("/platform/applyCommit", "com.welmenia.media.platform.ui.activity.ApplyCommitActivity", "", "发布申请"));
        RouteMapKt.addRouteItem(new RouteItem("/platform/reportCommit", "com.welmenia.media.platform.ui.activity.ReportCommitActivity", "", "发布报料"));
    }
}
