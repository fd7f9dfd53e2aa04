/*
 * Holds an intro text, a cover string and a list of Knowledge entries, each of which carries only
 * a videoID.
 */
package com.bravavel.hxg.twentysix.bean;

import java.util.List;

public class HomeAllBean {

    private String intro;
    private String cover;
    private List<Knowledge> knowledgeList;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns the stored list reference itself, which is null until setKnowledgeList is called.
     */
    public List<Knowledge> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<Knowledge> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    /**
     * Static nested, so entries exist without a HomeAllBean.
     */
    public static class Knowledge {

        private String videoID;

        public String getVideoID() {
            return videoID;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }
    }
}
