// Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: the signed-in account
// of a platform; nobody can sign in here, so every value is empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getToken() {
        return "";
    }
}
