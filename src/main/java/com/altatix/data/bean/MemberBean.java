/*
 * Page of member rows. DataBean holds a String cursor next_id and ResultBean rows with nickname,
 * user_level, mobile and avator, all strings that stay null until set.
 */
package com.altatix.data.bean;

import java.util.List;

public class MemberBean {

    public static class DataBean {

        /**
         * A String cursor, unlike the Integer next_id of MarketBean and NotificationBean, so
         * cursor handling cannot be shared without conversion.
         */
        private String next_id;
        private List<ResultBean> result;

        public String getNext_id() {
            return next_id;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String nickname;
            /**
             * user_level is text, so comparing levels needs parsing; as strings, "10" sorts before
             * "9".
             */
            private String user_level;
            private String mobile;
            private String avator;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUser_level() {
                return user_level;
            }

            public void setUser_level(String user_level) {
                this.user_level = user_level;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAvator() {
                return avator;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }
        }
    }
}
