/*
 * Copies the routed jumpId value into GoodsDetailActivity.mGoodsId by asking each parser
 * registered with TheRouter to parse it as a String. Each non-null result is cast and assigned, so
 * the last one wins. With no result, the field keeps its current value.
 */
package com.welmenia.media.mall.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class GoodsDetailActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.1";

  public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";

  public static void autowiredInject(final GoodsDetailActivity targetParent) {
    for (AutowiredParser parser :  TheRouter.getParserList()) {
      Object autowiredParam = parser.parse("java.lang.String", targetParent, new AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.mall.ui.activity.GoodsDetailActivity", "mGoodsId", false, "No desc."));
      if (autowiredParam != null) {
        targetParent.mGoodsId = (java.lang.String) autowiredParam;
      }
    }
  }
}
