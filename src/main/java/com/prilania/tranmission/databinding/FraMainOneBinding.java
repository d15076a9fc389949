/*
 * Finds the first tab's views in an inflated root: two background views, txtLeftMemory, the
 * constrainSend and constrainReceive entries, and a frame, container5.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for fra_main_one.xml, written by hand as the data-binding generator would name it. */
public class FraMainOneBinding {
    public final View viewBg, viewGradiant;
    public final TextView txtLeftMemory, constrainSend, constrainReceive;
    public final FrameLayout container5;

    /**
     * There is no click helper, so callers attach listeners to constrainSend, constrainReceive or
     * any other field directly.
     */
    private FraMainOneBinding(View root) {
        viewBg = root.findViewById(R.id.view_bg);
        viewGradiant = root.findViewById(R.id.view_gradiant);
        txtLeftMemory = root.findViewById(R.id.txt_left_memory);
        constrainSend = root.findViewById(R.id.constrain_send);
        constrainReceive = root.findViewById(R.id.constrain_receive);
        container5 = root.findViewById(R.id.container5);
    }

    public static FraMainOneBinding bind(View root) {
        return new FraMainOneBinding(root);
    }
}
