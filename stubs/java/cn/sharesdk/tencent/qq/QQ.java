// Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: the QQ
// platform.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
