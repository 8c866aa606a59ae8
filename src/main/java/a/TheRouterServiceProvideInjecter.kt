/*
 * Hands activities and fragments to per-class helpers named after them, and loads the router's
 * route tables. autowiredInject compares an object's runtime class name with the name of each
 * class's __TheRouter__Autowired helper and, on a match, casts the object and passes it to that
 * helper's autowiredInject. initDefaultRouteMap calls addRoute on each RouterMap__TheRouter__
 * object in turn, with each call in its own try block so one failing table does not stop the rest.
 * The object holds no state, so the methods share nothing and this code needs no call order among
 * them. addFlowTask and trojan have empty bodies.
 */
package a

import android.content.Context

import com.welmenia.media.center.ui.activity.FragmentContainerActivity
import com.welmenia.media.center.ui.activity.FragmentContainerActivity__TheRouter__Autowired
import com.welmenia.media.main.ui.activitys.main.MainActivity
import com.welmenia.media.main.ui.activitys.main.MainActivity__TheRouter__Autowired
import com.welmenia.media.mall.ui.activity.AddressActivity
import com.welmenia.media.mall.ui.activity.AddressActivity__TheRouter__Autowired
import com.welmenia.media.mall.ui.activity.GoodsDetailActivity
import com.welmenia.media.mall.ui.activity.GoodsDetailActivity__TheRouter__Autowired
import com.welmenia.media.mall.ui.activity.MallOrderDetailActivity
import com.welmenia.media.mall.ui.activity.MallOrderDetailActivity__TheRouter__Autowired
import com.welmenia.media.mall.ui.activity.PayActivity
import com.welmenia.media.mall.ui.activity.PayActivity__TheRouter__Autowired
import com.welmenia.media.mall.ui.activity.PayResultActivity
import com.welmenia.media.mall.ui.activity.PayResultActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.AtlasActivity
import com.welmenia.media.news.ui.activity.AtlasActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.HeadLineDetailActivity
import com.welmenia.media.news.ui.activity.HeadLineDetailActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.KingKongMoreActivity
import com.welmenia.media.news.ui.activity.KingKongMoreActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.LivingDetailActivity
import com.welmenia.media.news.ui.activity.LivingDetailActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.MediaActivity
import com.welmenia.media.news.ui.activity.MediaActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.MediaPersonalHomepageActivity
import com.welmenia.media.news.ui.activity.MediaPersonalHomepageActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.MoreListActivity
import com.welmenia.media.news.ui.activity.MoreListActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.NewsDetailActivity
import com.welmenia.media.news.ui.activity.NewsDetailActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.NewsDetailH5Activity
import com.welmenia.media.news.ui.activity.NewsDetailH5Activity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.OfficialMoreActivity
import com.welmenia.media.news.ui.activity.OfficialMoreActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.TopicActivity
import com.welmenia.media.news.ui.activity.TopicActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.activity.YouZanActivity
import com.welmenia.media.news.ui.activity.YouZanActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.fragment.CourseVideoFragment
import com.welmenia.media.news.ui.fragment.CourseVideoFragment__TheRouter__Autowired
import com.welmenia.media.news.ui.fragment.NewsListFragment
import com.welmenia.media.news.ui.fragment.NewsListFragment__TheRouter__Autowired
import com.welmenia.media.news.ui.fragment.channel.ChannelFragment
import com.welmenia.media.news.ui.fragment.channel.ChannelFragment__TheRouter__Autowired
import com.welmenia.media.news.ui.main.ColumnFragment
import com.welmenia.media.news.ui.main.ColumnFragment__TheRouter__Autowired
import com.welmenia.media.news.ui.main.EjectMainActivity
import com.welmenia.media.news.ui.main.EjectMainActivity__TheRouter__Autowired
import com.welmenia.media.news.ui.main.MainFragment
import com.welmenia.media.news.ui.main.MainFragment__TheRouter__Autowired
import com.welmenia.media.platform.ui.activity.ApplyDetailActivity
import com.welmenia.media.platform.ui.activity.ApplyDetailActivity__TheRouter__Autowired
import com.welmenia.media.platform.ui.activity.LabelTopicActivity
import com.welmenia.media.platform.ui.activity.LabelTopicActivity__TheRouter__Autowired
import com.welmenia.media.platform.ui.activity.PlatformSearchActivity
import com.welmenia.media.platform.ui.activity.PlatformSearchActivity__TheRouter__Autowired
import com.welmenia.media.platform.ui.activity.ReportDetailActivity
import com.welmenia.media.platform.ui.activity.ReportDetailActivity__TheRouter__Autowired
import com.welmenia.media.platform.ui.activity.SocialDetailActivity
import com.welmenia.media.platform.ui.activity.SocialDetailActivity__TheRouter__Autowired
import com.welmenia.media.platform.ui.fragment.ApplyFragment
import com.welmenia.media.platform.ui.fragment.ApplyFragment__TheRouter__Autowired
import com.welmenia.media.platform.ui.fragment.ReportFragment
import com.welmenia.media.platform.ui.fragment.ReportFragment__TheRouter__Autowired
import com.welmenia.media.platform.ui.fragment.SocialFragment
import com.welmenia.media.platform.ui.fragment.SocialFragment__TheRouter__Autowired
import com.welmenia.media.platform.ui.fragment.main.PlatFormHolderFragment
import com.welmenia.media.platform.ui.fragment.main.PlatFormHolderFragment__TheRouter__Autowired
import com.welmenia.media.service.ui.fragment.ServiceFragment
import com.welmenia.media.service.ui.fragment.ServiceFragment__TheRouter__Autowired
import com.welmenia.media.style.ui.activity.CommentDetailActivity
import com.welmenia.media.style.ui.activity.CommentDetailActivity__TheRouter__Autowired
import com.welmenia.media.video.ui.activity.TikTokActivity
import com.welmenia.media.video.ui.activity.TikTokActivity__TheRouter__Autowired
import com.welmenia.media.video.ui.activity.VideoAdActivity
import com.welmenia.media.video.ui.activity.VideoAdActivity__TheRouter__Autowired
import com.welmenia.media.video.ui.activity.VideoDetailActivity
import com.welmenia.media.video.ui.activity.VideoDetailActivity__TheRouter__Autowired
import com.welmenia.media.video.ui.fragment.VideoCommentsFragment
import com.welmenia.media.video.ui.fragment.VideoCommentsFragment__TheRouter__Autowired
import com.welmenia.media.video.ui.fragment.VideoTikTokFragment
import com.welmenia.media.video.ui.fragment.VideoTikTokFragment__TheRouter__Autowired
import com.welmenia.media.webview.ui.activity.ContainerActivity
import com.welmenia.media.webview.ui.activity.ContainerActivity__TheRouter__Autowired
import com.welmenia.media.webview.ui.activity.DocPreviewActivity
import com.welmenia.media.webview.ui.activity.DocPreviewActivity__TheRouter__Autowired
import com.welmenia.media.webview.ui.fragment.H5ColumnFragment
import com.welmenia.media.webview.ui.fragment.H5ColumnFragment__TheRouter__Autowired
import com.therouter.flow.Digraph

object TheRouterServiceProvideInjecter {
    /**
     * Runs all 44 name checks in sequence with no else between them, so every call does the same
     * number of string searches whatever obj is, and a failure in one block never skips the later
     * checks. Nothing is returned and no error escapes. An object that matches no helper name
     * passes through untouched, and the caller gets no signal whether injection happened. obj
     * cannot be null, since its type is the non-null Any.
     */
    @JvmStatic
    fun autowiredInject(obj: Any) {
        // The match is substring containment of the runtime class name within the generated
        // helper's name, not equality, so the exact class passes; so does any class whose full
        // name is contained in this string. A subclass of
        // FragmentContainerActivity never matches, because its own name is not contained here, so
        // subclasses get no injection from this block.
        if ("com.welmenia.media.center.ui.activity.FragmentContainerActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            // The try wraps both the cast and the helper call. A class that passes the name test
            // without being a FragmentContainerActivity, for example one named
            // com.welmenia.media.center.ui.activity.Fragment, whose name is a prefix of the string
            // above, makes the cast throw ClassCastException, and the empty catch discards it
            // silently.
            try {
                // For the exact class the cast cannot fail, because the name test has already
                // passed. Any Throwable raised inside the helper, Errors included, is discarded
                // without logging or rethrow, so the caller carries on as if injection had
                // succeeded.
                FragmentContainerActivity__TheRouter__Autowired.autowiredInject(obj as FragmentContainerActivity)
            } catch (e: Throwable) {
            }
        }
        // Full names keep blocks apart where simple names overlap.
        // com.welmenia.media.main.ui.activitys.main.MainActivity is not contained in the
        // EjectMainActivity string further down, whose package is com.welmenia.media.news.ui.main,
        // so a MainActivity reaches only this block.
        if ("com.welmenia.media.main.ui.activitys.main.MainActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                MainActivity__TheRouter__Autowired.autowiredInject(obj as MainActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.mall.ui.activity.AddressActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                AddressActivity__TheRouter__Autowired.autowiredInject(obj as AddressActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.mall.ui.activity.GoodsDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                GoodsDetailActivity__TheRouter__Autowired.autowiredInject(obj as GoodsDetailActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.mall.ui.activity.MallOrderDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                MallOrderDetailActivity__TheRouter__Autowired.autowiredInject(obj as MallOrderDetailActivity)
            } catch (e: Throwable) {
            }
        }
        // Trace for a PayResultActivity: its name
        // com.welmenia.media.mall.ui.activity.PayResultActivity departs from this string right
        // after activity.Pay, where it has R and the string has A. This check is therefore false,
        // and only the PayResultActivity block below runs.
        if ("com.welmenia.media.mall.ui.activity.PayActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                PayActivity__TheRouter__Autowired.autowiredInject(obj as PayActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.mall.ui.activity.PayResultActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                PayResultActivity__TheRouter__Autowired.autowiredInject(obj as PayResultActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.AtlasActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                AtlasActivity__TheRouter__Autowired.autowiredInject(obj as AtlasActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.HeadLineDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                HeadLineDetailActivity__TheRouter__Autowired.autowiredInject(obj as HeadLineDetailActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.KingKongMoreActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                KingKongMoreActivity__TheRouter__Autowired.autowiredInject(obj as KingKongMoreActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.LivingDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                LivingDetailActivity__TheRouter__Autowired.autowiredInject(obj as LivingDetailActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.MediaActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                MediaActivity__TheRouter__Autowired.autowiredInject(obj as MediaActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.MediaPersonalHomepageActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                MediaPersonalHomepageActivity__TheRouter__Autowired.autowiredInject(obj as MediaPersonalHomepageActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.MoreListActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                MoreListActivity__TheRouter__Autowired.autowiredInject(obj as MoreListActivity)
            } catch (e: Throwable) {
            }
        }
        // NewsDetailActivity and NewsDetailH5Activity share the prefix NewsDetail, but the next
        // character differs, A against H. Neither runtime name is contained in the other's helper
        // string, so each object reaches only its own helper.
        if ("com.welmenia.media.news.ui.activity.NewsDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                NewsDetailActivity__TheRouter__Autowired.autowiredInject(obj as NewsDetailActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.NewsDetailH5Activity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                NewsDetailH5Activity__TheRouter__Autowired.autowiredInject(obj as NewsDetailH5Activity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.OfficialMoreActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                OfficialMoreActivity__TheRouter__Autowired.autowiredInject(obj as OfficialMoreActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.TopicActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                TopicActivity__TheRouter__Autowired.autowiredInject(obj as TopicActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.activity.YouZanActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                YouZanActivity__TheRouter__Autowired.autowiredInject(obj as YouZanActivity)
            } catch (e: Throwable) {
            }
        }
        // The test looks only at the name string, never at the type hierarchy, so fragments are
        // handled exactly as activities are.
        if ("com.welmenia.media.news.ui.fragment.CourseVideoFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                CourseVideoFragment__TheRouter__Autowired.autowiredInject(obj as CourseVideoFragment)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.fragment.NewsListFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                NewsListFragment__TheRouter__Autowired.autowiredInject(obj as NewsListFragment)
            } catch (e: Throwable) {
            }
        }
        // ChannelFragment sits one package deeper, in fragment.channel. The package is part of the
        // compared name, so a ChannelFragment declared in any other package would not match here.
        if ("com.welmenia.media.news.ui.fragment.channel.ChannelFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                ChannelFragment__TheRouter__Autowired.autowiredInject(obj as ChannelFragment)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.main.ColumnFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                ColumnFragment__TheRouter__Autowired.autowiredInject(obj as ColumnFragment)
            } catch (e: Throwable) {
            }
        }
        // EjectMainActivity, ColumnFragment and MainFragment share the package
        // com.welmenia.media.news.ui.main. The whole qualified name is compared, so sharing a
        // package causes no cross-match among the three.
        if ("com.welmenia.media.news.ui.main.EjectMainActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                EjectMainActivity__TheRouter__Autowired.autowiredInject(obj as EjectMainActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.news.ui.main.MainFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                MainFragment__TheRouter__Autowired.autowiredInject(obj as MainFragment)
            } catch (e: Throwable) {
            }
        }
        // Objects whose classes are not in this list, including any other activity in the platform
        // package, fail every check and leave the method with no helper called.
        if ("com.welmenia.media.platform.ui.activity.ApplyDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                ApplyDetailActivity__TheRouter__Autowired.autowiredInject(obj as ApplyDetailActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.platform.ui.activity.LabelTopicActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                LabelTopicActivity__TheRouter__Autowired.autowiredInject(obj as LabelTopicActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.platform.ui.activity.PlatformSearchActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                PlatformSearchActivity__TheRouter__Autowired.autowiredInject(obj as PlatformSearchActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.platform.ui.activity.ReportDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                ReportDetailActivity__TheRouter__Autowired.autowiredInject(obj as ReportDetailActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.platform.ui.activity.SocialDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                SocialDetailActivity__TheRouter__Autowired.autowiredInject(obj as SocialDetailActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.platform.ui.fragment.ApplyFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                ApplyFragment__TheRouter__Autowired.autowiredInject(obj as ApplyFragment)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.platform.ui.fragment.ReportFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                ReportFragment__TheRouter__Autowired.autowiredInject(obj as ReportFragment)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.platform.ui.fragment.SocialFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                SocialFragment__TheRouter__Autowired.autowiredInject(obj as SocialFragment)
            } catch (e: Throwable) {
            }
        }
        // The contains check is case-sensitive. PlatFormHolderFragment must appear with exactly
        // this capitalisation in obj.javaClass.name, so a class spelled PlatformHolderFragment
        // would fail every check.
        if ("com.welmenia.media.platform.ui.fragment.main.PlatFormHolderFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                PlatFormHolderFragment__TheRouter__Autowired.autowiredInject(obj as PlatFormHolderFragment)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.service.ui.fragment.ServiceFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                ServiceFragment__TheRouter__Autowired.autowiredInject(obj as ServiceFragment)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.style.ui.activity.CommentDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                CommentDetailActivity__TheRouter__Autowired.autowiredInject(obj as CommentDetailActivity)
            } catch (e: Throwable) {
            }
        }
        // Nested and anonymous classes carry a $ suffix in javaClass.name, for example
        // com.welmenia.media.video.ui.activity.TikTokActivity$1. That name is not a substring of
        // this string, so an anonymous subclass of TikTokActivity is skipped, just as a named one
        // is.
        if ("com.welmenia.media.video.ui.activity.TikTokActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                TikTokActivity__TheRouter__Autowired.autowiredInject(obj as TikTokActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.video.ui.activity.VideoAdActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                VideoAdActivity__TheRouter__Autowired.autowiredInject(obj as VideoAdActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.video.ui.activity.VideoDetailActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                VideoDetailActivity__TheRouter__Autowired.autowiredInject(obj as VideoDetailActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.video.ui.fragment.VideoCommentsFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                VideoCommentsFragment__TheRouter__Autowired.autowiredInject(obj as VideoCommentsFragment)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.video.ui.fragment.VideoTikTokFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                VideoTikTokFragment__TheRouter__Autowired.autowiredInject(obj as VideoTikTokFragment)
            } catch (e: Throwable) {
            }
        }
        // ContainerActivity's name is not contained in FragmentContainerActivity's helper string
        // at the top, because the packages differ (webview against center). The two container
        // classes never share a block.
        if ("com.welmenia.media.webview.ui.activity.ContainerActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                ContainerActivity__TheRouter__Autowired.autowiredInject(obj as ContainerActivity)
            } catch (e: Throwable) {
            }
        }
        if ("com.welmenia.media.webview.ui.activity.DocPreviewActivity__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                DocPreviewActivity__TheRouter__Autowired.autowiredInject(obj as DocPreviewActivity)
            } catch (e: Throwable) {
            }
        }
        // This is the last check. After it the method returns normally, however many blocks
        // matched or threw.
        if ("com.welmenia.media.webview.ui.fragment.H5ColumnFragment__TheRouter__Autowired".contains(obj.javaClass.name)) {
            try {
                H5ColumnFragment__TheRouter__Autowired.autowiredInject(obj as H5ColumnFragment)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Calls addRoute on 18 RouterMap objects in a fixed order. Each call has its own try/catch, so
     * any Throwable from one table is printed with printStackTrace and execution moves on to the
     * next table. The method itself never throws and returns nothing. Whatever earlier tables
     * added stays in place when a later one fails.
     */
    @JvmStatic
    fun initDefaultRouteMap() {
        try {
            // The calls are ordered by the suffix compared as text, not as a number. 1070834181
            // and 1093782961 come before 1532312265, which comes before 159265203 because 3 is
            // less than 9 at the third digit, even though 159265203 is the smaller number.
            RouterMap__TheRouter__1070834181.addRoute()
        } catch (e: Throwable) {
            // Failures here are not silent, unlike in autowiredInject: the stack trace goes to
            // standard error, but execution still continues with the next table.
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__1093782961.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__1532312265.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__159265203.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__178771299.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // No value from one addRoute call is passed to the next, so a throw here affects only
            // this table.
            RouterMap__TheRouter__1892509491.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__2057360407.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__211563293.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__307678745.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__327258755.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__336330809.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__356807037.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // 46667265 falls between 356807037 and 559189261 because the order follows the leading
            // digit: 4 sorts after 3 and before 5, even though this suffix has only eight digits.
            RouterMap__TheRouter__46667265.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__559189261.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__591690559.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__760883138.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            RouterMap__TheRouter__789271727.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // This is the final table. If addRoute throws here, the method still returns normally
            // after printing the trace, and whatever the earlier tables added is left in place.
            RouterMap__TheRouter__992578610.addRoute()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Takes a Context and a Digraph, but the body is empty. It adds nothing to digraph and reads
     * nothing from application, so calling it at any time has no effect.
     */
    @JvmStatic
    fun addFlowTask(application: Context, digraph: Digraph) {

    }

    /**
     * The body is empty: calling it does nothing and returns at once.
     */
    @JvmStatic
    fun trojan() {
    }
}
