package com.altatix.findpage.bean;

import java.util.List;

public class FindGuessBean {

    private List<LikeDataBean> like_data;

    public List<LikeDataBean> getLike_data() {
        return like_data;
    }

    public void setLike_data(List<LikeDataBean> like_data) {
        this.like_data = like_data;
    }

    public static class LikeDataBean {
    }
}
