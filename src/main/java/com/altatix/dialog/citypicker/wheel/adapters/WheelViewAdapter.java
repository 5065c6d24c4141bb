package com.altatix.dialog.citypicker.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图适配器接口
 *
 *
 */
public interface WheelViewAdapter 
{
	/**
	 * 获取滚轮视图的项目的数量
	 * 
	 * @return the count of item
	 */
    public int getItemsCount();
    
	/**
	 * 获取指定索引的视图
     * 
	 * @param index 项目索引
     * @param convertView 缓存视图，应为空
     * @param parent 视图的父级
	 * @return the wheel item view
	 */
    public View getItem(int index, View convertView, ViewGroup parent);
    
	/**
     * 获取空的项目视图
	 * 
     * @param convertView 缓存视图，应为空
     * @param parent 视图的父级
	 * @return the empty item view
	 */
    public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册观察者
     * 
     * @param observer 要注册的新观察者
	 */
    public void registerDataSetObserver(DataSetObserver observer);

	/**
     * 取消对某个观察者的注册
     * 
     * @param observer 要取消注册的观察者
	 */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
