/*
 * A plain data holder for one note: its title, subtitle, category, date and time texts, reminder,
 * font style, colours, background theme, pinned and hidden flags, and a list of audio recording
 * strings. Every field is a package-private field that other code reaches through getters and
 * setters, and no value is checked or derived when it is set. The nested Comparators class
 * supplies two shared sort orders over these notes. One sorts by title, ignoring case. The other
 * sorts by the calendar date parsed from the date text.
 */
package com.jalrovia.notebook.notepad.NoteModelClass;

import java.util.Comparator;
import java.util.List;

public class NoteList {
    String Category;
    int categoryID;
    String Date;
    String DateS;
    int FontStyle;

    public String getBgTheme() {
        return bgTheme;
    }

    public void setBgTheme(String bgTheme) {
        this.bgTheme = bgTheme;
    }

    String bgTheme;

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Starts false, so a note counts as unpinned until setPinned(true) is called.
     */
    boolean pinned;
    boolean Hide;
    String MonthS;
    String MonthYearS;
    long NId;
    String ReminderDate;
    String ReminderTime;
    String SubTitle;
    String Time;
    String Title;
    String YearS;

    public String getLightColor() {
        return lightColor;
    }

    public void setLightColor(String lightColor) {
        this.lightColor = lightColor;
    }

    String  lightColor;

    public String getDarkColor() {
        return darkColor;
    }

    public void setDarkColor(String darkColor) {
        this.darkColor = darkColor;
    }

    String darkColor;
    /**
     * Starts as null rather than an empty list, so callers must check for null before iterating.
     * getRecordAudio hands back this same list object, so changes made through it show up in the
     * note.
     */
    List<String> recordAudio  = null;



    /**
     * Holds stateless Comparator constants that can be shared and passed straight to List.sort or
     * Collections.sort.
     */
    public static class Comparators {
        public static final Comparator<NoteList> NAME_ASC = new Comparator<NoteList>() {
            @Override
            public int compare(NoteList o1, NoteList o2) {
                // Case is ignored, so titles that differ only in case compare as equal. A null
                // title on either note throws NullPointerException, because compareToIgnoreCase is
                // called on o1's title and is given o2's.
                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
            }
        };

        /**
         * Parsing is needed because plain text order would put a text starting with day 12 before
         * one starting with day 5, since '1' sorts before '5'.
         */
        public static final Comparator<NoteList> DATE_ASC = new Comparator<NoteList>() {
            @Override
            public int compare(NoteList o1, NoteList o2) {
                // Compares the dates the "d MMMM, yyyy" texts name, oldest first.
                return day(o1.getDate()).compareTo(day(o2.getDate()));
            }

            // A text that is not in that form counts as the earliest date.
            private java.util.Date day(String date) {
                try {
                    // A fresh formatter is built on every call, so each comparison parses both
                    // texts again. Month names are matched in the device's default locale, so a
                    // text that uses another language's month names falls through to the catch
                    // branch.
                    return new java.text.SimpleDateFormat("d MMMM, yyyy", java.util.Locale.getDefault()).parse(date);
                } catch (java.text.ParseException e) {
                    // Long.MIN_VALUE is the earliest instant a Date can hold. All unparseable
                    // texts therefore tie with one another and sort before every date that parses.
                    return new java.util.Date(Long.MIN_VALUE);
                }
            }

        };
    }
    public String getCategory() {
        return this.Category;
    }

    public int getCategoryID() {
        return this.categoryID;
    }

    public String getDate() {
        return this.Date;
    }

    public String getDateS() {
        return this.DateS;
    }

    public int getFontStyle() {
        return this.FontStyle;
    }

    public boolean isHide() {
        return this.Hide;
    }

    public String getMonthS() {
        return this.MonthS;
    }

    public String getMonthYearS() {
        return this.MonthYearS;
    }

    public long getNId() {
        return this.NId;
    }


    public List<String>getRecordAudio() {
        return this.recordAudio;
    }

    public String getReminderDate() {
        return this.ReminderDate;
    }

    public String getReminderTime() {
        return this.ReminderTime;
    }

    public String getSubTitle() {
        return this.SubTitle;
    }

    public String getTime() {
        return this.Time;
    }

    public String getTitle() {
        return this.Title;
    }

    public String getYearS() {
        return this.YearS;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public void setDateS(String dateS) {
        this.DateS = dateS;
    }

    public void setFontStyle(int fontStyle) {
        this.FontStyle = fontStyle;
    }

    public void setHide(boolean hide) {
        this.Hide = hide;
    }

    public void setMonthS(String monthS) {
        this.MonthS = monthS;
    }

    public void setMonthYearS(String monthYearS) {
        this.MonthYearS = monthYearS;
    }

    public void setNId(long nId) {
        this.NId = nId;
    }

    public void setRecordAudio(List<String> recordAudio) {
        this.recordAudio = recordAudio;
    }

    public void setReminderDate(String reminderDate) {
        this.ReminderDate = reminderDate;
    }

    public void setReminderTime(String reminderTime) {
        this.ReminderTime = reminderTime;
    }

    public void setSubTitle(String subTitle) {
        this.SubTitle = subTitle;
    }

    public void setTime(String time) {
        this.Time = time;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public void setYearS(String yearS) {
        this.YearS = yearS;
    }
}
