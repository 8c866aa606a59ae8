/*
 * Registers the style module's two routes under /style/, one activity and one fragment, with
 * TheRouter's route table. ROUTERMAP lists the same two entries as JSON in the same order.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Registers the style module's routes.
 */
public class RouterMap__TheRouter__1892509491 implements IRouterMapAPT {

    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    /**
     * JSON mirror of the registrations below, in the same order.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/style/commentDetail\",\"className\":\"com.welmenia.media.style.ui.activity.CommentDetailActivity\",\"action\":\"\",\"description\":\"评论详情\",\"params\":{}},{\"path\":\"/style/undefined\",\"className\":\"com.welmenia.media.style.ui.fragment.UndefinedFragment\",\"action\":\"\",\"description\":\"未定义页面\",\"params\":{}}]";

    /**
     * Adds both routes in the order of ROUTERMAP, each with an empty action.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/style/commentDetail", "com.welmenia.media.style.ui.activity.CommentDetailActivity", "", "评论详情"));
        // Names a fragment under ui.fragment, unlike the activity above.
        RouteMapKt.addRouteItem(new RouteItem("/style/undefined", "com.welmenia.media.style.ui.fragment.UndefinedFragment", "", "未定义页面"));
    }
}
