/*
 * Binds a list of color ints to CicleView swatches, drawing a highlight background behind the
 * single selected swatch and none behind the rest.
 */
package com.prilania.tranmission.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.tranmission.R;
import com.prilania.tranmission.widget.view.CicleView;

import java.util.List;

public class ColorAdapter extends BaseRecylerAdapter<Integer> {

    /**
     * Adapter position of the highlighted swatch; -1 matches no row, so nothing is highlighted
     * until setSelect_position is called.
     */
    private int select_position = -1;

    public ColorAdapter(Context context, List<Integer> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {

        CicleView cicleView = holder.getView(R.id.cicleView);
        cicleView.setColor(mDatas.get(position));
        if (select_position == position) {
            cicleView.setBackgroundResource(R.drawable.shape_over_select);
        } else {
            cicleView.setBackground(null);
        }
    }

    /**
     * Refreshes all rows so the old highlight clears and the new one shows; passing -1 clears it.
     */
    public void setSelect_position(int select_position) {
        this.select_position = select_position;
        notifyDataSetChanged();
    }

}
