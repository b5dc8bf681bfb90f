/*
 * Click handler for one speed option in the playback speed dialog. It stores the dialog, the item
 * position, the item view, the player and the chosen speed entry when it is created, then forwards
 * them to a static handler on each click.
 */
package com.lanlatra.video.modules.player.dialog;

import android.view.View;

import com.dueeeke.videoplayer.player.VideoView;
import com.lanlatra.video.modules.player.bean.VideoPlayerMultiplyingPrower;

public final class MultiplyingPowerClickListener implements View.OnClickListener {

    public final VideoMultiplyingPowerDialog dialog;
    public final int position;
    public final View view;
    public final VideoView videoView;
    public final VideoPlayerMultiplyingPrower multiplyingPower;

    public MultiplyingPowerClickListener(VideoMultiplyingPowerDialog dialog, int position,
                                         View view, VideoView videoView,
                                         VideoPlayerMultiplyingPrower multiplyingPower) {
        this.dialog = dialog;
        this.position = position;
        this.view = view;
        this.videoView = videoView;
        this.multiplyingPower = multiplyingPower;
    }

    @Override
    public final void onClick(View v) {
        // Passes the captured values plus the clicked view v to the dialog's static handler, so
        // the listener holds no logic of its own.
        VideoMultiplyingPowerDialog.onSpeedItemClick(this.dialog, this.position, this.view, this.videoView, this.multiplyingPower, v);
    }
}
