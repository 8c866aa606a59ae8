// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which Maven Central does not serve:
// player events; objects are the title and the player.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
