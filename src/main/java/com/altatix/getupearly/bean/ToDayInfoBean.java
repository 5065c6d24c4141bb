/*
 * Holds the data for one row that shows either today's info or a warm tip, chosen by type. It
 * carries a title and three string lists. GetUpEarlyFragment removes a row of this type when the
 * reminder close button is tapped.
 */
package com.altatix.getupearly.bean;

import java.util.ArrayList;

public class ToDayInfoBean {

    /**
     * 1 表示显示今日信息，否则显示温馨提示
     */
    private int type;
    private String title;
    private ArrayList<String> price_win_list;
    private ArrayList<String> bottom_text_list;
    /**
     * 与 bottom_text_list 一一对应
     */
    private ArrayList<String> room_id_list;

    /**
     * Any value other than 1 selects the warm-tip display. This includes 0, which Gson leaves in
     * place when the JSON omits type.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getPrice_win_list() {
        return price_win_list;
    }

    public void setPrice_win_list(ArrayList<String> price_win_list) {
        this.price_win_list = price_win_list;
    }

    public ArrayList<String> getBottom_text_list() {
        return bottom_text_list;
    }

    public void setBottom_text_list(ArrayList<String> bottom_text_list) {
        this.bottom_text_list = bottom_text_list;
    }

    public ArrayList<String> getRoom_id_list() {
        return room_id_list;
    }

    public void setRoom_id_list(ArrayList<String> room_id_list) {
        this.room_id_list = room_id_list;
    }
}
