/*
 * Describes the newest release and whether updating is required. DataBean holds the int
 * force_update flag and a LatestBean with change notes, a download address and a version name, all
 * kept as strings. The outer class declares no fields of its own.
 */
package com.altatix.data.bean;

public class AppVersion {

    public static class DataBean {

        /**
         * 1 表示强制更新
         */
        private int force_update;
        /**
         * latest stays null until set, so getLatest() can return null and readers must check it
         * before reading the version fields.
         */
        private LatestBean latest;

        public int getForce_update() {
            return force_update;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
        }

        public LatestBean getLatest() {
            return latest;
        }

        public void setLatest(LatestBean latest) {
            this.latest = latest;
        }

        public static class LatestBean {

            private String update_content;
            private String down_url;
            /**
             * The version is text, so ordering two versions needs parsing; a plain string
             * comparison puts "1.10" before "1.9".
             */
            private String app_version;

            public String getUpdate_content() {
                return update_content;
            }

            public void setUpdate_content(String update_content) {
                this.update_content = update_content;
            }

            public String getDown_url() {
                return down_url;
            }

            public void setDown_url(String down_url) {
                this.down_url = down_url;
            }

            public String getApp_version() {
                return app_version;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }
        }
    }
}
