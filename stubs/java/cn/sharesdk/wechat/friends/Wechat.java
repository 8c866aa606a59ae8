// Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: the Wechat
// platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
