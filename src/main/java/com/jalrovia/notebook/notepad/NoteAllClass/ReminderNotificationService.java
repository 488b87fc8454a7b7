/*
 * Background work that turns a queued reminder intent into a high-priority notification.
 * onHandleWork pulls the title, time, content and note id from the intent's extras and passes them
 * to showReminderNotification. That method creates the notification channel, posts a notification
 * that opens MainActivity, and wakes the screen for a short time if it is off. The note id is both
 * the notification id and the PendingIntent request code, so each note keeps one notification
 * slot.
 */
package com.jalrovia.notebook.notepad.NoteAllClass;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.jalrovia.notebook.notepad.NoteActivity.MainActivity;
import com.jalrovia.notebook.notepad.R;

public class ReminderNotificationService extends JobIntentService {
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        String reminderMessage = intent.getStringExtra("title");
        long reminderTime = intent.getExtras().getLong("ReminderTime");
        String content = intent.getStringExtra("content");
        // Without a "noteId" extra the id falls back to 200, so all such reminders share one
        // notification.
        int noteId = intent.getIntExtra("noteId", 200);
        Log.d("notificationCheck", "onHandleWork: "+noteId);
        showReminderNotification(reminderMessage, reminderTime, noteId);
        Log.d("notificationCheck", "onHandleWork:content     "+content);

    }

    public final void showReminderNotification(String reminderMessage, long reminderTime, int noteId) {
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on; the channel id matches the one given
        // to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "Notes Reminder", getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(getString(R.string.channel_description));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // The pattern alternates off and on times in milliseconds: no delay, buzz 1000, pause
            // 500, buzz 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Notes Reminder");
        builder.setAutoCancel(true)
                .setColor(Color.WHITE)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo1)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle(getString(R.string.notification_ctitle))
                .setContentText(reminderMessage)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // Tapping the notification opens MainActivity with the reminder text and time as extras.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("NotesList", reminderMessage);
        intent.putExtra("NotesTIME", reminderTime);


        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later. Each
        // note has its own request code, and the extras of this reminder replace earlier ones.
        PendingIntent contentIntent = PendingIntent.getActivity(this, noteId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        // Posting under the note id replaces any notification still shown for the same note.
        notificationManager.notify(noteId, builder.build());

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // When the screen is off, the full wake lock turns it on and the partial one keeps the CPU
        // running; both release on their own after 10000 ms, which is 10 seconds.
        if (!powerManager.isScreenOn()) {
            powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.FULL_WAKE_LOCK, "MyLock").acquire(10000);
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock").acquire(10000);
        }
    }
}
