/*
 * Exercises MVPNetActivity's network demo against the in-process backend and reads each result
 * from the latest toast. The first test runs login, list, register, list, and a repeated register,
 * then uploads a file from external storage. It checks the bytes the backend's store received. The
 * second test changes the admin's password in the backend store so login fails, and restores it
 * afterwards.
 */
package cn.dorsavex.app.teacher.ui.activity.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** The network demo: the demo users' login, register and list, and an upload, each told as a toast. */
@RunWith(RobolectricTestRunner.class)
public class MVPNetActivityTest {

    @Test
    public void loginListRegisterAndUpload() throws Exception {
        Backend backend = Backend.startInProcess();
        MVPNetActivity demo = Robolectric.buildActivity(MVPNetActivity.class).setup().get();

        Wait.click(demo, R.id.net_get);
        // Logs in as the admin demo user.
        assertTrue(Wait.until(() -> "用户登录处理成功!你好：管理员".equals(ShadowToast.getTextOfLatestToast())));
        Wait.click(demo, R.id.net_list);
        // Only the admin exists, so the list has 1 entry. After one successful register it has 2.
        assertTrue(Wait.until(() -> "获取数据列表成功!条数：1".equals(ShadowToast.getTextOfLatestToast())));
        Wait.click(demo, R.id.net_post);
        assertTrue(Wait.until(() -> "用户注册处理成功!".equals(ShadowToast.getTextOfLatestToast())));
        Wait.click(demo, R.id.net_list);
        assertTrue(Wait.until(() -> "获取数据列表成功!条数：2".equals(ShadowToast.getTextOfLatestToast())));
        Wait.click(demo, R.id.net_post);
        // Registering the same user again is refused with the server's "user exists" message.
        assertTrue(Wait.until(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast())));

        // the device's picture the demo uploads
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Writes a small byte array as icon.png in external storage, the file the upload button
        // sends.
        Files.write(new File(Environment.getExternalStorageDirectory(), "icon.png").toPath(), picture);
        Wait.click(demo, R.id.upload);
        String prefix = "上传成功!路径：" + Store.FILES;
        assertTrue(Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith(prefix)));
        // The toast's text after the prefix is the stored path. The bytes the store holds there
        // must equal the bytes written.
        assertArrayEquals(picture, backend.store.file(ShadowToast.getTextOfLatestToast().substring(prefix.length())));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        // The first of the store's demo users is the admin.
        Store.DemoUser admin = Backend.startInProcess().store.demoUsers.get(0);
        MVPNetActivity demo = Robolectric.buildActivity(MVPNetActivity.class).setup().get();
        admin.password = "changed";
        try {
            Wait.click(demo, R.id.net_get);
            assertTrue(Wait.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // The password is restored in finally, so a failed assertion does not leave the store
            // with the changed password.
            admin.password = "admin";
        }
    }
}
