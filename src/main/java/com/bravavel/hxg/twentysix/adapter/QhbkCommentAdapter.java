/*
 * Fills comment_item rows from QHBKBean entries with the title, nickname, creation time and a
 * rounded logo, and opens NewsDetailsActivity when a row is tapped. Two contexts are kept: image
 * loading is tied to the Activity, while the plain Context starts the detail screen.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.bean.QHBKBean;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;
import com.bravavel.hxg.twentysix.utils.image.RoundedTransform;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QhbkCommentAdapter extends BGARecyclerViewAdapter<QHBKBean> {

    Context context;
    Activity activity;

    public QhbkCommentAdapter(RecyclerView recyclerView, Context context, Activity activity) {
        super(recyclerView, R.layout.comment_item);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, final QHBKBean item) {
        holder.getTextView(R.id.comment_item_title).setText(item.getTitle());
        holder.getTextView(R.id.comment_item_from).setText(item.getNickname());
        holder.getTextView(R.id.comment_item_time).setText(item.getCreate_time());
        // A new RoundedTransform is built on every bind. R.mipmap.touxiang is the placeholder
        // given to ImageLoader for this image view.
        ImageLoader.display(activity, new RoundedTransform(context, 4), item.getLogo(), holder.getImageView(R.id.comment_item_img), R.mipmap.touxiang);
        holder.getView(R.id.comment_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sc_time is the moment of the tap, not of binding, formatted with the default
                // locale and time zone.
                SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm:ss");//设置日期格式
                Date date = new Date(System.currentTimeMillis());

                // type "10" marks this source for the detail screen, the same value
                // QhbkListAdapter sends. Here other is a single space rather than an empty string.
                context.startActivity(new Intent(context, NewsDetailsActivity.class)
                        .putExtra("news_detail", item.getUrl())
                        .putExtra("type", "10")
                        .putExtra("title", item.getTitle())
                        .putExtra("url", "www.app-host.example/api/?" + item.getUrl())
                        .putExtra("sc_time", df.format(date))
                        .putExtra("other", " ")
                        .putExtra("state", "1"));
            }
        });
    }

}
