/*
 * Offers two static hooks that each take an ExoPlayer offload listener and a boolean; both bodies
 * are empty, so neither calls the listener.
 */
package app.player.compat;

import com.google.android.exoplayer2.ExoPlayer;

public final class AudioOffloadListenerEvents {

  public static void dispatchSleepingForOffloadChanged(ExoPlayer.AudioOffloadListener listener, boolean sleepingForOffload) {}

  public static void dispatchOffloadSuspendedChanged(ExoPlayer.AudioOffloadListener listener, boolean offloadSuspended) {}
}
