/*
 * Plain data holder for one collection entry: id, title, time, url and other2, each a string with
 * a getter and setter.
 */
package com.bravavel.hxg.twentysix.bean;

/**
 * All fields start null and stay so until a setter fills them; the getters add no defaults.
 */
public class CollectionBean {

    private String id;
    private String title;
    private String time;
    private String url;
    private String other2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOther2() {
        return other2;
    }

    public void setOther2(String other2) {
        this.other2 = other2;
    }
}
