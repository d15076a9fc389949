/*
 * Shows each AppProductInfo as a row of five text fields: id, product name, VIP type, original
 * price and price.
 */
package com.prilania.tranmission.ui.adapter;

import android.content.Context;

import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.tranmission.R;
import com.prilania.tranmission.entitys.AppProductInfo;

import java.util.List;

public class VipInfoAdapter extends BaseRecylerAdapter<AppProductInfo> {
    private Context context;


    public VipInfoAdapter(Context context, List<AppProductInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }


    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        AppProductInfo productInfo = mDatas.get(position);
        // Prefixing "" turns any field type into text; a null object field shows as "null" rather
        // than throwing.
        holder.setText(R.id.tvIdValue, "" + productInfo.getId());
        holder.setText(R.id.TvNameValue, "" + productInfo.getProduct_name());
        holder.setText(R.id.TvVipTypeValue, "" + productInfo.getVip_type());
        holder.setText(R.id.TvOriginalPriceeValue, "" + productInfo.getOriginal_price());
        holder.setText(R.id.TvPriceeValue, "" + productInfo.getPrice());
    }

}
