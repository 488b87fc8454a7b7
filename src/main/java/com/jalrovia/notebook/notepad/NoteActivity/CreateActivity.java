/*
 * Runs the note editor used both to create a note and to edit a stored one. onCreate binds the
 * rich-text editor to its toolbar, opens the database, reads the note id and date extras, and,
 * when an id is passed, loads that note into the views. The bottom icons open side tools: a
 * text-style sheet, a background-theme panel, a sticker panel and a recording sheet, each fed by a
 * web feed or the device. There is also a reminder dialog. These tools fill shared fields such as
 * bgTheme, lightColor, darkColor, fontIndex, recordings, categoryId and reminderDate/Time.
 * saveNote copies those fields into a NoteList, inserts or updates it, announces the change and
 * finishes the activity.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.jalrovia.notebook.notepad.Ads.AdsManager;
import com.jalrovia.notebook.notepad.Ads.NativeType;
import com.jalrovia.notebook.notepad.NoteAdapter.BgThemeSubAdapter;
import com.jalrovia.notebook.notepad.NoteAdapter.CategoryPickerAdapter;
import com.jalrovia.notebook.notepad.NoteAdapter.FontAdapter;
import com.jalrovia.notebook.notepad.NoteAdapter.RecorderAdapter;
import com.jalrovia.notebook.notepad.NoteAdapter.StickerAdapter;
import com.jalrovia.notebook.notepad.NoteAdapter.TextColorAdapter;
import com.jalrovia.notebook.notepad.NoteAdapter.TextColorBgAdapter;
import com.jalrovia.notebook.notepad.NoteAllClass.ReminderReceiver;
import com.jalrovia.notebook.notepad.NoteAllClass.Utils;
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager;
import com.jalrovia.notebook.notepad.NoteFragment.StickerSubFragment;
import com.jalrovia.notebook.notepad.NoteModelClass.CategoryList;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;
import com.jalrovia.notebook.notepad.NoteModelClass.ThemeClass;
import com.jalrovia.notebook.notepad.NoteModelClass.ThemeStickerList;
import com.jalrovia.notebook.notepad.R;
import com.jalrovia.notebook.notepad.databinding.ActivityCreateBinding;
import com.lannetix.are.inner.Html;
import com.lannetix.are.style.DynamicCharacterStyle;
import com.lannetix.are.style.ImageStyle;
import com.lannetix.are.toolbar.items.IToolbarItem;
import com.lannetix.are.utils.UndoRedoHelper;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sticker pages hosted in the sticker panel report a chosen sticker through the onFragmentListener
 * callback, onStickerPicked, which inserts it into the note body.
 */
@SuppressLint({"UseSwitchCompatOrMaterialCode", "SetTextI18n", "MissingInflatedId", "UnspecifiedImmutableFlag"})
public class CreateActivity extends BaseActivity implements StickerSubFragment.onFragmentListener {

    // Tracks edits of notesEditText; its state listener recolours the undo and redo icons whenever
    // either action becomes available or unavailable.
    public UndoRedoHelper undoRedoHelper;
    // Position in fontFiles of the typeface applied to the body; saved as the note's font style
    // and used by loadNote to index fontFiles again.
    public int fontIndex;
    // Hex colour strings handed to both text-colour adapters; the chosen position of each is kept
    // in preferences, so reordering entries changes which colour a saved position means.
    public String[] colorPalette;

    // Absolute path of the chosen background image file, or null when the plain theme is in use;
    // saved with the note and drawn as the theme icon.
    public String bgTheme;
    // Hex colour digits without a leading '#', prefixed with '#' before Color.parseColor; applied
    // in day mode, while darkColor is applied in night mode.
    public String lightColor;
    public String darkColor;

    // Holds the URL of the last sticker passed to onStickerPicked.
    public String stickerPath;


    // The toolbar item most recently driven from this screen; every handler reassigns it before
    // calling its style, so it carries no state between actions.
    public IToolbarItem currentToolbarItem;
    // Typeface asset names under NotesFontText/. Notes store an index into this array, so 21
    // entries give valid indexes 0 to 20 and the order must stay fixed.
    public String[] fontFiles;

    // Filled by fetchBackgrounds when the activity is created; setupBackgroundPanel builds its
    // adapter from whatever this list holds when the panel opens.
    public ArrayList<ThemeClass> bgThemes = new ArrayList<>();
    // Replaced by a fresh list each time setupTabs runs, then filled by fetchStickers and handed
    // to the sticker pager adapter.
    public ArrayList<ThemeStickerList> stickerCategories = new ArrayList<>();


    // Text views inside reminderDialog; their text uses the formats dd-MM-yyyy and hh:mm:ss a so
    // that saveReminder can parse both together.
    public TextView dateView, timeView;
    // Raw intent extras. When present, dayExtra, monthExtra, yearExtra and monthYearExtra override
    // the parts that saveNote would otherwise derive from selectedDate.
    public String dateExtra, dayExtra, monthExtra, yearExtra, monthYearExtra;

    // Reminder strings saved with the note and parsed again by scheduleAllReminders; both stay
    // null until the reminder dialog is saved or a note with a reminder is loaded.
    public String reminderDate, reminderTime;

    public ActivityCreateBinding binding;
    // Day the note is filed under. It is set to now by setCurrentDateTime, replaced by setDate or
    // loadNote, and read by saveNote, so it must never be null when a save runs.
    public DateTime selectedDate;
    // -1 marks a new note; any other value makes saveNote update that row and lets the back press
    // ask before saving.
    public long noteId = -1;
    // Built once in onCreate and reused; each showReminderDialog call only shows it and rebinds
    // its buttons.
    public Dialog reminderDialog;

    public DbManager dbManager;

    public ArrayList<CategoryList> categories;

    public CategoryPickerAdapter categoryAdapter;

    // Category row id written into the note; set by a pick in the category popup or by loadNote.
    public int categoryId;
    // Name of the last category picked in the popup; used there to preselect the matching row.
    public String categoryName;
    public PopupWindow popupWindow;

    // Timestamp of the last accepted tap, shared by the recording icon and the text icon. For
    // example, a tap on the text icon 1.5 s after a recording tap is ignored, because both check
    // against the same 2000 ms window.
    public long lastClickTime = 0;
    // Within this activity, hidden and pinned are set only by loadNote, so saveNote writes back
    // whatever the loaded note had, or false for a new one.
    public boolean hidden = false;
    public boolean pinned = false;

    public RecorderAdapter recorderAdapter;
    // Paths of the recordings attached to the note. RecorderAdapter holds this same list, so it is
    // changed in place (clear, addAll, add) followed by notifyDataSetChanged.
    public ArrayList<String> recordings = new ArrayList<>();

    // Output file of the recording started most recently; taken into recordings by the sheet's
    // done button and then reset to null.
    public String currentRecordingPath = null;
    // timerHandler and timerRunnable are created by showRecordingSheet and stay null before the
    // sheet is first opened, which is why onDestroy checks the handler.
    public Handler timerHandler;
    public Runnable timerRunnable;
    public int recordSeconds = 0;
    // True while no recording runs, so the next tap on the recorder starts one; onRecordClicked
    // flips it after every tap.
    public boolean readyToRecord = true;
    // Rebuilt by onRequestPermissionsResult with the permissions that the last request code 123
    // answer refused.
    public List<String> deniedPermissions = new ArrayList<>();

    private void setupBackPress() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back handling runs in this order. An open theme panel is closed first. An empty
                // title leaves without saving. A title with an empty body shows a toast and stays.
                // Otherwise a stored note asks for confirmation, while a new note is saved at
                // once.
                String titleInput = binding.titleEditText.getText().toString();
                // The body is read as HTML from the rich editor, so formatting markup counts as
                // content here.
                String noteInput = binding.notesEditText.getHtml();
                if (binding.themeLayout.getVisibility() == View.VISIBLE) {
                    binding.themeLayout.setVisibility(View.GONE);

                } else {
                    if (titleInput.isEmpty()) {
                        finish();
                    } else {
                        if (noteInput.isEmpty()) {

                            Toast.makeText(CreateActivity.this, getResources().getString(R.string.please_enter_a_Notes), Toast.LENGTH_SHORT).show();
                        } else {
                            // Cancelling the prompt finishes the activity without saving, so edits
                            // to a stored note are dropped; saving goes through saveNote, which
                            // finishes as well.
                            if (noteId != -1) {
                                Dialog dialog = new Dialog(CreateActivity.this, R.style.FullScreenDialog);
                                dialog.setContentView(R.layout.create_dialog_delete);
                                dialog.show(); // Show the dialog
                                TextView deleteText = dialog.findViewById(R.id.deleteText);
                                TextView cancelBtn = dialog.findViewById(R.id.cancelBtn);
                                TextView doneButton = dialog.findViewById(R.id.okBtn);
                                // Set text values from resources
                                deleteText.setText(getResources().getString(R.string.Save_this_notes));
                                doneButton.setText(getResources().getString(R.string.save));
                                cancelBtn.setOnClickListener(view -> {
                                    dialog.dismiss();
                                    finish(); // Finish the activity
                                });
                                doneButton.setOnClickListener(v -> {
                                    saveNote();
                                    finish(); // Finish the activity
                                    dialog.dismiss(); // Dismiss the dialog
                                });
                            } else {
                                saveNote();
                                finish();
                            }
                        }
                    }
                }
            }
        };
        // Registered with this activity as lifecycle owner and enabled from the start, so this
        // callback handles the system back gesture instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, callback);
        // The on-screen back arrow goes through the dispatcher too, so it gets the same
        // save-or-ask rules.
        binding.back.setOnClickListener(this::goBack);
    }

    // On API 31 and above the answer comes from AlarmManager; earlier releases have no such gate,
    // so true is returned.
    public static boolean canScheduleExactAlarms(Context context) {
        // For API level 31 (Android 12) and above, check if exact alarms can be scheduled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return alarmManager.canScheduleExactAlarms();
        }

        // For lower API levels, exact alarms are generally schedulable
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated before anything below touches binding views.
        super.onCreate(savedInstanceState);

        binding = ActivityCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Isolates the night bits of uiMode; dark status-bar icons are requested only when night
        // mode is off.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        Utils.applyStatusBarStyle(
                CreateActivity.this,
                Color.TRANSPARENT,  // Status bar color
                currentNightMode != Configuration.UI_MODE_NIGHT_YES

        );


        // Loads the small native ad into nativeContainer, using the unit id from the ads response.
        AdsManager adsManager=AdsManager.INSTANCE;


        adsManager.showNativeAd(CreateActivity.this,
                binding.nativeContainer,
                NativeType.SMALL_NATIVE_BANNER,
                adsManager.loadAdsResponse().getGoogleNativeSmall());



        new RateAppManager().showRateDialogIfNeeded(this);

        // Opened here and closed in onDestroy; loadNote, saveNote, the category popup and the
        // theme adapter all use this one connection.
        dbManager = new DbManager(this);
        dbManager.open();


        // The toolbar must be bound to notesEditText before any of its items are driven by the
        // panels below.
        binding.editToolbar.bindEditText(binding.notesEditText);
        // Read before setCurrentDateTime and loadNote so that every later step can tell a new note
        // from an edit.
        noteId = getIntent().getLongExtra("noteId", -1); // -1 is the default value if no ID is passed


        colorPalette = new String[]{
                "#FF000000", "#FFFFFFFF", "#FF850D", "#69F0AE", "#CCFF90", "#F4FF81", "#FFE57F", "#FF9E80", "#d1694a", "#E65100", "#8B4513", "#FFE4C4",
                "#ae806e", "#da8d8d", "#ffc000", "#d8ff00", "#7C4DFF", "#18d7be", "#184fbd", "#f3f000", "#FF0000", "#ff00c6",
                "#d91d5f", "#b8c847", "#67bb43", "#808000", "#1dd98c", "#c2da8d", "#41b691", "#4182b6", "#4149b6", "#7641b6",
                "#b741a7", "#c54657", "#FF4081", "#808080"
        };


        fontFiles = new String[]{
                "font3.ttf", "font6.ttf", "font8.ttf", "font9.ttf", "font10.ttf", "font1.ttf", "font5.ttf",
                "font7.ttf", "font11.ttf", "font13.ttf", "font14.ttf", "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf"
                , "font22.ttf", "font23.ttf", "font24.ttf", "font25.ttf", "font26.ttf"
        };

        // The reminder dialog and its two text views must exist before loadNote runs, because
        // loadNote writes the stored reminder into them.
        reminderDialog = new Dialog(CreateActivity.this, R.style.FullScreenDialog);
        reminderDialog.setContentView(R.layout.create_dialog_reminder);

        dateView = reminderDialog.findViewById(R.id.dateText);
        timeView = reminderDialog.findViewById(R.id.timeText);

        dateExtra = getIntent().getStringExtra("dateCheck");
        dayExtra = getIntent().getStringExtra("datesCheck");
        monthExtra = getIntent().getStringExtra("monthsCheck");
        yearExtra = getIntent().getStringExtra("yearsCheck");
        monthYearExtra = getIntent().getStringExtra("monthAndYearsCheck");

// Ensure setCurrentDateTime is called to display the date if dateExtra is not set
        setCurrentDateTime();

// Apply the passed-in date, if any
        if (dateExtra != null) {
            binding.datePicker.setText(dateExtra);
        }

        // The helper is attached after the toolbar is bound; its listener keeps the undo and redo
        // tints in step with what can be undone.
        undoRedoHelper = new UndoRedoHelper(binding.notesEditText);
        undoRedoHelper.setOnStateChangeListener((canUndo, canRedo) -> {
            updateUndoRedoTint(canUndo, canRedo);

        });
        binding.undoButton.setOnClickListener(this::undo);
        binding.redoButton.setOnClickListener(this::redo);
        binding.datePicker.setOnClickListener(this::onDateClicked);
        binding.timePickerText.setOnClickListener(this::onTimeClicked);
        binding.categoryList.setOnClickListener(this::showCategoryPopup);
        binding.done.setOnClickListener(this::onSaveClicked);
        binding.imageIcon.setOnClickListener(this::pickImage);
        binding.drawIcon.setOnClickListener(this::openDrawing);
        binding.textIcon.setOnClickListener(this::showTextPanel);
        binding.themeIcon.setOnClickListener(this::toggleBackgroundPanel);
        binding.stickerIcon.setOnClickListener(this::toggleStickerPanel);
        binding.doteIcon.setOnClickListener(this::applyListBullet);

        // The recording sheet needs microphone and media access. The permission set depends on the
        // API level: media images and video from API 33, external storage on API 30 to 32. Below
        // API 30 neither branch runs and the tap does nothing. Taps within 2 s of the last
        // accepted one are ignored.
        binding.recordingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    if (CreateActivity.this.hasPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO})) {
                        CreateActivity.this.showRecordingSheet();
                    } else {
                        // Request code 123 is shared with the notification request;
                        // onRequestPermissionsResult handles both the same way, and the user must
                        // tap the icon again after granting.
                        ActivityCompat.requestPermissions(CreateActivity.this, new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO}, 123);
                    }
                } else if (sdkInt >= Build.VERSION_CODES.R && sdkInt < Build.VERSION_CODES.TIRAMISU) {
                    if (CreateActivity.this.hasPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})) {
                        CreateActivity.this.showRecordingSheet();
                    } else {
                        ActivityCompat.requestPermissions(CreateActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 123);
                    }
                }
            }
        });

        binding.numberIcon.setOnClickListener(this::applyListNumber);
        binding.reminderIcon.setOnClickListener(this::onReminderClicked);


        // A fresh list is made before the adapter is built so that the adapter and this field
        // share one list, which loadNote and the done button then change in place.
        recordings = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recorderRecycler.setLayoutManager(linearLayoutManager);
        recorderAdapter = new RecorderAdapter(this, recordings);
        binding.recorderRecycler.setAdapter(recorderAdapter);


        // loadNote runs after the date defaults and the recorder adapter are set up, so its stored
        // values overwrite the defaults and its recordings reach a live adapter.
        if (getIntent() != null && getIntent().hasExtra("noteId")) {
            long noteId = getIntent().getLongExtra("noteId", -1);
            if (noteId != -1) {
                loadNote(noteId);
            }
        }


        setupBackPress();

        // call Api

        fetchBackgrounds();

    }

    // On API 33 and above the dialog opens only when notifications are allowed and exact alarms
    // may be set. With notifications allowed but exact alarms blocked, the system exact-alarm
    // settings page opens instead. Without the notification permission it is requested and that
    // settings page may also open, so a second tap is needed afterwards. Older releases show the
    // dialog at once.
    public void onReminderClicked(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS})) {
                if (canScheduleExactAlarms(this)) {
                    showReminderDialog();
                } else {
                    if (!canScheduleExactAlarms(this)) {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 123);
                if (!canScheduleExactAlarms(this)) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            }
        } else {
            showReminderDialog();
        }
    }

    // The note id is both the extra read by ReminderReceiver and the PendingIntent request code. A
    // second call for the same id therefore matches the earlier PendingIntent, and the new alarm
    // replaces the old one instead of adding another. The long id is narrowed to int by callers.
    public void scheduleReminder(long timeInMillis, int noteId) {
        Intent intent = new Intent(this, ReminderReceiver.class);
        intent.putExtra("noteId", noteId);
        Log.d("notificationCheck", "setReminder: " + noteId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, noteId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Log.d("notificationCheck", "setReminder: 1" + pendingIntent);
            // RTC_WAKEUP uses wall-clock milliseconds, matching the values from
            // DateTime.getMillis, and fires even in idle mode.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);

        }
    }

    // The content feed's address: the system property "feed.url" when set (README: the feed
    // stand-in in stubs/ on this machine), else the published one. The image paths in its answers
    // are relative to the folder the feed sits in (feedBase).
    public static String feedUrl() {
        return System.getProperty("feed.url", "https://content.example/app/feed.php");
    }

    // Cuts the feed URL at its last '/', so a/b/feed.php gives a/b. Feed paths are joined to this
    // without a separator, so they need their own leading '/'. A URL without any '/' makes
    // substring throw.
    public static String feedBase() {
        String url = feedUrl();
        return url.substring(0, url.lastIndexOf('/'));
    }

    // Posts a form request for the background category and turns each entry of the "data" array
    // into a ThemeClass. Each entry has an id, img and thumb paths made absolute with feedBase,
    // and light and dark colour digits. Results are appended to bgThemes, and no adapter is
    // notified here.
    public void fetchBackgrounds() {
        // A new queue is made per fetch and stopped in both the success and the error listener,
        // once its single request has an answer.
        RequestQueue rq = Volley.newRequestQueue(CreateActivity.this);
        String url = feedUrl();
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                rq.stop();
                try {
                    // The loading view is hidden only on a successful response; after a network
                    // error it stays visible.
                    binding.themeLoading.setVisibility(View.GONE);
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("data");
                    // A JSONException on any entry ends the loop; entries parsed before it stay in
                    // bgThemes.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ThemeClass themeClass = new ThemeClass();
                        themeClass.id = jsonObject.getString("id");
                        themeClass.data = feedBase() + jsonObject.getString("img");
                        themeClass.thumb = feedBase() + jsonObject.getString("thumb");
                        themeClass.light = jsonObject.getString("light");
                        themeClass.dark = jsonObject.getString("dark");

                        Log.e("sss", "onResponse:1111 " + themeClass.id);
                        Log.e("sss", "onResponse:tt " + themeClass.thumb);
                        Log.e("sss", "onResponse: ss  " + themeClass.data);
                        bgThemes.add(themeClass);
                    }
                } catch (JSONException e) {
                    Log.e("data", "onResponse: " + e.getMessage());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rq.stop();
                Log.e("aaa", "onResponse: " + error.getMessage());
            }
        }) {
            @Nullable
            @Override
            public Map<String, String> getParams() {
                // These form fields are sent as the POST body; only the category value differs
                // from fetchStickers, which asks for "sticker".
                Map<String, String> map = new HashMap<>();
                map.put("appkey", "YOUR_APP_KEY");
                map.put("device", "apple");
                map.put("os", "ios");
                map.put("version", "15");
                map.put("category", "dark_bg");
                return map;
            }
        };
        rq.add(sr);
    }


    // Offers a shortcut to this app's system settings page, built from a package: URI, where
    // refused permissions can be granted by hand.
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission Denied");
        builder.setMessage("Some permissions are permanently denied. Please enable them in the app settings.");
        builder.setPositiveButton("Settings", (dialog, which) -> {
            // Open app settings
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });

        builder.show();
    }

    // Returns false at the first permission that is not granted; an empty array yields true.
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // For request code 123 each refused permission is collected into deniedPermissions. An empty
    // result array, which the system sends when the request is interrupted, shows the denied
    // dialog instead. Other request codes are ignored.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        deniedPermissions.clear();
        if (requestCode == 123) {
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
            } else {
                showPermissionDeniedDialog();
            }
        }
    }

    // Triggers the numbered-list item of the bound toolbar as if it were tapped, so it acts on the
    // editor's current selection.
    public void applyListNumber(View view) {
        currentToolbarItem = binding.editToolbar.getListNumber();
        currentToolbarItem.getStyle().onClick();

    }

    public boolean destroyed = false;

    // Builds a .3gp path in the app's external "audio" folder, named from month, day and time to
    // the second. Two recordings started within the same second, or on the same day and time in
    // another year, get the same name and the later one writes over the earlier file.
    public String createAudioFileName() {
        String timeStamp = new SimpleDateFormat("MMdd_HHmmss", Locale.getDefault()).format(new Date());

        Log.e("TAG", "generateFileName:timeStamp     " + timeStamp);
        return getExternalFilesDir("audio").getAbsolutePath() + "/audiorecord_" + timeStamp + ".3gp";
    }

    public MediaRecorder mediaRecorder = null;

    // Any recorder still held is released first. The setter order follows MediaRecorder's state
    // machine: source, output format, file, encoder, then prepare and start. If prepare or start
    // fails, the recorder is released and set to null, so a later stopRecording does nothing.
    public void startRecording() {
        if (mediaRecorder != null) mediaRecorder.release();

        // The path is chosen before the recorder exists so that the done button can attach it once
        // recording ends.
        currentRecordingPath = createAudioFileName();

        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setOutputFile(currentRecordingPath);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }

        try {
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "start() failed", e);
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private static final String LOG_TAG = "LOG_TAG";


    // Fetches sticker categories. Each category adds one tab showing its thumbnail, and its
    // "sticker_data" items become the pages' content. Once all are parsed, a new StickerAdapter
    // replaces the pager's adapter and page 0 is shown.
    public void fetchStickers() {
        RequestQueue rq = Volley.newRequestQueue(CreateActivity.this);
        String url = feedUrl();
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                rq.stop();
                // The response can arrive after onDestroy, when the binding views no longer belong
                // to a live screen, so every view update here checks destroyed first.
                if (destroyed) return;
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ThemeStickerList stickerCategory = new ThemeStickerList();
                        stickerCategory.cat_id = jsonObject.getString("cat_id");
                        stickerCategory.cat_name = jsonObject.getString("cat_name");
                        stickerCategory.cat_thumb = feedBase() + jsonObject.getString("cat_thumb");
                        if (!destroyed) binding.subTabSticker.addTab(binding.subTabSticker.newTab().setCustomView(createStickerTab(stickerCategory.cat_thumb)));

                        // The tab strip is the TabLayout's first child. After each new tab, every
                        // tab's margins are reset, so with three categories the first tab's
                        // margins are set three times.
                        for (int s = 0; s < binding.subTabSticker.getTabCount(); s++) {
                            ViewGroup tabStrip = (ViewGroup) binding.subTabSticker.getChildAt(0);
                            View tabView = tabStrip.getChildAt(s);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                            params.setMargins(10, 10, 10, 15);
                            tabView.requestLayout();
                        }
                        Log.e("sticker_data", "onResponse:name " + stickerCategory.cat_id);
                        Log.e("sticker_data", "onResponse:banner " + stickerCategory.cat_name);
                        stickerCategory.themeStickerSubLists = new ArrayList<>();
                        JSONArray stickerArray = jsonObject.getJSONArray("sticker_data");
                        for (int j = 0; j < stickerArray.length(); j++) {
                            ThemeStickerList.ThemeStickerSubList sticker = new ThemeStickerList.ThemeStickerSubList();
                            JSONObject stickerObject = stickerArray.getJSONObject(j);
                            sticker.id = stickerObject.getString("id");
                            sticker.data = feedBase() + stickerObject.getString("data");
                            Log.e("sss", "onResponse:1111 " + sticker.id);
                            // No thumb value is read from sticker items, so sticker.thumb keeps
                            // whatever ThemeStickerList sets by default.
                            Log.e("sss", "onResponse:tt " + sticker.thumb);
                            Log.e("sss", "onResponse: ss  " + sticker.data);
                            stickerCategory.themeStickerSubLists.add(sticker);
                        }
                        stickerCategories.add(stickerCategory);
                    }

                    if (!destroyed) {
                        // The adapter gets the tab count and category list at this moment, so tabs
                        // and pages stay one-to-one only because both come from the same loop.
                        StickerAdapter stickerAdapter = new StickerAdapter(getSupportFragmentManager(), binding.subTabSticker.getTabCount(), stickerCategories);
                        binding.subViewPagerSticker.setAdapter(stickerAdapter);
                        binding.subViewPagerSticker.setCurrentItem(0);
                    }
                } catch (JSONException e) {
                    Log.e("data", "onResponse: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rq.stop();
                Log.e("aaa", "onResponse: " + error.getMessage());
            }
        }) {
            @Nullable
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("appkey", "YOUR_APP_KEY");
                map.put("device", "apple");
                map.put("os", "ios");
                map.put("version", "15");
                map.put("category", "sticker");
                return map;
            }
        };
        rq.add(sr);
    }

    // Inflates the tab layout without a parent and starts an asynchronous Glide load, so the tab
    // can appear before its image does.
    public View createStickerTab(String imageUrl) {
        View customView = LayoutInflater.from(this).inflate(R.layout.mytabview_sticker, null);
        ImageView imageTab = customView.findViewById(R.id.imageTab);

        // Load the tab image
        Glide.with(this).load(imageUrl).into(imageTab);

        return customView;
    }

    // Restarts the count at zero and posts the runnable at once; the runnable then reposts itself
    // every second until stopTimer removes it. It needs showRecordingSheet to have created the
    // handler and runnable.
    public void startTimer() {
        recordSeconds = 0;
        timerHandler.post(timerRunnable);
    }

    public void stopTimer() {
        // Removing pending callbacks stops the one-second chain; the shown count stays at its last
        // value.
        timerHandler.removeCallbacks(timerRunnable);
    }

    public void setupTabs() {
        binding.closeBtnSticker.setOnClickListener(this::hideStickerPanel);
        binding.doneBtnSticker.setOnClickListener(this::hideStickerPanelOnDone);
        binding.transSticker.setOnClickListener(this::hideStickerPanelOnHandle);
        // Each opening fetches the feed again: the tabs and categories of the last opening go
        // first, or every category would show once more per opening. The pages already shown keep
        // the old list until the new adapter replaces them.
        binding.subTabSticker.removeAllTabs();
        binding.subTabSticker.clearOnTabSelectedListeners();
        binding.subViewPagerSticker.clearOnPageChangeListeners();
        stickerCategories = new ArrayList<>();
        // fetchStickers only queues the request. Its answer arrives later on the main thread, so
        // tabs and the pager adapter appear there, after the listener wiring below has already
        // run.
        fetchStickers();
        // The pager moves the tab indicator through this listener, and the tab listener below
        // moves the pager, keeping both in step both ways.
        binding.subViewPagerSticker.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.subTabSticker));
        binding.subViewPagerSticker.setOffscreenPageLimit(binding.subTabSticker.getTabCount());
        binding.subTabSticker.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.subViewPagerSticker.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    // hideStickerPanel, hideStickerPanelOnDone and hideStickerPanelOnHandle all hide the same
    // sticker panel; they differ only in which control is wired to them.
    public void hideStickerPanel(View v) {
        if (binding.stickerRelativeLayout.getVisibility() == View.VISIBLE) binding.stickerRelativeLayout.setVisibility(View.GONE);
    }

    public void hideStickerPanelOnDone(View v) {
        if (binding.stickerRelativeLayout.getVisibility() == View.VISIBLE) binding.stickerRelativeLayout.setVisibility(View.GONE);
    }

    public void hideStickerPanelOnHandle(View v) {
        if (binding.stickerRelativeLayout.getVisibility() == View.VISIBLE) binding.stickerRelativeLayout.setVisibility(View.GONE);
    }

    // Routes the toolbar arrow through the dispatcher so the callback from setupBackPress decides
    // whether to save, ask or leave.
    public void goBack(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    // Black marks an action that can be taken and lightColor one that cannot.
    public void updateUndoRedoTint(boolean undoActive, boolean redoActive) {
        if (undoActive) {
            binding.undoButton.setColorFilter(ContextCompat.getColor(this, R.color.black));
        } else {
            binding.undoButton.setColorFilter(ContextCompat.getColor(this, R.color.lightColor));
        }

        if (redoActive) {
            binding.redoButton.setColorFilter(ContextCompat.getColor(this, R.color.black));
        } else {
            binding.redoButton.setColorFilter(ContextCompat.getColor(this, R.color.lightColor));
        }
    }

    // Called by a sticker page with the sticker's URL. The image toolbar item is triggered first,
    // then the URL is inserted into the body as a one-image list through ImageStyle.
    @Override
    public void onStickerPicked(String imageUrl) {
        stickerPath = imageUrl;
        IToolbarItem imageTb = binding.editToolbar.getImageTb();
        if (imageTb != null) {
            imageTb.getStyle().onClick();
            if (imageTb.getStyle() instanceof ImageStyle) {
                ImageStyle imageStyle = (ImageStyle) imageTb.getStyle();
                List<String> list = new ArrayList<>();
                list.add(imageUrl);
                imageStyle.insertImages(list, null);
            }
        }
    }

    public void undo(View view) {
        undoRedoHelper.undo();
    }

    public void redo(View view) {
        undoRedoHelper.redo();
    }

    // Registered in a field initializer because activity-result launchers must be registered
    // before the activity starts. Up to five images come back; a cancelled pick gives an empty or
    // null list and nothing happens.
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(5), uris -> {
        if (uris != null) {
            for (Uri uri : uris) {
                // Each picked image is decoded, scaled to exactly 300 by 300 regardless of its
                // aspect ratio, and written as PNG into internal storage under a random UUID name,
                // so picks never overwrite one another. The local file path, not the content URI,
                // is then inserted into the body.
                String storageDirectory = getFilesDir().getAbsolutePath();
                String fileName = UUID.randomUUID().toString() + ".png";
                File savedFile = new File(storageDirectory, fileName);
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(uri);
                    Bitmap selectedImage = BitmapFactory.decodeStream(inputStream);
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(selectedImage, 300, 300, true);
                    outputStream = new FileOutputStream(savedFile);
                    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    if (inputStream != null) inputStream.close();
                    outputStream.close();

                    String imagePath = savedFile.getAbsolutePath();
                    currentToolbarItem = binding.editToolbar.getImageTb();
                    if (currentToolbarItem != null) {
                        currentToolbarItem.getStyle().onClick();
                        if (currentToolbarItem.getStyle() instanceof ImageStyle) {
                            ImageStyle imageStyle = (ImageStyle) currentToolbarItem.getStyle();
                            imageStyle.insertImages(new ArrayList<>(Collections.singletonList(imagePath)), null);
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onActivityResult: ");
                } finally {
                    IOUtils.closeQuietly(inputStream, outputStream);
                }
            }
        }
    });

    // Limits the picker to images; results arrive in pickMediaLauncher.
    public void pickImage(View view) {
        pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    public void applyListBullet(View view) {
        currentToolbarItem = binding.editToolbar.getListBullet();
        currentToolbarItem.getStyle().onClick();
    }

    // Request code 44 is matched in onActivityResult, which expects the drawing's file path in the
    // selectedDrawPath extra.
    public void openDrawing(View view) {
        startActivityForResult(new Intent(this, DrawingViewActivity.class), 44);
    }


    // Only a successful result for request code 44 is handled; the returned drawing path goes into
    // the body the same way as a sticker or picked image.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 44 && resultCode == RESULT_OK) {
            String drawPath = data.getStringExtra("selectedDrawPath");
            if (drawPath != null) {
                IToolbarItem imageTb = binding.editToolbar.getImageTb();
                if (imageTb != null) {
                    imageTb.getStyle().onClick();
                    if (imageTb.getStyle() instanceof ImageStyle) {
                        ImageStyle imageStyle = (ImageStyle) imageTb.getStyle();
                        List<String> list = new ArrayList<>();
                        list.add(drawPath);
                        imageStyle.insertImages(list, null);
                    }
                }
            }
        }
    }

    // Opens the text-style sheet. Taps within 2 s of the last accepted one are ignored. The sheet
    // cannot be dismissed by tapping outside or pressing back, so it closes only through its close
    // or done icon.
    public void showTextPanel(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialog);
        bottomSheetDialog.setContentView(R.layout.create_dilaog_text);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

        ImageView closeButton = bottomSheetDialog.findViewById(R.id.closeBtn);
        ImageView doneButton = bottomSheetDialog.findViewById(R.id.doneBtn);
        ImageView textLeftButton = bottomSheetDialog.findViewById(R.id.textLeft);
        ImageView textAlignCenter = bottomSheetDialog.findViewById(R.id.textCenter);
        ImageView textAlignRight = bottomSheetDialog.findViewById(R.id.textRight);
        ImageView textBoldButton = bottomSheetDialog.findViewById(R.id.textBold);
        ImageView textItalicsButton = bottomSheetDialog.findViewById(R.id.textItalic);
        ImageView underLineButton = bottomSheetDialog.findViewById(R.id.textUnderLine);
        RecyclerView bgColorRecyclerview = bottomSheetDialog.findViewById(R.id.colorBGRecyclerview);
        RecyclerView colorRecyclerview = bottomSheetDialog.findViewById(R.id.colorRecyclerview);
        SeekBar seekBar = bottomSheetDialog.findViewById(R.id.seekBare);
        RecyclerView fontRecyclerview = bottomSheetDialog.findViewById(R.id.fontRecyclerview);

        // Initial tints come from the editor's current bold, italic and underline states: hover
        // when on, black when off.
        setIconTintReversed(textBoldButton, binding.editToolbar.getBoldTb().getStyle().isChecked());
        setIconTintReversed(textItalicsButton, binding.editToolbar.getItalicTb().getStyle().isChecked());
        setIconTintReversed(underLineButton, binding.editToolbar.getUnderlineTb().getStyle().isChecked());

        // Alignment is read from preferences, not from the editor text, so the highlighted button
        // shows the last alignment tapped, or left when none was stored.
        boolean isAlignLeft = getBooleanPref("align_left", true); // Default to left align
        boolean isAlignCenter = getBooleanPref("align_center", false);
        boolean isAlignRight = getBooleanPref("align_right", false);

        setAlignTints(textLeftButton, textAlignCenter, textAlignRight, isAlignLeft, isAlignCenter, isAlignRight);

        closeButton.setOnClickListener(v -> bottomSheetDialog.dismiss());

        doneButton.setOnClickListener(v -> bottomSheetDialog.dismiss());

        // The state is read before the toggle and passed to setIconTint, which inverts the
        // meaning. For example, when bold was on, the click turns it off and the icon becomes
        // black, matching setIconTintReversed for the new off state.
        textBoldButton.setOnClickListener(v -> {
            boolean isBoldChecked = binding.editToolbar.getBoldTb().getStyle().isChecked();
            currentToolbarItem = binding.editToolbar.getBoldTb();
            currentToolbarItem.getStyle().onClick();
            setIconTint(textBoldButton, isBoldChecked);
        });

        textItalicsButton.setOnClickListener(v -> {
            boolean isItalicsChecked = binding.editToolbar.getItalicTb().getStyle().isChecked();
            currentToolbarItem = binding.editToolbar.getItalicTb();
            currentToolbarItem.getStyle().onClick();
            setIconTint(textItalicsButton, isItalicsChecked);
        });

        underLineButton.setOnClickListener(v -> {
            boolean isUnderlineChecked = binding.editToolbar.getUnderlineTb().getStyle().isChecked();
            currentToolbarItem = binding.editToolbar.getUnderlineTb();
            currentToolbarItem.getStyle().onClick();
            setIconTint(underLineButton, isUnderlineChecked);
        });

        // Align Left
        textLeftButton.setOnClickListener(v -> {
            currentToolbarItem = binding.editToolbar.getAlignLeftTb();
            currentToolbarItem.getStyle().onClick();
            setAlignTints(textLeftButton, textAlignCenter, textAlignRight, true, false, false);
            putBooleanPref("align_left", true);
            putBooleanPref("align_center", false);
            putBooleanPref("align_right", false);
        });

        // Align Center
        textAlignCenter.setOnClickListener(v -> {
            currentToolbarItem = binding.editToolbar.getAlignCenterTb();
            currentToolbarItem.getStyle().onClick();
            setAlignTints(textLeftButton, textAlignCenter, textAlignRight, false, true, false);
            putBooleanPref("align_left", false);
            putBooleanPref("align_center", true);
            putBooleanPref("align_right", false);
        });

        // Align Right
        textAlignRight.setOnClickListener(v -> {
            currentToolbarItem = binding.editToolbar.getAlignRightTb();
            currentToolbarItem.getStyle().onClick();
            setAlignTints(textLeftButton, textAlignCenter, textAlignRight, false, false, true);
            putBooleanPref("align_left", false);
            putBooleanPref("align_center", false);
            putBooleanPref("align_right", true);
        });

        // Set up the adapter for color recyclerview
        bgColorRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Position 1 is the default when nothing was stored. A pick stores its position, triggers
        // the background-colour item, and applies the colour over the editor's current selection
        // range.
        int prefSelectedBgColorIndex = getIntPref("prefSelectedBgColorIndex", 1);
        TextColorBgAdapter adapter = new TextColorBgAdapter(this, colorPalette, prefSelectedBgColorIndex,(selectedColor, position) -> {
            putIntPref("prefSelectedBgColorIndex", position);
            currentToolbarItem = binding.editToolbar.getFontBgTb();
            currentToolbarItem.getStyle().onClick();
            DynamicCharacterStyle fontBgTb = (DynamicCharacterStyle) currentToolbarItem.getStyle();
            fontBgTb.setValue(selectedColor, fontBgTb.getEditText().getSelectionStart(), fontBgTb.getEditText().getSelectionEnd());
        });
        bgColorRecyclerview.setAdapter(adapter);

        SharedPreferences sharedPreferences = getSharedPreferences("myTextStylePreferences", MODE_PRIVATE);
        // The size is kept in the same preference file as the alignment and colour keys. The
        // stored value is set as progress before the listener is attached, so opening the sheet
        // does not reapply it.
        int savedProgress = sharedPreferences.getInt("fontSize", 16);
        // Progress runs from 0 to 72. Every change, including while dragging, applies that value
        // as the font size over the current selection and stores it.
        seekBar.setMax(72);
        seekBar.setProgress(savedProgress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentToolbarItem = binding.editToolbar.getFontSizeTb();
                currentToolbarItem.getStyle().onClick();
                DynamicCharacterStyle fontSizeTb = (DynamicCharacterStyle) currentToolbarItem.getStyle();
                fontSizeTb.setValue(String.valueOf(progress), fontSizeTb.getEditText().getSelectionStart(), fontSizeTb.getEditText().getSelectionEnd());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("fontSize", progress);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        colorRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        int prefSelectedTextColorIndex = getIntPref("prefSelectedTextColorIndex", 1);
        // Same flow as the background colours, with its own stored position and the text-colour
        // toolbar item.
        TextColorAdapter textColorAdapter = new TextColorAdapter(this, colorPalette, prefSelectedTextColorIndex, (selectedColor, position) -> {
            putIntPref("prefSelectedTextColorIndex", position);
            currentToolbarItem = binding.editToolbar.getColorTb();
            currentToolbarItem.getStyle().onClick();
            DynamicCharacterStyle colorTb = (DynamicCharacterStyle) currentToolbarItem.getStyle();
            colorTb.setValue(selectedColor, colorTb.getEditText().getSelectionStart(), colorTb.getEditText().getSelectionEnd());
        });
        colorRecyclerview.setAdapter(textColorAdapter);

        // A font tap sets the typeface of the whole body, not the selection, and records its
        // position in fontIndex for saving.
        fontRecyclerview.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        FontAdapter fontAdapter = new FontAdapter(this, fontFiles, (fontPath, index) -> {
            fontIndex = index;
            Typeface typeface = Typeface.createFromAsset(getAssets(), "NotesFontText/" + fontPath);
            binding.notesEditText.setTypeface(typeface);
        });
        fontRecyclerview.setAdapter(fontAdapter);
    }

    // Lights the selected alignment buttons in the hover colour and leaves the others black.
    public void setAlignTints(ImageView leftButton, ImageView centerButton, ImageView rightButton, boolean isLeftSelected, boolean isCenterSelected, boolean isRightSelected) {
        setIconTintReversed(leftButton, isLeftSelected);
        setIconTintReversed(centerButton, isCenterSelected);
        setIconTintReversed(rightButton, isRightSelected);
    }

    // The preference helpers all use the "myTextStylePreferences" file; writes go through apply,
    // which commits in the background.
    public void putBooleanPref(String key, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences("myTextStylePreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences("myTextStylePreferences", MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void putIntPref(String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreferences("myTextStylePreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getIntPref(String key, int defaultValue) {
        SharedPreferences sharedPreferences = getSharedPreferences("myTextStylePreferences", MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }


    // Opening the background panel needs a connection as judged by Utils.hasInternetConnection.
    // Each opening rebuilds the panel's adapter from bgThemes; a second tap hides it.
    public void toggleBackgroundPanel(View view) {
        if (Utils.hasInternetConnection(this)) {
            if (binding.themeLayout.getVisibility() == View.GONE) {
                binding.themeLayout.setVisibility(View.VISIBLE);
                setupBackgroundPanel();
            } else {
                binding.themeLayout.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.Please_turn_on_your_network), Toast.LENGTH_SHORT).show();
        }

    }

    // Each opening calls setupTabs, which fetches the sticker feed again; without a connection
    // only a toast is shown.
    public void toggleStickerPanel(View view) {
        if (Utils.hasInternetConnection(this)) {
            if (binding.stickerRelativeLayout.getVisibility() == View.GONE) {
                binding.stickerRelativeLayout.setVisibility(View.VISIBLE);
                setupTabs();
            } else {
                binding.stickerRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.Please_turn_on_your_network), Toast.LENGTH_SHORT).show();
        }

    }

    // Wires the three close controls and a four-column grid of themes. A themed pick is applied
    // only if its image is already present in the app's images folder; the plain entry resets the
    // theme.
    public void setupBackgroundPanel() {
        binding.closeBtnTheme.setOnClickListener(this::hideThemePanel);
        binding.doneBtnTheme.setOnClickListener(this::hideThemePanelOnDone);
        binding.trans.setOnClickListener(this::hideThemePanelOnHandle);
        BgThemeSubAdapter adapter = new BgThemeSubAdapter(this, bgThemes, dbManager, new BgThemeSubAdapter.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(String item, String light, String dark) {

                Log.e("TAG", "Normal item selected: " + item);


                if (item != null) {

                    // The file name is the URL's last segment, so a/b/c.png looks for
                    // images/c.png. When no such file exists the pick changes nothing.
                    String[] parts = item.split("/");
                    String fileName = parts[parts.length - 1];  // Get the last part (file name)

                    // Directory where the image is saved
                    File directory = new File(getFilesDir(), "images");
                    if (!directory.exists()) {
                        directory.mkdirs();  // Create the directory if it doesn't exist
                    }


                    File file = new File(directory, fileName);

                    if (file.exists()) {
                        String filePath = String.valueOf(file);
                        Log.e("TAG", "File path: " + filePath);

                        applyThemeSelection(filePath, light, dark);

                    }
                }


            }

            @Override
            public void onStaticItemSelected() {
                resetTheme();
            }
        });
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        binding.themeRecycler.setLayoutManager(layoutManager);
        binding.themeRecycler.setNestedScrollingEnabled(false);
        binding.themeRecycler.setAdapter(adapter);
    }

    // Clears the theme path and both colours, so a later save stores no theme, and paints the
    // screen plain black in night mode or white in day mode.
    public void resetTheme() {
        bgTheme = null;
        binding.backgroundThemeIcon.setImageDrawable(Drawable.createFromPath(bgTheme));

        this.lightColor = null;
        this.darkColor = null;

        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            // Night mode is active
            binding.rootContainer.setBackgroundColor(Color.parseColor("#" + "000000"));
            binding.bottomToolBar.setBackgroundColor(Color.parseColor("#" + "000000"));
        } else {
            // Night mode is not active, we're in day mode.
            binding.rootContainer.setBackgroundColor(Color.parseColor("#" + "FFFFFF"));
            binding.bottomToolBar.setBackgroundColor(Color.parseColor("#" + "FFFFFF"));

        }


    }

    // Stores the theme path and both colours for saveNote, then paints the background with the
    // colour for the current mode. The colour digits are prefixed with '#', so "1A2B3C" becomes
    // "#1A2B3C"; Color.parseColor accepts six or eight hex digits in that form.
    public void applyThemeSelection(String filePath, String light, String dark) {

        bgTheme = filePath;
        Log.d("themeTheme", "fragmentClick:1111    " + bgTheme);
        binding.backgroundThemeIcon.setImageDrawable(Drawable.createFromPath(filePath));

        // Load the light and dark color codes



        lightColor = light;
        darkColor = dark;

        Log.e("color", "fragmentClick:16465464lightColor 6666    ss  " + light+"----------------"+lightColor);
        Log.e("color", "fragmentClick:16465464DarkColor  6666   " + dark+"----------------"+darkColor);



        // Set the background colors based on the night mode
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            // Night mode is active
            binding.rootContainer.setBackgroundColor(Color.parseColor("#" + darkColor));
            binding.bottomToolBar.setBackgroundColor(Color.parseColor("#" + darkColor));

            Log.e("color", "fragmentClick:dark7777    " + darkColor);
        } else {
            // Night mode is not active, we're in day mode.
            binding.rootContainer.setBackgroundColor(Color.parseColor("#" + lightColor));
            binding.bottomToolBar.setBackgroundColor(Color.parseColor("#" + lightColor));
            Log.e("color", "fragmentClick:light7777    " + lightColor);


        }
    }


    // The destroyed flag stops late sticker responses from touching views. Any running recording
    // is stopped and released, and the timer chain is cut only if a recording sheet created it.
    // The database closes last, after which no save is possible.
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        stopRecording();
        if (timerHandler != null) stopTimer();
        dbManager.close();

    }


    // Hover colour when selected, black otherwise; used wherever the icon should show the current
    // state directly.
    public void setIconTintReversed(ImageView imageView, boolean isSelected) {
        if (isSelected) {
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.hover));
        } else {
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.black));
        }
    }

    // The inverse of setIconTintReversed; the text sheet passes it the state from before a toggle,
    // so the result shows the state after it.
    public void setIconTint(ImageView imageView, boolean isSelected) {
        if (isSelected) {
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.black));
        } else {
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.hover));
        }
    }

    // hideThemePanel, hideThemePanelOnDone and hideThemePanelOnHandle all hide the theme panel;
    // they are wired to the close, done and background controls.
    public void hideThemePanel(View view) {
        if (binding.themeLayout.getVisibility() == View.VISIBLE) {
            binding.themeLayout.setVisibility(View.GONE);

        }
    }

    public void hideThemePanelOnDone(View view) {
        if (binding.themeLayout.getVisibility() == View.VISIBLE) {
            binding.themeLayout.setVisibility(View.GONE);

        }
    }

    public void hideThemePanelOnHandle(View view) {
        if (binding.themeLayout.getVisibility() == View.VISIBLE) {
            binding.themeLayout.setVisibility(View.GONE);

        }
    }

    // Shows the reminder dialog and rebinds its controls, which replaces any listeners from an
    // earlier show. Today's date and the current time appear as hints only, so a field left
    // untouched has empty text and saveReminder rejects it.
    public void showReminderDialog() {
        // Show dialog
        reminderDialog.show();

        LinearLayout dateSelect = reminderDialog.findViewById(R.id.dateSelect);
        LinearLayout timeSelect = reminderDialog.findViewById(R.id.timeSelect);
        TextView cancelBtn = reminderDialog.findViewById(R.id.cancelBtn);
        TextView saveBtn = reminderDialog.findViewById(R.id.saveBtn);

        // Captured once per opening. The time picker starts at this hour and minute, and its
        // past-time check compares against this date.
        DateTime dateTime = DateTime.now();
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd-MM-yyyy");
        String date = dateTime.toString(dateFormatter);
        dateView.setHint(date);

        // Handle date selection
        dateSelect.setOnClickListener(v -> {
            showDatePicker(dateFormatter,v);
        });

        DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("hh:mm:ss a");
        String time = dateTime.toString(timeFormatter);
        timeView.setHint(time);

        // Handle time selection
        timeSelect.setOnClickListener(view -> {
            showTimePicker(dateTime, dateFormatter, view);
        });

        cancelBtn.setOnClickListener(view -> {
            dismissReminderDialog(view);
        });

        saveBtn.setOnClickListener(view -> {
            saveReminder(view);
        });
    }

    // Past days are disabled through the minimum date. The chosen day is written in dd-MM-yyyy,
    // the same pattern saveReminder parses. The DatePicker month is zero-based, hence the -1 here
    // and +1 when reading the pick.
    public void showDatePicker(DateTimeFormatter dateFormatter, View v) {
        // Get the current date to set as the minimum valid date
        DateTime currentDate = DateTime.now();
        int year = currentDate.getYear();
        int month = currentDate.getMonthOfYear() - 1; // month is 0-indexed in DatePicker
        int day = currentDate.getDayOfMonth();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme, (view, year1, month1, dayOfMonth) -> {
            DateTime pickedDate = new DateTime(year1, month1 + 1, dayOfMonth, 0, 0);
            String pickedDateStr = pickedDate.toString(dateFormatter);
            dateView.setText(pickedDateStr);



        }, year, month, day);

        // Set the minimum date to the current date or later
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    public void showTimePicker(DateTime dateTime, DateTimeFormatter dateFormatter, View v) {
        int hour = dateTime.getHourOfDay();
        int minute = dateTime.getMinuteOfHour();

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.DatePickerDialogTheme, (view, selectedHour, selectedMinute) -> {
            // This is built on the date of dateTime, taken when the reminder dialog opened, not on the
            // date picked. It only serves the same-day check below.
            DateTime selectedDateTime = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), selectedHour, selectedMinute);


            // A past time is refused only when the picked date text equals the date taken when the
            // dialog opened. A time earlier than now on a later day is accepted.
            if (selectedDateTime.isBeforeNow() && dateView.getText().toString().equals(dateTime.toString(dateFormatter))) {


                Toast.makeText(CreateActivity.this, getResources().getString(R.string.time_current), Toast.LENGTH_SHORT).show();

            } else {


                String amPm;
                int displayHour;
                if (selectedHour < 12) {
                    amPm = "am";
                } else {
                    amPm = "pm";
                }

                // Converts the 24-hour pick to 12-hour form with seconds fixed at 00. For example,
                // 0:30 gives 12:30:00 am, 12:05 gives 12:05:00 pm and 13:05 gives 01:05:00 pm,
                // matching the hh:mm:ss a part of the reminder pattern.
                if (selectedHour == 0 || selectedHour == 12) {
                    displayHour = 12;
                } else {
                    displayHour = selectedHour % 12;
                }

                String timeStr = String.format("%02d:%02d:00 %s", displayHour, selectedMinute, amPm);
                timeView.setText(timeStr);


            }

        }, hour, minute, false);

        timePickerDialog.show();
    }

    // The entered strings are copied into reminderDate and reminderTime before any check, so
    // saveNote stores whatever the fields held at the last save tap. Empty fields stop here with a
    // toast. Unparsable text shows an error and leaves the dialog open.
    public void saveReminder(View v) {
        // Get the date and time from the views
        String dateStr = dateView.getText().toString();
        String timeStr = timeView.getText().toString();

        this.reminderDate = dateStr;
        this.reminderTime = timeStr;

        // Check if the date and time are valid
        if (dateStr == null || dateStr.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
            return;
        }

        if (timeStr == null || timeStr.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.please_select_time), Toast.LENGTH_SHORT).show();
            return;
        }

        // Parse the date and time
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy hh:mm:ss a");
        try {

            DateTime dateTime = DateTime.parse(dateStr + " " + timeStr, formatter);
            long reminderTime = dateTime.getMillis();
            // Every note with a stored reminder is rescheduled from the database first, so that
            // for an existing note the time just entered replaces its stored one (the same
            // PendingIntent), not the other way round.
            scheduleAllReminders();
            // A new note has no id yet: its alarm is set once saveNote has stored it.
            if (noteId != -1) scheduleReminder(reminderTime, (int) noteId);

        // The dialog is dismissed only on this success path.
        reminderDialog.dismiss(); // Close the dialog after setting the reminder
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, getResources().getString(R.string.invalid_date_or_time), Toast.LENGTH_SHORT).show();
        }
    }

    // Reads every note that has a reminder through its own database connection, closed at the end,
    // and sets an alarm for each one still in the future. Entries with an empty or unparsable date
    // or time are logged and skipped.
    public void scheduleAllReminders() {
        DbManager dbManager = new DbManager(this);
        dbManager.open();
        List<NoteList> noteLists = dbManager.getNotesWithReminders();

        for (NoteList note : noteLists) {
            String reminderDate = note.getReminderDate();
            String reminderTime = note.getReminderTime();

            // Check if reminderDate and reminderTime are valid
            if (reminderDate == null || reminderDate.isEmpty() || reminderTime == null || reminderTime.isEmpty()) {
                Log.e("notificationCheck", "Reminder date or time is empty for note ID: " + note.getNId());
                continue;
            }

            try {
                Log.d("notificationCheck", "setRemindersForNotes: ");
                DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy hh:mm:ss a");
                DateTime dateTime = DateTime.parse(reminderDate + " " + reminderTime, formatter);
                long reminderTimeInMillis = dateTime.getMillis();
                Log.d("notificationCheck", "setRemindersForNotes: " + reminderTimeInMillis);
                // A reminder whose time has passed has fired already.
                if (dateTime.isBeforeNow()) continue;

                Log.d("notificationCheck", "setRemindersForNotes: " + note.getNId());
                // Notes whose ids share the same low 32 bits after the int cast would share one
                // PendingIntent, since the id is the request code.
                scheduleReminder(reminderTimeInMillis, (int) note.getNId());
            } catch (IllegalArgumentException e) {
                Log.e("notificationCheck", "Invalid date or time format for note ID: " + note.getNId());
            }
        }

        dbManager.close();
    }


    public void dismissReminderDialog(View v) {
        reminderDialog.dismiss();
    }

    public void onSaveClicked(View view) {
        saveNote();
    }

    // Requires a title and a non-empty HTML body, each with its own toast. It fills a NoteList
    // from the views and shared fields, inserts it when noteId is -1 and updates it otherwise. It
    // then flags the lists for reload, sends the CustomBroadcast action and finishes.
    public void saveNote() {
        String titleInput = binding.titleEditText.getText().toString();
        String noteInput = binding.notesEditText.getHtml();
        if (titleInput.isEmpty()) {

            Toast.makeText(this, getResources().getString(R.string.please_enter_a_time), Toast.LENGTH_SHORT).show();
        } else {
            if (noteInput.isEmpty()) {

                Toast.makeText(this, getResources().getString(R.string.please_enter_a_Notes), Toast.LENGTH_SHORT).show(); // Check note empty
                return;
            } else {

                // Clears the date selection shared through Utils once a save goes ahead.
                Utils.selectedDate = null;
                Utils.selectedDay = null;
                Utils.selectedMonth = null;
                Utils.selectedYear = null;
                Utils.selectedMonthYear = null;

                String title = binding.titleEditText.getText().toString();
                String noteText = binding.notesEditText.getHtml();
                String dateText = binding.datePicker.getText().toString();
                String timeText = binding.timePickerText.getText().toString();
                String category = binding.categoryText.getText().toString();

                DateTime currentDate = this.selectedDate;

                // Use the passed-in date parts, or fall back to the selected date
                String date = (dayExtra != null) ? dayExtra : String.valueOf(currentDate.getDayOfMonth());
                String months = (monthExtra != null) ? monthExtra : String.valueOf(currentDate.getMonthOfYear());
                String years = (yearExtra != null) ? yearExtra : String.valueOf(currentDate.getYear());
                String monthAndYearS = (monthYearExtra != null) ? monthYearExtra : months + "," + years;

                // Create Note object
                NoteList note = new NoteList();

                if (noteId == -1) {
                    // Insert new note
                    note.setTitle(title);
                    note.setSubTitle(noteText);
                    note.setDate(dateText);
                    note.setDateS(date);
                    note.setMonthS(months);
                    note.setYearS(years);
                    note.setMonthYearS(monthAndYearS);
                    note.setTime(timeText);
                    note.setFontStyle(fontIndex);

                    note.setBgTheme(bgTheme);
                    note.setLightColor(lightColor);
                    note.setDarkColor(darkColor);

                    Log.e("color", "SaveBtn:lightColor1111    " + lightColor);
                    Log.e("color", "SaveBtn:DarkColor 1111   " + darkColor);

                    note.setRecordAudio(recordings);
                    note.setCategoryID(categoryId);
                    note.setCategory(category);

                    note.setReminderDate(reminderDate);
                    note.setReminderTime(reminderTime);
                    note.setPinned(pinned);
                    note.setHide(hidden);

                    // A new note has no id until inserted, so its reminder is scheduled afterwards
                    // by rescheduling every stored reminder, which now include this one. Updates
                    // rely on the alarm set by saveReminder.
                    dbManager.insert(note);
                    if (reminderDate != null) scheduleAllReminders();


                } else {
                    // Update existing note
                    note.setNId(noteId);
                    note.setTitle(title);
                    note.setSubTitle(noteText);
                    note.setDate(dateText);
                    note.setDateS(date);
                    note.setMonthS(months);
                    note.setYearS(years);
                    note.setMonthYearS(monthAndYearS);
                    note.setTime(timeText);
                    note.setFontStyle(fontIndex);
                    note.setBgTheme(bgTheme);

                    Log.e("color", "SaveBtn:lightColor 22222    " + lightColor);
                    Log.e("color", "SaveBtn:DarkColor  22222   " + darkColor);


                    note.setLightColor(lightColor);
                    note.setDarkColor(darkColor);


                    Log.e("color", "SaveBtn:lightColor 3333     " + lightColor);
                    Log.e("color", "SaveBtn:DarkColor  3333    " + darkColor);

                    note.setRecordAudio(recordings);
                    note.setCategoryID(categoryId);
                    note.setCategory(category);

                    note.setReminderDate(reminderDate);
                    note.setReminderTime(reminderTime);
                    note.setPinned(pinned);
                    note.setHide(hidden);


                    // Save note to database
                    dbManager.update(note);

                }
                Utils.reloadCalendar = true;
                Utils.reloadNotes = true;

                Intent intent = new Intent();
                intent.setAction("CustomBroadcast");
                sendBroadcast(intent);

                finish();

            }
        }
    }

    // Copies a stored note into the views and the shared fields, so an immediate save writes back
    // the same values. Does nothing when no row has that id.
    public void loadNote(long noteId) {
        NoteList note = dbManager.getNoteById(noteId);
        if (note != null) {
            binding.titleEditText.setText(note.getTitle());
            String subTitle = note.getSubTitle();

            Html.fromHtml(subTitle,android.text.Html.FROM_HTML_MODE_COMPACT);

            binding.notesEditText.setHtml(subTitle);

            // Recordings are replaced in place so the adapter, which holds this same list, shows
            // the stored ones.
            recordings.clear();
            recordings.addAll(note.getRecordAudio());
            recorderAdapter.notifyDataSetChanged();

            binding.datePicker.setText(note.getDate());
            binding.timePickerText.setText(note.getTime());
            fontIndex = note.getFontStyle();
            // The stored font index must lie in 0 to 20, the range of fontFiles; any other value
            // throws here.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "NotesFontText/" + fontFiles[fontIndex]);
            binding.notesEditText.setTypeface(typeface);

            this.bgTheme = note.getBgTheme();
            binding.backgroundThemeIcon.setImageDrawable(Drawable.createFromPath(bgTheme));

            // Theme colors used to restore the background for the current mode
            this.lightColor = note.getLightColor();
            this.darkColor = note.getDarkColor();


            binding.categoryText.setText(note.getCategory());
            categoryId = note.getCategoryID();
            this.pinned = note.isPinned();
            this.hidden = note.isHide();

            dateView.setText(note.getReminderDate());
            timeView.setText(note.getReminderTime());
            // saveNote writes these fields and the day, month and year of selectedDate back.
            reminderDate = note.getReminderDate();
            reminderTime = note.getReminderTime();
            // The stored day, month and year strings must be numeric, or parseInt throws; they are
            // read back as the note's selected date.
            selectedDate = new DateTime(Integer.parseInt(note.getYearS()), Integer.parseInt(note.getMonthS()), Integer.parseInt(note.getDateS()), 0, 0);

            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                // Night mode is active
                try {
                    // A null or malformed stored colour makes Color.parseColor throw; for example
                    // a null value becomes "#null". The catch then falls back to black at night
                    // and white by day.
                    binding.rootContainer.setBackgroundColor(Color.parseColor("#" + note.getDarkColor()));
                    binding.bottomToolBar.setBackgroundColor(Color.parseColor("#" + note.getDarkColor()));

                    Log.e("color", "SaveBtn:DarkColor 555    " + note.getDarkColor());

                } catch (IllegalArgumentException e) {
                    Log.e("ColorError", "Invalid dark color: ");
                    binding.rootContainer.setBackgroundColor(Color.parseColor("#000000"));
                    binding.bottomToolBar.setBackgroundColor(Color.parseColor("#000000"));
                }
            } else {
                // Day mode
                try {
                    binding.rootContainer.setBackgroundColor(Color.parseColor("#" + note.getLightColor()));
                    binding.bottomToolBar.setBackgroundColor(Color.parseColor("#" + note.getLightColor()));
                    Log.e("color", "SaveBtn:lightColor 555   " + note.getLightColor());
                } catch (IllegalArgumentException e) {
                    Log.e("ColorError", "Invalid light color: ");
                    binding.rootContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    binding.bottomToolBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        }
    }


    // Shows the current date as day, full month name and year, and the time in 12-hour form, and
    // sets selectedDate to now so saveNote always has a date to fall back on.
    public void setCurrentDateTime() {
        DateTime now = DateTime.now();
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d MMMM, yyyy");
        String currentDate = now.toString(dateFormatter);
        selectedDate = now;
        binding.datePicker.setText(currentDate);

        // Format the time
        DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("hh:mm a");
        String currentTime = now.toString(timeFormatter);
        binding.timePickerText.setText(currentTime);
    }


    // Opens the picker on today; the chosen day replaces the shown date and selectedDate through
    // setDate.
    public void onDateClicked(View view) {


        DateTime now = DateTime.now();
        int year = now.getYear();
        int month = now.getMonthOfYear() - 1; // month is 0-indexed in DatePicker
        int day = now.getDayOfMonth();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme, (view1, year1, month1, dayOfMonth) -> {


            setDate(year1, month1, dayOfMonth);


        }, year, month, day);
        datePickerDialog.show();

    }

    // The incoming month is zero-based as DatePicker gives it, so month 0 becomes Joda month 1,
    // January. The time is set to midnight of that day.
    public void setDate(int year, int month, int day) {
        // Set the selected date and update the text view
        DateTime dateTime = new DateTime(year, month + 1, day, 0, 0);
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d MMMM, yyyy");
        String formattedDate = dateTime.toString(dateFormatter);

        selectedDate = dateTime; // Store the full date
        binding.datePicker.setText(formattedDate); // Set the formatted date in the TextView
    }


    // Opens at midnight in 12-hour mode and writes the pick as hh:mm AM/PM. For example, 0 becomes
    // 12 AM, 12 becomes 12 PM and 15 becomes 03 PM. Only the shown text changes; selectedDate
    // keeps its time.
    public void onTimeClicked(View view) {


        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.DatePickerDialogTheme, (view1, hourOfDay, minute) -> {
            // Format the selected time and set it to the time picker text
            String amPm;
            int displayHour;

            // Adjust for 12-hour format
            if (hourOfDay >= 12) {
                amPm = "PM";
                displayHour = hourOfDay == 12 ? 12 : hourOfDay - 12;
            } else {
                amPm = "AM";
                displayHour = hourOfDay == 0 ? 12 : hourOfDay;
            }

            String formattedTime = String.format("%02d:%02d %s", displayHour, minute, amPm);
            binding.timePickerText.setText(formattedTime);
        }, 0, 0, false);
        timePickerDialog.show();

    }

    // Builds a fresh popup only while none is showing, reloading categories from the database each
    // time. The row whose name matches the last pick is preselected, else row 0.
    public void showCategoryPopup(View view) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.create_dialog_sub_category, null);
            // The window is first built around the category button and later given popupView as
            // content before it is shown.
            popupWindow = new PopupWindow(binding.categoryList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            RecyclerView categoryRecyclerView = popupView.findViewById(R.id.categoryRecycler);

            categories = dbManager.getAllCategories();

            int initialPosition = 0;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).name.equals(this.categoryName)) {
                    initialPosition = i;
                    break;
                }
            }

            // Initialize CategoryAdapter with initial selection
            categoryAdapter = new CategoryPickerAdapter(this, initialPosition, categories, new CategoryPickerAdapter.OnCategoryClickListener() {
                @Override
                public void onCategoryClick(String selectedCategory, String selectedCategoryId) {
                    binding.categoryText.setText(selectedCategory);
                    // Category ids arrive as strings and must be numeric for parseInt.
                    categoryId = Integer.parseInt(selectedCategoryId);
                    categoryName = selectedCategory;
                    popupWindow.dismiss();
                }
            });

            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            categoryRecyclerView.setAdapter(categoryAdapter);

            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_main_category));
            popupWindow.setContentView(popupView);
            popupWindow.setElevation(20f);

            // A long press on the category button is consumed so it does nothing while the popup
            // is in use.
            binding.categoryList.setOnLongClickListener(v -> true);

            popupWindow.showAsDropDown(binding.categoryList, 0, 0);
        }
    }

    // One tap handler for the recorder: when readyToRecord is true it starts recording, the timer
    // and the animation; otherwise it stops them. It then flips the flag, so taps alternate
    // between start and stop.
    public void onRecordClicked(TextView recordingText, LottieAnimationView recordingLottie, TextView countText, View view) {

        onRecord(readyToRecord);
        if (readyToRecord) {
            recordingText.setText(getResources().getString(R.string.stop_recording));

            startTimer();
            recordingLottie.playAnimation();
            countText.setText("00:00");
        } else {
            recordingText.setText(getResources().getString(R.string.start_recording));

            stopTimer();
            recordingLottie.pauseAnimation();
        }
        readyToRecord = !readyToRecord;
    }

    public void onRecord(boolean start) {
        if (start) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    // STOP AUDIO
    public void stopRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e(LOG_TAG, "stop() failed", e);
            } finally {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    // Opens the recording sheet. The recorder area toggles recording, done keeps the last file,
    // and close stops any running recording without attaching it. The sheet can only be closed
    // through these two icons.
    public void showRecordingSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialog);
        bottomSheetDialog.setContentView(R.layout.create_dilaog_recording);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

        ImageView closeBtn = bottomSheetDialog.findViewById(R.id.closeBtn);
        ImageView doneBtn = bottomSheetDialog.findViewById(R.id.doneBtn);
        TextView countText = bottomSheetDialog.findViewById(R.id.countRecorder);
        TextView recording = bottomSheetDialog.findViewById(R.id.recorderText);
        RelativeLayout recorderRelative = bottomSheetDialog.findViewById(R.id.recorderRelative);
        LottieAnimationView recorderLottie = bottomSheetDialog.findViewById(R.id.recorderLottie);

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recording still running is stopped first, so its file is complete.
                if (!readyToRecord) onRecordClicked(recording, recorderLottie, countText, v);
                // The path is the one set by the most recent startRecording call, if any.
                if (currentRecordingPath != null) recordings.add(currentRecordingPath);
                Log.e("TAG", "onClick: mm mmm  " + currentRecordingPath);
                currentRecordingPath = null;

                // The adapter shares recordings with this activity, so refreshing it shows the new
                // file; the note itself gets the list when saveNote runs.
                recorderAdapter.notifyDataSetChanged();
                NoteList list = new NoteList();
                list.setRecordAudio(recordings);
                Log.e("TNV_LOG", "onClick:1111     " + recordings.size());

                bottomSheetDialog.dismiss();
            }
        });
        closeBtn.setOnClickListener(view -> {
            // The file of a recording closed this way is not added to recordings, and
            // currentRecordingPath stays set until the next start or done.
            if (!readyToRecord) onRecordClicked(recording, recorderLottie, countText, view);
            bottomSheetDialog.dismiss();
        });
        // A new handler and runnable are made for each sheet, so the count writes into this
        // sheet's text view; the runnable reposts itself every 1000 ms.
        timerHandler = new Handler(Looper.getMainLooper());
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Whole seconds become mm:ss; for example, 75 seconds shows 01:15. The counter
                // rises after each display, so the first tick shows 00:00.
                int minutes = recordSeconds / 60;
                int seconds = recordSeconds % 60;
                countText.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
                recordSeconds++;
                timerHandler.postDelayed(this, 1000);
            }
        };

        recorderRelative.setOnClickListener(view -> onRecordClicked(recording, recorderLottie, countText, view));
    }
}
