/*
 * Lists the files of one category found on the device and lets the user open, multi-select and
 * delete them. The category key arrives in the "type" extra set by startActivity. initView reads
 * it to pick a three-column grid with ImageAdapter for photo and video, or a plain list with
 * MediaAdapter for audio and zip. initData maps the key to file suffixes and a title, then runs an
 * asynchronous ZFileAsyncImpl scan whose callback refills the adapter for that type. Only one
 * adapter is created per screen, so later code checks each for null, and edit mode, select-all and
 * delete all go through onClickCallback.
 */
package com.prilania.tranmission.ui.mime.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import byc.imagewatcher.ImageWatcherHelper;

import com.blankj.utilcode.util.FileUtils;
import com.kathline.library.async.ZFileAsync;
import com.kathline.library.async.ZFileAsyncImpl;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.util.ZFileUtil;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.ActivityMediaBinding;
import com.prilania.tranmission.ui.adapter.ImageAdapter;
import com.prilania.tranmission.ui.adapter.MediaAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaActivity extends WrapperBaseActivity<ActivityMediaBinding, BasePresenter> {

    /**
     * Category key from the intent. initView, initData and the scan callback all branch on it, so
     * it has to be set before any of them runs.
     */
    private String types;

    private List<Uri> list_path=new ArrayList<>();

    private ImageWatcherHelper iwHelper;

    private ImageAdapter adapter_image;

    private MediaAdapter adapter_media;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_media);
    }


    /**
     * The extra name "type" is what initView reads back; callers pass photo, video, audio or zip.
     */
    public static void startActivity(Context context, String types) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra("type", types);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        types = getIntent().getStringExtra("type");
        initToolBar("");
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.drawable.__34);
        // The extra must be present, since equals is called on it directly. Photos and videos get
        // a three-column grid of thumbnails, while audio and zip get a single-column list.
        if (types.equals("photo") || types.equals("video")) {
            adapter_image = new ImageAdapter(mContext, null, R.layout.item_image);
            binding.ryMedia.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            binding.ryMedia.setAdapter(adapter_image);
        } else {
            if (types.equals("audio") || types.equals("zip")) {
                adapter_media = new MediaAdapter(mContext, null, R.layout.item_media);
                binding.ryMedia.setLayoutManager(new LinearLayoutManager(mContext));
                binding.ryMedia.setAdapter(adapter_media);
            }
        }
        binding.ryMedia.addItemDecoration(new ItemDecorationPading(16));

        initData();
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    private void initData() {
        // Suffixes are listed without dots and chosen by type, e.g. audio gives mp3, aac and wav.
        // For any other key the array stays null.
        String[] suffixs = null;
        if (types.equals("video")) {
            suffixs = new String[]{"mp4", "3gp"};
            getTopicTitle().setText("视频");
        } else if (types.equals("photo")) {
            suffixs = new String[]{"png", "jpeg", "jpg", "gif"};
            getTopicTitle().setText("图片");
        } else if (types.equals("audio")) {
            suffixs = new String[]{"mp3", "aac","wav"};
            getTopicTitle().setText("音频");
        } else if (types.equals("zip")) {
            suffixs = new String[]{"zip"};
            getTopicTitle().setText("压缩包");
        }
        // The spinner is shown before the scan starts and is cleared in the callback when the
        // results arrive.
        binding.swipeFresh.setRefreshing(true);
        ZFileAsyncImpl zFileAsync = new ZFileAsyncImpl(mContext, new ZFileAsync.CallBack() {
            @Override
            public void invoke(final List<ZFileBean> list) {
                binding.swipeFresh.setRefreshing(false);

                // A null or empty result shows the tvError view instead of an empty list. The list
                // is still handed to the adapter below, so earlier rows are replaced.
                if (list!=null&&list.size()>0){
                    binding.tvError.setVisibility(View.GONE);
                }else {
                    binding.tvError.setVisibility(View.VISIBLE);
                }

                // The else branch assumes the media adapter exists, which holds for audio and zip.
                if (types.equals("photo") || types.equals("video")) {
                    adapter_image.addAllAndClear(list);
                } else {
                    adapter_media.addAllAndClear(list);
                }
            }
        });
        zFileAsync.start(suffixs);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Pull-to-refresh reruns the whole scan. The spinner that initData turns on is hidden here
        // straight away rather than when the scan finishes.
        binding.swipeFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                binding.swipeFresh.setRefreshing(false);
            }
        });
        // Click listeners are attached only to the adapter that initView created for this type. In
        // select mode a tap adds the item to the selection and puts the selected count in the
        // delete label, e.g. three picks show 3 in brackets. Otherwise the file is opened through
        // ZFileUtil.openFile.
        if (adapter_media != null) {
            adapter_media.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<ZFileBean>() {
                @Override
                public void onItemClick(View itemView, int position, ZFileBean bean) {
                    if (adapter_media.isSelectMode()) {
                        adapter_media.addSelected(bean);
                        binding.tvDelete.setText("删除（" + adapter_media.getSelectedFiles().size() + "）");
                    } else {
                        ZFileUtil.openFile(bean.getFilePath(), itemView);
                    }
                }
            });
        }
        if (adapter_image != null) {
            adapter_image.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<ZFileBean>() {
                @Override
                public void onItemClick(View itemView, int position, ZFileBean bean) {
                    if (adapter_image.isSelectMode()) {
                        adapter_image.addSelected(bean);
                        binding.tvDelete.setText("删除（" + adapter_image.getSelectedFiles().size() + "）");
                    } else {
                        ZFileUtil.openFile(bean.getFilePath(), itemView);
                    }
                }
            });
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // The button's current label serves as the edit-state flag. The first label enters edit
        // mode and shows the delete bar; the other label leaves edit mode and hides it.
        if (id == R.id.edit) {
            if (binding.edit.getText().toString().equals("编辑")) {
                binding.edit.setText("取消");
                binding.clDelete.setVisibility(View.VISIBLE);
            } else {
                binding.edit.setText("编辑");
                binding.clDelete.setVisibility(View.GONE);
            }
            // openSelect runs on both branches, so entering and leaving edit mode go through the
            // same adapter call.
            if (adapter_image != null) {
                adapter_image.openSelect();
            }
            if (adapter_media != null) {
                adapter_media.openSelect();
            }
        } else if (id == R.id.select_all) {
            // After addAll, isAll decides the icon and the label. If everything ends up selected,
            // the filled icon and a count are shown; otherwise the plain icon and a label with no
            // count appear.
            if (adapter_image != null) {
                adapter_image.addAll();
                if (adapter_image.isAll()) {
                    binding.selectAll.setImageResource(R.drawable.icon_selected);
                    binding.tvDelete.setText("删除（" + adapter_image.getSelectedFiles().size() + "）");
                } else {
                    binding.selectAll.setImageResource(R.drawable.icon_select);
                    binding.tvDelete.setText("删除");
                }
            }
            if (adapter_media != null) {
                adapter_media.addAll();
                if (adapter_media.isAll()) {
                    binding.selectAll.setImageResource(R.drawable.icon_selected);
                    binding.tvDelete.setText("删除（" + adapter_media.getSelectedFiles().size() + "）");
                } else {
                    binding.selectAll.setImageResource(R.drawable.icon_select);
                    binding.tvDelete.setText("删除");
                }
            }
        } else if(id == R.id.tv_delete) {
            if (adapter_image != null) {
                // Each file is deleted from disk before its row is removed from the list. The loop
                // reads getSelectedFiles while remove runs, so this only works if remove leaves
                // that selection list unchanged.
                for (ZFileBean zFileBean : adapter_image.getSelectedFiles()) {
                    FileUtils.delete(zFileBean.getFilePath());
                    adapter_image.remove(zFileBean);
                }
                adapter_image.openSelect();
            }
            if (adapter_media != null) {
                for (ZFileBean zFileBean : adapter_media.getSelectedFiles()) {
                    FileUtils.delete(zFileBean.getFilePath());
                    adapter_media.remove(zFileBean);
                }
                adapter_media.openSelect();
            }
            // After deletion the delete bar is hidden and the edit label is reset, so the next tap
            // on edit enters edit mode again.
            binding.clDelete.setVisibility(View.INVISIBLE);
            binding.edit.setText("编辑");
        }
    }
}
