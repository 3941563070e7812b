/*
 * Gathers one static method per Player.Listener event, each taking the listener first and then
 * that event's own values, such as a timeline with its change reason or old and new positions with
 * a discontinuity reason. Every body here is empty: no method calls the listener, reads an
 * argument or touches state, so calls in any order, even with a null listener, return without
 * effect. The class has no fields, and no method depends on another.
 */
package app.player.compat;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class PlayerListenerDispatcher {

  public static void dispatchAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {

  }

  public static void dispatchAudioSessionIdChanged(Player.Listener listener, int audioSessionId) {

  }

  public static void dispatchVolumeChanged(Player.Listener listener, float volume) {

  }

  /**
   * Takes the Player itself along with the Events set; it is the only method here that receives
   * the player.
   */
  public static void dispatchEvents(Player.Listener listener, Player player, Player.Events events) {

  }

  public static void dispatchAvailableCommandsChanged(Player.Listener listener, Player.Commands availableCommands) {

  }

  public static void dispatchMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int transitionReason) {

  }

  public static void dispatchTimelineChanged(Player.Listener listener, Timeline timeline, int timelineChangeReason) {

  }

  /**
   * One of five deprecated methods here, with dispatchLegacyPositionDiscontinuity,
   * dispatchLegacyCues, dispatchPlayerStateChanged and dispatchLoadingChanged; code that calls
   * them gets deprecation warnings.
   */
  @Deprecated
  public static void dispatchSeekProcessed(Player.Listener listener) {

  }

  public static void dispatchMetadata(Player.Listener listener, Metadata metadata) {

  }

  public static void dispatchVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {

  }

  /**
   * Width and height arrive as two plain ints rather than as a VideoSize, as
   * dispatchVideoSizeChanged takes.
   */
  public static void dispatchSurfaceSizeChanged(Player.Listener listener, int width, int height) {

  }

  public static void dispatchRenderedFirstFrame(Player.Listener listener) {

  }

  public static void dispatchIsPlayingChanged(Player.Listener listener, boolean isPlaying) {

  }

  public static void dispatchShuffleModeChanged(Player.Listener listener, boolean shuffleModeEnabled) {

  }

  public static void dispatchPlaybackSuppressionChanged(Player.Listener listener, int reason) {

  }

  public static void dispatchPlaylistMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {

  }

  public static void dispatchRepeatModeChanged(Player.Listener listener, int repeatMode) {

  }

  public static void dispatchPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {

  }

  public static void dispatchPlaybackStateChanged(Player.Listener listener, int playbackState) {

  }

  /**
   * Carries only the reason, while dispatchPositionDiscontinuity also receives the old and new
   * PositionInfo.
   */
  @Deprecated
  public static void dispatchLegacyPositionDiscontinuity(Player.Listener listener, int discontinuityReason) {

  }

  public static void dispatchIsLoadingChanged(Player.Listener listener, boolean isLoading) {

  }

  /**
   * Pairs the new playWhenReady value with a reason int, unlike dispatchPlayerStateChanged, which
   * pairs it with the playback state.
   */
  public static void dispatchPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {

  }

  public static void dispatchTracksChanged(Player.Listener listener, Tracks tracks) {

  }

  public static void dispatchTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters parameters) {

  }

  public static void dispatchCues(Player.Listener listener, CueGroup cueGroup) {

  }

  /**
   * Takes an untyped List<?> of cues, where dispatchCues takes a CueGroup.
   */
  @Deprecated
  public static void dispatchLegacyCues(Player.Listener listener, List<?> cues) {

  }

  /**
   * Volume level and mute state come together, so a single call reports both.
   */
  public static void dispatchDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {

  }

  public static void dispatchSkipSilenceChanged(Player.Listener listener, boolean skipSilenceEnabled) {

  }

  public static void dispatchDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {

  }

  public static void dispatchPositionDiscontinuity(Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int discontinuityReason) {

  }

  public static void dispatchMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {

  }

  @Deprecated
  public static void dispatchPlayerStateChanged(Player.Listener listener, boolean playWhenReady, int playbackState) {

  }

  @Deprecated
  public static void dispatchLoadingChanged(Player.Listener listener, boolean isLoading) {

  }

  /**
   * Shares its exact parameter list with dispatchPlayerErrorChanged below; both receive a
   * PlaybackException.
   */
  public static void dispatchPlayerError(Player.Listener listener, PlaybackException playerError) {

  }

  public static void dispatchPlayerErrorChanged(Player.Listener listener, PlaybackException playerError) {

  }
}
