/*
 * Finds the file selection screen's views and gives all of them except tvFile one click handler:
 * imgBack, the three category views and linearSend.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for activity_select_file.xml, written by hand as the data-binding generator would name it. */
public class ActivitySelectFileBinding {
    public final ImageView imgBack;
    public final TextView constrainPicture, constrainVideo, constrainFiles, tvFile, linearSend;

    private ActivitySelectFileBinding(View root) {
        imgBack = root.findViewById(R.id.img_back);
        constrainPicture = root.findViewById(R.id.constrain_picture);
        constrainVideo = root.findViewById(R.id.constrain_video);
        constrainFiles = root.findViewById(R.id.constrain_files);
        tvFile = root.findViewById(R.id.tv_file);
        linearSend = root.findViewById(R.id.linear_send);
    }

    public static ActivitySelectFileBinding bind(View root) {
        return new ActivitySelectFileBinding(root);
    }

    /**
     * tvFile is left out of the loop, so it receives no taps through this listener. The handler
     * tells the other five views apart by identity.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{imgBack, constrainPicture, constrainVideo, constrainFiles, linearSend}) {
            view.setOnClickListener(listener);
        }
    }
}
