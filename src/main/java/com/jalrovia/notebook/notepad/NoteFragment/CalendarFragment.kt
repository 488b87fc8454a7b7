/*
 * Shows a month calendar above a list of the notes saved for the selected day, reading both from a
 * DbManager opened in onCreateView and closed in onDestroyView. Selecting a day formats it as "d
 * MMMM, yyyy", loads that day's notes into the shared notes list and rebuilds the RecyclerView
 * adapter through refreshNotesList. A month change sets monthDateKey ("month,year") and posts
 * updateScheme to the main thread, which marks the days in that month that have notes. A broadcast
 * with action "calenderFragment", or Utils.reloadCalendar on resume, reloads the list for the
 * stored selectedYear, selectedMonth and selectedDay.
 */
package com.jalrovia.notebook.notepad.NoteFragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.CalenderView.Calendar
import com.jalrovia.notebook.notepad.CalenderView.CalendarLayout
import com.jalrovia.notebook.notepad.CalenderView.CalendarView
import com.jalrovia.notebook.notepad.NoteAdapter.NotesAdapter
import com.jalrovia.notebook.notepad.NoteAllClass.Utils
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList
import com.jalrovia.notebook.notepad.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The fragment is its own CalendarView listener; onClick has an empty body, so the today button
 * works only through the lambda set in onCreateView.
 */
class CalendarFragment : Fragment(), CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,
    CalendarView.OnMonthChangeListener, View.OnClickListener {
    var dateReceiver: BroadcastReceiver? = null
    var calendarLayout: CalendarLayout? = null
    var calendarView: CalendarView? = null
    var noDataLayout: RelativeLayout? = null
    var currentDayText: TextView? = null
    var monthYearText: TextView? = null
    /**
     * Unpadded "month,year" key, e.g. "3,2024"; updateScheme marks only the month whose key equals
     * this.
     */
    var monthDateKey: String? = null
    var recyclerView: RecyclerView? = null
    /**
     * These three values hold the selected date with a 1-based month, and updateSelectedDate
     * rebuilds the date from them.
     */
    var selectedYear = 0
    var selectedMonth = 0
    var selectedDay = 0
    var dbManager: DbManager? = null
    var notesAdapter: NotesAdapter? = null
    /**
     * The note and list position last reported by the adapter's lock callback.
     */
    private var selectedNote: NoteList? = null
    private var selectedPosition = 0
    /**
     * The adapter is built over this list, which is cleared and refilled in place on day selection
     * but replaced by a new list in onMonthChange, updateScheme and onCreateView.
     */
    var notes = ArrayList<NoteList>()

    fun updateScheme() {
        Log.e("oneNumber", "initData: ")
        // After this line, notes holds the whole month's notes, and the list on screen is not
        // rebuilt here.
        notes = dbManager!!.getNotesByMonthDate(monthDateKey)
        val newSchemeDate: MutableMap<String?, Calendar> = HashMap()
        // The marks take the colour value, not its resource id.
        val hover = ContextCompat.getColor(calendarView!!.context, R.color.hover)

        // Each note's dateS is read as a day of the month. That day is marked only in the month
        // of monthDateKey, the month the notes were loaded for.
        for (currentYear in 2023..2030) {
            for (month in 1..12) {
                // With monthDateKey "3,2024" only month 3 of 2024 passes; a year outside 2023 to
                // 2030 never matches, so no marks are set.
                if ("$month,$currentYear" != monthDateKey) continue
                // A null or non-numeric dateS throws, which ends the loop and leaves the remaining
                // notes unmarked; the marks collected so far are still applied.
                try {
                    for(i in 0 until notes.size) {
                        // The map key is the Calendar's string form, built from the same year,
                        // month, day and colour as the value.
                        newSchemeDate[createCalendar(currentYear, month, notes[i].dateS!!.toInt(), hover).toString()] =
                            createCalendar(currentYear, month, notes[i].dateS!!.toInt(), hover)
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("TAG", "initData: 963   " + e.message)
                }
            }
        }
        calendarView!!.setSchemeDate(newSchemeDate)
    }

    fun onTodayClick(view: View?) {
        calendarView!!.scrollToCurrent()
    }

    private fun registerDateReceiver() {
        dateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Once the fragment is detached, the receiver does nothing, because
                // refreshNotesList calls requireActivity, which would throw.
                if (!isAdded()) {
                    return
                }
                if (intent.getAction().equals("calenderFragment", ignoreCase = true)) {
                    updateSelectedDate()
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("calenderFragment")
        // On API 33 and above the export flag is passed explicitly and the receiver is exported;
        // below that it is registered without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(dateReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            requireActivity().registerReceiver(dateReceiver, filter)
        }

    }

    private fun unregisterDateReceiver() {
        if (dateReceiver != null) {
            // Setting the field to null afterwards makes a second call do nothing instead of
            // unregistering twice.
            requireActivity().unregisterReceiver(dateReceiver)
            dateReceiver = null
        }
    }


    var mainHandler = Handler(Looper.getMainLooper())
    fun setSelectedNote(selectedNote: NoteList?) {
        this.selectedNote = selectedNote
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun createCalendar(year: Int, month: Int, day: Int, color: Int): Calendar {
        val calendar = Calendar()
        calendar.setYear(year)
        calendar.setMonth(month)
        calendar.setDay(day)
        calendar.setSchemeColor(color)
        return calendar
    }

    fun scheduleSchemeUpdate() {
        // Posting defers updateScheme until the current month-change or onResume callback has
        // returned.
        mainHandler.post { updateScheme() }
    }

    fun updateSelectedDate() {
        // Update the current date display
        val calendar = java.util.Calendar.getInstance()
        // Calendar.set takes a 0-based month, so selectedMonth 3 becomes index 2 (March); the time
        // of day stays at now.
        calendar[selectedYear, selectedMonth - 1] = selectedDay
        val currentDate = calendar.time
        // With an English locale this gives e.g. "5 March, 2024"; the same text is shown and
        // passed to getNotesByDate as the date.
        val currentDateString = SimpleDateFormat("d MMMM, yyyy", Locale.getDefault()).format(
            currentDate
        )
        monthYearText!!.text = currentDateString

        // Update the notes list
        notes.clear()
        notes.addAll(dbManager!!.getNotesByDate(currentDateString))
        refreshNotesList()
    }

    fun refreshNotesList() {
        Log.e("oneNumber", "setAdapter: ")
        if (notes.isEmpty()) {
            noDataLayout!!.visibility = View.VISIBLE
        } else {
            noDataLayout!!.visibility = View.GONE
        }

        // Each refresh builds a new adapter over the shared notes list, with a callback that
        // records which note was locked and its position.
        notesAdapter = NotesAdapter(
            requireActivity(),
            notes,
            dbManager!!,
            noDataLayout!!,
            object : NotesAdapter.OnNoteLockListener {
                override fun onNoteLock(noteItem: NoteList, position: Int) {
                    setSelectedNote(noteItem)
                    setSelectedPosition(position)
                }
            }
        )

        // Set layout manager and adapter to RecyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
        recyclerView!!.adapter = notesAdapter
        notesAdapter!!.notifyDataSetChanged()
    }

    override fun onYearChange(year: Int) {
        // The year alone, e.g. "2024", replaces the full date in the header.
        monthYearText!!.text = year.toString() + ""
    }

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // Update selected year, month, day
        selectedYear = calendar.year
        selectedMonth = calendar.month
        selectedDay = calendar.day

        // Format the selected date
        val instance = java.util.Calendar.getInstance()
        instance[calendar.year, calendar.month - 1] = calendar.day
        val date = instance.time
        val selectedDateString = SimpleDateFormat("d MMMM, yyyy", Locale.getDefault()).format(date)

        // Update the notes for the selected date
        monthYearText!!.text = selectedDateString
        notes.clear()
        notes.addAll(dbManager!!.getNotesByDate(selectedDateString))

        // Refresh the RecyclerView
        refreshNotesList()


        // The selection is published to Utils as strings; selectedMonthYear uses the same
        // "month,year" form as monthDateKey.
        Utils.selectedDate = selectedDateString
        Utils.selectedDay = calendar.day.toString()
        Utils.selectedMonth = calendar.month.toString()
        Utils.selectedYear = calendar.year.toString()
        Utils.selectedMonthYear = calendar.month.toString() + "," + calendar.year
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {
        Log.e("oneNumber", "onCalendarOutOfRange: ")
    }

    override fun onMonthChange(year: Int, month: Int) {
        monthDateKey = "$month,$year"
        notes = ArrayList()
        notes = dbManager!!.getNotesByMonthDate(monthDateKey)
        scheduleSchemeUpdate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_calendar, container, false)

        // bind views by ids
        noDataLayout = view.findViewById(R.id.noDataNotes)
        monthYearText = view.findViewById(R.id.monthAndYearText)
        calendarView = view.findViewById(R.id.calendarView)
        currentDayText = view.findViewById(R.id.currentDayText)
        recyclerView = view.findViewById(R.id.calenderRecyclerView)
        calendarLayout = view.findViewById(R.id.calendarLayout)
        // The database is opened here and closed in onDestroyView, so every query in this fragment
        // runs between the two.
        dbManager = DbManager(context)
        dbManager!!.open()

        view.findViewById<View>(R.id.currentCalendarRelative).setOnClickListener({view1 -> onTodayClick(view1)})
        calendarView!!.setOnYearChangeListener(this)
        calendarView!!.setOnMonthChangeListener(this)
        calendarView!!.setOnCalendarSelectListener(this)

        selectedYear = calendarView!!.curYear

        val calendar = java.util.Calendar.getInstance()
        // The fragment starts on the CalendarView's current day; the selected fields below are
        // read back from this Calendar, with its month shifted back to 1-based.
        calendar[calendarView!!.curYear, calendarView!!.curMonth - 1] = calendarView!!.curDay
        val currentDate = calendar.time
        val currentDateString = SimpleDateFormat("d MMMM, yyyy", Locale.getDefault()).format(
            currentDate
        )
        monthYearText!!.text = currentDateString
        selectedYear = calendar[java.util.Calendar.YEAR]
        selectedMonth = calendar[java.util.Calendar.MONTH] + 1 // Month is 0-based
        selectedDay = calendar[java.util.Calendar.DAY_OF_MONTH]
        currentDayText!!.text = calendarView!!.curDay.toString() + ""
        monthDateKey = calendarView!!.curMonth.toString() + "," + calendarView!!.curYear
        notes = dbManager!!.getNotesByDate(currentDateString)
        refreshNotesList()
        // The receiver is registered last, once the views and database that updateSelectedDate
        // uses are ready.
        registerDateReceiver()
        return view
    }

    override fun onClick(v: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView. The activity is still attached during
        // onDestroyView.
        unregisterDateReceiver()
        dbManager?.close()
    }

    override fun onResume() {
        super.onResume()
        scheduleSchemeUpdate()
        // reloadCalendar is a one-shot flag: the list is reloaded for the stored date and the flag
        // is reset.
        if (Utils.reloadCalendar) {
            updateSelectedDate()
            Utils.reloadCalendar = false
        }
        refreshOnResume = true
    }

    var refreshOnResume = true
}
