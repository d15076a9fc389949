package com.ljl.photolib.layout;

import com.ljl.photolib.PuzzleLayout;

/** Stand-in for the puzzle library's four-piece layout: theme 0 side by side, theme 1 stacked. */
public class FourPieceLayout extends PuzzleLayout {
    public FourPieceLayout(int theme) {
        super(4, theme == 1);
    }
}
