/*
 * Its one deprecated method receives a video renderer listener and a Format and returns without
 * using either.
 */
package app.video.compat;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoRendererEventCompat {

  @Deprecated
  public static void dispatchVideoDisabled(VideoRendererEventListener listener, Format format) {}
}
