/*
 * Finds the media list screen's views: a list with pull-to-refresh, an error text, and a delete
 * bar with a select-all control. Taps on edit, select-all and delete go to one handler.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilania.tranmission.R;

/** Binding for activity_media.xml, written by hand as the data-binding generator would name it. */
public class ActivityMediaBinding {
    public final TextView edit, tvError, tvDelete;
    public final SwipeRefreshLayout swipeFresh;
    public final RecyclerView ryMedia;
    public final LinearLayout clDelete;
    public final ImageView selectAll;

    /**
     * Lookups happen once, when bind runs. A layout without one of these ids leaves that field
     * null.
     */
    private ActivityMediaBinding(View root) {
        edit = root.findViewById(R.id.edit);
        tvError = root.findViewById(R.id.tv_error);
        tvDelete = root.findViewById(R.id.tv_delete);
        swipeFresh = root.findViewById(R.id.swipe_fresh);
        ryMedia = root.findViewById(R.id.ry_media);
        clDelete = root.findViewById(R.id.cl_delete);
        selectAll = root.findViewById(R.id.select_all);
    }

    public static ActivityMediaBinding bind(View root) {
        return new ActivityMediaBinding(root);
    }

    /**
     * swipeFresh, ryMedia, tvError and clDelete get no click listener here. Refresh gestures and
     * list item taps need their own listeners.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{edit, selectAll, tvDelete}) {
            view.setOnClickListener(listener);
        }
    }
}
