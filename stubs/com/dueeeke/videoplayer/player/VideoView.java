// Stand-in for DKVideoPlayer's VideoView: the play state machine on its engine, told to its controller and listeners.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

public class VideoView<P extends AbstractPlayer> extends FrameLayout implements MediaPlayerControl, AbstractPlayer.PlayerEventListener {
    public static final int SCREEN_SCALE_DEFAULT = 0;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final int PLAYER_TINY_SCREEN = 12;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    protected AbstractPlayer mMediaPlayer;
    protected BaseVideoController mVideoController;
    protected final FrameLayout mPlayerContainer;
    protected String mUrl;
    protected Map<String, String> mHeaders;
    protected long mCurrentPosition;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected int mCurrentScreenScaleType = SCREEN_SCALE_DEFAULT;
    protected boolean mIsMute;
    protected float mSpeed = 1f;
    protected ProgressManager mProgressManager;
    private final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(0xFF000000);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getPlayerContainer() {
        return mPlayerContainer;
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setProgressManager(ProgressManager progressManager) {
        mProgressManager = progressManager;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) mPlayerContainer.removeView(mVideoController);
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public BaseVideoController getVideoController() {
        return mVideoController;
    }

    public boolean showNetWarning() {
        return mVideoController != null && mVideoController.showNetWarning();
    }

    @Override
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_START_ABORT) {
            if (showNetWarning()) {
                setPlayState(STATE_START_ABORT);
                return;
            }
            startPrepare(false);
        } else if (isInPlaybackState() && mCurrentPlayState != STATE_PLAYING) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    protected void startPrepare(boolean reset) {
        if (mUrl == null) return;
        if (mMediaPlayer != null) mMediaPlayer.release();
        // Always a ClockPlayer whatever P is, while the library builds the engine from its player
        // factory.
        mMediaPlayer = new AbstractPlayer.ClockPlayer();
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.setSpeed(mSpeed);
        if (reset) mCurrentPosition = 0;
        else if (mProgressManager != null) mCurrentPosition = Math.max(0, mProgressManager.getSavedProgress(mUrl, mHeaders));
        mMediaPlayer.setDataSource(mUrl, mHeaders);
        mMediaPlayer.prepareAsync();
        setPlayState(STATE_PREPARING);
    }

    protected boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mCurrentPosition > 0) mMediaPlayer.seekTo(mCurrentPosition);
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onCompletion() {
        mCurrentPosition = 0;
        if (mProgressManager != null) mProgressManager.saveProgress(mUrl, mHeaders, 0);
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            saveProgress();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mCurrentPlayState == STATE_IDLE) return;
        saveProgress();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mCurrentPosition = 0;
        setPlayState(STATE_IDLE);
    }

    private void saveProgress() {
        if (mProgressManager != null && mMediaPlayer != null && mCurrentPlayState != STATE_PLAYBACK_COMPLETED) {
            long position = mMediaPlayer.getCurrentPosition();
            if (position > 0) mProgressManager.saveProgress(mUrl, mHeaders, position);
        }
    }

    @Override
    public void replay(boolean resetPosition) {
        if (resetPosition) mCurrentPosition = 0;
        startPrepare(resetPosition);
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() || mCurrentPlayState == STATE_PLAYBACK_COMPLETED ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
        return mCurrentPosition;
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) mMediaPlayer.seekTo(pos);
        else mCurrentPosition = pos;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        // Fixed at 100 once a player exists, instead of the engine's own buffered share.
        return mMediaPlayer == null ? 0 : 100;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) mVideoController.setPlayState(playState);
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) l.onPlayStateChanged(playState);
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) mVideoController.setPlayerState(playerState);
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) l.onPlayerStateChanged(playerState);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.remove(listener);
    }

    private ViewGroup decorView() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (ViewGroup) ((Activity) context).getWindow().getDecorView() : null;
    }

    @Override
    public void startFullScreen() {
        ViewGroup decor = decorView();
        if (mCurrentPlayerState == PLAYER_FULL_SCREEN || decor == null) return;
        // The container moves into the decor view, but the system bars stay as they are, while the
        // library's version also hides them.
        removeView(mPlayerContainer);
        decor.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        ViewGroup decor = decorView();
        if (mCurrentPlayerState != PLAYER_FULL_SCREEN || decor == null) return;
        decor.removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }

    @Override
    public void startTinyScreen() {
        // Only records the state here, while the library also moves the player container into a
        // small floating window.
        setPlayerState(PLAYER_TINY_SCREEN);
    }

    @Override
    public void stopTinyScreen() {
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isTinyScreen() {
        return mCurrentPlayerState == PLAYER_TINY_SCREEN;
    }

    @Override
    public void setMute(boolean isMute) {
        // Only stores the flag, while the library also sets the engine's volume to zero or back.
        mIsMute = isMute;
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public void setScreenScaleType(int screenScaleType) {
        // Only stores the value, while the library also applies it to the render view.
        mCurrentScreenScaleType = screenScaleType;
    }

    public int getCurrentScreenScaleType() {
        return mCurrentScreenScaleType;
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mMediaPlayer != null) mMediaPlayer.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public long getTcpSpeed() {
        // Always 0 here, unlike the library, which asks the engine.
        return 0;
    }

    @Override
    public void setMirrorRotation(boolean enable) {
        // Mirrors the whole container with the controller in it, while the library mirrors only
        // the render view.
        mPlayerContainer.setScaleX(enable ? -1 : 1);
    }

    @Override
    public Bitmap doScreenShot() {
        // Always null here, while the library takes the picture from the render view.
        return null;
    }

    @Override
    public int[] getVideoSize() {
        // Always {0, 0} here, while the library gives the video's width and height.
        return new int[]{0, 0};
    }

    @Override
    public boolean listenerOrientationChange() {
        return false;
    }
}
