/*
 * Fills MallOrderDetailActivity.mOrderId from the routed key jumpId, the same key the goods detail
 * screen reads. Every TheRouter parser is tried in order and each non-null String it returns is
 * assigned, so the final parser with a result decides. Otherwise mOrderId is untouched.
 */
package com.welmenia.media.mall.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class MallOrderDetailActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.1";

  public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";

  public static void autowiredInject(final MallOrderDetailActivity targetParent) {
    for (AutowiredParser parser :  TheRouter.getParserList()) {
      Object autowiredParam = parser.parse("java.lang.String", targetParent, new AutowiredItem("java.lang.String", "jumpId", 0, "", "com.welmenia.media.mall.ui.activity.MallOrderDetailActivity", "mOrderId", false, "No desc."));
      if (autowiredParam != null) {
        targetParent.mOrderId = (java.lang.String) autowiredParam;
      }
    }
  }
}
