/*
 * Empty type with no fields or methods; instances carry no data.
 */
package com.altatix.data.bean;

public class WithdrawResultBean {
}
