/*
 * Exercises the date calculator, whose three pages are fragments reached by index through page().
 * pick() sets a date in the wheel dialog and confirms it, and calculate() presses the button and
 * reads the result text. Page 0 counts days back from a date, page 1 counts forward, and page 2
 * counts the days between a start and an end date.
 */
package com.prilania.tranmission.ui.mime.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.prilania.tranmission.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CalenderCalculateActivityTest {
    private ActivityController<CalenderCalculateActivity> controller;
    private CalenderCalculateActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(CalenderCalculateActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The tests rely on the fragment manager's order matching the page order; requireView fails if
     * that page has no view.
     */
    private View page(int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).requireView();
    }

    private DatePicker open(View page, int button) {
        page.findViewById(button).performClick();
        return (DatePicker) ShadowDialog.getLatestDialog();
    }

    /**
     * The month argument is 1 to 12 and is passed to the wheel as month - 1. After OK, the looper
     * is idled so the chosen date reaches the page.
     */
    private void pick(View page, int button, int year, int month, int day) {
        DatePicker picker = open(page, button);
        picker.getWheelLayout().updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String calculate(View page) {
        page.findViewById(R.id.calculate).performClick();
        return ((TextView) page.findViewById(R.id.txt_result_date)).getText().toString();
    }

    @Test
    public void tabsSwitchPagesAfterARotation() {
        // After recreation the manager must still hold exactly three pages, not restored ones plus
        // new ones, and the tab must still switch them.
        activity = controller.recreate().get();
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(View.VISIBLE, page(0).getVisibility());
        assertEquals(View.GONE, page(2).getVisibility());
        activity.findViewById(R.id.tab_interval).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(0).getVisibility());
        assertEquals(View.VISIBLE, page(2).getVisibility());
    }

    @Test
    public void daysBeforeAndAfterPickedDate() {
        for (int i = 0; i < 2; i++) {
            pick(page(i), R.id.date_pick, 2024, 3, 1);
            ((EditText) page(i).findViewById(R.id.edit_days)).setText("10");
        }
        assertEquals("2024/3/1", ((TextView) page(0).findViewById(R.id.txt_start_date)).getText().toString());
        // 2024 is a leap year: going back 10 days from 1 March passes 29 February and lands on 20
        // February, while going forward gives 11 March.
        assertEquals("2024年2月20日", calculate(page(0)));
        assertEquals("2024年3月11日", calculate(page(1)));
        ((EditText) page(0).findViewById(R.id.edit_days)).setText("");
        assertEquals("2024年3月1日", calculate(page(0)));
    }

    @Test
    public void daysBetweenTwoDatesAcrossAClockChange() {
        // Berlin moves its clocks forward on 31 March 2024, so 1 March to 1 April lasts 31 days
        // minus one hour. Dividing the milliseconds by a full day would give 30, but 31 is
        // expected. The activity is rebuilt after the zone change so it uses Berlin, and finally
        // restores the old zone for other tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            activity = Robolectric.buildActivity(CalenderCalculateActivity.class).setup().get();
            pick(page(2), R.id.start_date_pick, 2024, 3, 1);
            pick(page(2), R.id.end_date_pick, 2024, 4, 1);
            assertEquals("31天", calculate(page(2)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void endPickerStartsAtPickedStart() {
        pick(page(2), R.id.start_date_pick, 2024, 1, 1);
        Calendar min = Calendar.getInstance();
        // The end picker's lower bound must equal the start picked just before, 1 January 2024.
        min.setTimeInMillis(open(page(2), R.id.end_date_pick).getWheelLayout().getMinDate());
        assertEquals(2024, min.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, min.get(Calendar.MONTH));
        assertEquals(1, min.get(Calendar.DAY_OF_MONTH));
    }
}
