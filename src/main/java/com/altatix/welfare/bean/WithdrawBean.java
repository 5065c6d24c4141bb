/*
 * Holds a response with an int code and a nested DataBean carrying button status and text, a
 * subscription flag, a real name and a qrcode string. Getters and setters copy values without
 * checks, so unset ints read 0 and unset strings read null.
 */
package com.altatix.welfare.bean;

public class WithdrawBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer WithdrawBean. The outer data field
     * stays null until setData is called.
     */
    public static class DataBean {

        private int btn_status;
        private String btn_text;
        private int is_subcribe;
        private String real_name;
        private String qrcode;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public int getIs_subcribe() {
            return is_subcribe;
        }

        public void setIs_subcribe(int is_subcribe) {
            this.is_subcribe = is_subcribe;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getBtn_status() {
            return btn_status;
        }

        public void setBtn_status(int btn_status) {
            this.btn_status = btn_status;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }
    }
}
