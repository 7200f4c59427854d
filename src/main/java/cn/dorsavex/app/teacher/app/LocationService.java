/*
 * Wraps one Baidu LocationClient built from the given Context and forwards listener registration,
 * start and stop to it. Fixes reach only the listeners registered on this client, so each screen
 * registers before start and unregisters when done.
 */
package cn.dorsavex.app.teacher.app;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * The app's one location client: screens register a listener, start it for a fix and stop it
 * when they leave.
 */
public class LocationService {
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
