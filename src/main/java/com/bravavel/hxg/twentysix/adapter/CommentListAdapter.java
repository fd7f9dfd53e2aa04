/*
 * Shows a list of comments with user, content and time, and lets the signed-in author delete their
 * own. bindItem compares each comment's user id with the stored USERID preference to decide
 * whether the delete view shows. A tap stores the row index in clickedPosition and sends a delete
 * request tagged 10056. The adapter is its own DataCallback, so onSuccess matches that tag,
 * removes the item from the comments list and notifies the RecyclerView. Only one delete index is
 * held at a time, so a response applies to the row tapped most recently.
 */
package com.bravavel.hxg.twentysix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.bean.GCLTBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bravavel.hxg.twentysix.utils.ToastUtils;

import java.util.List;
import java.util.Map;

public class CommentListAdapter extends RecyclerView.Adapter implements DataCallback {

    /**
     * Held by reference, so deletions in onSuccess remove items from the same list the caller
     * passed in.
     */
    private List<GCLTBean> comments;
    private Context context;
    /**
     * Index of the row whose delete view was tapped last; onSuccess reads it back when the server
     * answers.
     */
    private int clickedPosition;

    public CommentListAdapter(List<GCLTBean> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pl_item, null);
        CommentViewHolder commentViewHolder = new CommentViewHolder(view);
        return commentViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        bindItem(viewHolder, position);
    }

    public void bindItem(CommentViewHolder holder, final int position) {
        // position is the adapter index at bind time, and the click listener below captures that
        // same value.
        holder.nameView.setText(comments.get(position).getUser());
        holder.contentView.setText(comments.get(position).getContent());
        holder.timeView.setText(comments.get(position).getTime());

        // only the author of a comment may delete it
        if (TextUtils.equals(comments.get(position).getUser_id(),
                PrefUtils.getInstance().getString(PrefUtils.PrefKey.USERID, ""))) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index must be stored before the request is sent, since onSuccess has no
                // other way to know which row was deleted.
                clickedPosition = position;
                deleteComment(comments.get(position).getId(), comments.get(position).getComment_id());
            }
        });
    }

    private void deleteComment(String id, String commentId) {
        Map<String, String> map = ApiParams.buildDeleteCommentParams("App.Comment_ReplyCURD.Delete", commentId, id);
        // 10056 comes back as event.requestCode, which lets onSuccess tell this response apart.
        HttpManager.getInstance().request(context, map, this, 10056, 1, 0);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.requestCode == 10056 && event.success) {
            comments.remove(clickedPosition);
            // drop the deleted row and refresh the rows after it
            notifyItemRemoved(clickedPosition);
            // Example: with 5 comments and row 2 deleted, the list shrinks to 4 and rows 2 and 3
            // are rebound so their listeners capture their new indices. Deleting index 4 leaves
            // clickedPosition equal to the new size, so there is nothing after it to rebind.
            if (clickedPosition != comments.size()) {
                notifyItemRangeChanged(clickedPosition, comments.size() - clickedPosition);
            }

        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
        // Shown for any failed request, without checking the request code; the list and rows stay
        // unchanged.
        ToastUtils.showMessage("删除失败，请检查网络后重试");
    }

    /**
     * Holds the four views of a pl_item row, looked up once per holder so binding does no view
     * searches.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView contentView;
        TextView timeView;
        TextView deleteView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.pl_item_name);
            contentView = (TextView) itemView.findViewById(R.id.pl_item_content);
            timeView = (TextView) itemView.findViewById(R.id.pl_item_time);
            deleteView = (TextView) itemView.findViewById(R.id.pl_item_delete);
        }
    }

}
