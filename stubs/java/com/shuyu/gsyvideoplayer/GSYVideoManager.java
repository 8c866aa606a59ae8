// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which Maven Central does not serve:
// the shared manager knows the player that started last and pauses or releases it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private WeakReference<GSYBaseVideoPlayer> player = new WeakReference<>(null);
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /**
     * Only stored here; the real manager mutes playback.
     */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** The player now playing; set by the players themselves (null for none). */
    public void setPlayer(GSYBaseVideoPlayer player) {
        this.player = new WeakReference<>(player);
    }

    public GSYBaseVideoPlayer getPlayer() {
        return player.get();
    }

    public static void onPause() {
        GSYBaseVideoPlayer current = INSTANCE.getPlayer();
        if (current != null) current.onVideoPause();
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer current = INSTANCE.getPlayer();
        if (current != null) current.release();
        INSTANCE.setPlayer(null);
    }
}
