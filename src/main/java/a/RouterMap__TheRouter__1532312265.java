/*
 * Registers the mall module's five routes, all activities under /mall/, with TheRouter's route
 * table through RouteMapKt.addRouteItem. ROUTERMAP lists the same five entries as JSON in the
 * order addRoute adds them, each with an empty action and empty params. The two must be changed
 * together.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Registers the mall module's routes.
 */
public class RouterMap__TheRouter__1532312265 implements IRouterMapAPT {

    public static final String TAG = "Created by routerdev, and APT Version is 1.1.1.";
    /**
     * Matches the version named in TAG.
     */
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    /**
     * JSON mirror of the registrations below, in the same order.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/mall/address\",\"className\":\"com.welmenia.media.mall.ui.activity.AddressActivity\",\"action\":\"\",\"description\":\"收货地址\",\"params\":{}},{\"path\":\"/mall/goodsDetail\",\"className\":\"com.welmenia.media.mall.ui.activity.GoodsDetailActivity\",\"action\":\"\",\"description\":\"商品详情\",\"params\":{}},{\"path\":\"/mall/orderDetail\",\"className\":\"com.welmenia.media.mall.ui.activity.MallOrderDetailActivity\",\"action\":\"\",\"description\":\"订单详情\",\"params\":{}},{\"path\":\"/mall/pay\",\"className\":\"com.welmenia.media.mall.ui.activity.PayActivity\",\"action\":\"\",\"description\":\"确认兑换\",\"params\":{}},{\"path\":\"/mall/payResult\",\"className\":\"com.welmenia.media.mall.ui.activity.PayResultActivity\",\"action\":\"\",\"description\":\"兑换结果\",\"params\":{}}]";

    /**
     * Each class name is a plain string, so the compiler does not notice when an activity is
     * renamed or moved. This line and its ROUTERMAP entry then have to be updated by hand.
     */
    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/mall/address", "com.welmenia.media.mall.ui.activity.AddressActivity", "", "收货地址"));
        RouteMapKt.addRouteItem(new RouteItem("/mall/goodsDetail", "com.welmenia.media.mall.ui.activity.GoodsDetailActivity", "", "商品详情"));
        RouteMapKt.addRouteItem(new RouteItem("/mall/orderDetail", "com.welmenia.media.mall.ui.activity.MallOrderDetailActivity", "", "订单详情"));
        RouteMapKt.addRouteItem(new RouteItem("/mall/pay", "com.welmenia.media.mall.ui.activity.PayActivity", "", "确认兑换"));
        RouteMapKt.addRouteItem(new RouteItem("/mall/payResult", "com.welmenia.media.mall.ui.activity.PayResultActivity", "", "兑换结果"));
    }
}
