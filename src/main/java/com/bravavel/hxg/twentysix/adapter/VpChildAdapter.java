/*
 * Lists VpChildBean articles as rows with a title, content and a time line, and opens
 * NewsDetailsActivity when a row is tapped. The RecyclerView callbacks forward to
 * createItemHolder, which inflates hq_item and binds its views through ButterKnife, and to
 * bindItem, which fills them from the list given to the constructor. The tap handler passes the
 * article's URL, title and content and the tap time as extras.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.bean.VpChildBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VpChildAdapter extends RecyclerView.Adapter {

    Context context;
    Fragment fragment;
    List<VpChildBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    //构造方法，传入数据
    public VpChildAdapter(Context context, Fragment fragment, List<VpChildBean> items) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
    }

    //创建新View，被LayoutManager所调用
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.hq_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    //将数据与界面进行绑定的操作
    public void bindItem(ViewHolder holder, final int position) {
        holder.vpItemTitle.setText(items.get(position).getTitle());
        // The time line shows the created time, five spaces and then the name, or the source when
        // the name is null; a time of 10:30 with a null name and a source of X reads "10:30
        // X".
        if(items.get(position).getName() == null){
            holder.hqItemTime.setText(items.get(position).getCreatedTime() + "     " + items.get(position).getSource());
        }else {
            holder.hqItemTime.setText(items.get(position).getCreatedTime() + "     " + items.get(position).getName());
        }
        holder.vpItemContent.setText(items.get(position).getContent());

        // The listener uses the position captured at this bind.
        holder.vpItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());

                Intent intent = new Intent(context, NewsDetailsActivity.class);
                // The raw item URL goes in news_detail. The url extra puts that same URL, encoded,
                // after the service query.
                intent.putExtra("news_detail", items.get(position).getUrl());
                // Type 9, the article content in other and state 1 are sent along with the title;
                // sc_time is the moment of the tap as month, day and time of day.
                intent.putExtra("type", "9");
                intent.putExtra("title", items.get(position).getTitle());
                // Uri.encode stops the item URL's ?, & and = from being read as separate
                // parameters of the outer query.
                intent.putExtra("url", "http://backend.example/app/index/index/article?service=App.Mixed_Cnfol.Article&url=" + Uri.encode(items.get(position).getUrl()));
                intent.putExtra("sc_time", sdf.format(date));
                intent.putExtra("other", items.get(position).getContent());
                intent.putExtra("state", "1");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.vp_item_title)
        TextView vpItemTitle;
        @Bind(R.id.vp_item_content)
        TextView vpItemContent;
        @Bind(R.id.hq_item_time)
        TextView hqItemTime;
        @Bind(R.id.vp_item)
        LinearLayout vpItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four @Bind fields from itemView, so they can be used once
            // the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
