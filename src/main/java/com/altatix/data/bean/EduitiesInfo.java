package com.altatix.data.bean;

/**
 * goods/eduities_info 的结果；调用方只判断是否为 null。
 */
public class EduitiesInfo {
}
