/*
 * Registers the webview module's three routes under /webview/ with TheRouter's route table: two
 * activities and one fragment. ROUTERMAP mirrors them as JSON in the same order, each with an
 * empty action and params.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Registers the webview module's routes.
 */
public class RouterMap__TheRouter__178771299 implements IRouterMapAPT {

    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    /**
     * JSON mirror of the registrations below, in the same order.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/webview/container\",\"className\":\"com.welmenia.media.webview.ui.activity.ContainerActivity\",\"action\":\"\",\"description\":\"网页\",\"params\":{}},{\"path\":\"/webview/docPreview\",\"className\":\"com.welmenia.media.webview.ui.activity.DocPreviewActivity\",\"action\":\"\",\"description\":\"文档预览\",\"params\":{}},{\"path\":\"/webview/column\",\"className\":\"com.welmenia.media.webview.ui.fragment.H5ColumnFragment\",\"action\":\"\",\"description\":\"网页栏目\",\"params\":{}}]";

    /**
     * Class names are plain strings, so renaming or moving a class is not caught by the compiler.
     * The matching line here and in ROUTERMAP must then be changed.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/webview/container", "com.welmenia.media.webview.ui.activity.ContainerActivity", "", "网页"));
        RouteMapKt.addRouteItem(new RouteItem("/webview/docPreview", "com.welmenia.media.webview.ui.activity.DocPreviewActivity", "", "文档预览"));
        // The only fragment of the three; the other two paths name activities.
        RouteMapKt.addRouteItem(new RouteItem("/webview/column", "com.welmenia.media.webview.ui.fragment.H5ColumnFragment", "", "网页栏目"));
    }
}
