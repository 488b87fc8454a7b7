/*
 * Starts an audio focus request builder for the given focus gain type, passed through unchanged.
 */
package unnamed;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestBuilderFactory {
   public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
      return new AudioFocusRequest.Builder(focusGain);
   }
}
