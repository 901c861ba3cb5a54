// Stand-in for JPush's TagAliasCallback (no registry serves a JPush with setAliasAndTags); see README.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
