package com.jalrovia.notebook.notepad.NoteAllClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.jalrovia.notebook.notepad.NoteDataBase.DbManager;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;
import com.jalrovia.notebook.notepad.R;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Alarm receiver. It loads today's notes that have reminders and fires for the one whose id the
 * alarm carries (each note's alarm is set for its own reminder time).
 */
public class ReminderReceiver extends BroadcastReceiver {
    public DbManager dbManager;
    public ArrayList<NoteList> reminderNotes = new ArrayList<>();


    @Override
    public void onReceive(Context context, Intent intent) {
        // Handle the alarm here

        Log.d("notificationCheck", "onReceive: "+intent);

        dbManager = new DbManager(context);
        dbManager.open();
        DateTime now = DateTime.now();
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd-MM-yyyy");
        // Times are matched as text, so stored reminder times must use this exact 12-hour pattern,
        // e.g. "07:05:00 PM". Only the letter case of the AM/PM marker may differ.
        DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("hh:mm:ss a");
        Log.d("notificationCheck", "onReceive: 2  "+dateFormatter+"-----------------"+timeFormatter);

        String currentDate = now.toString(dateFormatter);
        String currentTime = now.toString(timeFormatter);

        reminderNotes = dbManager.getNotesWithRemindersForToday(currentDate);
        Log.d("notificationCheck", "onReceive: 23  "+reminderNotes.size());


        for (int i = 0; i < reminderNotes.size(); i++) {
            Log.d("notificationCheck", "onReceive: 444  "+reminderNotes.get(i).getReminderTime());
            Log.d("notificationCheck", "onReceive: 555  "+reminderNotes.size());
            Log.d("notificationCheck", "onReceive: 666  "+currentTime );

            // Matched by id, so an alarm delivered late still finds its note.
            if (reminderNotes.get(i).getNId() == intent.getIntExtra("noteId", -1)) {
                Log.d("notificationCheck", "onReceive: 4  "+ reminderNotes.get(i).getReminderTime());


                String conTitle = reminderNotes.get(i).getTitle();
                String conSubTitle = reminderNotes.get(i).getSubTitle();
                Log.d("notificationCheck", "onReceive: 4  "+conTitle+"---------------"+conSubTitle);

                // Keeps at most the first two lines of the subtitle's plain text (the editor stores
                // HTML): "a\nb\nc" becomes "a\nb".
                String[] parts = Html.fromHtml(conSubTitle).toString().split("\n");

                String content = "";
                if (parts.length > 0) {
                    // Add up to two lines to the content string
                    content += parts[0];
                    if (parts.length > 1) {
                        content += "\n" + parts[1];
                        Log.d("notificationCheck", "onReceive: 5  "+content);

                    }
                }

                Log.d("notificationCheck", "onHandleWork:content 6    "+content);
                Intent reminderIntent = new Intent(context, ReminderNotificationService.class);
                reminderIntent.putExtra("title", conTitle);
                reminderIntent.putExtra("ReminderTime", currentTime);
                reminderIntent.putExtra("content", content);
                // The id comes from the broadcast, which is the matched note's own id, so each
                // note's reminder keeps its own notification.
                reminderIntent.putExtra("noteId", intent.getIntExtra("noteId", 200));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A JobIntentService takes its work through enqueueWork from Android O on; a
                    // started one neither runs the work nor calls startForeground.
                    JobIntentService.enqueueWork(context, ReminderNotificationService.class, 1, reminderIntent);
                    Log.d("notificationCheck", "onHandleWork:content 7    "+reminderIntent);
                } else {
                    context.startService(reminderIntent);
                    Log.d("notificationCheck", "onHandleWork:content 8    "+reminderIntent);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Notes Reminder")
                        .setSmallIcon(R.drawable.logo1)
                        .setContentTitle(conTitle)
                        .setContentText(content)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

                // Without POST_NOTIFICATIONS granted, only this second notification is skipped;
                // the service started above still runs.
                if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                    int noteId = intent.getIntExtra("noteId", 200);
                    Log.d("notificationCheck", "onHandleWork:content 9    "+noteId);
                    // This uses the same id as the service's notification, so whichever is posted
                    // last replaces the other.
                    notificationManager.notify(noteId, builder.build());
                }



            }

        }



    }
}
