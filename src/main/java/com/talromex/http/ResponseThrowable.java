/*
 * Exception that wraps a cause together with an int code; the constructor does not set the public
 * message field, which is separate from getMessage.
 */
package com.talromex.http;

public class ResponseThrowable extends Exception {
  public int code;
  public String message;
  public ResponseThrowable(Throwable throwable, int code) {
    super(throwable);
    this.code = code;
  }
}
