// Stand-in for lib_screen's ClingDevice: a found cast device, a renderer that keeps what it was told to play
// (the item's URL, the transport state, the last seek position and the volume).
package com.yanbo.lib_screen.entity;

public class ClingDevice {
    public static class DeviceDetails {
        private final String friendlyName;

        public DeviceDetails(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }

    public static class Device {
        private final DeviceDetails details;

        public Device(DeviceDetails details) {
            this.details = details;
        }

        public DeviceDetails getDetails() {
            return details;
        }
    }

    private final Device device;
    private String url;
    private String transportState = "STOPPED";
    private String relTime = "00:00:00";
    private int volume;

    public ClingDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public String getUrl() { return url; }
    public String getTransportState() { return transportState; }
    public String getRelTime() { return relTime; }
    public int getVolume() { return volume; }

    public void setUrl(String url) { this.url = url; }
    public void setTransportState(String state) { this.transportState = state; }
    public void setRelTime(String relTime) { this.relTime = relTime; }
    public void setVolume(int volume) { this.volume = volume; }
}
