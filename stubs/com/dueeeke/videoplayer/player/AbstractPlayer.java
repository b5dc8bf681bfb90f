// Stand-in for DKVideoPlayer's AbstractPlayer: the engine, here a clock over the playlist's length (m3u8 #EXTINF sum).
package com.dueeeke.videoplayer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;

public abstract class AbstractPlayer {
    public interface PlayerEventListener {
        void onPrepared();

        void onError();

        void onCompletion();
    }

    protected PlayerEventListener mPlayerEventListener;

    public void setPlayerEventListener(PlayerEventListener listener) {
        mPlayerEventListener = listener;
    }

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract boolean isPlaying();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSpeed(float speed);

    /** The engine used by VideoView. */
    static class ClockPlayer extends AbstractPlayer {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private String mPath;
        private long mDuration;
        private long mPosition;
        private long mStartedAt = -1;
        private float mSpeed = 1f;
        private boolean mReleased;
        private final Runnable mComplete = () -> {
            mPosition = mDuration;
            mStartedAt = -1;
            if (mPlayerEventListener != null) mPlayerEventListener.onCompletion();
        };

        @Override
        public void setDataSource(String path, Map<String, String> headers) {
            // The headers are ignored here.
            mPath = path;
        }

        @Override
        public void prepareAsync() {
            // This reads the URL's text on a new thread and sums the #EXTINF lengths, with nothing
            // decoded or shown; a source that is not a playlist, or one without #EXTINF, gives
            // onError, where a real engine would play the media.
            final String path = mPath;
            new Thread(() -> {
                long duration = -1;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(path).openStream()))) {
                    String line;
                    double seconds = 0;
                    while ((line = reader.readLine()) != null) {
                        if (line.startsWith("#EXTINF:")) {
                            seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                        }
                    }
                    duration = (long) (seconds * 1000);
                } catch (Exception ignored) {
                }
                final long result = duration;
                mHandler.post(() -> {
                    if (mReleased || mPlayerEventListener == null) return;
                    if (result <= 0) {
                        mPlayerEventListener.onError();
                    } else {
                        mDuration = result;
                        mPlayerEventListener.onPrepared();
                    }
                });
            }, "ClockPlayer-prepare").start();
        }

        private void schedule() {
            mHandler.removeCallbacks(mComplete);
            if (mStartedAt >= 0) mHandler.postDelayed(mComplete, (long) ((mDuration - mPosition) / mSpeed));
        }

        @Override
        public void start() {
            if (mStartedAt >= 0) return;
            if (mPosition >= mDuration) mPosition = 0;
            mStartedAt = SystemClock.uptimeMillis();
            schedule();
        }

        @Override
        public void pause() {
            mPosition = getCurrentPosition();
            mStartedAt = -1;
            schedule();
        }

        @Override
        public void seekTo(long time) {
            mPosition = Math.max(0, Math.min(time, mDuration));
            if (mStartedAt >= 0) mStartedAt = SystemClock.uptimeMillis();
            schedule();
        }

        @Override
        public void release() {
            mReleased = true;
            mStartedAt = -1;
            mHandler.removeCallbacks(mComplete);
        }

        @Override
        public boolean isPlaying() {
            return mStartedAt >= 0;
        }

        @Override
        public long getCurrentPosition() {
            if (mStartedAt < 0) return mPosition;
            // The position is the time since start multiplied by the speed and capped at the
            // duration, with no buffering.
            return Math.min(mDuration, mPosition + (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed));
        }

        @Override
        public long getDuration() {
            return mDuration;
        }

        @Override
        public void setSpeed(float speed) {
            mPosition = getCurrentPosition();
            if (mStartedAt >= 0) mStartedAt = SystemClock.uptimeMillis();
            mSpeed = speed;
            schedule();
        }
    }
}
