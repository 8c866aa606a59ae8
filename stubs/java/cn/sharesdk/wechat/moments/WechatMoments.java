// Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: the WechatMoments
// platform.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
