/*
 * Lists the user's collected items and lets each one be opened or removed. Tapping a row opens
 * AdvOpenActivity with the item URL. Tapping the slide button records the row in selectedPosition
 * and sends a delete request, with this adapter as the DataCallback. When the server confirms
 * request 10058, onSuccess removes that row from the shared list, updates the RecyclerView and
 * lowers the stored collection count by one. The constructor's list is edited in place, so the
 * caller sees removals too.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.AdvOpenActivity;
import com.bravavel.hxg.twentysix.bean.CollectionBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils.PrefKey;
import com.bravavel.hxg.twentysix.utils.ToastUtils;

import java.util.List;
import java.util.Map;

public class CollectionAdapter extends RecyclerView.Adapter implements DataCallback {

    private Context context;
    private List<CollectionBean> items;
    private LayoutInflater inflater;
    /**
     * Index of the row whose delete request was last sent; onSuccess reads it, so it must be set
     * before cancelCollect runs.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CollectionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    //构造方法，传入数据
    public CollectionAdapter(Context context, List<CollectionBean> items) {
        this.context = context;
        this.items = items;
        // The inflater is built once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    //创建新View，被LayoutManager所调用
    public CollectionViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.collection_item, parent, false);
        CollectionViewHolder holder = new CollectionViewHolder(itemView);
        return holder;
    }

    //将数据与界面进行绑定的操作
    public void bindItem(CollectionViewHolder holder, final int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.timeView.setText(items.get(position).getTime());
        // The extra text is hidden when it is null and also when it holds the literal string
        // "null", so rows without it collapse instead of showing that word.
        if(null != items.get(position).getOther2() && !"null".equals(items.get(position).getOther2())){
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(items.get(position).getOther2());
        }else {
            holder.contentView.setVisibility(View.GONE);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdvOpenActivity.class);
                intent.putExtra("Content", "详情");
                intent.putExtra("adv_url", items.get(position).getUrl());
                intent.putExtra("type", "5");
                context.startActivity(intent);
            }
        });

        holder.slideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored before the request so that onSuccess knows which row to
                // remove.
                selectedPosition = position;

                cancelCollect(items.get(position).getId());
            }
        });
    }

    private void cancelCollect(String cancelId) {
        Map<String, String> params = ApiParams.idParams("App.Comment_CollectCURD.Delete", cancelId);
        // Request code 10058 must match the branch in onSuccess.
        HttpManager.getInstance().request(context, params, this, 10058, 1, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        TextView slideButton;
        FrameLayout itemFrame;
        public RelativeLayout itemLayout;

        public CollectionViewHolder(View itemView) {
            super(itemView);

            this.titleView = (TextView) itemView.findViewById(R.id.collection_item_title);
            this.contentView = (TextView) itemView.findViewById(R.id.collection_item_content);
            this.timeView = (TextView) itemView.findViewById(R.id.collection_item_time);
            this.slideButton = (TextView) itemView.findViewById(R.id.item_slide);
            this.itemFrame = (FrameLayout) itemView.findViewById(R.id.collection_item);
            this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.collection_rl);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.requestCode == 10058) {
            if (event.success) {
                // The item is removed from the list before the notify call, so the adapter's count
                // already matches what RecyclerView expects after the removal.
                items.remove(selectedPosition);
                notifyItemRemoved(selectedPosition);

                if (selectedPosition != items.size()){ // 如果移除的是最后一个，忽略
                    // Rows after the removed one are rebound because their click listeners
                    // captured their old positions. With five rows and index 1 removed, four rows
                    // remain and rows 1 to 3 (count 3) are refreshed. Removing index 4 leaves
                    // selectedPosition equal to the new size 4, so no row follows it and the call
                    // is skipped.
                    notifyItemRangeChanged(selectedPosition, items.size() - selectedPosition);
                }

                // The count stored under SCNUM, read with a default of 0, drops by one for each
                // confirmed removal.
                int scNum = PrefUtils.getInstance().getInt(PrefKey.SCNUM, 0);
                PrefUtils.getInstance().putInt(PrefKey.SCNUM, scNum - 1);
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // The same message is shown for every failure, whatever its request code.
        ToastUtils.showMessage("取消收藏失败，请检查网络后重试");
    }
}
