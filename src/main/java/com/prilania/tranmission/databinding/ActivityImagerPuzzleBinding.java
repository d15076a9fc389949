/*
 * Finds the puzzle screen's PuzzleView, a Button and a save view in an inflated root.
 */
package com.prilania.tranmission.databinding;

import android.view.View;
import android.widget.Button;

import com.ljl.photolib.PuzzleView;
import com.prilania.tranmission.R;

/** Binding for activity_imager_puzzle.xml, written by hand as the data-binding generator would name it. */
public class ActivityImagerPuzzleBinding {
    public final PuzzleView puzzle;
    public final Button button;
    public final View save;

    private ActivityImagerPuzzleBinding(View root) {
        puzzle = root.findViewById(R.id.puzzle);
        button = root.findViewById(R.id.button);
        save = root.findViewById(R.id.save);
    }

    public static ActivityImagerPuzzleBinding bind(View root) {
        return new ActivityImagerPuzzleBinding(root);
    }

    /**
     * Only save is wired here. The button gets no listener from this class, so its click handling
     * has to be attached separately.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        save.setOnClickListener(listener);
    }
}
