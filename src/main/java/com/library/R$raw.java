/*
 * Holds three compile-time int identifiers in a class that cannot be instantiated.
 */
package com.library;

public final class R$raw {
  public static final int backup = 0x7f0d0000;
  public static final int beep = 0x7f0d0001;
  public static final int regions = 0x7f0d0007;

  private R$raw() {}
}
