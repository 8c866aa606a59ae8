// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which Maven Central does not serve: the
// player view without a decoder. It keeps the URL, the title and a play state, and lays out a
// surface container, a title, back, start and fullscreen buttons; the start button plays, pauses
// and resumes.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected VideoAllCallBack mVideoAllCallBack;

    protected FrameLayout mTextureViewContainer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBackButton = new ImageView(context);
        addView(mBackButton, wrap(Gravity.START | Gravity.TOP));
        mTitleTextView = new TextView(context);
        addView(mTitleTextView, wrap(Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        mStartButton = new ImageView(context);
        addView(mStartButton, wrap(Gravity.CENTER));
        mFullscreenButton = new ImageView(context);
        addView(mFullscreenButton, wrap(Gravity.END | Gravity.BOTTOM));
        mStartButton.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            } else {
                startPlayLogic();
            }
        });
        updateStartButton();
    }

    /**
     * The cacheWithPlay flag is ignored in this stub and nothing is loaded or cached, whereas the
     * GSYVideoPlayer library uses it to cache the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /** "Plays" the URL set by setUp: becomes the manager's player and reports it prepared. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) return;
        GSYBaseVideoPlayer previous = GSYVideoManager.instance().getPlayer();
        if (previous != null && previous != this) previous.release();
        GSYVideoManager.instance().setPlayer(this);
        // In this stub the state jumps straight to playing and onPrepared fires at once on the
        // calling thread. The library's player first passes through a preparing state and reports
        // onPrepared only after its media player has prepared the stream.
        setState(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    public void onVideoPause() {
        // In this stub only the state and start icon change and no media is paused. The library's
        // player also pauses its media player.
        if (mCurrentState == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setState(CURRENT_STATE_PLAYING);
    }

    public void release() {
        if (GSYVideoManager.instance().getPlayer() == this) GSYVideoManager.instance().setPlayer(null);
        setState(CURRENT_STATE_NORMAL);
    }

    /** The video has played to its end: back to the start, reported to the callback. */
    public void onAutoCompletion() {
        // This stub returns to the normal state, whereas the library's player enters its own
        // auto-complete state here.
        setState(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public ViewGroup getSurfaceContainer() {
        return mTextureViewContainer;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    protected void setState(int state) {
        mCurrentState = state;
        updateStartButton();
    }

    private static LayoutParams wrap(int gravity) {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
    }

    private void updateStartButton() {
        mStartButton.setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
