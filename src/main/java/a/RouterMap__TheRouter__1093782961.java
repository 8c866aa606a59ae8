/*
 * Registers twenty paths under /news/ with the router. addRoute builds one RouteItem for each
 * path, pairing it with a class name, an empty action and a description, and hands each item to
 * RouteMapKt.addRouteItem in the order listed. ROUTERMAP holds the same paths, in the same order
 * and with the same descriptions, as JSON text, and the two version strings label the table. The
 * class keeps no state of its own; whatever addRouteItem stores lives in the router library.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Implements the router library's IRouterMapAPT type but declares only static members, so nothing
 * here depends on creating an instance.
 */
public class RouterMap__TheRouter__1093782961 implements IRouterMapAPT {

    /**
     * Fixed label text. Because it is a public static final String set from a literal, it is a
     * compile-time constant whose value is copied into any class that reads it, so an edit here
     * reaches those readers only when they are rebuilt.
     */
    public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";
    /**
     * Holds the same version number quoted in TAG; the two are separate literals, so both have to
     * change together.
     */
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    /**
     * JSON array with one object per route, keyed path, className, action, description and params.
     * In every entry action is empty and params is an empty object, and the entries follow the
     * order of the addRoute calls below.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/news/switchTenant\",\"className\":\"com.sctv.media.news.ui.main.SwitchTenantActivity\",\"action\":\"\",\"description\":\"切换租户地图页面\",\"params\":{}},{\"path\":\"/news/main\",\"className\":\"com.sctv.media.news.ui.main.MainFragment\",\"action\":\"\",\"description\":\"新闻组件首页\",\"params\":{}},{\"path\":\"/news/columnEject\",\"className\":\"com.sctv.media.news.ui.main.EjectMainActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/navigation\",\"className\":\"com.sctv.media.news.ui.main.ColumnFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/channel\",\"className\":\"com.sctv.media.news.ui.fragment.channel.ChannelFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/mainList\",\"className\":\"com.sctv.media.news.ui.fragment.NewsListFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/course\",\"className\":\"com.sctv.media.news.ui.fragment.CourseVideoFragment\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/youZan\",\"className\":\"com.sctv.media.news.ui.activity.YouZanActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/topic\",\"className\":\"com.sctv.media.news.ui.activity.TopicActivity\",\"action\":\"\",\"description\":\"专题\",\"params\":{}},{\"path\":\"/news/search\",\"className\":\"com.sctv.media.news.ui.activity.SearchActivity\",\"action\":\"\",\"description\":\"搜索\",\"params\":{}},{\"path\":\"/news/officialMore\",\"className\":\"com.sctv.media.news.ui.activity.OfficialMoreActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/detailH5\",\"className\":\"com.sctv.media.news.ui.activity.NewsDetailH5Activity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/detail\",\"className\":\"com.sctv.media.news.ui.activity.NewsDetailActivity\",\"action\":\"\",\"description\":\"新闻详情页\",\"params\":{}},{\"path\":\"/news/more\",\"className\":\"com.sctv.media.news.ui.activity.MoreListActivity\",\"action\":\"\",\"description\":\"有限组件更多页面\",\"params\":{}},{\"path\":\"/news/mediaPersonal\",\"className\":\"com.sctv.media.news.ui.activity.MediaPersonalHomepageActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/media\",\"className\":\"com.sctv.media.news.ui.activity.MediaActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/news/live_detail\",\"className\":\"com.sctv.media.news.ui.activity.LivingDetailActivity\",\"action\":\"\",\"description\":\"直播详情页\",\"params\":{}},{\"path\":\"/news/jingangMore\",\"className\":\"com.sctv.media.news.ui.activity.KingKongMoreActivity\",\"action\":\"\",\"description\":\"金刚位更多\",\"params\":{}},{\"path\":\"/news/headline\",\"className\":\"com.sctv.media.news.ui.activity.HeadLineDetailActivity\",\"action\":\"\",\"description\":\"微头条详情界面\",\"params\":{}},{\"path\":\"/news/atlas\",\"className\":\"com.sctv.media.news.ui.activity.AtlasActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    /**
     * Takes no input and returns nothing. Each call builds twenty new RouteItem objects and passes
     * them one at a time to addRouteItem. The four constructor arguments line up with the JSON
     * fields path, className, action and description, so the params objects from ROUTERMAP are not
     * passed by this method.
     */
    public static void addRoute() {
        // Every path in this method is a distinct full string, so related ones such as /news/main
        // and /news/mainList, /news/detail and /news/detailH5, or /news/media and
        // /news/mediaPersonal become separate items.
        RouteMapKt.addRouteItem(new RouteItem("/news/switchTenant", "com.welmenia.media.news.ui.main.SwitchTenantActivity", "", "切换租户地图页面"));
        RouteMapKt.addRouteItem(new RouteItem("/news/main", "com.welmenia.media.news.ui.main.MainFragment", "", "新闻组件首页"));
        RouteMapKt.addRouteItem(new RouteItem("/news/columnEject", "com.welmenia.media.news.ui.main.EjectMainActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/news/navigation", "com.welmenia.media.news.ui.main.ColumnFragment", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/news/channel", "com.welmenia.media.news.ui.fragment.channel.ChannelFragment", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/news/mainList", "com.welmenia.media.news.ui.fragment.NewsListFragment", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/news/course", "com.welmenia.media.news.ui.fragment.CourseVideoFragment", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/news/youZan", "com.welmenia.media.news.ui.activity.YouZanActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/news/topic", "com.welmenia.media.news.ui.activity.TopicActivity", "", "专题"));
        RouteMapKt.addRouteItem(new RouteItem("/news/search", "com.welmenia.media.news.ui.activity.SearchActivity", "", "搜索"));
        RouteMapKt.addRouteItem(new RouteItem("/news/officialMore", "com.welmenia.media.news.ui.activity.OfficialMoreActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/news/detailH5", "com.welmenia.media.news.ui.activity.NewsDetailH5Activity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/news/detail", "com.welmenia.media.news.ui.activity.NewsDetailActivity", "", "新闻详情页"));
        RouteMapKt.addRouteItem(new RouteItem("/news/more", "com.welmenia.media.news.ui.activity.MoreListActivity", "", "有限组件更多页面"));
        RouteMapKt.addRouteItem(new RouteItem("/news/mediaPersonal", "com.welmenia.media.news.ui.activity.MediaPersonalHomepageActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/news/media", "com.welmenia.media.news.ui.activity.MediaActivity", "", ""));
        // /news/live_detail is the only path here with an underscore; it is passed to RouteItem
        // exactly as written.
        RouteMapKt.addRouteItem(new RouteItem("/news/live_detail", "com.welmenia.media.news.ui.activity.LivingDetailActivity", "", "直播详情页"));
        RouteMapKt.addRouteItem(new RouteItem("/news/jingangMore", "com.welmenia.media.news.ui.activity.KingKongMoreActivity", "", "金刚位更多"));
        RouteMapKt.addRouteItem(new RouteItem("/news/headline", "com.welmenia.media.news.ui.activity.HeadLineDetailActivity", "", "微头条详情界面"));
        // Last of the twenty registrations. An empty description, as here and on several lines
        // above, is still passed as an empty string rather than left out.
        RouteMapKt.addRouteItem(new RouteItem("/news/atlas", "com.welmenia.media.news.ui.activity.AtlasActivity", "", ""));

    }
}
