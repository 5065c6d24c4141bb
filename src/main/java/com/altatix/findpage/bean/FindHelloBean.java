/*
 * Holds the data for the hello card: icon, title, welcome text, city, weather and time as strings,
 * plus a client-side hasData flag. All fields are plain mutable properties that Gson or other code
 * sets.
 */
package com.altatix.findpage.bean;

public class FindHelloBean {

    private String icon;
    private String title;
    private String welcome;
    private String city;
    private String weather;
    private String time;
    /**
     * 客户端标记：有数据时才绑定 hello 卡片
     */
    private boolean hasData;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * hasData is false by default. Gson leaves it false unless the JSON has a hasData key, so the
     * card stays unbound until code sets it to true.
     */
    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
}
