/*
 * Plain RecyclerView adapter over a QHBKBean list supplied by the caller. Each qhbk_item row shows
 * a logo, nickname, creation time and title. A tap opens NewsDetailsActivity with the same extras
 * QhbkCommentAdapter sends. onCreateViewHolder builds a QhbkViewHolder, onBindViewHolder casts to
 * it and hands off to bindItem, and getItemCount reports the list size. The list is stored by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.bean.QHBKBean;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;
import com.bravavel.hxg.twentysix.utils.image.ImageTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QhbkListAdapter extends RecyclerView.Adapter {

    Context context;
    Fragment fragment;
    /**
     * The caller's instance, not a copy; its size drives getItemCount.
     */
    List<QHBKBean> list;

    public QhbkListAdapter(Context context, Fragment fragment, List<QHBKBean> list) {
        this.context = context;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public QhbkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qhbk_item, parent, false);
        QhbkViewHolder viewHolder = new QhbkViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QhbkViewHolder viewHolder = (QhbkViewHolder) holder;
        bindItem(viewHolder, position);
    }

    public void bindItem(QhbkViewHolder holder, final int position) {
        // Image loading is keyed to the fragment, while the transform is built from the context;
        // bg_default is the placeholder.
        ImageLoader.display(fragment,
                new ImageTransform(context), list.get(position).getLogo(), holder.imageView, R.mipmap.bg_default);

        holder.nameView.setText(list.get(position).getNickname());
        // categoryView receives the creation time, not a category.
        holder.categoryView.setText(list.get(position).getCreate_time());
        holder.contentView.setText(list.get(position).getTitle());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp is taken at tap time with the default locale and time zone, and is
                // sent as sc_time.
                SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm:ss");//设置日期格式
                Date date = new Date(System.currentTimeMillis());

                // list.get(position) runs again at tap time using the index captured at bind time.
                // If the list changes without a notify, a tap can read a different item or go past
                // the end.
                context.startActivity(new Intent(context, NewsDetailsActivity.class)
                        .putExtra("news_detail", list.get(position).getUrl())
                        .putExtra("type", "10")
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("url", "www.app-host.example/api/?" + list.get(position).getUrl())
                        .putExtra("sc_time", df.format(date))
                        .putExtra("other", " ")
                        .putExtra("state", "1"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class QhbkViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView categoryView;
        TextView contentView;
        RelativeLayout container;
        ImageView imageView;

        public QhbkViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.qhbk_name);
            categoryView = (TextView) itemView.findViewById(R.id.qhbk_item);
            contentView = (TextView) itemView.findViewById(R.id.qhbk_content);
            // The click target is vp1_ll cast to RelativeLayout, so the layout must declare it
            // with that type or the cast throws.
            container = (RelativeLayout) itemView.findViewById(R.id.vp1_ll);
            imageView = (ImageView) itemView.findViewById(R.id.qhbk_img);
        }
    }

}
