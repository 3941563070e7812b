/*
 * Builds int flag words by OR-ing inputs with a fixed 0x80 bit, and reads bit ranges back out by
 * masking without shifting.
 */
package app.player.compat;

import android.annotation.SuppressLint;

public final class BitFlags {

  /**
   * Only the caller's bits plus 0x80 survive; for example 0x01 gives 0x81, and 0x80 stays 0x80
   * because OR absorbs duplicate bits.
   */
  public static int withDefaultFlags(int customFlags) {
    return combineThreeFlags(customFlags, 0, 0);
  }

  /** Combines three flag sets, adding the fixed 0x80 flag. */
  public static int combineThreeFlags(int customFlags, int defaultFlags, int allowInterpolationFlag) {
    return combineFlags(customFlags, defaultFlags, allowInterpolationFlag, 0, 128);
  }

  @SuppressLint("WrongConstant")
  public static int combineFlags(
      int customFlags,
      int defaultFlags,
      int allowInterpolationFlag,
      int detectSubtitlePidFlag,
      int ignoreKlvFlag) {
    // OR never carries, so input order and overlapping bits do not change the result.
    return customFlags
        | defaultFlags
        | allowInterpolationFlag
        | detectSubtitlePidFlag
        | ignoreKlvFlag;
  }

  @SuppressLint("WrongConstant")
  public static int extractBits3To4(int flags) {
    return flags & 0x18;
  }

  @SuppressLint("WrongConstant")
  public static int extractBits7To8(int flags) {
    // Any word from withDefaultFlags has bit 7 set, so this returns at least 0x80 for it.
    return flags & 0x180;
  }

  @SuppressLint("WrongConstant")
  public static int extractBits0To2(int flags) {
    return flags & 7;
  }

  @SuppressLint("WrongConstant")
  public static int extractBit6(int flags) {
    return flags & 0x40;
  }

  @SuppressLint("WrongConstant")
  public static int extractBit5(int flags) {
    return flags & 0x20;
  }
}
