/*
 * Binds QHKTBean items into qhkt_item rows with a title, thumbnail and content. A tap opens
 * NewsDetailsActivity and passes the item's jj value as the other extra.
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
import com.bravavel.hxg.twentysix.bean.QHKTBean;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QhktAdapter extends BGARecyclerViewAdapter<QHKTBean> {

    Context context;

    public QhktAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.qhkt_item);
        this.context = context;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, final QHKTBean listItemBean) {
        holder.getTextView(R.id.qhkt_title).setText(listItemBean.getTitle());
        // getThumb must not return null, since isEmpty is called on it. An empty thumb falls back
        // to thumb2: with thumb "" and thumb2 set, thumb2 is shown.
        if (listItemBean.getThumb().isEmpty()) {
            ImageLoader.display(context, listItemBean.getThumb2(), holder.getImageView(R.id.qhkt_img));
        } else {
            ImageLoader.display(context, listItemBean.getThumb(), holder.getImageView(R.id.qhkt_img));
        }

        holder.getTextView(R.id.qhkt_content).setText(listItemBean.getContent());

        holder.getView(R.id.qhkt_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sc_time is the tap moment in the default locale and time zone, not the item's
                // own time.
                SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm:ss");//设置日期格式
                Date date = new Date(System.currentTimeMillis());

                // Same extras as MjzlDetailAdapter with type "9", except that other carries
                // getJj() instead of an empty string.
                context.startActivity(new Intent(context, NewsDetailsActivity.class)
                        .putExtra("news_detail", listItemBean.getUrl())
                        .putExtra("type", "9")
                        .putExtra("title", listItemBean.getTitle())
                        .putExtra("url", "www.app-host.example/api/?" + listItemBean.getUrl())
                        .putExtra("sc_time", df.format(date))
                        .putExtra("other", listItemBean.getJj())
                        .putExtra("state","1"));
            }
        });

    }
}
