/*
 * Starts a new AudioFocusRequest.Builder pre-filled from an existing request, letting callers
 * derive a changed request from it.
 */
package app.player.compat;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestCopier {

  public static AudioFocusRequest.Builder toBuilder(AudioFocusRequest audioFocusRequest) {
    return new AudioFocusRequest.Builder(audioFocusRequest);
  }
}
