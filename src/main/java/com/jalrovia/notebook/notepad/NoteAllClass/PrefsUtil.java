/*
 * Static key-value store for the passcode, a second passcode value, a security question and
 * answer, and a boolean flag, all in one private preferences file. init must run before any other
 * method, because every getter and setter uses the static prefs field, which is null until then.
 */
package com.jalrovia.notebook.notepad.NoteAllClass;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    public static SharedPreferences prefs;
    public static void init(Context context) {
       prefs=context.getSharedPreferences("PassWordPreferences", Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, but the new value can be read back from prefs at
     * once.
     */
    public static void setPin(String pass){
        prefs.edit().putString("pin",pass).apply();
    }
    public static void setNewPin(String newPin){
        prefs.edit().putString("pin1",newPin).apply();
    }
    public static void setQuestion(String question){
        prefs.edit().putString("qes",question).apply();
    }
    public static void setAnswer(String answer){
        prefs.edit().putString("ans",answer).apply();
    }
    /**
     * Unset string keys read back as an empty string, and the flag reads back as false.
     */
    public static String getPin(){
        return prefs.getString("pin","");
    }
    public static String getNewPin(){
        return prefs.getString("pin1","");
    }
    public static String getQuestion(){
        return prefs.getString("qes","");
    }
    public static String getAnswer(){
        return prefs.getString("ans","");
    }
    public static void setChange(Boolean change){
        prefs.edit().putBoolean("change",change).apply();
    }
    public static boolean getChange(){
        return prefs.getBoolean("change",false);
    }
}
