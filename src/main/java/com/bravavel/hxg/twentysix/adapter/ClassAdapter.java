/*
 * Shows a list of HomeBean.Bottom entries as rows with a title, a time and a rounded image, and
 * opens NewsDetailsActivity when a row is tapped. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, and these pass straight to createItemHolder and bindItem. The holder looks up
 * its four views once, so binding only sets text, the image and a listener. The item list is kept
 * by reference from the constructor, so the caller changes rows by editing that list and notifying
 * the adapter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.bean.HomeBean;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;
import com.bravavel.hxg.twentysix.utils.image.RoundedTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter {

    Context context;
    Fragment fragment;
    String type;
    List<HomeBean.Bottom> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ClassViewHolder instances.
        bindItem((ClassViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    //构造方法，传入数据
    public ClassAdapter(Context context, Fragment fragment, String type, List<HomeBean.Bottom> items) {
        this.context = context;
        this.fragment = fragment;
        this.type = type;
        this.items = items;
    }

    //创建新View，被LayoutManager所调用
    public ClassViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView and leaves attaching the row to the RecyclerView itself.
        View itemView = inflater.inflate(R.layout.class_item, parent, false);
        ClassViewHolder holder = new ClassViewHolder(itemView);
        return holder;
    }

    //将数据与界面进行绑定的操作
    public void bindItem(ClassViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.timeView.setText(items.get(position).getTime());
        ImageLoader.display(fragment, new RoundedTransform(context, 5), items.get(position).getImg(), holder.imageView, R.mipmap.bg_default);

        // The listener captures the position from this bind, so it reads whatever item is at that
        // index when tapped; each rebind replaces the listener.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sc_time carries the moment of the tap, formatted as month, day and time of day.
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());

                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("news_detail", items.get(position).getUrl());
                intent.putExtra("type", "2");
                intent.putExtra("title", items.get(position).getTitle());
                // Uri.encode stops the item URL's own ?, & and = from splitting the outer query; a
                // raw value of a?b=1&c=2 travels as one url parameter and does not add a separate
                // c parameter.
                intent.putExtra("url", "http://backend.example/index.php/Home/interface2/cngold_acticle?url=" + Uri.encode(items.get(position).getUrl()));
                intent.putExtra("sc_time", sdf.format(date));
                intent.putExtra("other", "");
                intent.putExtra("state", "1");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        LinearLayout itemLayout;
        ImageView imageView;

        public ClassViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.class_item_title);
            this.timeView = (TextView) itemView.findViewById(R.id.class_item_time);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.class_item_ll);
            this.imageView = (ImageView) itemView.findViewById(R.id.class_item_img);
        }
    }
}
