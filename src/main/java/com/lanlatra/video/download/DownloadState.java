/*
 * Represents where a download stands (waiting, downloading, stopped, completed or failed) as a
 * closed family of nested subclasses that share one Progress record. Transitions go through the
 * to* methods: each builds a new state of the target kind carrying the same Progress instance, and
 * a subclass returns itself when asked to become its own kind. Callers such as Task replace their
 * stored state with the returned object. readState and writeState move a state through a Parcel as
 * a type tag, then a Throwable for the error kind, then the progress, and the two must keep that
 * order.
 */
package com.lanlatra.video.download;

import android.graphics.Color;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public abstract class DownloadState {

    /**
     * Reads what writeState wrote: a tag string, then for errors a serialized Throwable, then the
     * Progress. An unknown or null tag returns null at once without reading a Progress, which
     * matches writeState writing no Progress in that case.
     */
    public static DownloadState readState(Parcel in) {
        DownloadState state;
        String type = in.readString();
        if ("downloading".equals(type)) {
            state = new DownloadingState();
        } else if ("stopped".equals(type)) {
            state = new StoppedState();
        } else if ("waiting".equals(type)) {
            state = new WaitingState();
        } else if ("completed".equals(type)) {
            state = new CompletedState();
        } else if ("error".equals(type)) {
            ErrorState errorState = new ErrorState();
            errorState.error = (Throwable) in.readSerializable();
            state = errorState;
        } else {
            return null;
        }
        // The concrete state's class loader is passed so the Progress CREATOR can be found; a
        // progress written as null comes back null.
        Progress progress = in.readParcelable(state.getClass().getClassLoader());
        state.progress = progress;
        return state;
    }

    /**
     * The tag strings must match those in readState exactly, so a new state kind has to be added
     * to both methods.
     */
    public static void writeState(Parcel dest, int flags, DownloadState state) {
        if (state instanceof DownloadingState) {
            dest.writeString("downloading");
        } else if (state instanceof StoppedState) {
            dest.writeString("stopped");
        } else if (state instanceof WaitingState) {
            dest.writeString("waiting");
        } else if (state instanceof CompletedState) {
            dest.writeString("completed");
        } else if (state instanceof ErrorState) {
            dest.writeString("error");
            dest.writeSerializable(((ErrorState) state).error);
        } else {
            // A null state, or any subclass not listed, writes only a null tag, which readState
            // turns back into null.
            dest.writeString(null);
            return;
        }
        dest.writeParcelable(state.progress, flags);
    }

    /**
     * 进度信息
     */
    private Progress progress;

    /**
     * Forces downloaded to equal total before switching, so a completed download reads as fully
     * done; with an unknown total of -1 downloaded becomes -1, which Progress.getDownloaded
     * reports as 0. Calling getProgress first makes sure progress is non-null on the next line.
     */
    public CompletedState toCompleted() {
        getProgress().setDownloaded(progress.getTotal());
        return (CompletedState) new CompletedState().withProgress(progress);
    }

    /**
     * The new state stores this same Progress reference through withProgress, so later updates
     * made through either state object are seen by both.
     */
    public DownloadingState toDownloading() {
        return (DownloadingState) new DownloadingState().withProgress(progress);
    }

    /**
     * Produces an error state with no Throwable attached, unlike toError.
     */
    public ErrorState toFailed() {
        return (ErrorState) new ErrorState().withProgress(progress);
    }

    public ErrorState toError(Throwable error) {
        ErrorState errorState = new ErrorState();
        errorState.setError(error);
        return (ErrorState) errorState.withProgress(progress);
    }

    public StoppedState toStopped() {
        return (StoppedState) new StoppedState().withProgress(progress);
    }

    public WaitingState toWaiting() {
        return (WaitingState) new WaitingState().withProgress(progress);
    }

    /**
     * Creates an empty Progress on first use (total unknown, nothing downloaded), so callers
     * always get an object they can update.
     */
    public Progress getProgress() {
        if (progress == null) {
            progress = new Progress();
        }
        return progress;
    }

    /**
     * Returns a percentage rounded to two decimals, or 0 when there is no progress yet or the
     * total is unknown. Example: 1234 of 5000 bytes gives 0.2468 × 10000 = 2468, which is rounded
     * and then divided by 100 to give 24.68.
     */
    public float getPercent() {
        if (progress == null) {
            return 0;
        }
        if (progress.isTotalUnknown()) {
            return 0;
        }
        return Math.round((progress.getDownloaded() * 1.F / progress.getTotal() * 100 * 100)) / 100.F;
    }

    /**
     * Returns this so each to* method can chain it after the constructor and cast back to the
     * concrete type.
     */
    protected DownloadState withProgress(Progress progress) {
        this.progress = progress;
        return this;
    }

    /**
     * 下载状态提示
     */
    public abstract CharSequence getLabel();

    /**
     * A private constructor means only classes nested in DownloadState can extend it, which keeps
     * the kinds handled by readState and writeState in one place.
     */
    private DownloadState() {
    }

    /**
     * 等待状态
     */
    public static class WaitingState extends DownloadState {

        public WaitingState() {
        }

        /**
         * Already waiting, so the same object and its Progress are kept.
         */
        @Override
        public WaitingState toWaiting() {
            return this;
        }

        @Override
        public String getLabel() {
            return "等待中";
        }
    }

    public static class StoppedState extends DownloadState {


        public StoppedState() {
        }

        @Override
        public String getLabel() {
            return "暂停中";
        }
    }


    /**
     * 完成
     */
    public static class CompletedState extends DownloadState {


        public CompletedState() {
        }

        /**
         * Completed stays itself, so downloaded is not overwritten with the total again.
         */
        @Override
        public CompletedState toCompleted() {
            return this;
        }

        /**
         * Always reports 100, whatever the stored byte counts are.
         */
        @Override
        public float getPercent() {
            return 100;
        }

        @Override
        public String getLabel() {
            return "完成";
        }
    }

    /**
     * 错误
     */
    public static class ErrorState extends DownloadState {

        /**
         * 错误信息
         */
        private Throwable error;

        public ErrorState() {
        }

        /**
         * Reuses this object and only replaces the error, so the Progress stays the same.
         */
        @Override
        public ErrorState toError(Throwable throwable) {
            setError(throwable);
            return this;
        }

        @Override
        public ErrorState toFailed() {
            return this;
        }

        @Override
        public CharSequence getLabel() {
            // Both branches put the same color span over the whole text; only the text differs,
            // chosen by whether the error is a WifiRequiredException.
            int textColor = Color.parseColor("#F34E42");
            if (error instanceof WifiRequiredException) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                SpannableString spannable = new SpannableString("WIFI网络自动开始下载");
                spannable.setSpan(colorSpan, 0, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
            SpannableString spannable = new SpannableString("缓存异常");
            spannable.setSpan(colorSpan, 0, spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }

        public Throwable getError() {
            return error;
        }

        public void setError(Throwable error) {
            this.error = error;
        }
    }

    /**
     * 下载中
     */
    public static class DownloadingState extends DownloadState {
        public DownloadingState() {
        }

        @Override
        public DownloadingState toDownloading() {
            return this;
        }

        @Override
        public String getLabel() {
            // Embeds getPercent, so a value such as 24.68 is shown with a percent sign appended.
            return "缓存中：" + getPercent() + "%";
        }
    }
}
