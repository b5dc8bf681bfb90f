/*
 * Drives a ProgressBar for page loading. setProgress eases the bar toward each new value, and the
 * first value of 100 or more starts a fade-out that hides the bar. show() cancels any fade and
 * makes the bar visible again. The completing flag and fadeAnimator are shared between these
 * paths, and the callback reports each show (true) and each hide (false).
 */
package com.lanlatra.modules.webbrowser.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProgressBarController {
    private ProgressBar progressBar;
    /**
     * True from the first setProgress at or above 100 until the fade ends or show() cancels it;
     * while true, later high values only animate.
     */
    private boolean completing = false;
    private List<Integer> pendingProgress = new ArrayList<>();
    private List<Integer> pendingSteps = new ArrayList<>();

    private Handler handler;
    /**
     * Receives true when show() runs and false when the fade-out finishes and the bar is gone.
     */
    private Function1<Boolean, Unit> callback;
    private ObjectAnimator fadeAnimator;

    /**
     * Clears the lists and removes every message posted to the handler; all three become null
     * afterwards.
     */
    public void release() {
        if (pendingProgress != null) {
            pendingProgress.clear();
            pendingProgress = null;
        }

        if (pendingSteps != null) {
            pendingSteps.clear();
            pendingSteps = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public ProgressBarController(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setProgress(int targetProgress) {
        int currentProgress = progressBar.getProgress();

        // Only the first completion starts a fade, so repeated 100 reports during the fade do not
        // restart it.
        if (targetProgress >= 100 && !completing) {
            completing = true;
            progressBar.setProgress(targetProgress);
            // Passes the value read back from the bar, which the bar may have clamped to its max.
            animateFadeOut(progressBar.getProgress());
        } else {
            animateProgress(targetProgress, currentProgress);
        }
    }

    public void show() {
        // Listeners are removed before cancel so the end listener does not hide the bar right
        // after it is shown again.
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            fadeAnimator = null;
            progressBar.setProgress(0);
            completing = false;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1.0f);
        if (callback != null) {
            callback.invoke(true);
        }
    }

    private void animateProgress(int targetProgress, int currentProgress) {
        // Animates the "progress" property from the current value, so a lower target moves the bar
        // backwards.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, targetProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void animateFadeOut(final int currentProgress) {
        fadeAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        fadeAnimator.setDuration(1500);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());

        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Linear fill toward 100 while alpha drops; start 60 at fraction 0.5 gives 60 + 40
                // * 0.5 = 80.
                float progress = currentProgress + (100 - currentProgress) * fraction;
                progressBar.setProgress((int) progress);
            }
        });

        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to 0 and clearing completing lets the next load start from an empty,
                // fresh bar.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                completing = false;
                if (callback != null) {
                    callback.invoke(false);
                }
            }
        });

        fadeAnimator.start();
    }

    public void setVisibilityCallback(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }
}
