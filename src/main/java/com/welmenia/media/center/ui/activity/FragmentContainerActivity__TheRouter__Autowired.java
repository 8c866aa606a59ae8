/*
 * Copies two router-supplied values into a FragmentContainerActivity: a Bundle under key
 * fragment_data goes into fragmentData, and an Integer under key fragment_type goes into
 * fragmentType. autowiredInject asks each parser from TheRouter.getParserList() for both values in
 * turn. When several parsers return a value, the last one in the list wins.
 */
package com.welmenia.media.center.ui.activity;

import android.os.Bundle;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * Injects the autowired fields of {@link FragmentContainerActivity} through the router parsers.
 */
public class FragmentContainerActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    public static final String TAG = "Created by devname, and APT Version is 1.1.1.";

    static public void autowiredInject(FragmentContainerActivity object) {
        for (AutowiredParser parser : TheRouter.getParserList()) {
            Bundle fragmentData = (Bundle) parser.parse("android.os.Bundle", object, new AutowiredItem("android.os.Bundle", "fragment_data", 0, "", "com.welmenia.media.center.ui.activity.FragmentContainerActivity", "fragmentData", false, "No desc."));
            // A null result leaves the field untouched, so a parser that cannot supply the key
            // never clears a value set by an earlier parser.
            if (fragmentData != null) {
                object.fragmentData = fragmentData;
            }
            Integer fragmentType = (Integer) parser.parse("java.lang.Integer", object, new AutowiredItem("java.lang.Integer", "fragment_type", 0, "", "com.welmenia.media.center.ui.activity.FragmentContainerActivity", "fragmentType", false, "No desc."));
            if (fragmentType != null) {
                object.fragmentType = fragmentType;
            }
        }
    }
}
