/*
 * Finds the unit conversion menu in an inflated root: a back image and twelve category text views,
 * none of which this class wires to clicks.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for activity_unit_conversion.xml, written by hand as the data-binding generator would name it. */
public class ActivityUnitConversionBinding {
    public final ImageView imgBack;
    /**
     * Declares twelve fields in one statement. A new category needs both a field here and a lookup
     * in the constructor, with a matching id in the layout.
     */
    public final TextView txtCapacity, txtDensity, txtLength, txtN, txtPower, txtSpeed, txtSpace,
            txtTemperature, txtWeight, txtVolume, txtPressure, txtTime;

    /**
     * Each lookup runs once. Binding a root that lacks one of these ids leaves that field null.
     */
    private ActivityUnitConversionBinding(View root) {
        imgBack = root.findViewById(R.id.img_back);
        txtCapacity = root.findViewById(R.id.txt_capacity);
        txtDensity = root.findViewById(R.id.txt_density);
        txtLength = root.findViewById(R.id.txt_length);
        txtN = root.findViewById(R.id.txt_n);
        txtPower = root.findViewById(R.id.txt_power);
        txtSpeed = root.findViewById(R.id.txt_speed);
        txtSpace = root.findViewById(R.id.txt_space);
        txtTemperature = root.findViewById(R.id.txt_temperature);
        txtWeight = root.findViewById(R.id.txt_weight);
        txtVolume = root.findViewById(R.id.txt_volume);
        txtPressure = root.findViewById(R.id.txt_pressure);
        txtTime = root.findViewById(R.id.txt_time);
    }

    /**
     * There is no setOnClickListener helper, so the caller attaches a listener to each field
     * itself.
     */
    public static ActivityUnitConversionBinding bind(View root) {
        return new ActivityUnitConversionBinding(root);
    }
}
