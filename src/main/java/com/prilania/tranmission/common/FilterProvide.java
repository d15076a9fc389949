/*
 * Lists the picture effects for a chooser and turns a chosen entry's key back into a GPUImage
 * filter. getFilterAll gives each entry its index as its key, so the switch in getFilter must
 * follow the order of NAMES. Key 0 and any key outside 1 to 7 get a plain GPUImageFilter, which
 * leaves the picture unchanged.
 */
package com.prilania.tranmission.common;

import com.prilania.tranmission.R;
import com.prilania.tranmission.entitys.FilterEntity;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** The picture filter screen's effects, keyed by their place in the list, and a new filter for a key. */
public class FilterProvide {
    /**
     * NAMES and IMGS are read with the same index, so they must have the same length and order. If
     * NAMES were longer, getFilterAll would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] NAMES = {"原图", "黑白", "怀旧", "反色", "素描", "卡通", "浮雕", "暗角"};
    private static final int[] IMGS = {R.mipmap.effect0, R.mipmap.effect1, R.mipmap.effect2, R.mipmap.effect3,
            R.mipmap.effect4, R.mipmap.effect5, R.mipmap.effect6, R.mipmap.effect7};

    /**
     * Builds a new list on each call, so one caller's changes to checked flags never reach another
     * caller's list.
     */
    public static List<FilterEntity> getFilterAll() {
        List<FilterEntity> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            list.add(new FilterEntity(NAMES[i], IMGS[i], i));
        }
        return list;
    }

    /**
     * Returns a new filter on each call. For example, key 3 gives a color inversion filter, and
     * key 8 or -1 falls to the pass-through default.
     */
    public static GPUImageFilter getFilter(int key) {
        switch (key) {
            case 1: return new GPUImageGrayscaleFilter();
            case 2: return new GPUImageSepiaToneFilter();
            case 3: return new GPUImageColorInvertFilter();
            case 4: return new GPUImageSketchFilter();
            case 5: return new GPUImageToonFilter();
            case 6: return new GPUImageEmbossFilter();
            case 7: return new GPUImageVignetteFilter();
            default: return new GPUImageFilter();
        }
    }
}
