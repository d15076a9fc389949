/*
 * Lets the user layer stickers over a chosen image. initView loads the background from the path
 * passed in the intent. Depending on the title extra, it shows either a strip of bundled sticker
 * images or a text input with a colour palette. Tapping a thumbnail or finishing the text adds a
 * new sticker to the sticker view, which carries the delete and zoom handles set up in
 * initSticker. The palette writes nowColor and the text handler reads it. Saving writes the
 * sticker view to a PNG only after the event manager reports completion.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.ActivityImagerStickerBinding;
import com.prilania.tranmission.ui.adapter.ColorAdapter;
import com.prilania.tranmission.utils.GlideEngine;
import com.prilania.tranmission.utils.VTBTimeUtils;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagerStickerActivity extends WrapperBaseActivity<ActivityImagerStickerBinding, BasePresenter> {

    /**
     * Starts as a resource id, not a colour value; addColorView replaces it with the resolved
     * colour.
     */
    private int nowColor = R.color.color1;
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_imager_sticker);
    }

    /**
     * Both extras are required. initView builds a File from path and calls equals on name, so a
     * null for either one throws there.
     */
    public static void startActivity(Context context, String path, String name) {
        Intent intent = new Intent(context, ImagerStickerActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        String path =  getIntent().getStringExtra("path");
        String title =  getIntent().getStringExtra("name");
        initToolBar(title);
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.drawable.__34);
        initSticker();
        binding.mainBg.setImageBitmap(ImageUtils.getBitmap(new File(path)));
        // The title chooses the mode. That one literal selects the sticker strip, and every other
        // title selects the text panel with the palette; each branch hides the other panel.
        if(title.equals("图片贴纸")){
            addEffectView();
            binding.hsvEffect.setVisibility(View.VISIBLE);
            binding.clText.setVisibility(View.GONE);
        }else {
            addColorView();
            binding.hsvEffect.setVisibility(View.GONE);
            binding.clText.setVisibility(View.VISIBLE);
        }
        VTBEventMgr.getInstance().statEventActivity(this);
    }
    private void addColorView() {
        // default text colour until one is picked: resolve the resource id to a colour value
        nowColor = ContextCompat.getColor(mContext, R.color.color1);
        // The palette entries come from an integer array resource and are boxed for the adapter. A
        // click stores the tapped value directly in nowColor and marks that position as selected.
        int colorList[] = mContext.getResources().getIntArray(R.array.colorlist);
        List<Integer> list = new ArrayList<>();
        for (int i : colorList) {
            list.add(i);
        }
        ColorAdapter adapter = new ColorAdapter(mContext, list, R.layout.item_imager_color);
        binding.ryColor.setAdapter(adapter);
        // Seven columns per row, scrolling vertically.
        binding.ryColor.setLayoutManager(new GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false));
        binding.ryColor.addItemDecoration(new ItemDecorationPading(20));
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer item) {
                nowColor = item;
                adapter.setSelect_position(position);
            }
        });
    }

    private void initSticker() {
        // The delete handle sits at the top-left corner and the zoom handle at the bottom-right,
        // and each icon gets the library event for its action.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getDrawable(R.mipmap.st_close),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getDrawable(R.mipmap.st_move),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        binding.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon));
        binding.stickerView.setBackgroundColor(Color.WHITE);
        binding.stickerView.setLocked(false);
        binding.stickerView.setConstrained(true);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.replace:
                EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                        .setCount(1)//参数说明：选择照片时的最大数量
                        .setFileProviderAuthority("com.lxd.bdkfsjyastgfuuiytr.fileprovider")
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                if (photos != null && photos.size() > 0) {
                                    if (new File(photos.get(0).path).exists()) {
                                        binding.mainBg.setImageBitmap(ImageUtils.getBitmap(new File(photos.get(0).path)));
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.et_finish:
                // Empty text makes no sticker: the toast asks for input and the method returns
                // before anything is added.
                if(binding.etInfo.getText().toString().equals("")){
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                // Each tap builds a new sticker with the colour current at that moment, so picking
                // another colour later does not recolour stickers already placed. resizeText runs
                // after the text, colour and alignment are set.
                TextSticker textSticker = new TextSticker(this);
                textSticker.setText(binding.etInfo.getText().toString());
                textSticker.setTextColor(nowColor);
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textSticker.resizeText();
                binding.stickerView.addSticker(textSticker);
                break;
            case R.id.save:
                // The save runs inside eventFinish, so nothing is written unless the event manager
                // calls back. The file goes to the same output folder as the puzzle screen and is
                // named by the current date.
                VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback(){
                    @Override
                    public void eventFinish() {
                        binding.stickerView.save(new File(ImagerFilterActivity.outPaths, VTBTimeUtils.getNowDate() + ".png"));
                        ToastUtils.showShort("已保存图片至系统相册");
                    }
                });
                break;
        }
    }

    private void addEffectView() {
        final List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.sticker1);
        list.add(R.mipmap.sticker2);
        list.add(R.mipmap.sticker3);
        list.add(R.mipmap.sticker4);
        list.add(R.mipmap.sticker5);
        list.add(R.mipmap.sticker6);
        list.add(R.mipmap.sticker7);
        list.add(R.mipmap.sticker8);
        // Clearing first keeps repeated calls from duplicating the thumbnails.
        binding.llEffectContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_imager_sticker, binding.llEffectContainer, false);
            ImageView iv = view.findViewById(R.id.iv);
            iv.setImageResource(list.get(i));
            // finalI is an effectively final copy of i for the lambda. Every tap creates a fresh
            // DrawableSticker, so the same image can be placed any number of times.
            int finalI = i;
            view.setOnClickListener(v -> binding.stickerView.addSticker(new DrawableSticker(getDrawable(list.get(finalI)))));
            binding.llEffectContainer.addView(view);
        }
    }
}
