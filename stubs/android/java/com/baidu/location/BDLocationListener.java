package com.baidu.location;

/**
 * Stand-in for the Baidu location client's listener (the location device is not rebuilt here).
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
