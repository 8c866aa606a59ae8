/*
 * Reads two routed values into PayResultActivity: pram_pay_state as the boolean isSuccess and
 * pram_pay_integral as the String integralTotalPrice. For each TheRouter parser, both keys are
 * parsed in turn. Each non-null result overwrites its field, and a null result leaves the field
 * alone.
 */
package com.welmenia.media.mall.ui.activity;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class PayResultActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.1";

  public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";

  public static void autowiredInject(final PayResultActivity targetParent) {
    for (AutowiredParser parser :  TheRouter.getParserList()) {
      Object autowiredParam = parser.parse("boolean", targetParent, new AutowiredItem("boolean", "pram_pay_state", 0, "", "com.welmenia.media.mall.ui.activity.PayResultActivity", "isSuccess", false, "No desc."));
      if (autowiredParam != null) {
        // Casting the Object to boolean unboxes a Boolean, and any other non-null type throws
        // ClassCastException. If no parser returns a value, isSuccess keeps its default.
        targetParent.isSuccess = (boolean) autowiredParam;
      }
      autowiredParam = parser.parse("java.lang.String", targetParent, new AutowiredItem("java.lang.String", "pram_pay_integral", 0, "", "com.welmenia.media.mall.ui.activity.PayResultActivity", "integralTotalPrice", false, "No desc."));
      if (autowiredParam != null) {
        targetParent.integralTotalPrice = (java.lang.String) autowiredParam;
      }
    }
  }
}
