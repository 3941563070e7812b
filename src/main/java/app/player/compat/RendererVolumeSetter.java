/*
 * Its one method declares ExoPlaybackException, yet its empty body never throws and leaves the
 * renderer untouched.
 */
package app.player.compat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

public final class RendererVolumeSetter {

  public static void setRendererVolume(Renderer renderer, float currentValue, float targetValue) throws ExoPlaybackException {}
}
