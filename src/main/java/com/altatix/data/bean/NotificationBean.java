/*
 * Models a page of notifications. DataBeanX carries an Integer cursor and a list of ListBean
 * entries. Each entry has an event string, an avatar, a nickname, a time string and a DataBean
 * payload. The payload is one wide class with fields for several kinds of notice: title and
 * content, a RemarkBean, room_id, an AdBean, stime, price, reward, day and challenge_id. Every
 * notice uses this same class, so only the data shows which fields are filled.
 */
package com.altatix.data.bean;

import java.util.List;

public class NotificationBean {

    /**
     * This class cannot simply be named DataBean. Java forbids a nested class from sharing a
     * simple name with any enclosing class, and ListBean already nests a DataBean.
     */
    public static class DataBeanX {

        /**
         * Integer cursor; it is null when not set, rather than 0.
         */
        private Integer next_id;
        /**
         * The list is null until set, which is distinct from an empty page.
         */
        private List<ListBean> list;

        public Integer getNext_id() {
            return next_id;
        }

        public void setNext_id(Integer next_id) {
            this.next_id = next_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * event is free text. Nothing in this class ties an event value to which payload
             * fields are filled.
             */
            private String event;
            private String avator;
            private String nickname;
            /**
             * time stays a raw string and is not parsed here.
             */
            private String time;
            /**
             * The payload is null when not set, and getData() returns it as is, so readers check
             * it before reading any field.
             */
            private DataBean data;

            public String getEvent() {
                return event;
            }

            public void setEvent(String event) {
                this.event = event;
            }

            public String getAvator() {
                return avator;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public static class DataBean {

                private String title;
                private String content;
                private RemarkBean remark;
                /**
                 * The int fields room_id, price, day and challenge_id default to 0 when not set,
                 * so a 0 cannot be told from a missing value. The object fields remark and ad are
                 * null instead.
                 */
                private int room_id;
                private AdBean ad;
                /**
                 * stime is text, and amounts come in two types: price is an int and reward a
                 * String.
                 */
                private String stime;
                /**
                 * As an int, price holds whole numbers only; a value such as 9.9 cannot be stored
                 * here without conversion.
                 */
                private int price;
                private String reward;
                private int day;
                private int challenge_id;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public RemarkBean getRemark() {
                    return remark;
                }

                public void setRemark(RemarkBean remark) {
                    this.remark = remark;
                }

                public int getRoom_id() {
                    return room_id;
                }

                public void setRoom_id(int room_id) {
                    this.room_id = room_id;
                }

                public AdBean getAd() {
                    return ad;
                }

                public void setAd(AdBean ad) {
                    this.ad = ad;
                }

                public String getStime() {
                    return stime;
                }

                public void setStime(String stime) {
                    this.stime = stime;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public String getReward() {
                    return reward;
                }

                public void setReward(String reward) {
                    this.reward = reward;
                }

                public int getDay() {
                    return day;
                }

                public void setDay(int day) {
                    this.day = day;
                }

                public int getChallenge_id() {
                    return challenge_id;
                }

                public void setChallenge_id(int challenge_id) {
                    this.challenge_id = challenge_id;
                }

                /**
                 * A title, desc and link block, all strings; the whole block is null when the
                 * payload has none.
                 */
                public static class RemarkBean {

                    private String title;
                    private String desc;
                    private String link;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public String getLink() {
                        return link;
                    }

                    public void setLink(String link) {
                        this.link = link;
                    }
                }

                /**
                 * A picture and link pair, both strings; null as a whole when not set.
                 */
                public static class AdBean {

                    private String pic;
                    private String link;

                    public String getPic() {
                        return pic;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public String getLink() {
                        return link;
                    }

                    public void setLink(String link) {
                        this.link = link;
                    }
                }
            }
        }
    }
}
