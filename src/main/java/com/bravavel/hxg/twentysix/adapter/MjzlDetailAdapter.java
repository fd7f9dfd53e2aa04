/*
 * Binds the title and time of each MJZLBean into mjzl_detail_item rows and opens
 * NewsDetailsActivity when a row is tapped. The BGA base adapter hands each item and holder to
 * fillData, so this class keeps only the Context needed to start the activity.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.bean.MJZLBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MjzlDetailAdapter extends BGARecyclerViewAdapter<MJZLBean> {

    Context context;

    public MjzlDetailAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.mjzl_detail_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, final MJZLBean item) {
        holder.getTextView(R.id.mjzl_detail_item_title).setText(item.getTitle());
        holder.getTextView(R.id.mjzl_detail_item_time).setText(item.getTime());
        holder.getView(R.id.mjzl_detail_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp is taken when the row is tapped, not when it is bound. It uses the
                // device's default locale and time zone and is sent as sc_time.
                SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm:ss");//设置日期格式
                Date date = new Date(System.currentTimeMillis());

                // The item URL goes out twice: as-is under news_detail, and appended after a fixed
                // host-and-query prefix under url. type "9", an empty other and state "1" are the
                // same for every row in this list.
                context.startActivity(new Intent(context, NewsDetailsActivity.class)
                        .putExtra("news_detail", item.getUrl())
                        .putExtra("type", "9")
                        .putExtra("title", item.getTitle())
                        .putExtra("url", "www.app-host.example/api/?" + item.getUrl())
                        .putExtra("sc_time", df.format(date))
                        .putExtra("other", "")
                        .putExtra("state", "1"));
            }
        });
    }
}
