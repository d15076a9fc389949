/*
 * Shows image files as a grid of center-cropped thumbnails and tracks which ones the user has
 * picked. openSelect switches select mode and empties the selection, addSelected toggles one file,
 * and addAll switches between all and none. Each change calls notifyDataSetChanged, so convert
 * redraws every checkmark and highlight from selectedFiles and selectMode. getSelectedFiles hands
 * back the adapter's own list rather than a copy.
 */
package com.prilania.tranmission.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kathline.library.content.ZFileBean;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.tranmission.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid with a multi-select mode; selectedFiles holds the chosen files in the order they were
 * picked.
 */
public class ImageAdapter extends BaseRecylerAdapter<ZFileBean> {
    private Context context;
    private List<ZFileBean> selectedFiles = new ArrayList<>();

    private Boolean selectMode = false;

    public ImageAdapter(Context context, List<ZFileBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {

        // List.contains matches by ZFileBean.equals, so a selected file gets the checked icon and
        // highlight border wherever it sits.
        if (selectedFiles.contains(mDatas.get(position))) {
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.mipmap.ic_selected);
            holder.getView(R.id.cl_img).setBackgroundResource(R.drawable.shape_selected);
        } else {
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.mipmap.ic_select);
            holder.getView(R.id.cl_img).setBackground(null);
        }
        // The checkmark is hidden outside select mode, yet the highlight above still follows
        // selectedFiles.
        if (selectMode) {
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
        }
        // DiskCacheStrategy.NONE keeps Glide from writing these thumbnails to its disk cache.
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).
                diskCacheStrategy(DiskCacheStrategy.NONE);

        holder.setImageByUrlHasTag(context, R.id.iv_img, mDatas.get(position).getFilePath(), options);
    }


    /**
     * Toggles the file: a second call with an equal bean takes it out again.
     */
    public void addSelected(ZFileBean fileBean) {
        if (selectedFiles.contains(fileBean)) {
            selectedFiles.remove(fileBean);
        } else {
            selectedFiles.add(fileBean);
        }
        notifyDataSetChanged();
    }

    public void openSelect() {
        selectedFiles.clear();
        selectMode = !selectMode;
        notifyDataSetChanged();
    }

    public Boolean isSelectMode() {
        return selectMode;
    }

    public List<ZFileBean> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Does not drop the bean from selectedFiles, so a removed file can stay selected.
     */
    public void remove(ZFileBean imageBean) {
        mDatas.remove(imageBean);
        notifyDataSetChanged();
    }

    /**
     * Acts as a select-all toggle: with 4 items and 1 selected it selects all 4 in data order, and
     * calling it again with 4 of 4 selected clears the list.
     */
    public void addAll() {
        if (selectedFiles.size() == mDatas.size()) {
            removeAll();
            return;
        }
        selectedFiles.clear();
        selectedFiles.addAll(mDatas);
        notifyDataSetChanged();
    }

    /**
     * Compares counts only, not which files are in the list.
     */
    public boolean isAll() {
        return selectedFiles.size() == mDatas.size();
    }

    public void removeAll() {
        selectedFiles.clear();
        notifyDataSetChanged();
    }
}
