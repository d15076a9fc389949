/*
 * Lists files by name and size, with a type icon chosen from the file extension and a checkmark
 * for selection. openSelect flips select mode and empties selectedFiles, addSelected adds or
 * removes one file, and addAll switches between all and none. Every change calls
 * notifyDataSetChanged, so convert redraws each row from selectedFiles and selectMode. The
 * extension comes from lastName.
 */
package com.prilania.tranmission.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kathline.library.content.ZFileBean;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.tranmission.R;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends BaseRecylerAdapter<ZFileBean> {
    private Context context;
    private List<ZFileBean> selectedFiles = new ArrayList<>();

    private Boolean selectMode = false;

    public MediaAdapter(Context context, List<ZFileBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setText(R.id.media_name, mDatas.get(position).getFileName());
        holder.setText(R.id.media_size, mDatas.get(position).getSize());
        // Matches by ZFileBean.equals through List.contains, so only the checkmark icon shows the
        // selection.
        if (selectedFiles.contains(mDatas.get(position))) {
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_selected);
        } else {
            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_select);
        }
        if (selectMode) {
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
        }
        // lastName returns the extension in lower case
        if (lastName(mDatas.get(position)).equals(".mp3") || lastName(mDatas.get(position)).equals(".aac") || lastName(mDatas.get(position)).equals(".wav")) {
            // .mp3, .aac and .wav get the music icon and .zip the archive icon, with upper-case
            // names matching too; any other extension, or none, leaves media_type_iv untouched.
            holder.setImageResource(R.id.media_type_iv, R.mipmap.ic_music);
        } else if (lastName(mDatas.get(position)).equals(".zip")) {
            holder.setImageResource(R.id.media_type_iv, R.mipmap.ic_zip_img);
        }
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
     * Acts as a select-all toggle: with 5 files and 2 selected it selects all 5, and a second
     * call, now with 5 of 5 selected, clears the selection.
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
     * Equal counts are taken as all selected.
     */
    public boolean isAll() {
        return selectedFiles.size() == mDatas.size();
    }

    public void removeAll() {
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the text from the last dot on, lower-cased: "Song.MP3" gives ".mp3" and "a.tar.zip"
     * gives ".zip"; a name with no dot gives "" and a null bean gives null.
     */
    private String lastName(ZFileBean file) {
        if (file == null) {
            return null;
        }
        String name = file.getFileName();
        int lastindex = name.lastIndexOf(".");
        if (lastindex == -1) {
            return "";
        }
        return name.substring(name.lastIndexOf(".")).toLowerCase();
    }
}
