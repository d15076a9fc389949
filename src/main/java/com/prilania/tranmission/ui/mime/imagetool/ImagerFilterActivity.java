/*
 * Applies GPUImage filters to the image named by the "path" extra and saves the filtered picture.
 * addEffectView builds one tile per entry from FilterProvide.getFilterAll(). A tap on a tile
 * expands that tile's label and collapses the one that was checked before, then sets the filter
 * looked up by the entry's key on the GPUImageView. Save writes through
 * GPUImageView.saveToPictures into outPaths. After VTBEventMgr's callback it asks the media
 * scanner to index the file. The class also owns outPaths, the output folder that the background
 * and matting screens reuse.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.prilania.tranmission.R;
import com.prilania.tranmission.common.App;
import com.prilania.tranmission.common.FilterProvide;
import com.prilania.tranmission.databinding.ActivityImagerFilterBinding;
import com.prilania.tranmission.entitys.FilterEntity;
import com.prilania.tranmission.utils.DimenUtil;
import com.prilania.tranmission.utils.GlideEngine;
import com.prilania.tranmission.utils.VTBTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * <pre>
 *     desc   : 图片滤镜
 * </pre>
 */
public class ImagerFilterActivity extends WrapperBaseActivity<ActivityImagerFilterBinding, BasePresenter> {

    /**
     * Static, so it is computed when this class is first initialized. That also happens when the
     * other activities read ImagerFilterActivity.outPaths, so App.myContext must already be set by
     * then.
     */
    public static final String outPaths = VtbFileUtil.getBaseFilePath(App.myContext, "LPicture");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_imager_filter);
    }

    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, ImagerFilterActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        //设置顶部导航
        initToolBar("图片滤镜");
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.drawable.__34);

        String path = getIntent().getStringExtra("path");
        // The "path" extra must be present, because File's constructor throws NullPointerException
        // on a null path.
        binding.gpuimageview.setImage(new File(path));

        addEffectView();

        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Single-choice picker; cancelling keeps the current image and filter.
        if (id == R.id.replace) {
            //替换图片
            EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                    .setCount(1)
                    .setFileProviderAuthority("com.lxd.bdkfsjyastgfuuiytr.fileprovider")
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginalImage) {
                            //photos：返回已选择的图片集合
                            //isOriginalImage：通过原图选项的勾选状态以了解用户是否选择了原图
                            if (photos != null && photos.size() > 0) {
                                // Only an existing file replaces the image; the filter already set
                                // on the view is not touched here.
                                if (new File(photos.get(0).path).exists()) {
                                    binding.gpuimageview.setImage(new File(photos.get(0).path));
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        } else if (id == R.id.save) {
            //保存
            binding.gpuimageview.saveToPictures(outPaths, VTBTimeUtils.getNowDate() + ".png", new GPUImageView.OnPictureSavedListener() {
                // uri identifies the saved picture; the scan broadcast and the toast happen only
                // once VTBEventMgr calls eventFinish.
                @Override
                public void onPictureSaved(Uri uri) {
                    //刷新相册
                    VTBEventMgr.getInstance().statEventCommon(ImagerFilterActivity.this, new VTBEventMgr.EventCallback() {
                        @Override
                        public void eventFinish() {
                            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system to index the new file
                            // so it appears in the gallery.
                            ImagerFilterActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            ToastUtils.showShort("已保存图片至系统相册");
                        }
                    });
                }
            });
        }
    }


    /**
     * 显示效果
     */
    private void addEffectView() {
        //filterall
        List<FilterEntity> datas = FilterProvide.getFilterAll();

        // Clearing first keeps child index j equal to list index j, which the click handler below
        // depends on.
        binding.llEffectContainer.removeAllViews();

        for (int i =0; i< datas.size(); i++) {
            // Inflated against the container without attaching, so it gets the container's layout
            // params; it is added explicitly at the end of the loop.
            View view = LayoutInflater.from(this).inflate(R.layout.item_imager_effect, binding.llEffectContainer, false);
            TextView tv = view.findViewById(R.id.tv);
            ImageView iv = view.findViewById(R.id.iv);

            FilterEntity model = datas.get(i);

            iv.setImageResource(model.getImg());
            tv.setText(model.getName());

            // An effectively final copy of i, so each lambda remembers its own tile index.
            int position = i;

            // Walks every tile and pairs child j with datas.get(j). The tapped tile expands only
            // if it was collapsed, and any other checked tile collapses, so at most one label
            // stays expanded. The filter is set on every tap, even a repeat tap on the same tile.
            view.setOnClickListener(v->{
                for (int j  = 0; j< binding.llEffectContainer.getChildCount(); j++) {
                    TextView tvtemp = binding.llEffectContainer.getChildAt(j).findViewById(R.id.tv);
                    FilterEntity temp = datas.get(j);
                    if (j == position) {
                        if (!temp.isChecked()) {
                            //展开
                            openEffectAnimation(tvtemp,temp,true);
                        }
                        // Looks up the filter by the entry's key; the chosen tile's filter
                        // replaces the one on the view.
                        GPUImageFilter gpuImageFilter = FilterProvide.getFilter(temp.getKey());
                        binding.gpuimageview.setFilter(gpuImageFilter);
                    } else {
                        if (temp.isChecked()) {
                            //闭合
                            openEffectAnimation(tvtemp,temp,false);
                        }
                    }
                }
            });

            binding.llEffectContainer.addView(view);
        }

    }

    //添加效果展开动画
    private void openEffectAnimation(TextView tv, FilterEntity model, boolean isExpand) {
        // The flag is set before the animation starts, so a tap during the animation already sees
        // the new state.
        model.setChecked(isExpand);
        // Expanding goes from 30dp to 100dp and collapsing goes back. At a density of 3, for
        // example, that is 90px to 300px over 300 ms.
        int startHeight = DimenUtil.dp2px(mContext, 30);
        int endHeight = DimenUtil.dp2px(mContext, 100);
        if (!isExpand) {//关闭
            startHeight = DimenUtil.dp2px(mContext, 100);
            endHeight = DimenUtil.dp2px(mContext, 30);
        }

        // The field keeps only the latest animator, and starting one does not stop the others, so
        // in a single tap an expand and a collapse run side by side.
        mEffectAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        mEffectAnimator.setDuration(300);
        mEffectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Fresh FrameLayout params each frame, full width and bottom gravity, so the label
                // grows upward from the tile's bottom edge.
                FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value, Gravity.BOTTOM);
                tv.setLayoutParams(mLayoutParams);
                tv.requestLayout();
            }
        });
        mEffectAnimator.start();
    }

    private ValueAnimator mEffectAnimator;
}
