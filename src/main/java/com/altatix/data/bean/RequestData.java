/*
 * Plain bean holding one request of a batch call as url, type and data; url and type start null.
 */
package com.altatix.data.bean;

/**
 * genaral/bat 的单个请求 {url, type, data}；fastjson 经由 getter 序列化。
 */
public class RequestData {

    private String url;
    private String type;
    /**
     * Starts as an empty string, so data is never null unless setData(null) is called.
     */
    private String data = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
