// Stand-in for lib_screen's ClingDevice: a found cast device (this stand-in never finds one).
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

    public ClingDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
