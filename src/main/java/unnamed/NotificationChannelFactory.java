/*
 * Creates a notification channel with the given id, user-visible name and importance level.
 */
package unnamed;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
   public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
      return new NotificationChannel(id, name, importance);
   }
}
