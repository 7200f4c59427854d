/*
 * Runs one download per start request. onStartCommand reads the Intent extras, may post an ongoing
 * notification, and enqueues an OkHttp call. The callback saves the body through
 * FileUtils.downLoadFile and calls finish, which clears the notification, opens the installer for
 * a non-empty file and stops that start id. Each request carries its own startId through to
 * stopSelf, so a finished download does not stop the service after a later start request.
 */
package cn.dorsavex.app.teacher.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlbase.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update package from the "url" extra into the cache as "FileName" and hands it to
 * the package installer. A url without a scheme is taken relative to the "host" extra. With
 * "is_show_notification", a notification titled "name" shows while it downloads.
 */
public class DownloadService extends Service {
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "download";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without an Intent or a url there is nothing to fetch, so this start id is stopped at
        // once.
        if (intent == null || intent.getStringExtra("url") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("url");
        // The host and url are joined as they are, with no slash added between them: host H and
        // url "/a.apk" give "H/a.apk".
        if (!url.contains("://") && intent.getStringExtra("host") != null) {
            url = intent.getStringExtra("host") + url;
        }
        final String fileName = intent.getStringExtra("FileName");
        final boolean showNotification = intent.getBooleanExtra("is_show_notification", false);
        if (showNotification) {
            showNotification(intent.getStringExtra("name"));
        }
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call on OkHttp's own threads, so the callbacks below run off the main
        // thread and onStartCommand returns at once.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(startId, null, showNotification);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = null;
                // A response that is not successful leaves file null, so finish only clears the
                // notification and stops.
                if (response.isSuccessful()) {
                    file = FileUtils.downLoadFile(DownloadService.this, response.body(), fileName);
                }
                // Closed only after downLoadFile has consumed the body, which releases the
                // connection.
                response.close();
                finish(startId, file, showNotification);
            }
        });
        // START_NOT_STICKY keeps the system from restarting the service if its process is killed
        // during a download.
        return START_NOT_STICKY;
    }

    private void finish(int startId, File file, boolean showNotification) {
        if (showNotification) {
            getNotificationManager().cancel(NOTIFICATION_ID);
        }
        // A missing or zero-length file never reaches the installer.
        if (file != null && file.length() > 0) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Starting an Activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
        stopSelf(startId);
    }

    private void showNotification(String title) {
        NotificationManager manager = getNotificationManager();
        Notification.Builder builder;
        // From API 26 a notification needs a channel. Creating a channel with an existing id again
        // leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setProgress(0, 0, true)
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }
}
