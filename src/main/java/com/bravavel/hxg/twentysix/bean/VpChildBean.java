/*
 * Plain holder that fastjson fills for request code 10044: HttpManager parses each element of the
 * reply's data array into one VpChildBean through these setters. Every field is a String,
 * createdTime included, so it is kept exactly as the server sent it, and any missing key stays
 * null.
 */
package com.bravavel.hxg.twentysix.bean;

public class VpChildBean {

    private String title;
    private String name;
    private String createdTime;
    private String source;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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
}
