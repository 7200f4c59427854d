/*
 * Exercises WebViewRSNoTitleActivity, which shows an article page with an audio bar at the bottom.
 * open() builds the intent and runs setup. The media player is driven by ShadowMediaPlayer, which
 * is given either the audio's duration or a load failure for the backend file URL. The first test
 * reads the time label and calls the "bc" bridge's share, recommend, back and ret. It also opens
 * an article without audio, whose bar stays hidden. The second test checks that a failed load
 * gives the play button back. It also checks that destroying the screen releases the captured
 * player and ends the one Timer thread the screen started.
 */
package cn.dorsavex.app.teacher.ui.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.R;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.net.API;
import cn.dorsavex.app.teacher.ui.activity.item_prelesson.Recommend2ClsActivity;

import java.io.IOException;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

/** Reading an article: its audio plays in the bottom bar; the page's bridge shares, recommends and leaves. */
@RunWith(RobolectricTestRunner.class)
public class WebViewRSNoTitleActivityTest {

    /**
     * Builds the start URL as SUB_CHN_CHINESE_WEB + "?id=<id>&s=1", with type "401", and runs
     * setup(). The activity loads that URL with "&m=0" appended. It shares it with "&s=1" removed
     * (see the asserts below).
     */
    private static ActivityController<WebViewRSNoTitleActivity> open(String id, String title) {
        return Robolectric.buildActivity(WebViewRSNoTitleActivity.class, new Intent().putExtra("title", title)
                .putExtra("url", API.SUB_CHN_CHINESE_WEB + "?id=" + id + "&s=1").putExtra("id", id)
                .putExtra("type", "401")).setup();
    }

    private static WebView page(WebViewRSNoTitleActivity article) {
        return article.findViewById(R.id.custom_webview);
    }

    @Test
    public void playsTheArticlesAudioAndAnswersThePage() throws Exception {
        // The audio file sits on the in-process backend at a fixed path. The media info registers
        // a 65000 ms duration for it, so the player can prepare it.
        String audio = Backend.startInProcess().baseUrl() + "files/articles/article-audio.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(65000, 0));
        Accounts.loggedIn("13620000006", "01", "chn-pep-1a");
        WebViewRSNoTitleActivity article = open("res-08-1-1", "《春》全文朗读").get();
        assertEquals(API.SUB_CHN_CHINESE_WEB + "?id=res-08-1-1&s=1&m=0",
                shadowOf(page(article)).getLastLoadedUrl());
        TextView time = article.findViewById(R.id.sound_progress_text);
        // 65000 ms is 65 s, or 01:05, so a prepared but unplayed track shows "00:00/01:05".
        assertTrue(Wait.until(() -> "00:00/01:05".equals(time.getText().toString())));
        assertEquals(View.VISIBLE, article.findViewById(R.id.article_bottom).getVisibility());

        WebViewRSNoTitleActivity.JsInterface bc = (WebViewRSNoTitleActivity.JsInterface)
                shadowOf(page(article)).getJavascriptInterface("bc");
        bc.share();
        // Wait.nextScreen returns the intent each bridge call started, in call order.
        Intent share = Wait.nextScreen(article);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The shared URL keeps only the id query: "&s=1" is removed and "&m=0" does not appear.
        assertEquals(API.SUB_CHN_CHINESE_WEB + "?id=res-08-1-1", share.getStringExtra("url"));
        assertEquals("《春》全文朗读", share.getStringExtra("title"));
        bc.recommend2cls();
        Intent recommend = Wait.nextScreen(article);
        assertEquals(Recommend2ClsActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("res-08-1-1", recommend.getStringExtra("id"));
        assertEquals("401", recommend.getStringExtra("type"));
        bc.back();
        assertTrue(article.isFinishing());

        // an article without audio keeps the bar hidden; a lost session on the page logs out
        WebViewRSNoTitleActivity text = open("res-08-1-2", "春天的色彩").get();
        // Waits for the progress indicator to hide before checking the bar. Before that, the audio
        // lookup has not finished and the bar's state proves nothing.
        assertTrue(Wait.until(() -> !text.hProgress.isShow()));
        assertEquals(View.GONE, text.findViewById(R.id.article_bottom).getVisibility());
        ((WebViewRSNoTitleActivity.JsInterface) shadowOf(page(text)).getJavascriptInterface("bc")).ret("9302", "");
        // Even with an empty message, ret with "9302" opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), Wait.nextScreen(text).getComponent().getClassName());
    }

    @Test
    public void anAudioThatFailsToLoadGivesItsButtonBackAndClosingTheArticleReleasesThePlayer() throws Exception {
        String audio = Backend.startInProcess().baseUrl() + "files/articles/article-audio.mp3";
        // Preparing this source throws an IOException, standing in for a network failure.
        ShadowMediaPlayer.addException(DataSource.toDataSource(audio), new IOException("网络不可用"));
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the MediaPlayer the activity creates, so its state can be read after the screen
        // is destroyed.
        ShadowMediaPlayer.setCreateListener((made, shadow) -> player[0] = made);
        // Snapshots the live threads before opening. Threads named "Timer-" that appear only
        // afterwards are the ones the screen started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Accounts.loggedIn("13620000007", "01", "chn-pep-1a");
        ActivityController<WebViewRSNoTitleActivity> screen = open("res-08-1-1", "《春》全文朗读");
        Set<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).collect(Collectors.toSet());
        // Exactly one new timer thread is expected. The last assertion waits for that thread to
        // end.
        assertEquals(1, timers.size());
        // the audio can't be loaded (no network): its button is given back to play again
        ImageView button = screen.get().findViewById(R.id.sound_op);
        assertTrue(Wait.until(() -> screen.get().findViewById(R.id.article_bottom).getVisibility() == View.VISIBLE));
        // After the failed load, the sound button is enabled again and shows the play icon, so the
        // user can retry.
        assertTrue(Wait.until(button::isEnabled));
        assertEquals(R.mipmap.s_sound_play, shadowOf(button.getDrawable()).getCreatedFromResId());

        // closing the article releases its player and ends the player's timer thread
        screen.pause().stop().destroy();
        // State END means release() was called on the player during destroy.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
        assertTrue(Wait.until(() -> !timers.iterator().next().isAlive()));
    }
}
