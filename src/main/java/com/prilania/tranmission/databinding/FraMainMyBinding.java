/*
 * Finds the personal page's five menu entries plus the llGxh row and its stGxh Switch, and wires
 * the five entries to one click handler.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for fra_main_my.xml, written by hand as the data-binding generator would name it. */
public class FraMainMyBinding {
    public final TextView aboutUs, feedback, cleanCache, yinsi, useCondition;
    public final LinearLayout llGxh;
    public final Switch stGxh;

    /**
     * stGxh is an android.widget.Switch. Reacting to changes in its checked state needs an
     * OnCheckedChangeListener, not the click listener set below.
     */
    private FraMainMyBinding(View root) {
        aboutUs = root.findViewById(R.id.about_us);
        feedback = root.findViewById(R.id.feedback);
        cleanCache = root.findViewById(R.id.clean_cache);
        yinsi = root.findViewById(R.id.yinsi);
        useCondition = root.findViewById(R.id.use_condition);
        llGxh = root.findViewById(R.id.ll_gxh);
        stGxh = root.findViewById(R.id.st_gxh);
    }

    public static FraMainMyBinding bind(View root) {
        return new FraMainMyBinding(root);
    }

    /**
     * llGxh and stGxh are left out of the loop, so tapping that row does nothing through this
     * listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{aboutUs, feedback, cleanCache, yinsi, useCondition}) {
            view.setOnClickListener(listener);
        }
    }
}
