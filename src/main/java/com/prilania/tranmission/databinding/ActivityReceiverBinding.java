/*
 * Finds the receiving screen's views in an inflated root: the imgBack and imgQr images, two
 * hotspot text views and a container frame.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for activity_receiver.xml, written by hand as the data-binding generator would name it. */
public class ActivityReceiverBinding {
    public final ImageView imgBack, imgQr;
    public final TextView txtHotSpotName, txtHotSpotPs;
    public final FrameLayout container;

    /**
     * No click wiring is offered, so callers must attach a listener to imgBack or any other field
     * themselves.
     */
    private ActivityReceiverBinding(View root) {
        imgBack = root.findViewById(R.id.img_back);
        imgQr = root.findViewById(R.id.img_qr);
        txtHotSpotName = root.findViewById(R.id.txt_hot_spot_name);
        txtHotSpotPs = root.findViewById(R.id.txt_hot_spot_ps);
        container = root.findViewById(R.id.container);
    }

    public static ActivityReceiverBinding bind(View root) {
        return new ActivityReceiverBinding(root);
    }
}
