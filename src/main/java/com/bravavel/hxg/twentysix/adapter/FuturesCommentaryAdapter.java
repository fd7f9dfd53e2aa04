package com.bravavel.hxg.twentysix.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.j;
import cn.bingoogolapple.androidcommon.adapter.l;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.bean.FuturesCommentaryBean;

/**
 * Binds one futures-commentary row showing name, time and title.
 */
public class FuturesCommentaryAdapter extends j<FuturesCommentaryBean.FuturesCommentary> {

    public FuturesCommentaryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.futures_commentary_item);
    }

    @Override
    protected void a(l helper, int position, final FuturesCommentaryBean.FuturesCommentary futuresCommentary) {
        helper.d(R.id.futures_commentary_item_name).setText(futuresCommentary.getName());
        helper.d(R.id.futures_commentary_item_time).setText(futuresCommentary.getTime());
        helper.d(R.id.futures_commentary_item_title).setText(futuresCommentary.getTitle());
        // Tapping opens NewsDetailsActivity with only the URL and type "1". Unlike the other
        // adapters here, it passes no title, url or sc_time extras.
        helper.b(R.id.futures_commentary_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(b, NewsDetailsActivity.class);
                intent.putExtra("news_detail", futuresCommentary.getUrl());
                intent.putExtra("type", "1");
                b.startActivity(intent);
            }
        });
    }
}
