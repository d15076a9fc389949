/*
 * Holds the sticker screen's views, found in an inflated root: the StickerView over a background
 * image, an effects strip, a text-entry panel with a color list, and three action views that share
 * one click handler.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.tranmission.R;
import com.xiaopo.flying.sticker.StickerView;

/** Binding for activity_imager_sticker.xml, written by hand as the data-binding generator would name it. */
public class ActivityImagerStickerBinding {
    public final StickerView stickerView;
    public final ImageView mainBg;
    public final View hsvEffect, clText;
    public final LinearLayout llEffectContainer;
    public final EditText etInfo;
    public final RecyclerView ryColor;
    public final View etFinish, replace, save;

    /**
     * Each field is looked up once. The declared view types must match the layout, because a
     * mismatch throws ClassCastException when the field is assigned.
     */
    private ActivityImagerStickerBinding(View root) {
        stickerView = root.findViewById(R.id.sticker_view);
        mainBg = root.findViewById(R.id.main_bg);
        hsvEffect = root.findViewById(R.id.hsv_effect);
        clText = root.findViewById(R.id.cl_text);
        llEffectContainer = root.findViewById(R.id.ll_effect_container);
        etInfo = root.findViewById(R.id.et_info);
        ryColor = root.findViewById(R.id.ry_color);
        etFinish = root.findViewById(R.id.et_finish);
        replace = root.findViewById(R.id.replace);
        save = root.findViewById(R.id.save);
    }

    public static ActivityImagerStickerBinding bind(View root) {
        return new ActivityImagerStickerBinding(root);
    }

    /**
     * Loops over etFinish, replace and save only. hsvEffect, clText and the other fields get no
     * click listener here.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{etFinish, replace, save}) {
            view.setOnClickListener(listener);
        }
    }
}
