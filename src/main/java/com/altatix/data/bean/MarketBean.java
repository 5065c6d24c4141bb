/*
 * Page of marketing material. DataBean carries the Integer cursor next_id and a list of ResultBean
 * rows. Each row has a name, an add time, a description and an InfoBean whose images list holds
 * image strings. HotRecommendBean reuses ResultBean for its own rows.
 */
package com.altatix.data.bean;

import java.util.List;

public class MarketBean {

    public static class DataBean {

        /**
         * Integer rather than int, so an unset cursor is null, not 0.
         */
        private Integer next_id;
        private List<ResultBean> result;

        public Integer getNext_id() {
            return next_id;
        }

        public void setNext_id(Integer next_id) {
            this.next_id = next_id;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String name;
            /**
             * add_time is kept as unparsed text; sorting by it depends on its text form.
             */
            private String add_time;
            private String desc;
            /**
             * info may be null, and so may its images list, so readers must check both before
             * taking an image by index.
             */
            private InfoBean info;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public static class InfoBean {

                private List<String> images;

                public List<String> getImages() {
                    return images;
                }

                public void setImages(List<String> images) {
                    this.images = images;
                }
            }
        }
    }
}
