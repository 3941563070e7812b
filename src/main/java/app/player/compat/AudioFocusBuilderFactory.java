/*
 * Wraps the AudioFocusRequest.Builder constructor so callers get a new builder for a given focus
 * gain value.
 */
package app.player.compat;

import android.media.AudioFocusRequest;

public final class AudioFocusBuilderFactory {

  public static AudioFocusRequest.Builder createBuilder(int audioFocusGain) {
    return new AudioFocusRequest.Builder(audioFocusGain);
  }
}
