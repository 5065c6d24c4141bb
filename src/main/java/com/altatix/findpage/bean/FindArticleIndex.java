/*
 * Holds a list of article entries for display. Each entry has its own title, read count, link and
 * id, and nests an info block with image URLs and a display type, plus an author block that has
 * only a nickname. The boolean is_one is kept next to these values and is read through isIs_one,
 * the is-prefix accessor form for a boolean field.
 */
package com.altatix.findpage.bean;

import java.util.List;

public class FindArticleIndex {

    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<ArticleDataBean> article_data;

    public List<ArticleDataBean> getArticle_data() {
        return article_data;
    }

    public void setArticle_data(List<ArticleDataBean> article_data) {
        this.article_data = article_data;
    }

    public static class ArticleDataBean {

        private InfoBean info;
        private String title;
        private AuthorBean author;
        /**
         * A primitive int, so an unset read count is 0 rather than null.
         */
        private int read_num;
        private String detail_link;
        private String id;
        /**
         * 客户端标记：列表中的第一篇文章
         */
        private boolean is_one;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public String getDetail_link() {
            return detail_link;
        }

        public void setDetail_link(String detail_link) {
            this.detail_link = detail_link;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Named isIs_one because the boolean field is already called is_one.
         */
        public boolean isIs_one() {
            return is_one;
        }

        public void setIs_one(boolean is_one) {
            this.is_one = is_one;
        }

        /**
         * Display data for one article: its image URLs and how they are laid out.
         */
        public static class InfoBean {

            /**
             * List of image URLs; null until set.
             */
            private List<String> img_list;
            /**
             * 1 单图，2 多图
             */
            private int show_type;

            public List<String> getImg_list() {
                return img_list;
            }

            public void setImg_list(List<String> img_list) {
                this.img_list = img_list;
            }

            public int getShow_type() {
                return show_type;
            }

            public void setShow_type(int show_type) {
                this.show_type = show_type;
            }
        }

        /**
         * Author details; only the nickname is kept.
         */
        public static class AuthorBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
