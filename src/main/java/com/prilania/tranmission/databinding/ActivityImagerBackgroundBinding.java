/*
 * Finds the background screen's views once in an inflated root and sends taps on the replace and
 * save views to one click handler.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.tranmission.R;

/** Binding for activity_imager_background.xml, written by hand as the data-binding generator would name it. */
public class ActivityImagerBackgroundBinding {
    public final FrameLayout clBg;
    public final ImageView mainBg;
    public final RecyclerView ryColors;
    public final View replace, save;

    /**
     * Each lookup searches the view tree under root by id. If an id is missing from the layout,
     * its field stays null, and setOnClickListener would then dereference that null.
     */
    private ActivityImagerBackgroundBinding(View root) {
        clBg = root.findViewById(R.id.cl_bg);
        mainBg = root.findViewById(R.id.main_bg);
        ryColors = root.findViewById(R.id.ry_colors);
        replace = root.findViewById(R.id.replace);
        save = root.findViewById(R.id.save);
    }

    public static ActivityImagerBackgroundBinding bind(View root) {
        return new ActivityImagerBackgroundBinding(root);
    }

    /**
     * Only replace and save get the listener, so the handler must compare the clicked view to tell
     * them apart.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        replace.setOnClickListener(listener);
        save.setOnClickListener(listener);
    }
}
