/*
 * Holds save, set in a static block so it isn't inlined into callers.
 */
package com.library;

public final class R$menu {
  public static final int save;

  static {
    save = 0x7f0b001b;
  }

  private R$menu() {}
}
