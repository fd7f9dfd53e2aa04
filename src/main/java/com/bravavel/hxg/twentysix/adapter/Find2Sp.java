/*
 * Shows at most two videos from a VideoNewBean list, each with an image, a title and a collect
 * toggle. Tapping a row opens FillVideoActivity with the video URL, title and image. Tapping the
 * toggle opens LoginActivity for a user who is not logged in. For a logged-in user it records the
 * video and its position and sends an add or delete collect request, with this adapter as
 * callback. onSuccess then updates that video's flag and collect id, rebinds its row and moves the
 * stored collection count by one. Here is_collect 1 means not collected and 0 means collected.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.FillVideoActivity;
import com.bravavel.hxg.twentysix.activity.LoginActivity;
import com.bravavel.hxg.twentysix.bean.VideoNewBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.LoginUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils.PrefKey;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;
import com.bravavel.hxg.twentysix.utils.image.RoundedTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Find2Sp extends RecyclerView.Adapter implements DataCallback {

    Context context;
    Fragment fragment;
    List<VideoNewBean.VideoBean> videos;
    /**
     * The video and position from the last toggle tap; onSuccess applies the server's answer to
     * them, so both are set before each request.
     */
    VideoNewBean.VideoBean selectedVideo;
    int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.find2_sp, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    public void bindItem(ViewHolder holder, final int position) {
        // An is_collect of 1 shows the toggle unselected with 收藏 (collect); any other value shows
        // it selected with 已收藏 (collected).
        if (videos.get(position).getIs_collect() == 1) {
            holder.find2SpScLl.setSelected(false);
            holder.find2SpScTv.setText("收藏");
        } else {
            holder.find2SpScLl.setSelected(true);
            holder.find2SpScTv.setText("已收藏");
        }

        ImageLoader.display(fragment, new RoundedTransform(context, 5), videos.get(position).getImg(), holder.find2SpImg, R.mipmap.bg_default);
        holder.find2SpName.setText(videos.get(position).getTitle());

        holder.find2SpItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FillVideoActivity.class);
                intent.putExtra("videoUrl", videos.get(position).getMp4());
                intent.putExtra("title", videos.get(position).getTitle());
                intent.putExtra("imageUrl", videos.get(position).getImg());

                context.startActivity(intent);
            }
        });

        holder.find2SpScLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login the tap only opens LoginActivity and records nothing.
                if(LoginUtils.isLoggedIn()){
                    selectedVideo = videos.get(position);
                    selectedPosition = position;

                    // A value of 0 means the video is already collected, so the tap deletes it
                    // using the stored collect_id; any other value adds it.
                    if(selectedVideo.getIs_collect() == 0){//取消收藏
                        cancelCollect(selectedVideo.getCollect_id());
                    }else {
                        addCollect(videos.get(position));
                    }
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped at two: five videos show two rows, one video shows one row, and an
        // empty list shows none.
        return videos.size() <= 2 ? videos.size() : 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.find2_sp_img)
        ImageView find2SpImg;
        @Bind(R.id.find2_sp_name)
        TextView find2SpName;
        @Bind(R.id.find2_sp_sc_icon)
        TextView find2SpScIcon;
        @Bind(R.id.find2_sp_sc_tv)
        TextView find2SpScTv;
        @Bind(R.id.find2_sp_sc_ll)
        LinearLayout find2SpScLl;
        @Bind(R.id.find2_sp_item_ll)
        LinearLayout find2SpItemLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void addCollect(VideoNewBean.VideoBean videoBean) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());

        // The collect record is built from the video's title, mp4 URL and image, the current time
        // as month, day and time of day, an empty field and the video id.
        Map<String, String> params = ApiParams.buildCollectParams(videoBean.getTitle(), videoBean.getMp4()
                , videoBean.getImg(), sdf.format(date), "", videoBean.getId());
        // Request code 10065 must match the branch in onSuccess that marks the item collected.
        HttpManager.getInstance().request(context, params, this, 10065, 1, 1);
    }

    private void cancelCollect(String cancelId) {
        Map<String, String> params = ApiParams.idParams("App.Comment_CollectCURD.Delete", cancelId);
        // Request code 10058 must match the branch in onSuccess that marks the item uncollected.
        HttpManager.getInstance().request(context, params, this, 10058, 1, 0);
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.requestCode == 10065) {
            if (event.success) {
                // The response data is parsed as JSON, and its data field becomes the new
                // collect_id that a later cancel sends back.
                JSONObject json = JSONObject.parseObject(event.data.toString());

                // Setting 0 marks the video collected, and notifyItemChanged rebinds the row so
                // the toggle switches to 已收藏.
                selectedVideo.setIs_collect(0);
                selectedVideo.setCollect_id(json.getString("data"));
                notifyItemChanged(selectedPosition);

                int scNum = PrefUtils.getInstance().getInt(PrefKey.SCNUM, 0);
                PrefUtils.getInstance().putInt(PrefKey.SCNUM, scNum + 1);
            }

        } else if (event.requestCode == 10058) {
            if (event.success) {
                // Setting 1 marks the video uncollected; the old collect_id stays but is only read
                // while is_collect is 0.
                selectedVideo.setIs_collect(1);
                notifyItemChanged(selectedPosition);

                int scNum = PrefUtils.getInstance().getInt(PrefKey.SCNUM, 0);
                PrefUtils.getInstance().putInt(PrefKey.SCNUM, scNum - 1);
            }
        }
    }

    /**
     * A failed request changes no field, so the toggle keeps its earlier state.
     */
    @Override
    public void onFailure(ResponseEvent event) {

    }
}
