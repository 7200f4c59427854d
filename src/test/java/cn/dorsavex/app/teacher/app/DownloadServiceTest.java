/*
 * Runs DownloadService against a local HttpServer that serves a small package, and checks that the
 * service hands the saved file to the package installer. The service is started with startId 1,
 * and the test polls for up to 10 s until it calls stopSelf with that id, then reads the activity
 * it started.
 */
package cn.dorsavex.app.teacher.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadedPackageGoesToTheInstaller() throws Exception {
        byte[] apk = {'P', 'K', 3, 4, 1, 2, 3};
        // Port 0 lets the system pick a free port, read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/teacher.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
            // The url is relative to host; the query string is not part of the path that the
            // server context matches.
            intent.putExtra("url", "files/teacher.apk?sign=1");
            intent.putExtra("FileName", "teacher.apk");
            intent.putExtra("host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            intent.putExtra("name", "下载中");
            intent.putExtra("is_show_notification", true);
            ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, intent);
            // startId 1 here is the id that stopSelf is expected to report.
            controller.create().startCommand(0, 1);

            long deadline = System.currentTimeMillis() + 10000;
            while (shadowOf(controller.get()).getStopSelfId() != 1 && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent's data path must point at a file that holds exactly the served
            // bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
