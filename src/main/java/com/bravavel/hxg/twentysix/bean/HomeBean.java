/*
 * Groups two nested row types and has no state of its own: Banner with url, title and img, and
 * Bottom with title, time, img and url, all strings set and read through plain accessors.
 */
package com.bravavel.hxg.twentysix.bean;

public class HomeBean {

    /**
     * Static nested, so a Banner is created on its own without a HomeBean instance.
     */
    public static class Banner {

        private String url;
        private String title;
        private String img;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Shares title, img and url with Banner and adds time; the two are separate types, so one
     * cannot stand in for the other.
     */
    public static class Bottom {

        private String title;
        private String time;
        private String img;
        private String url;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
