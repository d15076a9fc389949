/*
 * Drives the unit converter under Robolectric by tapping views. The tests check that the menu
 * opens each family with the right title and POS extra, that each family turns a known value into
 * a known text and back, and how the keypad handles points, deletions and temperature rounding.
 * open() starts a family, type() taps keys, and convert() picks the two units and reads the
 * result, so a value is keyed before the units are picked.
 */
package com.prilania.tranmission.ui.mime.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.prilania.tranmission.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConverterActivityTest {
    // menu entry, family index, title, value, from unit, to unit, result
    private static final Object[][] FAMILIES = {
            {R.id.txt_temperature, 0, "温度换算", "100", 0, 1, "212"},
            {R.id.txt_weight, 1, "重量换算", "1", 4, 1, "453.59237"},
            {R.id.txt_length, 2, "长度换算", "1", 0, 1, "1000"},
            {R.id.txt_power, 3, "功率换算", "1", 3, 0, "735.49875"},
            {R.id.txt_pressure, 4, "能量换算", "1", 3, 0, "4184"},
            {R.id.txt_speed, 5, "速度换算", "1", 0, 1, "3.6"},
            {R.id.txt_space, 6, "面积换算", "1", 1, 2, "15"},
            {R.id.txt_volume, 7, "体积换算", "1", 0, 1, "1000"},
            {R.id.txt_capacity, 8, "容量换算", "1", 4, 3, "1024"},
            {R.id.txt_time, 9, "时间换算", "1", 2, 3, "24"},
            {R.id.txt_n, 10, "压力换算", "1", 2, 0, "9.80665"},
            {R.id.txt_density, 11, "密度换算", "1", 1, 0, "1000"},
    };
    private ConverterActivity activity;

    private void open(int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConverterActivity.class).putExtra("POS", pos);
        // setup() takes the activity through create, start and resume, so its views exist before
        // keys are tapped.
        activity = Robolectric.buildActivity(ConverterActivity.class, intent).setup().get();
    }

    /** Taps the keypad: digits, '.' and '<' for delete. */
    private void type(String keys) {
        for (char key : keys.toCharArray()) {
            // Each key is found by view name at run time: for example '5' maps to txt_5, '.' to
            // txt_point and '<' to txt_fork.
            String name = "txt_" + (key == '.' ? "point" : key == '<' ? "fork" : key);
            activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
        }
    }

    /** Picks the units in the two spinners and gives the result shown. */
    private String convert(Object... units) {
        for (int i = 0; i < 2; i++) {
            MaterialSpinner spinner = activity.findViewById(i == 0 ? R.id.sp1 : R.id.sp2);
            int unit = (int) units[i], selected = spinner.getSelectedIndex();
            if (unit != selected) {
                // MaterialSpinner's dropdown leaves out the selected item, so rows after it move
                // up by one. For example, with entry 1 selected, entry 4 is row 3 while entry 0
                // stays row 0.
                int row = unit > selected ? unit - 1 : unit;
                spinner.getListView().performItemClick(null, row, row);
            }
        }
        return text(R.id.txt_target);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachMenuEntryOpensItsFamily() {
        UnitConversionActivity menu = Robolectric.buildActivity(UnitConversionActivity.class).setup().get();
        for (Object[] family : FAMILIES) {
            menu.findViewById((int) family[0]).performClick();
            // Under Robolectric the click only records the intent. That same intent then builds
            // the converter, so both its POS extra and the resulting title are checked.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            ConverterActivity converter = Robolectric.buildActivity(ConverterActivity.class, intent).setup().get();
            assertEquals(family[2], converter.getTopicTitle().getText().toString());
            assertEquals(family[1], intent.getIntExtra("POS", -1));
        }
        menu.findViewById(R.id.img_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void eachFamilyConvertsAKnownValueAndBack() {
        for (Object[] family : FAMILIES) {
            open((int) family[1]);
            type((String) family[3]);
            assertEquals(family[6], convert(family[4], family[5]));
            // Ten deletes clear the keyed value, and typing the previous result then feeds the
            // reverse conversion.
            type("<<<<<<<<<<" + family[6]);
            assertEquals(family[3], convert(family[5], family[4]));
        }
    }

    @Test
    public void temperaturesShowNoBinaryNoise() {
        open(0);
        type("0");
        // 0 of entry 2 must show as plain 0 in entry 3. One delete then replaces that 0, and 36.6
        // from entry 0 to entry 1 is expected as 36.6 × 1.8 + 32 = 97.88.
        assertEquals("0", convert(2, 3));
        type("<36.6");
        assertEquals("97.88", convert(0, 1));
    }

    @Test
    public void aLeadingOrSecondPointKeepsANumber() {
        open(2);
        // A leading point is expected to read as 0. and a second point to be ignored, which leaves
        // 0.5; entry 0 to 1 then gives 500.
        type(".5.");
        assertEquals("0.5", text(R.id.txt_origin));
        assertEquals("500", convert(0, 1));
    }

    @Test
    public void deletingEveryKeyShowsZeroAndZero() {
        open(2);
        type("1.5");
        assertEquals("1.5", text(R.id.txt_origin));
        type("<<<<");
        assertEquals("0", text(R.id.txt_origin));
        assertEquals("0", text(R.id.txt_target));
    }
}
