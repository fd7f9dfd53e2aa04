/*
 * Binds each HqItemBean into an hq_item row for a RecyclerView, filling three text views from
 * name, price and change.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.bean.HqItemBean;

/**
 * Quote rows in hq_item: the name, the price and the change.
 */
public class HqItemAdapter extends BGARecyclerViewAdapter<HqItemBean> {

    Context context;

    public HqItemAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.hq_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, HqItemBean item) {
        holder.getTextView(R.id.vp_item_title).setText(item.getName());
        holder.getTextView(R.id.vp_item_content).setText(item.getPrice());
        holder.getTextView(R.id.hq_item_time).setText(item.getChange());
    }
}
