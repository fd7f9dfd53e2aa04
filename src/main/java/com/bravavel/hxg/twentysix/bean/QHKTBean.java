/*
 * Plain data holder with seven string fields (title, createdTime, thumb, thumb2, content, url and
 * jj), each with its own getter and setter.
 */
package com.bravavel.hxg.twentysix.bean;

public class QHKTBean {

    private String title;
    private String createdTime;
    private String thumb;
    /**
     * thumb2 is a separate field from thumb; setting one never changes the other.
     */
    private String thumb2;
    private String content;
    private String url;
    private String jj;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike QHBKBean's create_time, this bean spells its time field in camel case, so the two are
     * not interchangeable.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb2() {
        return thumb2;
    }

    public void setThumb2(String thumb2) {
        this.thumb2 = thumb2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }
}
