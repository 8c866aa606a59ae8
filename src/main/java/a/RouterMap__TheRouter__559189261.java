/*
 * Registers two routes under /server/ with the router by passing a RouteItem for each to
 * RouteMapKt.addRouteItem in the order listed, each built from a path, a class name, an empty
 * action and a description; ROUTERMAP holds the same two paths and descriptions as JSON text.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

public class RouterMap__TheRouter__559189261 implements IRouterMapAPT {

    public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    public static final String ROUTERMAP = "[{\"path\":\"/server/main\",\"className\":\"com.sctv.media.service.ui.fragment.ServiceFragment\",\"action\":\"\",\"description\":\"服务\",\"params\":{}},{\"path\":\"/server/contact\",\"className\":\"com.sctv.media.service.ui.activity.ServiceContactsActivity\",\"action\":\"\",\"description\":\"通讯录\",\"params\":{}}]";

    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/server/main", "com.welmenia.media.service.ui.fragment.ServiceFragment", "", "服务"));
        RouteMapKt.addRouteItem(new RouteItem("/server/contact", "com.welmenia.media.service.ui.activity.ServiceContactsActivity", "", "通讯录"));

    }
}
