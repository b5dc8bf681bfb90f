// Stand-in for lib_screen's ControlEvent: posted on EventBus with the cast device's play position.
package com.yanbo.lib_screen.event;

public class ControlEvent {
    public static class PositionInfo {
        private final String trackDuration;
        private final String relTime;

        public PositionInfo(String trackDuration, String relTime) {
            this.trackDuration = trackDuration;
            this.relTime = relTime;
        }

        public String getTrackDuration() { return trackDuration; }
        public String getRelTime() { return relTime; }
    }

    private final PositionInfo positionInfo;

    public ControlEvent(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }
}
