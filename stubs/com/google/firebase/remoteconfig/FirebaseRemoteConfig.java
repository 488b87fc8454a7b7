// Stand-in for Firebase Remote Config (not served here): fetchAndActivate reads the Java properties file named by the system property remoteconfig.file (-Dremoteconfig.file=/path/file.properties); with none set there are no values, so getString gives "" and getBoolean false, as the real one does for missing keys.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Completes with true when the values read differ from the active ones; an unreadable file fails it. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        String path = System.getProperty(FILE_PROPERTY);
        if (path != null && !path.isEmpty()) {
            try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
                fetched.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        Map<String, String> values = new HashMap<>();
        for (String key : fetched.stringPropertyNames()) {
            values.put(key, fetched.getProperty(key));
        }
        boolean changed = !values.equals(activeValues);
        activeValues.clear();
        activeValues.putAll(values);
        return Tasks.forResult(changed);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new TreeMap<>();
        for (Map.Entry<String, String> entry : activeValues.entrySet()) {
            String value = entry.getValue();
            all.put(entry.getKey(), () -> value);
        }
        return all;
    }

    public synchronized String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE_REGEX.matcher(getString(key)).matches();
    }
}
