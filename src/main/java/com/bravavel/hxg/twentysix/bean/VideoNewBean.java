/*
 * Holds one video list reply that fastjson fills through these setters: HttpManager parses each
 * element of the data array for request code 10064 into this class. Each element's list then holds
 * the VideoBean rows. Any key missing from the reply leaves its field null.
 */
package com.bravavel.hxg.twentysix.bean;

import java.util.List;

public class VideoNewBean {

    private List<VideoBean> list;

    public List<VideoBean> getList() {
        return list;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    public static class VideoBean {

        private String id;
        private String title;
        private String mp4;
        private String img;
        /**
         * An int, so a reply without is_collect leaves it at 0 rather than null.
         */
        private int is_collect;
        private String collect_id;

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

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(String collect_id) {
            this.collect_id = collect_id;
        }
    }
}
