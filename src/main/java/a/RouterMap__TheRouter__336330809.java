/*
 * Registers six routes under /video/ with the router. addRoute builds a RouteItem from each path,
 * a class name, an empty action and a description, and passes it to RouteMapKt.addRouteItem in the
 * order listed. ROUTERMAP lists the same six paths and descriptions, in that order, as JSON text.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

public class RouterMap__TheRouter__336330809 implements IRouterMapAPT {

    public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    /**
     * Each of the six JSON objects has an empty action and an empty params object.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/video/detail_tiktok\",\"className\":\"com.sctv.media.video.ui.fragment.VideoTikTokFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/video/detail_comment\",\"className\":\"com.sctv.media.video.ui.fragment.VideoCommentsFragment\",\"action\":\"\",\"description\":\"短视频评论页面\",\"params\":{}},{\"path\":\"/video/tiktokFragment\",\"className\":\"com.sctv.media.video.ui.fragment.TikTokFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/video/detail\",\"className\":\"com.sctv.media.video.ui.activity.VideoDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/video/ad\",\"className\":\"com.sctv.media.video.ui.activity.VideoAdActivity\",\"action\":\"\",\"description\":\"短视频广告页面\",\"params\":{}},{\"path\":\"/video/tiktokActivity\",\"className\":\"com.sctv.media.video.ui.activity.TikTokActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    /**
     * Static, with no input or result; every call creates six new RouteItem objects.
     */
    public static void addRoute() {
        // /video/detail_tiktok, /video/detail_comment and /video/detail below share a prefix but
        // are distinct strings, each registered as its own item.
        RouteMapKt.addRouteItem(new RouteItem("/video/detail_tiktok", "com.welmenia.media.video.ui.fragment.VideoTikTokFragment", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/video/detail_comment", "com.welmenia.media.video.ui.fragment.VideoCommentsFragment", "", "短视频评论页面"));
        RouteMapKt.addRouteItem(new RouteItem("/video/tiktokFragment", "com.welmenia.media.video.ui.fragment.TikTokFragment", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/video/detail", "com.welmenia.media.video.ui.activity.VideoDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/video/ad", "com.welmenia.media.video.ui.activity.VideoAdActivity", "", "短视频广告页面"));
        RouteMapKt.addRouteItem(new RouteItem("/video/tiktokActivity", "com.welmenia.media.video.ui.activity.TikTokActivity", "", ""));

    }
}
