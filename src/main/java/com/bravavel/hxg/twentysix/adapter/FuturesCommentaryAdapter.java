/*
 * Fills futures commentary rows through BGARecyclerViewAdapter, which inflates
 * futures_commentary_item for each row and calls fillData with that row's item. fillData sets the
 * name, time and title text and makes the row open NewsDetailsActivity.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.bean.FuturesCommentaryBean;

public class FuturesCommentaryAdapter extends BGARecyclerViewAdapter<FuturesCommentaryBean.FuturesCommentary> {

    public FuturesCommentaryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.futures_commentary_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final FuturesCommentaryBean.FuturesCommentary futuresCommentary) {
        helper.getTextView(R.id.futures_commentary_item_name).setText(futuresCommentary.getName());
        helper.getTextView(R.id.futures_commentary_item_time).setText(futuresCommentary.getTime());
        helper.getTextView(R.id.futures_commentary_item_title).setText(futuresCommentary.getTitle());
        // The item parameter is final, so the listener reads the same entry that was bound;
        // mContext is inherited from the base adapter.
        helper.getView(R.id.futures_commentary_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                intent.putExtra("news_detail", futuresCommentary.getUrl());
                // Only news_detail and type 1 are sent here, with no title, url or time extras.
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });
    }
}
