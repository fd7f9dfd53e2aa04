/*
 * Plain data holder with title, nickname, create_time, logo and url strings and a getter and
 * setter for each.
 */
package com.bravavel.hxg.twentysix.bean;

public class QHBKBean {

    private String title;
    private String nickname;
    private String create_time;
    private String logo;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Accessors keep the field's underscore, so the property reads as create_time, not createTime;
     * all fields start null.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
