/*
 * Finds the matting screen's views in an inflated root and wires its three text buttons, replace,
 * start and save, to one handler.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for activity_imgaer_matting.xml, written by hand as the data-binding generator would name it. */
public class ActivityImgaerMattingBinding {
    public final FrameLayout clBg;
    public final ImageView ivImage;
    public final LinearLayout llEffectContainer;
    public final TextView replace, start, save;

    /**
     * findViewById casts each view to its field's declared type. If the layout declared replace,
     * start or save as something other than a TextView, a ClassCastException would be thrown here.
     */
    private ActivityImgaerMattingBinding(View root) {
        clBg = root.findViewById(R.id.cl_bg);
        ivImage = root.findViewById(R.id.iv_image);
        llEffectContainer = root.findViewById(R.id.ll_effect_container);
        replace = root.findViewById(R.id.replace);
        start = root.findViewById(R.id.start);
        save = root.findViewById(R.id.save);
    }

    public static ActivityImgaerMattingBinding bind(View root) {
        return new ActivityImgaerMattingBinding(root);
    }

    /**
     * One listener serves all three buttons. The handler chooses the action by comparing the
     * clicked view with these fields.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{replace, start, save}) {
            view.setOnClickListener(listener);
        }
    }
}
