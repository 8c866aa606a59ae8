/*
 * Registers twenty routes with the router, nineteen under /center/ and one under /login/. addRoute
 * creates a RouteItem for each path with its class name, an empty action and a description, and
 * passes it to RouteMapKt.addRouteItem in list order. ROUTERMAP repeats the same twenty entries as
 * JSON text, field for field and in the same order, and the two version constants label the table.
 * The class holds no mutable state of its own.
 */
package a;

import com.therouter.router.IRouterMapAPT;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

/**
 * Declares only static members, so it meets the IRouterMapAPT type without any instance data, and
 * addRoute can be called without creating an object.
 */
public class RouterMap__TheRouter__159265203 implements IRouterMapAPT {

    /**
     * Compile-time constant text. Java copies its value into any class that reads it, so an edit
     * here shows up there only after that class is rebuilt.
     */
    public static final String TAG = "Created by jdoe, and APT Version is 1.1.1.";
    /**
     * Same version number as the one quoted in TAG; the two strings are separate literals and have
     * to be changed together.
     */
    public static final String THEROUTER_APT_VERSION = "1.1.1";
    /**
     * JSON array of twenty objects keyed path, className, action, description and params. Each
     * action is empty, each params is an empty object, and every other field matches the
     * corresponding addRoute call below.
     */
    public static final String ROUTERMAP = "[{\"path\":\"/center/CenterFragment\",\"className\":\"com.welmenia.media.center.ui.fragment.CenterFragment\",\"action\":\"\",\"description\":\"个人中心 \",\"params\":{}},{\"path\":\"/center/userfeedback\",\"className\":\"com.welmenia.media.center.ui.activity.UserFeedbackActivity\",\"action\":\"\",\"description\":\"用户反馈界面\",\"params\":{}},{\"path\":\"/center/update_pwd\",\"className\":\"com.welmenia.media.center.ui.activity.UpdatePwdActivity\",\"action\":\"\",\"description\":\"设置密码\",\"params\":{}},{\"path\":\"/center/setting\",\"className\":\"com.welmenia.media.center.ui.activity.SettingsActivity\",\"action\":\"\",\"description\":\"设置界面\",\"params\":{}},{\"path\":\"/center/myComments\",\"className\":\"com.welmenia.media.center.ui.activity.MyCommentsActivity\",\"action\":\"\",\"description\":\"我的评论\",\"params\":{}},{\"path\":\"/center/update_user_info\",\"className\":\"com.welmenia.media.center.ui.activity.ModifyUserInfoActivity\",\"action\":\"\",\"description\":\"租户用户修改账户信息\",\"params\":{}},{\"path\":\"/center/message_setting\",\"className\":\"com.welmenia.media.center.ui.activity.MessageSettingActivity\",\"action\":\"\",\"description\":\"消息设置\",\"params\":{}},{\"path\":\"/center/message\",\"className\":\"com.welmenia.media.center.ui.activity.MessageCenterActivity\",\"action\":\"\",\"description\":\"消息中心\",\"params\":{}},{\"path\":\"/login/LoginActivity\",\"className\":\"com.welmenia.media.center.ui.activity.LoginActivity\",\"action\":\"\",\"description\":\"登陆界面\",\"params\":{}},{\"path\":\"/center/invitationCode\",\"className\":\"com.welmenia.media.center.ui.activity.InvitationCodeActivity\",\"action\":\"\",\"description\":\"邀请码\",\"params\":{}},{\"path\":\"/center/history\",\"className\":\"com.welmenia.media.center.ui.activity.HistoryActivity\",\"action\":\"\",\"description\":\"历史记录\",\"params\":{}},{\"path\":\"/center/helpDetails\",\"className\":\"com.welmenia.media.center.ui.activity.HelpDetailActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/center/help\",\"className\":\"com.welmenia.media.center.ui.activity.HelpCenterActivity\",\"action\":\"\",\"description\":\"帮助中心\",\"params\":{}},{\"path\":\"/center/FragmentContainer\",\"className\":\"com.welmenia.media.center.ui.activity.FragmentContainerActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/center/collect\",\"className\":\"com.welmenia.media.center.ui.activity.CollectActivity\",\"action\":\"\",\"description\":\"我的收藏\",\"params\":{}},{\"path\":\"/center/change_phone\",\"className\":\"com.welmenia.media.center.ui.activity.ChangePhoneActivity\",\"action\":\"\",\"description\":\"更换手机号\",\"params\":{}},{\"path\":\"/center/cancel\",\"className\":\"com.welmenia.media.center.ui.activity.CancelAccountActivity\",\"action\":\"\",\"description\":\"注销用户\",\"params\":{}},{\"path\":\"/center/block\",\"className\":\"com.welmenia.media.center.ui.activity.BlockBlackActivity\",\"action\":\"\",\"description\":\"拉黑用户,屏蔽用户\",\"params\":{}},{\"path\":\"/center/appointment\",\"className\":\"com.welmenia.media.center.ui.activity.AppointmentActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}},{\"path\":\"/center/account\",\"className\":\"com.welmenia.media.center.ui.activity.AccountActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    /**
     * Each call creates twenty new RouteItem objects and hands them to addRouteItem one at a time.
     * The constructor takes path, class name, action and description in that order, and the empty
     * params objects of ROUTERMAP have no counterpart here.
     */
    public static void addRoute() {
        // This description ends with a space, kept the same in ROUTERMAP; nothing in this class
        // trims it.
        RouteMapKt.addRouteItem(new RouteItem("/center/CenterFragment", "com.welmenia.media.center.ui.fragment.CenterFragment", "", "个人中心 "));
        RouteMapKt.addRouteItem(new RouteItem("/center/userfeedback", "com.welmenia.media.center.ui.activity.UserFeedbackActivity", "", "用户反馈界面"));
        RouteMapKt.addRouteItem(new RouteItem("/center/update_pwd", "com.welmenia.media.center.ui.activity.UpdatePwdActivity", "", "设置密码"));
        RouteMapKt.addRouteItem(new RouteItem("/center/setting", "com.welmenia.media.center.ui.activity.SettingsActivity", "", "设置界面"));
        RouteMapKt.addRouteItem(new RouteItem("/center/myComments", "com.welmenia.media.center.ui.activity.MyCommentsActivity", "", "我的评论"));
        RouteMapKt.addRouteItem(new RouteItem("/center/update_user_info", "com.welmenia.media.center.ui.activity.ModifyUserInfoActivity", "", "租户用户修改账户信息"));
        RouteMapKt.addRouteItem(new RouteItem("/center/message_setting", "com.welmenia.media.center.ui.activity.MessageSettingActivity", "", "消息设置"));
        RouteMapKt.addRouteItem(new RouteItem("/center/message", "com.welmenia.media.center.ui.activity.MessageCenterActivity", "", "消息中心"));
        // The only path outside the /center/ prefix. It is registered in the same call sequence,
        // and with the same empty action, as the lines around it.
        RouteMapKt.addRouteItem(new RouteItem("/login/LoginActivity", "com.welmenia.media.center.ui.activity.LoginActivity", "", "登陆界面"));
        RouteMapKt.addRouteItem(new RouteItem("/center/invitationCode", "com.welmenia.media.center.ui.activity.InvitationCodeActivity", "", "邀请码"));
        RouteMapKt.addRouteItem(new RouteItem("/center/history", "com.welmenia.media.center.ui.activity.HistoryActivity", "", "历史记录"));
        // Paths such as /center/help and /center/helpDetails, or /center/message and
        // /center/message_setting, differ only by a suffix. They are still separate strings and
        // become separate items.
        RouteMapKt.addRouteItem(new RouteItem("/center/helpDetails", "com.welmenia.media.center.ui.activity.HelpDetailActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/center/help", "com.welmenia.media.center.ui.activity.HelpCenterActivity", "", "帮助中心"));
        RouteMapKt.addRouteItem(new RouteItem("/center/FragmentContainer", "com.welmenia.media.center.ui.activity.FragmentContainerActivity", "", ""));
        RouteMapKt.addRouteItem(new RouteItem("/center/collect", "com.welmenia.media.center.ui.activity.CollectActivity", "", "我的收藏"));
        RouteMapKt.addRouteItem(new RouteItem("/center/change_phone", "com.welmenia.media.center.ui.activity.ChangePhoneActivity", "", "更换手机号"));
        RouteMapKt.addRouteItem(new RouteItem("/center/cancel", "com.welmenia.media.center.ui.activity.CancelAccountActivity", "", "注销用户"));
        // The comma in this description is plain text in a Java string. In ROUTERMAP it sits
        // inside a quoted JSON value, so it does not split the entry.
        RouteMapKt.addRouteItem(new RouteItem("/center/block", "com.welmenia.media.center.ui.activity.BlockBlackActivity", "", "拉黑用户,屏蔽用户"));
        RouteMapKt.addRouteItem(new RouteItem("/center/appointment", "com.welmenia.media.center.ui.activity.AppointmentActivity", "", ""));
        // Final registration. addRouteItem receives the items in the order of the calls above.
        RouteMapKt.addRouteItem(new RouteItem("/center/account", "com.welmenia.media.center.ui.activity.AccountActivity", "", ""));

    }
}
