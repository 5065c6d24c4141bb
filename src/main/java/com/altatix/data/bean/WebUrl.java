/*
 * Wraps a single result object that holds two string values, user_mb and user_equities, read and
 * written through plain accessors.
 */
package com.altatix.data.bean;

public class WebUrl {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nested result; either value stays null until its setter is called.
     */
    public static class ResultBean {

        private String user_mb;
        private String user_equities;

        public String getUser_mb() {
            return user_mb;
        }

        public void setUser_mb(String user_mb) {
            this.user_mb = user_mb;
        }

        public String getUser_equities() {
            return user_equities;
        }

        public void setUser_equities(String user_equities) {
            this.user_equities = user_equities;
        }
    }
}
