/*
 * Outer class with no state of its own, holding only the nested TtDetail type.
 */
package com.bravavel.hxg.twentysix.bean;

public class TtBean {

    /**
     * One entry with id, image, newsTitle and publishTime strings. It is static nested, so it is
     * built without a TtBean, and every field is null until its setter runs.
     */
    public static class TtDetail {

        private String id;
        private String image;
        private String newsTitle;
        private String publishTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
