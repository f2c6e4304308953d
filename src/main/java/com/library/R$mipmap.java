/*
 * ic_right_gray is a compile-time constant, while ic_loading_progress, set statically, is read at
 * runtime.
 */
package com.library;

public final class R$mipmap {
  public static final int ic_loading_progress;
  public static final int ic_right_gray = 0x7f0c0023;

  static {
    ic_loading_progress = 0x7f0c0017;
  }

  private R$mipmap() {}
}
