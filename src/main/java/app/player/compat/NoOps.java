/*
 * Holds one static method whose empty body returns at once and does nothing.
 */
package app.player.compat;

public final class NoOps {

  public static void doNothing() {}
}
