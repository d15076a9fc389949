/*
 * Finds the converter screen's views in an inflated root: two unit spinners, the origin and target
 * readouts, and a keypad of digit, point and txtFork keys.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.prilania.tranmission.R;

/** Binding for activity_unit_converter_child.xml, written by hand as the data-binding generator would name it. */
public class ActivityUnitConverterChildBinding {
    /**
     * sp1 and sp2 are MaterialSpinner views from the materialspinner library, not platform
     * Spinners, so their listeners come from that library.
     */
    public final MaterialSpinner sp1, sp2;
    /**
     * txt0 to txt9 match ids txt_0 to txt_9 one to one. Placing them in an array in that order
     * lets a caller map a key's index straight to its digit.
     */
    public final TextView txtOrigin, txtTarget, txt0, txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8,
            txt9, txtPoint, txtFork;

    private ActivityUnitConverterChildBinding(View root) {
        sp1 = root.findViewById(R.id.sp1);
        sp2 = root.findViewById(R.id.sp2);
        txtOrigin = root.findViewById(R.id.txt_origin);
        txtTarget = root.findViewById(R.id.txt_target);
        txt0 = root.findViewById(R.id.txt_0);
        txt1 = root.findViewById(R.id.txt_1);
        txt2 = root.findViewById(R.id.txt_2);
        txt3 = root.findViewById(R.id.txt_3);
        txt4 = root.findViewById(R.id.txt_4);
        txt5 = root.findViewById(R.id.txt_5);
        txt6 = root.findViewById(R.id.txt_6);
        txt7 = root.findViewById(R.id.txt_7);
        txt8 = root.findViewById(R.id.txt_8);
        txt9 = root.findViewById(R.id.txt_9);
        txtPoint = root.findViewById(R.id.txt_point);
        txtFork = root.findViewById(R.id.txt_fork);
    }

    /**
     * No click wiring is supplied, so listeners for the keypad must be attached field by field.
     */
    public static ActivityUnitConverterChildBinding bind(View root) {
        return new ActivityUnitConverterChildBinding(root);
    }
}
