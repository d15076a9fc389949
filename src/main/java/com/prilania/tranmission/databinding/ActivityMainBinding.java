/*
 * Finds the four bottom tab labels of the main screen and lets one listener handle taps on all of
 * them.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.TextView;

import com.prilania.tranmission.R;

/** Binding for activity_main.xml, written by hand as the data-binding generator would name it. */
public class ActivityMainBinding {
    public final TextView tabOne, tabTwo, tabThree, tabMy;

    private ActivityMainBinding(View root) {
        tabOne = root.findViewById(R.id.tab_one);
        tabTwo = root.findViewById(R.id.tab_two);
        tabThree = root.findViewById(R.id.tab_three);
        tabMy = root.findViewById(R.id.tab_my);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }

    /**
     * The listener receives only the clicked view. MainActivity keeps these tabs in the same order
     * in its tabs array and finds the index by identity.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{tabOne, tabTwo, tabThree, tabMy}) {
            view.setOnClickListener(listener);
        }
    }
}
