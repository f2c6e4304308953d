/*
 * Root callback contract whose single method, error, delivers a message string; most interfaces
 * here extend it.
 */
package com.talromex.iview;

public interface IBaseView {
    void error(String string);
}
