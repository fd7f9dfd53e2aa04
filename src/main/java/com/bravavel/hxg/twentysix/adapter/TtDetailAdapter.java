/*
 * Shows TtBean.TtDetail items in comment_item rows, but only when type is "1". In that case each
 * row gets an image, title, trimmed publish time and a random number, and a tap opens
 * NewsDetailsActivity with the item id and type "3". For any other type, fillData binds no text or
 * image and the click listener does nothing.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.NewsDetailsActivity;
import com.bravavel.hxg.twentysix.bean.TtBean;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;
import com.bravavel.hxg.twentysix.utils.image.RoundedTransform;

import java.util.Random;

public class TtDetailAdapter extends BGARecyclerViewAdapter<TtBean.TtDetail> {

    Context context;
    /**
     * Compared through "1".equals(type), so a null type behaves like any other value that is not
     * "1".
     */
    String type;
    Fragment fragment;

    public TtDetailAdapter(RecyclerView recyclerView, Context context, String type) {
        super(recyclerView, R.layout.comment_item);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void fillData(BGAViewHolderHelper holder, int position, final TtBean.TtDetail listItemBean) {
        if ("1".equals(type)) {
            ImageLoader.display(context,
                    new RoundedTransform(context, 5), listItemBean.getImage(), holder.getImageView(R.id.comment_item_img), R.mipmap.bg_default);

            holder.getTextView(R.id.comment_item_title).setText(listItemBean.getNewsTitle());

            String publishTime = listItemBean.getPublishTime();
            // publishTime must be at least 16 characters long, or substring throws. For a value
            // shaped yyyy-MM-dd HH:mm:ss, indices 5 to 15 keep MM-dd HH:mm.
            String time = publishTime.substring(5, 16);
            holder.getTextView(R.id.comment_item_time).setText(time);

            // A new random number is drawn on every bind, so the shown value changes whenever the
            // row is rebound.
            holder.getTextView(R.id.comment_item_from).setText(randomNumber() + "");
        }

        holder.getView(R.id.comment_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is checked again at tap time, so rows of other types accept taps but start
                // nothing.
                if ("1".equals(type)) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class)
                            .putExtra("news_detail", listItemBean.getId())
                            .putExtra("type", "3");
                    context.startActivity(intent);
                }

            }
        });
    }

    /**
     * nextInt(990) returns 0 to 989, the modulo leaves that range as it is, and adding 1 gives 1
     * to 990. For example, 0 becomes 1 and 989 becomes 990.
     */
    private int randomNumber() {
        Random random = new Random();
        int ranm = random.nextInt(990);
        return 1 + ranm % 990;//1到990的随机数
    }
}
