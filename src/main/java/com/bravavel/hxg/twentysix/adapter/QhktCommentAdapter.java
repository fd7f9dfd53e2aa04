/*
 * Reuses the comment_item layout for QHKTBean entries. Each row shows the title, createdTime and a
 * rounded thumbnail, and the from line is hidden. A tap opens NewsDetailsActivity with only the
 * type and the item URL.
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
import com.bravavel.hxg.twentysix.bean.QHKTBean;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;
import com.bravavel.hxg.twentysix.utils.image.RoundedTransform;

public class QhktCommentAdapter extends BGARecyclerViewAdapter<QHKTBean> {

    Context context;
    Activity activity;

    public QhktCommentAdapter(RecyclerView recyclerView, Context context, Activity activity) {
        super(recyclerView, R.layout.comment_item);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, final QHKTBean item) {
        holder.getTextView(R.id.comment_item_title).setText(item.getTitle());
        holder.getTextView(R.id.comment_item_time).setText(item.getCreatedTime());
        // Hidden on every bind because this bean supplies no source text, while comment_item is
        // also filled by adapters that do show that line.
        holder.getTextView(R.id.comment_item_from).setVisibility(View.GONE);
        ImageLoader.display(activity, new RoundedTransform(context, 4), item.getThumb(), holder.getImageView(R.id.comment_item_img), R.mipmap.touxiang);

        holder.getView(R.id.comment_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike QhktAdapter, this sends no title, url, sc_time, other or state extras;
                // the detail screen receives only type "9" and news_detail.
                context.startActivity(new Intent(context, NewsDetailsActivity.class)
                        .putExtra("type", "9")
                        .putExtra("news_detail", item.getUrl()));
            }
        });

    }

}
