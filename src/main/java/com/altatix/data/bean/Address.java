/*
 * Wraps a list of AddressBean entries, each carrying only a string id. The list stays null until
 * set, which is different from an empty list.
 */
package com.altatix.data.bean;

import java.util.List;

public class Address {

    private List<AddressBean> list;

    public List<AddressBean> getList() {
        return list;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
    }

    /**
     * address/add 的请求体，由转换器整体序列化。
     */
    public static class AddressBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
