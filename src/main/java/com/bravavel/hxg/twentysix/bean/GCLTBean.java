/*
 * Plain data holder for one list row used by MyComments and MessageActivity: id, user, user_id,
 * content, time and comment_id, all strings.
 */
package com.bravavel.hxg.twentysix.bean;

/**
 * Getters and setters keep the field spelling, underscores included (getUser_id, getComment_id);
 * every field starts null, and no accessor adds a default.
 */
public class GCLTBean {

    private String id;
    private String user;
    private String user_id;
    private String content;
    private String time;
    private String comment_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
}
