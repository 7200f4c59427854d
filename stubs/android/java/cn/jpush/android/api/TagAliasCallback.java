package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush push client's alias callback (the push service is not rebuilt here).
 * code 0 means the alias and tags were set.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
