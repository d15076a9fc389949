/*
 * Shows a person photo over a chosen backdrop and hands the photo to MattingPresenter for
 * processing. initView decodes the image from the "path" extra into now_bitmap and shows it in
 * ivImage. It also builds a row of backdrop tiles: tile 0 opens a photo picker and the others
 * apply preset mipmap images to clBg. Replace updates path and the bitmap together, so start
 * always sends the path of the photo picked last. The presenter answers through requestSuccess,
 * which puts the returned bitmap in ivImage. Save waits for VTBEventMgr's callback, then renders
 * clBg to a PNG in ImagerFilterActivity.outPaths.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.ActivityImgaerMattingBinding;
import com.prilania.tranmission.utils.GlideEngine;
import com.prilania.tranmission.utils.VTBTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 人物抠图
 * </pre>
 */
public class ImagerMattingActivity extends WrapperBaseActivity<ActivityImgaerMattingBinding, MattingContract.Presenter> implements MattingContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_imgaer_matting);
    }

    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, ImagerMattingActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The presenter is created first, with this activity as its view, so requestSuccess and
        // hideLoading have a target.
        createPresenter(new MattingPresenter(this));
        //设置顶部导航
        initToolBar("人物抠图");
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.drawable.__34);

        // Kept in a field because start sends this path to the presenter.
        path = getIntent().getStringExtra("path");
        // Decodes the whole file into memory before showing it.
        now_bitmap = ImageUtils.getBitmap(new File(path));
        binding.ivImage.setImageBitmap(now_bitmap);

        addEffectView();

        VTBEventMgr.getInstance().statEventActivity(this);

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

    }

    /**
     * Holds the decoded image currently shown in ivImage.
     */
    private Bitmap now_bitmap = null;
    /**
     * File path of the current image; replace and initView set it, and start reads it.
     */
    private String path;

    @Override
    public void onClickCallback(View view) {

        int id = view.getId();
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
                                if (new File(photos.get(0).path).exists()) {
                                    // path is updated together with the bitmap, so start processes
                                    // the newly chosen image.
                                    path = photos.get(0).path;
                                    now_bitmap = ImageUtils.getBitmap(new File(photos.get(0).path));
                                    binding.ivImage.setImageBitmap(now_bitmap);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (id == R.id.start) {
            // Sends only the file path; the processed bitmap arrives later in requestSuccess.
            presenter.requestMeihua(path);
        } else if (id == R.id.save) {
            // The save runs only when VTBEventMgr calls eventFinish.
            VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                @Override
                public void eventFinish() {
                    boolean saved = ImageUtils.save(ConvertUtils.view2Bitmap(binding.clBg), new File(ImagerFilterActivity.outPaths, VTBTimeUtils.getNowDate() + ".png"), Bitmap.CompressFormat.PNG);
                    // The save captures clBg with its current backdrop and image; the toast
                    // reflects ImageUtils.save's result.
                    ToastUtils.showShort(saved ? "已保存图片至系统相册" : "保存失败");
                }
            });
        }
    }

    private void addEffectView() {
        // Seven backdrop resources; index 0 is drawn like the others but acts as the button that
        // opens the photo picker.
        List<Integer> datas = new ArrayList<>();
        datas.add(R.mipmap.matting_bg0);
        datas.add(R.mipmap.matting_bg1);
        datas.add(R.mipmap.matting_bg2);
        datas.add(R.mipmap.matting_bg3);
        datas.add(R.mipmap.matting_bg4);
        datas.add(R.mipmap.matting_bg5);
        datas.add(R.mipmap.matting_bg6);


        // Clearing first prevents duplicate tiles if this method is called again.
        binding.llEffectContainer.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_imager_sticker, binding.llEffectContainer, false);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tv_div = view.findViewById(R.id.tv_div);
            // The divider shows only on the first tile, setting the picker tile apart from the
            // presets.
            if (i == 0) {
                tv_div.setVisibility(View.VISIBLE);
            } else {
                tv_div.setVisibility(View.GONE);
            }

            iv.setImageResource(datas.get(i));

            int position = i;

            view.setOnClickListener(v -> {
                // Tile 0 opens a single-choice picker, and cancelling keeps the current backdrop.
                // Any other tile sets its own resource directly; tapping tile 3, for example, sets
                // matting_bg3.
                if (position == 0) {
                    //选择图片作为背景
                    EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                            .setCount(1)
                            .setFileProviderAuthority("com.lxd.bdkfsjyastgfuuiytr.fileprovider")
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginalImage) {
                                    //photos：返回已选择的图片集合
                                    //isOriginalImage：通过原图选项的勾选状态以了解用户是否选择了原图
                                    if (photos != null && photos.size() > 0) {
                                        if (new File(photos.get(0).path).exists()) {
                                            // The chosen photo is decoded in full and wrapped as a
                                            // drawable to become clBg's background.
                                            Bitmap bitmap = ImageUtils.getBitmap(new File(photos.get(0).path));
                                            binding.clBg.setBackground(ImageUtils.bitmap2Drawable(bitmap));
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                } else {
                    binding.clBg.setBackgroundResource(datas.get(position));
                }
            });

            binding.llEffectContainer.addView(view);
        }

    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog through the base activity.
        hideLoadingDialog();
    }

    @Override
    public void requestSuccess(Bitmap bitmap) {
        // The dialog closes before the null check, so it closes even when processing yields no
        // bitmap. A null result leaves the old image shown and shows no toast.
        hideLoading();
        if (bitmap != null) {
            // Only ivImage changes; path stays the same, so pressing start again sends the same
            // source file.
            binding.ivImage.setImageBitmap(bitmap);
            ToastUtils.showShort("处理成功");
        }
    }

}
