/*
 * Outer class holding only the nested FuturesCommentary row type, which carries name, time, title
 * and url strings.
 */
package com.bravavel.hxg.twentysix.bean;

public class FuturesCommentaryBean {

    /**
     * Static nested, so it can be created without an outer instance; HomeBtnActivity hands a list
     * of these to its adapter.
     */
    public static class FuturesCommentary {

        private String name;
        private String time;
        private String title;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
