/*
 * Builds a four-piece image collage screen. initView styles the puzzle view and gives it a layout,
 * then loadBitmap fills the slots with bundled placeholder images that Picasso loads
 * asynchronously. The user can swap in a photo from the album, rotate, switch between two layout
 * variants (which loads the placeholders again) and save the result as a PNG. mPuzzleLayout is
 * shared state: loadBitmap reads its border size to decide how many pieces to add, so it must be
 * assigned and set on the view first.
 */
package com.prilania.tranmission.ui.mime.imagetool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ljl.photolib.PuzzleLayout;
import com.ljl.photolib.layout.FourPieceLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.tranmission.R;
import com.prilania.tranmission.databinding.ActivityImagerPuzzleBinding;
import com.prilania.tranmission.utils.GlideEngine;
import com.prilania.tranmission.utils.VTBTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagerPuzzleActivity extends WrapperBaseActivity<ActivityImagerPuzzleBinding, BasePresenter> {

    private PuzzleLayout mPuzzleLayout;
    private final List<Target> targets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_imager_puzzle);
    }

    @Override
    public void initView() {
        initToolBar("图片拼接");
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.drawable.__34);
        // The layout must exist before loadBitmap runs at the end of this method, because
        // loadBitmap sizes the piece list from it.
        mPuzzleLayout = new FourPieceLayout(0);
        binding.puzzle.setPuzzleLayout(mPuzzleLayout);
        binding.puzzle.setNeedDrawBorder(true);
        binding.puzzle.setMoveLineEnable(true);
        binding.puzzle.setNeedDrawOuterBorder(true);
        binding.puzzle.setExtraSize(0);
        binding.puzzle.setBorderWidth(4);
        binding.puzzle.setBorderColor(Color.GRAY);
        binding.puzzle.setSelectedBorderColor(Color.BLUE);
        loadBitmap();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.save:
                // The file name comes from the current date string, so two saves that produce the
                // same string share one path in the shared output folder.
                File outputImage = new File(ImagerFilterActivity.outPaths, VTBTimeUtils.getNowDate() + ".png");
                binding.puzzle.save(outputImage);
                ToastUtils.showShort("已保存图片至系统相册");
                break;
        }
    }

    /**
     * Opens a single-choice album picker. Only the first returned photo is used, and only if its
     * file still exists on disk; its decoded bitmap then goes to the puzzle view's replace.
     * Cancelling does nothing.
     */
    public void replace(View view) {
        EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                .setCount(1)//参数说明：选择照片时的最大数量
                .setFileProviderAuthority("com.lxd.bdkfsjyastgfuuiytr.fileprovider")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos != null && photos.size() > 0) {
                            if(new File(photos.get(0).path).exists()){
                                binding.puzzle.replace(ImageUtils.getBitmap(new File(photos.get(0).path)));/****设置图片***/
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void rotate(View view) {
        binding.puzzle.rotate(90);
    }

    /**
     * Reads the button's current label to pick the layout. The checked label leads to the layout
     * built with 1, and any other label to the one built with 0. Each branch writes the other
     * label, so the next tap flips back, and then placeholders are loaded again for the new
     * layout.
     */
    public void orientation(View view) {
        if (binding.button.getText().toString().equals("横向拼图")) {
            mPuzzleLayout = new FourPieceLayout(1);
            binding.button.setText("纵向拼图");
        } else {
            mPuzzleLayout = new FourPieceLayout(0);
            binding.button.setText("横向拼图");
        }
        binding.puzzle.setPuzzleLayout(mPuzzleLayout);
        loadBitmap();
    }

    /**
     * Adds the loaded bitmaps only once every expected load has arrived, so the pieces go in
     * together. count is the smaller of the image count and the layout's border size. If any load
     * fails, onBitmapFailed adds nothing, pieces never reaches count, and no pieces are added at
     * all.
     */
    private void loadBitmap() {
        final List<Bitmap> pieces = new ArrayList<>();
        final int resIds[] = new int[]{
                R.mipmap.matting_bg1,
                R.mipmap.matting_bg1,
                R.mipmap.matting_bg1,
                R.mipmap.matting_bg1
        };
        final int count = resIds.length > mPuzzleLayout.getBorderSize() ? mPuzzleLayout.getBorderSize() : resIds.length;
        for (int i = 0; i < count; i++) {
            // Picasso holds its target weakly, so the screen keeps each one in targets.
            final Target target = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    pieces.add(bitmap);
                    // Example: with 4 images and a border size of 6, count is 4, and the loop adds
                    // pieces 0,1,2,3,0,1 by cycling i % count. With a border size of 2, count is
                    // 2, and the two-element list goes in at once through addPieces.
                    if (pieces.size() == count) {
                        if (resIds.length < mPuzzleLayout.getBorderSize()) {
                            for (int i = 0; i < mPuzzleLayout.getBorderSize(); i++) {
                                binding.puzzle.addPiece(pieces.get(i % count));
                            }
                        } else {
                            binding.puzzle.addPieces(pieces);
                        }
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            targets.add(target);
            // RGB_565 decodes without an alpha channel, at two bytes per pixel.
            Picasso.with(this)
                    .load(resIds[i])
                    .config(Bitmap.Config.RGB_565)
                    .into(target);
        }
    }
}
