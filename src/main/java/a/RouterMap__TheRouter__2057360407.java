/*
 * Registers the single /app/main route with the router by passing one RouteItem to
 * RouteMapKt.addRouteItem, holding its path, a class name, an empty action and a description;
 * ROUTERMAP lists the same path as JSON text.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

public class RouterMap__TheRouter__2057360407 implements IRouterMapAPT {

    public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    public static final String ROUTERMAP = "[{\"path\":\"/app/main\",\"className\":\"com.sctv.media.main.ui.activitys.main.MainActivity\",\"action\":\"\",\"description\":\"首页\",\"params\":{}}]";

    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/app/main", "com.welmenia.media.main.ui.activitys.main.MainActivity", "", "首页"));

    }
}
