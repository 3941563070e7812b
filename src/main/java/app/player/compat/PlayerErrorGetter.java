package app.player.compat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;

public final class PlayerErrorGetter {

  /**
   * Returns getPlayerError unchanged; a null player throws NullPointerException.
   */
  public static PlaybackException getPlayerError(ExoPlayer player) {
    return player.getPlayerError();
  }
}
