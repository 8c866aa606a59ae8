/*
 * Sets PayActivity.mDto from the routed key dto, expecting an OrderCreaterModel. Each TheRouter
 * parser is tried in list order and any non-null result is cast and stored, so a later parser
 * overrides an earlier one.
 */
package com.welmenia.media.mall.ui.activity;

import com.welmenia.media.style.model.OrderCreaterModel;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class PayActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.1";

  public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";

  public static void autowiredInject(final PayActivity targetParent) {
    for (AutowiredParser parser :  TheRouter.getParserList()) {
      Object autowiredParam = parser.parse("com.welmenia.media.style.model.OrderCreaterModel", targetParent, new AutowiredItem("com.welmenia.media.style.model.OrderCreaterModel", "dto", 0, "", "com.welmenia.media.mall.ui.activity.PayActivity", "mDto", false, "No desc."));
      if (autowiredParam != null) {
        // A non-null result of another type fails here with ClassCastException.
        targetParent.mDto = (OrderCreaterModel) autowiredParam;
      }
    }
  }
}
