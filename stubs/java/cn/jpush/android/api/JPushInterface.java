// Stand-in for JPush's JPushInterface, a push service that is not rebuilt here (no registry
// serves a JPush with setAliasAndTags); see README. It registers nothing and answers the callback
// with success (code 0).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        Log.i("JPush", "alias " + alias + " tags " + tags);
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
