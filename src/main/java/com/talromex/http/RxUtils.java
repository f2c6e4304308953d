package com.talromex.http;

/**
 * RxSchedulers 的旧名。
 */
public class RxUtils extends RxSchedulers {
}
