package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location client (the location device is not rebuilt here). start()
 * reports one fix to the listeners on the main thread: a failed one (TypeServerError), unless a
 * test has given the location for the next start().
 */
public class LocationClient {

    private static BDLocation nextLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    /**
     * The context is ignored; the real client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    /**
     * For tests only: the fix that the next start() reports; later starts report a failure again.
     */
    public static synchronized void setLocationForTest(BDLocation location) {
        nextLocation = location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        final BDLocation location;
        synchronized (LocationClient.class) {
            location = nextLocation != null ? nextLocation : new BDLocation();
            nextLocation = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
