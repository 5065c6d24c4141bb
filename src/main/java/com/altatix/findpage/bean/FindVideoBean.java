/*
 * Holds the video section of the find page as a list of articles. Each article has a title, a
 * detail link and an info object with the video thumbnail and length. LocalCaching parses the
 * cached video file into this type and then flattens the list.
 */
package com.altatix.findpage.bean;

import java.util.List;

public class FindVideoBean {

    private List<ArticleDataBean> article_data;

    public List<ArticleDataBean> getArticle_data() {
        return article_data;
    }

    public void setArticle_data(List<ArticleDataBean> article_data) {
        this.article_data = article_data;
    }

    /**
     * Each instance becomes a separate row in the list that LocalCaching builds. The wrapper
     * FindVideoBean itself never goes into that list.
     */
    public static class ArticleDataBean {

        private InfoBean info;
        private String title;
        private String detail_link;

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

        public String getDetail_link() {
            return detail_link;
        }

        public void setDetail_link(String detail_link) {
            this.detail_link = detail_link;
        }

        /**
         * The thumbnail and duration sit one level deeper, so they are read through getInfo().
         * getInfo() is null when the JSON has no info object.
         */
        public static class InfoBean {

            private String video_img;
            private String video_length;

            public String getVideo_img() {
                return video_img;
            }

            public void setVideo_img(String video_img) {
                this.video_img = video_img;
            }

            public String getVideo_length() {
                return video_length;
            }

            public void setVideo_length(String video_length) {
                this.video_length = video_length;
            }
        }
    }
}
