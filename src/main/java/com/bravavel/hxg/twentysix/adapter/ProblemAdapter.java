/*
 * Shows each ProblemBean's title in a problem_item row. A tap opens AdvOpenActivity with the
 * item's path appended to ApiConfig.baseUrl.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.AdvOpenActivity;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.bean.ProblemBean;

public class ProblemAdapter extends BGARecyclerViewAdapter<ProblemBean> {

    Context context;

    public ProblemAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.problem_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, final ProblemBean item) {
        holder.getTextView(R.id.problem_title).setText(item.getTitle());

        holder.getView(R.id.problem_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // baseUrl and the item URL are joined by plain concatenation, so any separating
                // slash must already be in one of them. The Content extra is a fixed caption for
                // the opened page.
                context.startActivity(new Intent(context, AdvOpenActivity.class)
                        .putExtra("adv_url", ApiConfig.baseUrl + item.getUrl())
                        .putExtra("Content", "问题详情"));
            }
        });
    }
}
