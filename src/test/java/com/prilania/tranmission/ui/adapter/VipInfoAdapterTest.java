/*
 * Checks under Robolectric that VipInfoAdapter fills the five texts of an item_vip_info row from
 * one AppProductInfo parsed by Gson.
 */
package com.prilania.tranmission.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prilania.tranmission.R;
import com.prilania.tranmission.entitys.AppProductInfo;
import com.viterbi.common.base.MyRecylerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VipInfoAdapterTest {
    @Test
    public void fillsTheFiveTextsOfARow() {
        Context context = RuntimeEnvironment.getApplication();
        AppProductInfo info = new Gson().fromJson(
                "{\"id\":7,\"vip_type\":\"year\",\"original_price\":99.0,\"price\":49.5}", AppProductInfo.class);
        VipInfoAdapter adapter = new VipInfoAdapter(context, Collections.singletonList(info), R.layout.item_vip_info);
        // A throwaway FrameLayout serves as parent, and position 0 is the list's single item.
        MyRecylerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        int[] ids = {R.id.tvIdValue, R.id.TvNameValue, R.id.TvVipTypeValue, R.id.TvOriginalPriceeValue, R.id.TvPriceeValue};
        // The JSON carries no name, so that text is expected to read "null". The prices are
        // expected with their decimal, as 99.0 and 49.5.
        String[] texts = {"7", "null", "year", "99.0", "49.5"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) holder.itemView.findViewById(ids[i])).getText().toString());
        }
    }
}
