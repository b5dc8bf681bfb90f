/*
 * Tracks the device's connectivity as a cached NetworkState and notifies registered listeners when
 * it changes. install creates the single instance and hooks platform events (a NetworkCallback
 * from API 24, a CONNECTIVITY_ACTION receiver before that), and each event calls refresh. refresh
 * rebuilds the state from ConnectivityManager and WifiManager, compares it by type and IP, sets
 * per-field change flags and dispatches on the main thread. Change listeners hear every differing
 * state, while state listeners hear only connect/disconnect flips. install must run before
 * getInstance or isConnected, which otherwise throw; getNetworkType is a standalone static probe
 * that needs no instance.
 */
package com.lanlatra.basic.net;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanlatra.basic.util.ObjectUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import static android.telephony.TelephonyManager.*;

public class NetworkMonitor {

    /**
     * Both listener lists are created lazily on the first add and stay null until then; refresh
     * treats null and empty the same.
     */
    private ArrayList<StateListener> stateListeners;
    private ArrayList<ChangeListener> changeListeners;
    /**
     * Last state stored by init or refresh; refresh diffs each new state against it.
     */
    private NetworkState currentState;
    /**
     * Main-looper handler, created on the first refresh that runs off the main thread and used to
     * move dispatch onto the main thread.
     */
    private Handler handler;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;
    /**
     * Set once by install; getInstance and isConnected rely on it being non-null.
     */
    public static NetworkMonitor instance;

    private void dispatchChange(NetworkChange networkState) {
        // State listeners hear only connect/disconnect transitions; for example, WIFI to mobile
        // keeps connectedChanged false, so only change listeners fire.
        if (networkState.connectedChanged) {
            if (stateListeners != null && stateListeners.size() > 0) {
                // Iterating over a toArray snapshot lets a listener add or remove listeners from
                // inside its callback without breaking the loop.
                for (Object listener : this.stateListeners.toArray()) {
                    ((StateListener) listener).onStateChanged(networkState);
                }
            }
        }

        if (changeListeners != null && changeListeners.size() > 0) {
            for (Object listener : changeListeners.toArray()) {
                ((ChangeListener) listener).onChanged(networkState);
            }
        }
    }

    public static NetworkMonitor getInstance() {
        // There is no lazy creation here, because an Application is needed, so callers must go
        // through install first or get a RuntimeException.
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("请先初始化");
    }

    private String getLocalIp() {
        try {
            // Walks every interface and returns the first non-loopback address that IpUtils.isIpv4
            // accepts, so IPv6 addresses are skipped; returns null when none is found or
            // enumeration fails.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipv4Str = inetAddress.getHostAddress();
                        if (IpUtils.isIpv4(ipv4Str)) {
                            return ipv4Str;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("NetworkMonitor", e.toString());
        }
        return null;
    }

    public static String getNetworkType(Context context) {
        try {
            // DeviceInfoUtil.hasPermission reports true when no ContextCompat class is present, so
            // this only returns early where the check can actually be evaluated.
            if (!DeviceInfoUtil.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                return "NULL";
            }
            ConnectivityManager cs = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cs != null) {
                // Before API 23 only the WIFI-type NetworkInfo is checked, and connecting counts
                // as well as connected; from 23 the active network's transports are inspected.
                // Either way a non-WIFI result falls through to the cellular classification below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    NetworkInfo info = cs.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if ((info != null) && info.isConnectedOrConnecting()) {
                        return "WIFI";
                    }
                } else {
                    Network network = cs.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities nc = cs.getNetworkCapabilities(network);
                        if (nc != null) {
                            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                return "WIFI";
                            }
                        }
                    }
                }
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return "NULL";
            }
            // Maps the radio technology to a generation label; LTE gives "4G", and any code not
            // listed, including unknown, falls through to "NULL", as do exceptions caught below.
            switch (telephonyManager.getNetworkType()) {
                case NETWORK_TYPE_GPRS:
                case NETWORK_TYPE_EDGE:
                case NETWORK_TYPE_CDMA:
                case NETWORK_TYPE_1xRTT:
                case NETWORK_TYPE_IDEN:
                    return "2G";
                case NETWORK_TYPE_UMTS:
                case NETWORK_TYPE_EVDO_0:
                case NETWORK_TYPE_EVDO_A:
                case NETWORK_TYPE_HSDPA:
                case NETWORK_TYPE_HSUPA:
                case NETWORK_TYPE_HSPA:
                case NETWORK_TYPE_EVDO_B:
                case NETWORK_TYPE_EHRPD:
                case NETWORK_TYPE_HSPAP:
                    return "3G";
                case NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    break;
            }
        } catch (Exception ignore) {

        }
        return "NULL";
    }

    /**
     * The managers come from the Application context, and currentState is filled before the
     * callback or receiver is registered, so the first event is diffed against a real state.
     */
    private void init(Application application) {
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        currentState = getCurrentState();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A default-built NetworkRequest is registered; onAvailable and onLost both just
            // trigger refresh, which works out what changed.
            connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    refresh();
                }

                @Override
                public void onLost(Network network) {
                    refresh();
                }
            });
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver holds the monitor and is registered on the Application context; its
            // onReceive runs on the main thread.
            application.registerReceiver(
                    new NetworkReceiver(this),
                    intentFilter);
        }
    }

    public static NetworkMonitor install(Application application) {
        // Double-checked creation: later calls return the existing instance and ignore their
        // application argument.
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                    instance.init(application);
                }
            }
        }
        return instance;
    }

    public static boolean isConnected() {
        // Queries ConnectivityManager afresh instead of reading the cached currentState, and
        // throws if install has not run.
        return NetworkMonitor.getInstance().getCurrentState().isConnected();
    }

    /**
     * 刷新网络信息（网络改变时通知监听器）
     */
    private synchronized void refresh() {
        // With no listener of either kind, the cache is simply replaced and no diff or dispatch
        // happens.
        boolean stateListeningEnabled = stateListeners != null && stateListeners.size() != 0;
        boolean changeListeningEnabled = changeListeners != null && changeListeners.size() != 0;
        if (!(stateListeningEnabled || changeListeningEnabled)) {
            currentState = getCurrentState();
            return;
        }
        NetworkState oldState = currentState;
        // The cast holds because getCurrentState always builds a NetworkChange.
        NetworkChange networkChange = (NetworkChange) getCurrentState();
        // Equality uses NetworkState.equals, which compares type and ip only, so a change confined
        // to NetworkInfo ends here without notifying anyone.
        if (ObjectUtils.isEqual(oldState, networkChange)) {
            return;
        }
        currentState = networkChange;
        if (oldState == null) {
            // 被初始化的,需要通知所有
            networkChange.connectedChanged = true;
            networkChange.ipChanged = true;
            networkChange.typeChanged = true;
        } else {
            // Example: old type 2 with ip A and new type 3 with ip B give connectedChanged false,
            // ipChanged true and typeChanged true; old type 2 and new type 0 give connectedChanged
            // true.
            networkChange.connectedChanged = oldState.isConnected() != networkChange.isConnected();
            networkChange.ipChanged = !ObjectUtils.isEqual(oldState.ip, ((NetworkState) networkChange).ip);
            networkChange.typeChanged = oldState.type != ((NetworkState) networkChange).type;

        }
        Thread currentThread = Thread.currentThread();
        // Listeners are always called on the main thread: calls from other threads post the change
        // through the handler, while calls already on the main thread, such as broadcasts,
        // dispatch directly.
        if (!currentThread.equals(Looper.getMainLooper().getThread())) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        dispatchChange((NetworkChange) msg.obj);
                    }
                };
            }
            // The message carries the NetworkChange itself; dispatchChange runs when the main
            // looper handles it, after refresh has returned and released its lock.
            handler.obtainMessage(0, networkChange).sendToTarget();
        } else {
            dispatchChange(networkChange);
        }
    }

    /**
     * 获取当前网络状态
     *
     * @return 网络状态
     */
    public NetworkState getCurrentState() {
        NetworkInfo currentNetworkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkChange networkChange = new NetworkChange();
        // 0:未连接 1:以太网 2:WIFI 3:移动网络 4:其他
        int type = 0;

        // type stays 0 unless the active network is both available and connected, so a network
        // that is still connecting counts as disconnected.
        if (currentNetworkInfo != null && currentNetworkInfo.isAvailable()) {
            int netType = currentNetworkInfo.getType();
            if (currentNetworkInfo.isConnected()) {
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    type = 2;
                } else if (netType == ConnectivityManager.TYPE_ETHERNET) {
                    //以太网
                    type = 1;
                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    //移动网络
                    type = 3;
                } else {
                    type = 4;
                }

            }
        }

        if (type != 0) {
            // WIFI takes the address WifiManager reports as an int, converted by IpUtils.intToIp;
            // other connected types scan the interfaces with getLocalIp. A disconnected state
            // keeps ip null.
            if (type == 2) {
                ((NetworkState) networkChange).ip = IpUtils.intToIp(wifiManager.getConnectionInfo().getIpAddress());
            } else {
                ((NetworkState) networkChange).ip = getLocalIp();
            }
        }
        ((NetworkState) networkChange).type = type;
        ((NetworkState) networkChange).info = currentNetworkInfo;
        return networkChange;
    }

    /**
     * 添加网络改变监听器
     *
     * @param listener 监听器
     */
    public synchronized void addChangeListener(ChangeListener listener) {
        // Duplicates, judged by the listener's equals, are ignored, so adding the same listener
        // twice notifies it once.
        if (changeListeners == null) {
            changeListeners = new ArrayList<>();
            changeListeners.add(listener);
        } else {
            if (!changeListeners.contains(listener)) {
                changeListeners.add(listener);
            }
        }
    }

    public synchronized void addStateListener(StateListener listener) {
        if (stateListeners == null) {
            stateListeners = new ArrayList<>();
            stateListeners.add(listener);
        } else {
            if (!stateListeners.contains(listener)) {
                stateListeners.add(listener);
            }
        }
    }


    /**
     * Removing from a list that was never created, or removing an absent listener, does nothing.
     */
    public synchronized void removeStateListener(StateListener listener) {
        if (this.stateListeners == null) {
            return;
        }
        stateListeners.remove(listener);
    }


    /**
     * Snapshot of connectivity: type uses the 0–4 codes from getCurrentState, ip may be null, and
     * info holds the raw NetworkInfo; the private constructor limits creation to NetworkMonitor.
     */
    public static class NetworkState {
        private int type;
        private String ip;
        private NetworkInfo info;

        /**
         * Two states are equal when type and ip match; info is not compared.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof NetworkState) {
                NetworkState that = (NetworkState) obj;
                return that.type == type && ObjectUtils.isEqual(ip, that.ip);
            } else {
                return false;
            }
        }

        public int getType() {
            return type;
        }

        public String getIp() {
            return ip;
        }

        public boolean isConnected() {
            return type != 0;
        }

        private NetworkState() {
        }
    }

    /**
     * The concrete object that refresh hands to both listener kinds; refresh fills in its flags
     * before dispatch, and they stay false in states that come straight from getCurrentState.
     */
    public static class NetworkChange extends NetworkState {
        private transient boolean connectedChanged;
        private transient boolean ipChanged;
        private transient boolean typeChanged;

        private NetworkChange() {
            super();
        }
    }

    public interface ChangeListener {
        /**
         * 监听网络改变
         *
         * @param networkState 网络状态
         */
        void onChanged(NetworkChange networkState);
    }

    /**
     * Called only when connectedChanged is set, and it receives the same NetworkChange object that
     * change listeners get.
     */
    public interface StateListener {
        /**
         * @param networkState 网络状态
         */
        void onStateChanged(NetworkState networkState);
    }

    private static class NetworkReceiver extends BroadcastReceiver {

        private NetworkMonitor monitor;

        public NetworkReceiver(NetworkMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every connectivity broadcast triggers a full refresh, which decides whether anything
            // changed.
            monitor.refresh();
        }
    }
}
