package com.talromex.http;

/**
 * RxSchedulers 的旧名。
 */
public class RxTransformers extends RxSchedulers {
}
