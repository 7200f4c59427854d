/*
 * Puts MyFragment into a bare FragmentActivity and taps one of its views, returning the intent
 * that tap starts. The recharge tests use that intent to build their screen. commitNow makes the
 * fragment's views exist before the tap.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.ui.fragment.item_my.MyFragment;

import org.robolectric.Robolectric;

/** For the gold and shop tests: the screen a row of the My tab opens, and the HUD's text. */
public final class Shop {

    private Shop() {
    }

    /** Taps the My tab's view and returns what it starts (with its extras), once it does. */
    public static Intent open(int id) throws InterruptedException {
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        Wait.click(tab, id);
        return Wait.nextScreen(tab);
    }
}
