/*
 * Starts an audio focus request builder seeded from an existing request's settings.
 */
package unnamed;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestCopyBuilderFactory {
   public static AudioFocusRequest.Builder newAudioFocusRequestBuilderFrom(AudioFocusRequest requestToCopy) {
      return new AudioFocusRequest.Builder(requestToCopy);
   }
}
