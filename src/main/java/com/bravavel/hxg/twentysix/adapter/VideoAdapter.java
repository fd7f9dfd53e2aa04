/*
 * Plays videos in video_item rows through a JzvdStd player, and for VideoBean rows toggles the
 * collect state through the server. It has two data sources. When videos is non-empty, rows come
 * from it, with only the first row shown when type is "1"; otherwise rows come from homeList. A
 * tap on the collect area records selectedVideo and selectedPosition, then sends either an add
 * request tagged 10065 or a cancel request tagged 10058. onSuccess reads those tags, flips the
 * bean's is_collect, rebinds the row and adjusts the SCNUM counter in preferences. Users who are
 * not logged in are sent to LoginActivity instead.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSONObject;
import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.activity.LoginActivity;
import com.bravavel.hxg.twentysix.bean.HomeAllBean;
import com.bravavel.hxg.twentysix.bean.VideoNewBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.LoginUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Video list with a collect toggle on each video row. It sends add and cancel requests and updates the
 * row when they succeed.
 */
public class VideoAdapter extends RecyclerView.Adapter implements DataCallback {

    Context context;
    String type;
    /**
     * Used only when videos is empty. The first constructor sets it to an empty list, so an
     * adapter built that way with no videos has no rows.
     */
    List<HomeAllBean> homeList;
    List<VideoNewBean.VideoBean> videos;
    /**
     * Bean and index of the last collect tap. onSuccess applies the response to these, so a second
     * tap before the first reply arrives changes which row the reply updates.
     */
    VideoNewBean.VideoBean selectedVideo;
    int selectedPosition;

    public VideoAdapter(List<VideoNewBean.VideoBean> videos, Context context, String type) {
        this.videos = videos;
        this.context = context;
        this.type = type;
        this.homeList = new ArrayList<>();
    }

    public VideoAdapter(List<VideoNewBean.VideoBean> videos, Context context, String type, List<HomeAllBean> homeList) {
        this.videos = videos;
        this.context = context;
        this.type = type;
        this.homeList = homeList;
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context rather than the parent's, with attachToRoot
        // false so RecyclerView adds the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.video_item, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        bindItem(viewHolder, position);
    }

    public void bindItem(VideoViewHolder holder, final int position) {
        // With no videos, the row plays the first knowledge entry of the matching homeList item,
        // which must have at least one. HomeAllBean has no collect state, so such a row gets no
        // collect toggle.
        if (videos.size() == 0) {
            holder.player.setUp(homeList.get(position).getKnowledgeList().get(0).getVideoID(),
                    homeList.get(position).getIntro(), 0);
            ImageLoader.display(context, homeList.get(position).getCover(), holder.player.thumbImageView);
            holder.collectLayout.setVisibility(View.GONE);
            return;
        } else {
            // Each video row is set up from the bean's mp4 URL and title, and its image becomes
            // the player's thumbnail.
            holder.player.setUp(videos.get(position).getMp4(),
                    videos.get(position).getTitle(), 0);
            ImageLoader.display(context, videos.get(position).getImg(), holder.player.thumbImageView);
        }

        // is_collect 1 shows the unselected state with the collect label, and 0 shows the
        // selected, already-collected state. onSuccess writes these same two values after a
        // request succeeds.
        if (videos.get(position).getIs_collect() == 1) {
            holder.collectLayout.setSelected(false);
            holder.collectText.setText("收藏");//未收藏
        } else {
            holder.collectLayout.setSelected(true);//已收藏
            holder.collectText.setText("已收藏");
        }

        holder.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLoggedIn()) {
                    selectedVideo = videos.get(position);
                    selectedPosition = position;
                    // 0 means already collected, so the tap cancels using collect_id; any other
                    // value sends an add.
                    if (selectedVideo.getIs_collect() == 0) {
                        cancelCollect(selectedVideo.getCollect_id());
                    } else {
                        addCollect(videos.get(position));
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });

    }

    private void addCollect(VideoNewBean.VideoBean videoBean) {
        SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm:ss");//设置日期格式
        Date date = new Date(System.currentTimeMillis());
        // The add request carries the title, mp4 URL, image, a tap-time stamp in the default
        // locale, an empty string and the video id.
        Map<String, String> map = ApiParams.buildCollectParams(videoBean.getTitle(), videoBean.getMp4(),
                videoBean.getImg(), df.format(date), "", videoBean.getId());
        // 10065 comes back as event.requestCode, which onSuccess uses to treat the reply as an
        // add.
        HttpManager.getInstance().request(context, map, this, 10065, 1, 1);
    }

    private void cancelCollect(String collect_id) {
        // Keyed by the bean's collect_id, which onSuccess stores after a successful add.
        Map<String, String> map = ApiParams.idParams("App.Comment_CollectCURD.Delete", collect_id);
        HttpManager.getInstance().request(context, map, this, 10058, 1, 0);
    }


    @Override
    public int getItemCount() {
        // Example: 5 videos with type "1" give 1 row, 5 videos with any other type give 5 rows,
        // and 0 videos with 3 homeList entries give 3 rows.
        if (videos.size() != 0) {
            if ("1".equals(type)) {
                return 1;
            }
            return videos.size();
        } else
            return homeList.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        JzvdStd player;
        LinearLayout collectLayout;
        TextView collectIcon;
        TextView collectText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            player = (JzvdStd) itemView.findViewById(R.id.videoplayer);
            collectLayout = (LinearLayout) itemView.findViewById(R.id.video_item_sc);
            collectIcon = (TextView) itemView.findViewById(R.id.video_item_sc_icon);
            collectText = (TextView) itemView.findViewById(R.id.video_item_sc_tv);
        }
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.requestCode == 10065) {
            if (event.success) {
                // The text of event.data is parsed as JSON, and its "data" field becomes the
                // collect_id that a later cancel sends.
                JSONObject json = JSONObject.parseObject(event.data.toString());
                selectedVideo.setIs_collect(0);
                selectedVideo.setCollect_id(json.getString("data"));
                // refresh the changed row
                notifyItemChanged(selectedPosition);

                // SCNUM is a running count kept in preferences, starting from 0 if absent. A
                // successful add raises it by one here, and a successful cancel lowers it by one
                // below.
                int scnum = PrefUtils.getInstance().getInt(PrefUtils.PrefKey.SCNUM, 0);
                PrefUtils.getInstance().putInt(PrefUtils.PrefKey.SCNUM, scnum + 1);
            }
        } else if (event.requestCode == 10058) {
            if (event.success) {
                selectedVideo.setIs_collect(1);
                // refresh the changed row
                notifyItemChanged(selectedPosition);

                int scnum = PrefUtils.getInstance().getInt(PrefUtils.PrefKey.SCNUM, 0);
                PrefUtils.getInstance().putInt(PrefUtils.PrefKey.SCNUM, scnum - 1);
            }
        }
    }


    /**
     * A failed add or cancel changes nothing: the bean, the row and SCNUM keep their previous
     * state.
     */
    @Override
    public void onFailure(ResponseEvent event) {
    }


}
