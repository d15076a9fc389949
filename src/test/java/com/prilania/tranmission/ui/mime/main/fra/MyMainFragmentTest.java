/*
 * Hosts the settings fragment in a bare AppCompatActivity and checks what its rows do: the pages
 * they start with their extras, the ad switch, and cache clearing. show() puts a new fragment in
 * the content view and keeps its view. click() taps a row and returns the next activity the host
 * was asked to start.
 */
package com.prilania.tranmission.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prilania.tranmission.R;
import com.prilania.tranmission.common.App;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyMainFragmentTest {
    private AppCompatActivity activity;
    private View view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        show();
    }

    /**
     * commitNow applies the transaction synchronously, so requireView already has a view. Calling
     * show() again swaps in a fresh fragment, which the switch test uses to check stored state.
     */
    private void show() {
        MyMainFragment fragment = MyMainFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        view = fragment.requireView();
    }

    private Intent click(int id) {
        view.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsPage() {
        // The privacy and terms rows open the same page and differ only in the type extra and the
        // extras that go with it.
        assertEquals(AboutActivity.class.getName(), click(R.id.about_us).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), click(R.id.feedback).getComponent().getClassName());
        Intent privacy = click(R.id.yinsi);
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals(App.APP_PRIVACY, privacy.getStringExtra("app_privacy"));
        Intent terms = click(R.id.use_condition);
        assertEquals("agreement", terms.getStringExtra("type"));
        assertEquals("新旧手机同步换机", terms.getStringExtra("replayAppName"));
    }

    /**
     * The switch is turned on in the first fragment. A second fragment, built while the channel
     * reads huawei, must still show it checked and hide its row. The channel field is static, so
     * finally restores it for later tests.
     */
    @Test
    public void adSwitchIsStoredAndHiddenOnHuawei() {
        ((Switch) view.findViewById(R.id.st_gxh)).setChecked(true);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_gxh).getVisibility());
        String channel = App.viterbi_app_channel;
        App.viterbi_app_channel = "huawei";
        try {
            show();
        } finally {
            App.viterbi_app_channel = channel;
        }
        assertTrue(((Switch) view.findViewById(R.id.st_gxh)).isChecked());
        assertEquals(View.GONE, view.findViewById(R.id.ll_gxh).getVisibility());
    }

    @Test
    public void cacheEmptiesOnlyAfterConfirming() throws Exception {
        File cached = new File(activity.getCacheDir(), "cached");
        assertTrue(cached.createNewFile());
        click(R.id.clean_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cached.exists());
        click(R.id.clean_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
    }
}
