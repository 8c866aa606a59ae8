package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * The provider module has no routes; its map registers none.
 */
public class RouterMap__TheRouter__46667265 implements IRouterMapAPT {

    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    /**
     * JSON mirror of the registrations below, in the same order.
     */
    public static final String ROUTERMAP = "[]";

    /**
     * Registers nothing, which matches the empty ROUTERMAP. Both must gain the same entries if
     * routes are added.
     */
    public static void addRoute() {

    }
}
