/*
 * Copies the value routed under key intent_data into AddressActivity.mOriginAddress by asking
 * every parser registered with TheRouter for an AddressBean for that key and field. Parsers run in
 * list order, so a later non-null result overwrites an earlier one. If all of them return null,
 * the field is left unchanged.
 */
package com.welmenia.media.mall.ui.activity;

import com.welmenia.media.mall.model.AddressBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class AddressActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.1.1";

  public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";

  public static void autowiredInject(final AddressActivity targetParent) {
    for (AutowiredParser parser :  TheRouter.getParserList()) {
      Object autowiredParam = parser.parse("com.welmenia.media.mall.model.AddressBean", targetParent, new AutowiredItem("com.welmenia.media.mall.model.AddressBean", "intent_data", 0, "", "com.welmenia.media.mall.ui.activity.AddressActivity", "mOriginAddress", false, "No desc."));
      if (autowiredParam != null) {
        targetParent.mOriginAddress = (AddressBean) autowiredParam;
      }
    }
  }
}
