/*
 * Holds three color-named ints in public static fields that are not final, so other code can
 * reassign them.
 */
package org.calvavex.librissdk;

public final class R$color {
  public static int button_default_disables_background_color = 2131099731;

  public static int foreground_color_black = 2131099857;

  public static int foreground_color_white = 2131099858;
}
