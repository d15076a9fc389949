/*
 * Finds the filter screen's GPUImageView, its effect strip and two action views in an inflated
 * root, and gives both action views one shared click handler.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.prilania.tranmission.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Binding for activity_imager_filter.xml, written by hand as the data-binding generator would name it. */
public class ActivityImagerFilterBinding {
    public final GPUImageView gpuimageview;
    public final LinearLayout llEffectContainer;
    public final View replace, save;

    /**
     * Each lookup runs once. A view whose id is absent from root leaves its field null.
     */
    private ActivityImagerFilterBinding(View root) {
        gpuimageview = root.findViewById(R.id.gpuimageview);
        llEffectContainer = root.findViewById(R.id.ll_effect_container);
        replace = root.findViewById(R.id.replace);
        save = root.findViewById(R.id.save);
    }

    public static ActivityImagerFilterBinding bind(View root) {
        return new ActivityImagerFilterBinding(root);
    }

    /**
     * The same listener serves replace and save, so it has to compare the clicked view to choose
     * the action.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        replace.setOnClickListener(listener);
        save.setOnClickListener(listener);
    }
}
