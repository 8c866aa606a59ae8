// Stand-in for JPush (cn.jpush.android.api), which Maven Central does not serve: a push service
// that receives nothing. It keeps only whether push is stopped; tags and channel go nowhere.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {
    private static final Pattern VALID_TAG = Pattern.compile("[\\w@!#$&*+=.|\\u4e00-\\u9fa5]{1,40}");

    private static boolean stopped = true;

    public static void setDebugMode(boolean debug) {
    }

    /** Starts push: isPushStopped() is false afterwards. */
    public static void init(Context context) {
        stopped = false;
    }

    /** Keeps the tags of 1 to 40 letters, digits, _@!#$&*+=.| or CJK characters. */
    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null && VALID_TAG.matcher(tag).matches()) valid.add(tag);
            }
        }
        return valid;
    }

    /**
     * Does nothing; JPush sends the tags and reports the result to its receiver.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void setChannel(Context context, String channel) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
