/*
 * Finds the media tab's four category entries and wires all of them to one click handler.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for fra_main_two.xml, written by hand as the data-binding generator would name it. */
public class FraMainTwoBinding {
    public final TextView photo, video, audio, zip;

    private FraMainTwoBinding(View root) {
        photo = root.findViewById(R.id.photo);
        video = root.findViewById(R.id.video);
        audio = root.findViewById(R.id.audio);
        zip = root.findViewById(R.id.zip);
    }

    public static FraMainTwoBinding bind(View root) {
        return new FraMainTwoBinding(root);
    }

    /**
     * The listener can tell the categories apart only by comparing the clicked view with photo,
     * video, audio and zip.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{photo, video, audio, zip}) {
            view.setOnClickListener(listener);
        }
    }
}
