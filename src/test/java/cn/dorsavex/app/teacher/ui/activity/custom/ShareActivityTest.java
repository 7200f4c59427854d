/*
 * Checks both share buttons. WeChat is not installed under Robolectric, so its button only gives a
 * not-installed toast. The system share opens a chooser around an ACTION_SEND intent whose subject
 * is the title and whose text is the title, a space and the URL. Without extras the screen closes
 * at once.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sharing a page: without WeChat the system share offers its title and address. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void withoutWeChatTheSystemShareOffersTitleAndUrl() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent()
                .putExtra("url", "http://127.0.0.1/appweb/a.html?id=7").putExtra("title", "认识钟表")).setup().get();
        Wait.click(share, R.id.share2weixin);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        Wait.click(share, R.id.share2more);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("认识钟表", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("认识钟表 http://127.0.0.1/appweb/a.html?id=7", send.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(Robolectric.buildActivity(ShareActivity.class).setup().get().isFinishing());
    }
}
