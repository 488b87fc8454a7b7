/*
 * Draws a scrollable month calendar: a row of weekday names over a ViewPager with one MonthView
 * page per month from minYear to maxYear. The page index is (year − minYear) × 12 + month − 1.
 * Each page paints its own day numbers, filling a circle in the day's scheme color when schemeDate
 * holds its key, outlining the selected day and coloring today's number. Taps set the shared
 * selected day and redraw the live pages; swipes fire the month and year listeners. schemeDate,
 * selected and the paints are shared by all pages through this view.
 */
package com.jalrovia.notebook.notepad.CalenderView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrovia.notebook.notepad.R;
import com.jalrovia.notebook.notepad.databinding.CvLayoutCalendarViewBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * A week-day bar over a ViewPager of month pages, one page a month from min_year to max_year.
 * Weeks start on Sunday.
 */
public class CalendarView extends FrameLayout {

    private final CvLayoutCalendarViewBinding binding;
    private final int minYear;
    private final int maxYear;
    /**
     * Height of one week row; the pager is six rows tall.
     */
    private final int rowHeight;
    private final int textColor;
    private final int currentDayTextColor;
    private final int selectedThemeColor;
    /**
     * Shared by every page; onDraw sets the color before each use.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by Calendar.toString(), for example "20240305". setSchemeDate stores the given map as
     * is.
     */
    private Map<String, Calendar> schemeDate = new HashMap<>();
    /**
     * Starts as today and is replaced on each tap or by scrollToCurrent; it is never null.
     */
    private Calendar selected;
    /**
     * The last year reported, so onYearChange fires only when a swipe crosses into another year.
     */
    private int currentYear;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        minYear = a.getInt(R.styleable.CalendarView_min_year, 1971);
        maxYear = a.getInt(R.styleable.CalendarView_max_year, 2100);
        rowHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height, (int) (46 * density));
        textColor = a.getColor(R.styleable.CalendarView_current_month_text_color, 0xFF333333);
        currentDayTextColor = a.getColor(R.styleable.CalendarView_current_day_text_color, 0xFFFF5722);
        selectedThemeColor = a.getColor(R.styleable.CalendarView_selected_theme_color, 0xFF3F51B5);
        float dayTextSize = a.getDimension(R.styleable.CalendarView_day_text_size, 15 * density);
        int weekTextColor = a.getColor(R.styleable.CalendarView_week_text_color, 0xFF333333);
        float weekTextSize = a.getDimension(R.styleable.CalendarView_week_text_size, 12 * density);
        int weekBackground = a.getColor(R.styleable.CalendarView_week_background, Color.TRANSPARENT);
        int weekBarHeight = a.getDimensionPixelSize(R.styleable.CalendarView_week_bar_height, (int) (40 * density));
        a.recycle();

        textPaint.setTextSize(dayTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(2 * density);
        selectedPaint.setColor(selectedThemeColor);

        binding = CvLayoutCalendarViewBinding.inflate(LayoutInflater.from(context), this, true);
        LinearLayout weekBar = binding.llWeek.getRoot();
        weekBar.setBackgroundColor(weekBackground);
        weekBar.getLayoutParams().height = weekBarHeight;
        String[] weekNames = getResources().getStringArray(R.array.week_string_array);
        // At most seven names are shown. The array must start with Sunday to match MonthView's
        // Sunday-first columns.
        for (int i = 0; i < 7 && i < weekNames.length; i++) {
            TextView name = new TextView(context);
            name.setText(weekNames[i]);
            name.setTextColor(weekTextColor);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, weekTextSize);
            name.setGravity(Gravity.CENTER);
            weekBar.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        selected = today();
        currentYear = selected.getYear();
        // Six rows are enough for any month, since a month spans at most six calendar weeks.
        binding.vpMonth.getLayoutParams().height = 6 * rowHeight;
        binding.vpMonth.setAdapter(new MonthAdapter());
        // For example, minYear 1971 and March 2024 give (2024 − 1971) × 12 + 2 = 638.
        binding.vpMonth.setCurrentItem(position(selected), false);
        binding.vpMonth.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The inverse of position: 638 gives year 1971 + 53 = 2024 and month 638 % 12 + 1
                // = 3.
                int year = minYear + position / 12;
                if (monthChangeListener != null) {
                    monthChangeListener.onMonthChange(year, position % 12 + 1);
                }
                if (year != currentYear) {
                    currentYear = year;
                    if (yearChangeListener != null) {
                        yearChangeListener.onYearChange(year);
                    }
                }
            }
        });
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        this.schemeDate = schemeDate;
        // Only pages currently attached are redrawn; pages created later read the map in onDraw.
        invalidatePages();
    }

    public void scrollToCurrent() {
        // Resets the selection to today, jumps there without animation, and reports isClick as
        // false.
        selected = today();
        binding.vpMonth.setCurrentItem(position(selected), false);
        invalidatePages();
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(selected, false);
        }
    }

    /**
     * These three getters return today's date, not the page being shown.
     */
    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        calendarSelectListener = listener;
    }

    private static Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return create(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private int position(Calendar calendar) {
        return (calendar.getYear() - minYear) * 12 + calendar.getMonth() - 1;
    }

    private void invalidatePages() {
        for (int i = 0; i < binding.vpMonth.getChildCount(); i++) {
            binding.vpMonth.getChildAt(i).invalidate();
        }
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // For example, 1971 to 2100 gives 130 × 12 = 1560 pages.
            return (maxYear - minYear + 1) * 12;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page view is built each time the pager needs one, and destroyItem removes it
            // again.
            MonthView page = new MonthView(getContext(), minYear + position / 12, position % 12 + 1);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Six rows of seven days; cells before the 1st and after the last day stay empty.
     */
    private class MonthView extends View {
        private final int year;
        private final int month;
        /**
         * Column of the 1st counted from Sunday: 0 for Sunday up to 6 for Saturday.
         */
        private final int offset;
        private final int days;
        private float downX;
        private float downY;

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            java.util.Calendar first = java.util.Calendar.getInstance();
            // clear keeps the current time fields from carrying over. java.util.Calendar months
            // are 0-based, hence month − 1.
            first.clear();
            first.set(year, month - 1, 1);
            offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            // The number of days in the month, 28 to 31; the calendar accounts for leap years.
            days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            float cellHeight = getHeight() / 6f;
            float radius = Math.min(cellWidth, cellHeight) * 0.4f;
            Calendar today = today();
            for (int day = 1; day <= days; day++) {
                // For example, offset 5 and day 10 give cell 14, which is column 0 of row 2.
                int cell = offset + day - 1;
                float cx = (cell % 7 + 0.5f) * cellWidth;
                float cy = (cell / 7 + 0.5f) * cellHeight;
                Calendar calendar = create(year, month, day);
                // Drawing order is the scheme fill, then the selection ring, then the number on
                // top.
                Calendar scheme = schemeDate.get(calendar.toString());
                if (scheme != null) {
                    schemePaint.setColor(scheme.getSchemeColor());
                    canvas.drawCircle(cx, cy, radius, schemePaint);
                }
                if (calendar.toString().equals(selected.toString())) {
                    canvas.drawCircle(cx, cy, radius, selectedPaint);
                }
                textPaint.setColor(calendar.toString().equals(today.toString()) ? currentDayTextColor : textColor);
                // Shifting by half of ascent plus descent centers the digits vertically on cy.
                canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true on down makes the view receive the rest of the gesture.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                return true;
            }
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // An up event counts as a tap only when it stays within the touch slop of the down
            // point on both axes.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                // Row times seven plus column. For example, height 276 and width 350 with y 100
                // and x 60 give row 2, column 1, cell 15, which is day 11 when offset is 5.
                int cell = (int) (event.getY() / (getHeight() / 6f)) * 7 + (int) (event.getX() / (getWidth() / 7f));
                int day = cell - offset + 1;
                // Taps on empty cells before the 1st or after the last day are ignored.
                if (day >= 1 && day <= days) {
                    performClick();
                    selected = create(year, month, day);
                    // All live pages redraw, because the previous selection may sit on a
                    // neighboring page.
                    invalidatePages();
                    if (calendarSelectListener != null) {
                        calendarSelectListener.onCalendarSelect(selected, true);
                    }
                }
            }
            // Every event is consumed, whether or not it was a tap.
            return true;
        }
    }
}
