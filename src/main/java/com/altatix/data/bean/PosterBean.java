/*
 * Declares no fields or methods; it is an empty type.
 */
package com.altatix.data.bean;

public class PosterBean {
}
