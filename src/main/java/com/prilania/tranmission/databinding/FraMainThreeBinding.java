/*
 * Finds the tools tab's views: two phone info texts and eight tool entries. Every tool entry is
 * routed to one click handler.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for fra_main_three.xml, written by hand as the data-binding generator would name it. */
public class FraMainThreeBinding {
    /**
     * txtPhonePower and txtPhoneOs are only displayed and are left out of setOnClickListener.
     */
    public final TextView txtPhonePower, txtPhoneOs;
    /**
     * imgUnitConversion and imgDateCalculate are typed TextView despite their prefix. The layout
     * must declare them as TextView or a subclass, or the cast throws.
     */
    public final TextView imgUnitConversion, imgDateCalculate, txtPortrait, txtPictureFilter,
            txtPictureTicket, txtPictureLetter, txtPictureBackground, txtPictureJoint;

    private FraMainThreeBinding(View root) {
        txtPhonePower = root.findViewById(R.id.txt_phone_power);
        txtPhoneOs = root.findViewById(R.id.txt_phone_os);
        imgUnitConversion = root.findViewById(R.id.img_unit_conversion);
        imgDateCalculate = root.findViewById(R.id.img_date_calculate);
        txtPortrait = root.findViewById(R.id.txt_portrait);
        txtPictureFilter = root.findViewById(R.id.txt_picture_filter);
        txtPictureTicket = root.findViewById(R.id.txt_picture_ticket);
        txtPictureLetter = root.findViewById(R.id.txt_picture_letter);
        txtPictureBackground = root.findViewById(R.id.txt_picture_background);
        txtPictureJoint = root.findViewById(R.id.txt_picture_joint);
    }

    public static FraMainThreeBinding bind(View root) {
        return new FraMainThreeBinding(root);
    }

    /**
     * The array holds all eight tool entries in declaration order. A new entry must be added both
     * as a field and to this array, or it gets no click.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{imgUnitConversion, imgDateCalculate, txtPortrait, txtPictureFilter,
                txtPictureTicket, txtPictureLetter, txtPictureBackground, txtPictureJoint}) {
            view.setOnClickListener(listener);
        }
    }
}
