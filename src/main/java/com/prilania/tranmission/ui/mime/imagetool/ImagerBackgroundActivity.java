/*
 * Shows the image named by the "path" extra over a plain color backdrop and saves the result as a
 * PNG. initView loads the image into mainBg with Glide and fills a seven-column grid with the
 * colors from the colorlist2 resource array. bindEvent then wires the color taps and the buttons.
 * It dereferences adapter, so it depends on initView having run first. Tapping a color paints
 * clBg. Replace swaps only the picture. Save renders clBg as it is currently laid out into a
 * bitmap and writes it under ImagerFilterActivity.outPaths.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.ActivityImagerBackgroundBinding;
import com.prilania.tranmission.ui.adapter.ColorAdapter;
import com.prilania.tranmission.utils.GlideEngine;
import com.prilania.tranmission.utils.VTBTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 图片加背景
 * </pre>
 */
public class ImagerBackgroundActivity extends WrapperBaseActivity<ActivityImagerBackgroundBinding, BasePresenter> {

    /**
     * Created in initView and used by bindEvent; it stays null until initView runs.
     */
    private ColorAdapter adapter;

    /**
     * The path travels as the "path" extra, which initView reads back with the same key.
     */
    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, ImagerBackgroundActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_imager_background);
    }

    @Override
    public void initView() {
        //设置顶部导航
        initToolBar("图片背景");
        // Clears the toolbar background so the screen shows through it, and replaces the back
        // icon.
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.drawable.__34);

        String path = getIntent().getStringExtra("path");
        // Glide loads the image asynchronously, so mainBg may still be empty for a moment after
        // initView returns.
        Glide.with(mContext).load(path).into(binding.mainBg);

        // The color values come from a resource array as primitive ints and are boxed into a list
        // because the adapter takes a List<Integer>.
        int[] datas = mContext.getResources().getIntArray(R.array.colorlist2);

        List<Integer> list = new ArrayList<>();
        for (int data : datas) {
            list.add(data);
        }

        adapter = new ColorAdapter(mContext, list, R.layout.item_imager_color);
        binding.ryColors.setAdapter(adapter);
        // Seven columns per row, so fourteen colors, for example, fill exactly two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false);
        binding.ryColors.setLayoutManager(layoutManager);
        binding.ryColors.addItemDecoration(new ItemDecorationPading(20));
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer data) {
                // data is the raw ARGB int from the array; setting it on clBg means the saved
                // bitmap carries this color behind the picture.
                binding.clBg.setBackgroundColor(data);
                // Passes the tapped position to the adapter as its current selection.
                adapter.setSelect_position(position);
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Opens a single-choice picker; cancelling leaves the current image in place.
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
                                // Only the first photo is used, and only if its file exists on
                                // disk; otherwise the old image stays.
                                if (new File(photos.get(0).path).exists()) {
                                    Glide.with(mContext).load(photos.get(0).path).into(binding.mainBg);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        } else if (id == R.id.save) {
            //保存
            boolean saved = ImageUtils.save(ConvertUtils.view2Bitmap(binding.clBg), new File(ImagerFilterActivity.outPaths, VTBTimeUtils.getNowDate() + ".png"), Bitmap.CompressFormat.PNG);
            // The save above captures clBg exactly as drawn now, background color included; the
            // toast reports whether ImageUtils.save returned true.
            ToastUtils.showShort(saved ? "已保存图片至系统相册" : "保存失败");
        }
    }


}
