package com.ljl.photolib;

/** Stand-in for the puzzle library's layout: its pieces side by side or stacked, between lines that can move. */
public class PuzzleLayout {
    final boolean stacked;
    /** The pieces' edges along the layout, as fractions of its length. */
    final float[] lines;

    protected PuzzleLayout(int pieces, boolean stacked) {
        this.stacked = stacked;
        lines = new float[pieces + 1];
        for (int i = 0; i <= pieces; i++) {
            lines[i] = (float) i / pieces;
        }
    }

    /** The number of pieces. */
    public int getBorderSize() {
        return lines.length - 1;
    }
}
