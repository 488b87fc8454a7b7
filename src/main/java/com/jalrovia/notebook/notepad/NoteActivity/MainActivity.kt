/*
 * Hosts the app's main screen: a two-page ViewPager with notes at page 0 and calendar at page 1,
 * plus tab headers, a create button, a "more" popup with grid and sort options, settings and
 * billing navigation, an exit dialog on back, and Play flexible in-app updates. Settings chosen
 * here leave the activity in three ways: the grid flag goes to SharedPreferences, the sort choice
 * goes to Utils.sortOrder with a "notesFragmentRef" broadcast, and the create screen gets the
 * Utils date fields as extras. The child fragments are reached by their pager tags
 * "android:switcher:<viewPager id>:<position>". onCreate registers two receivers and the install
 * listener, and onDestroy unregisters all three. The update path runs from checkForAppUpdate to
 * installStateListener on download, then to the snackbar, whose Install action calls
 * completeUpdate.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.Ads.application.AdUtils
import com.jalrovia.notebook.notepad.Billing.BillingActivity
import com.jalrovia.notebook.notepad.NoteAdapter.ViewPagerAdapter
import com.jalrovia.notebook.notepad.NoteAllClass.Utils
import com.jalrovia.notebook.notepad.NoteFragment.CalendarFragment
import com.jalrovia.notebook.notepad.NoteFragment.NotesFragment
import com.jalrovia.notebook.notepad.R
import com.jalrovia.notebook.notepad.databinding.ActivityMainBinding

class MainActivity : BaseActivity() {

    /**
     * Assigned at the start of onCreate; every view access below goes through it, so nothing may
     * touch it before setContentView has run.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Holds the last more-menu popup. showMoreMenu uses it to refuse a second popup while one is
     * showing, and the two popup item handlers dismiss it with !!, since those clicks can only
     * come from a popup that set this field.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Stays null until checkForAppUpdate runs, which is why the update helpers and onDestroy check
     * it before use.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Non-null only between registerCustomReceiver and unregisterCustomReceiver; the null check
     * there relies on this.
     */
    private var customReceiver : BroadcastReceiver? = null

    /**
     * On the local "com.mode.ACTION_UI_CHANGE" broadcast, the activity is recreated, so onDestroy
     * unregisters everything and onCreate rebuilds the whole screen and registers it again.
     */
    private val uiChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@MainActivity.recreate()
        }
    }
    private val installStateListener: InstallStateUpdatedListener =
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                // DOWNLOADED means the flexible update is on the device but not yet installed, so
                // the user is offered the Install action.
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpdateSnackbar()
                } else if (state.installStatus() == InstallStatus.INSTALLED) {
                    if (appUpdateManager != null) {
                        // Once the install is done the listener removes itself; onDestroy also
                        // unregisters it, covering the case where INSTALLED never arrives.
                        appUpdateManager!!.unregisterListener(this)
                    }
                } else {
                    Log.e("TAG", "installUpdatedListener: state: " + state.installStatus())
                }
            }
        }

    /**
     * The callback is enabled from the start, so every back press on this screen opens the exit
     * dialog instead of closing the activity. Passing the activity as lifecycle owner removes the
     * callback when the activity is destroyed.
     */
    private fun setupExitDialog() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val exitDialog = Dialog(this@MainActivity, R.style.FullScreenDialog)
                exitDialog.setContentView(R.layout.create_dialog_exit)
                exitDialog.show()
                val noBtn: TextView = exitDialog.findViewById(R.id.noBtn)
                val yesBtn: TextView = exitDialog.findViewById(R.id.yesBtn)
                val exitAd: RelativeLayout = exitDialog.findViewById(R.id.exitAdRelative)
                // Tapping the ad area asks AdUtils to open the custom interstitial from the ads
                // response, then closes this activity and the ones below it in the task straight
                // away.
                exitAd.setOnClickListener {
                    AdUtils.openCustomInter(this@MainActivity, AdsManager.loadAdsResponse().customInter)
                    this@MainActivity.finishAffinity()
                }

                noBtn.setOnClickListener {
                    exitDialog.dismiss()
                }

                yesBtn.setOnClickListener {
                    // finishAffinity finishes this activity and every activity below it in the
                    // same task, so the app leaves the foreground rather than going back to an
                    // earlier screen.
                    finishAffinity()
                    exitDialog.dismiss()
                }
            }

        }
        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdsManager.showBanner(this, binding.bannerContainer)

        // Registered with LocalBroadcastManager, so only broadcasts sent in-process through the
        // same manager reach it; the matching unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            uiChangeReceiver,
            IntentFilter("com.mode.ACTION_UI_CHANGE")
        )
        checkForAppUpdate()

        binding.menuIcon.setOnClickListener {
            openSettings(it)
        }
        binding.billing.setOnClickListener {
            openBilling(it)
        }
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = viewPagerAdapter
        // With only two pages, a limit of 2 keeps both fragments created once they exist, so the
        // tag lookups for pages 0 and 1 can find either fragment while the other is on screen.
        binding.viewPager.offscreenPageLimit = 2

        binding.notesRelative.setOnClickListener {
            selectNotesTab(it)
        }
        binding.calendarRelative.setOnClickListener {
            selectCalendarTab(it)
        }

        // Starts with the notes tab highlighted. At startup the pager is already on page 0, so
        // setting currentItem to 0 later fires no onPageSelected, and these colours are the only
        // ones applied for that case.
        try {
            binding.notesImage.setColorFilter(
                ContextCompat.getColor(this, R.color.hover)
            )
            binding.notesText.setTextColor(
                ContextCompat.getColor(this, R.color.hover)
            )
        } catch (e: Exception) {
            binding.notesImage.setColorFilter(
                ContextCompat.getColor(this, R.color.hover)
            )
            binding.notesText.setTextColor(
                ContextCompat.getColor(this, R.color.hover)
            )
        }
        binding.calendarImage.setColorFilter(
            ContextCompat.getColor(this, R.color.lightColor)
        )
        binding.calendarText.setTextColor(
            ContextCompat.getColor(this, R.color.lightColor)
        )
        // The more menu only acts on notes (grid and sort), so it is visible only while page 0 is
        // selected.
        binding.moreIcon.visibility = View.VISIBLE

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Re-colours the tab headers on every page change: the selected tab gets hover and the
            // other gets lightColor. Positions other than 0 and 1 change nothing.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    try {
                        binding.notesImage.setColorFilter(
                            ContextCompat.getColor(this@MainActivity, R.color.hover)
                        )
                        binding.notesText.setTextColor(
                            ContextCompat.getColor(this@MainActivity, R.color.hover)
                        )
                    } catch (e: Exception) {
                        binding.notesImage.setColorFilter(
                            ContextCompat.getColor(this@MainActivity, R.color.hover)
                        )
                        binding.notesText.setTextColor(
                            ContextCompat.getColor(this@MainActivity, R.color.hover)
                        )
                    }
                    binding.calendarImage.setColorFilter(
                        ContextCompat.getColor(this@MainActivity, R.color.lightColor)
                    )
                    binding.calendarText.setTextColor(
                        ContextCompat.getColor(this@MainActivity, R.color.lightColor)
                    )
                    binding.moreIcon.visibility = View.VISIBLE
                } else if (position == 1) {
                    try {
                        binding.calendarImage.setColorFilter(
                            ContextCompat.getColor(this@MainActivity, R.color.hover)
                        )
                        binding.calendarText.setTextColor(
                            ContextCompat.getColor(this@MainActivity, R.color.hover)
                        )
                    } catch (e: Exception) {
                        binding.calendarImage.setColorFilter(
                            ContextCompat.getColor(this@MainActivity, R.color.hover)
                        )
                        binding.calendarText.setTextColor(
                            ContextCompat.getColor(this@MainActivity, R.color.hover)
                        )
                    }
                    binding.notesImage.setColorFilter(
                        ContextCompat.getColor(this@MainActivity, R.color.lightColor)
                    )
                    binding.notesText.setTextColor(
                        ContextCompat.getColor(this@MainActivity, R.color.lightColor)
                    )
                    // Hidden on the calendar page; switching back to page 0 makes it visible
                    // again.
                    binding.moreIcon.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.createBtn.setOnClickListener {
            openCreateNote(it)
        }
        binding.moreIcon.setOnClickListener {
            showMoreMenu(it)
        }

        registerCustomReceiver()
        setupExitDialog()

        // Only a "page" extra of 2 opens the calendar (pager index 1). Any other value, including
        // a missing extra, which defaults to 0, opens notes: for example, page=1 gives index 0.
        if (intent != null) {
            val page = intent.getIntExtra("page", 0)
            if (page == 2) {
                binding.viewPager.currentItem = 1
            } else {
                binding.viewPager.currentItem = 0
            }
        }

    }

    private fun openSettings(view: View) {
        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
    }

    private fun openBilling(view: View?) {
        // Billing is opened only when AdsManager reports a network; otherwise a short toast
        // appears and nothing starts.
        if (AdsManager.isNetworkAvailable(this)) {
            startActivity(Intent(this, BillingActivity::class.java))
        } else {
            Toast.makeText(
                this, resources.getString(R.string.Please_turn_on_your_network),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun selectNotesTab(view: View) {
        binding.viewPager.currentItem = 0
    }

    private fun selectCalendarTab(view: View) {
        binding.viewPager.currentItem = 1
    }

    private fun openCreateNote(view: View) {
        // Sets the shared Utils.reloadNotes flag, then copies the date the calendar last selected
        // from Utils into the create screen's extras.
        Utils.reloadNotes = true
        val intent = Intent(this, CreateActivity::class.java)
        intent.putExtra("dateCheck", Utils.selectedDate)
        intent.putExtra("datesCheck", Utils.selectedDay)
        intent.putExtra("monthsCheck", Utils.selectedMonth)
        intent.putExtra("yearsCheck", Utils.selectedYear)
        intent.putExtra("monthAndYearsCheck", Utils.selectedMonthYear)
        // The create screen opens only when this callback runs. The extras and reloadNotes are fixed at
        // tap time, before any ad is shown.
        AdsManager.showInterstitialWithFallback(this) {
            startActivity(intent)
        }
    }

    private fun showMoreMenu(view: View) {
        // Returns early while a popup is showing, so repeated taps on the icon cannot stack
        // popups.
        if (popupWindow != null && popupWindow?.isShowing == true) {
            return
        }

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.create_dialog_more, null)
        val anchorView: View = binding.moreIcon
        // The first constructor argument is the popup's content view. Here it is the anchor icon,
        // which is replaced by popupView before showing; the true flag makes the popup focusable,
        // so an outside tap or back dismisses it.
        val popupWindow = PopupWindow(
            anchorView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        this.popupWindow = popupWindow

        val pinItem: LinearLayout = popupView.findViewById(R.id.pinItem)
        val deleteItem: LinearLayout = popupView.findViewById(R.id.deleteItem)
        val shareItem: LinearLayout = popupView.findViewById(R.id.shareItem)
        val lockItem: LinearLayout = popupView.findViewById(R.id.lockItem)
        val pdfItem: LinearLayout = popupView.findViewById(R.id.pdfItem)

        val gridImage: ImageView = popupView.findViewById(R.id.gridImage)
        val sortIcon: ImageView = popupView.findViewById(R.id.sortIcon)
        val gridTv: TextView = popupView.findViewById(R.id.gridText)
        val sortByTv: TextView = popupView.findViewById(R.id.sortText)

        // Share, lock and pdf rows exist in the shared layout but are hidden on the main screen.
        shareItem.visibility = View.GONE
        lockItem.visibility = View.GONE
        pdfItem.visibility = View.GONE
        gridTv.text = resources.getString(R.string.grid_view)
        sortByTv.text = resources.getString(R.string.sort)
        gridImage.setImageResource(R.drawable.main_popup_icon_grid)
        sortIcon.setImageResource(R.drawable.main_popup_icon_sort)

        val sharedPreferences = getSharedPreferences("GridLayoutPref", Context.MODE_PRIVATE)
        val isGridEnabled = sharedPreferences.getBoolean("gridPref", false)
        // The label and icon show the layout a tap would switch to: with gridPref true the row
        // reads "list view", and with false it reads "grid view".
        if (isGridEnabled) {
            gridTv.text = resources.getString(R.string.list_view)
            gridImage.setImageResource(R.drawable.main_popup_icon_list)
        } else {
            gridTv.text = resources.getString(R.string.grid_view)
            gridImage.setImageResource(R.drawable.main_popup_icon_grid)
        }

        // In this popup the pinItem row toggles grid layout and the deleteItem row opens the sort
        // dialog.
        pinItem.setOnClickListener {
            toggleGridLayout(gridTv, gridImage, it)
        }

        deleteItem.setOnClickListener {
            onSortMenuClick(it)
        }

        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(this, R.drawable.bg_popup_dialog)
        )
        popupWindow.contentView = popupView
        popupWindow.elevation = 20f
        popupWindow.showAsDropDown(binding.moreIcon, 0, 0)

    }

    /**
     * Flips the "gridPref" boolean in the "GridLayoutPref" preferences. For example, false becomes
     * true and the row is set to the grid label and icon. apply() updates the in-memory
     * preferences at once and writes to disk later, so refreshNotes called just after reads the
     * new value.
     */
    private fun toggleGridLayout(gridTv: TextView, gridImage: ImageView, view: View) {
        val sharedPreferences = getSharedPreferences("GridLayoutPref", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val isGridEnabled = sharedPreferences.getBoolean("gridPref", false)
        if (isGridEnabled) {
            editor.putBoolean("gridPref", false)
            gridTv.text = resources.getString(R.string.list_view)
            gridImage.setImageResource(R.drawable.main_popup_icon_list)
        } else {
            editor.putBoolean("gridPref", true)
            gridTv.text = resources.getString(R.string.grid_view)
            gridImage.setImageResource(R.drawable.main_popup_icon_grid)
        }
        editor.apply()
        // Finds the fragment for the current page by its pager tag. The more menu only shows on
        // page 0, so this is expected to be the notes fragment; any other fragment is simply not
        // refreshed.
        val fragment = supportFragmentManager.findFragmentByTag(
            "android:switcher:${R.id.viewPager}:${binding.viewPager.currentItem}"
        )
        if (fragment is NotesFragment) {
            fragment.refreshNotes()
        }
        // Dismisses the popup from the field; the row's click came from that popup, so the field
        // is set.
        popupWindow!!.dismiss()
    }

    private fun onSortMenuClick(view: View) {
        showSortDialog()
        popupWindow!!.dismiss()
    }

    /**
     * Builds a fresh full-screen dialog on each call. Save writes the chosen order and Cancel
     * discards it.
     */
    fun showSortDialog() {
        val dialog = Dialog(this, R.style.FullScreenDialog)
        dialog.setContentView(R.layout.create_dialog_sort)
        val sortByNameRadio: RadioButton = dialog.findViewById(R.id.sortByNameRadio)
        val sortByDateRadio: RadioButton = dialog.findViewById(R.id.sortByDateRadio)
        val cancelBtn: TextView = dialog.findViewById(R.id.cancelBtn)
        val saveBtn: TextView = dialog.findViewById(R.id.saveBtn)

        // The click listeners capture sortChoice, so Save stores the last radio tapped. If sortOrder
        // is neither 1 nor 2, no radio starts checked, and saving without a tap keeps that value.
        var sortChoice = Utils.sortOrder

        // Set the selected radio button based on the current sortChoice
        when (sortChoice) {
            1 -> sortByNameRadio.isChecked = true
            2 -> sortByDateRadio.isChecked = true
        }

        cancelBtn.setOnClickListener {
            dismissDialog(dialog, it)
        }

        saveBtn.setOnClickListener {
            // intArrayOf is built inside the click, so it wraps the value sortChoice has at the
            // moment Save is tapped, not when the dialog opened.
            saveSortOrder(intArrayOf(sortChoice), this, dialog, it)
        }

        // Handle radio button selection
        sortByNameRadio.setOnClickListener {
            sortChoice = 1 // Sort by name
        }
        sortByDateRadio.setOnClickListener {
            sortChoice = 2 // Sort by date
        }
        dialog.show()
    }

    private fun saveSortOrder(sortChoice: IntArray, activity: MainActivity, dialog: Dialog, view: View) {
        // Stores the order in shared Utils state (1 for name, 2 for date). It is then announced
        // with a Context broadcast, not a LocalBroadcastManager one, so only receivers registered
        // on a Context for the "notesFragmentRef" action get it.
        Utils.sortOrder = sortChoice[0]
        val intent = Intent().apply {
            action = "notesFragmentRef"
        }
        activity.sendBroadcast(intent)
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    fun unregisterCustomReceiver() {
        // The null check and the reset after unregistering keep a second call from unregistering a
        // receiver that is no longer registered, which would throw IllegalArgumentException.
        if (customReceiver != null) {
            unregisterReceiver(customReceiver)
            customReceiver = null
        }
    }

    fun registerCustomReceiver() {
        // A new receiver object replaces the field on each call; this activity calls it once in
        // onCreate and undoes it in onDestroy.
        customReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The filter already limits delivery to "CustomBroadcast"; the case-insensitive
                // check is a second guard. The calendar's selected date is updated before the
                // notes list is refreshed.
                if (intent.action.equals("CustomBroadcast", ignoreCase = true)) {
                    val calendarFragment = supportFragmentManager.findFragmentByTag(
                        "android:switcher:${R.id.viewPager}:1"
                    )
                    if (calendarFragment is CalendarFragment) {
                        calendarFragment.updateSelectedDate()
                    }
                    val notesFragment = supportFragmentManager.findFragmentByTag(
                        "android:switcher:${R.id.viewPager}:0"
                    )
                    if (notesFragment is NotesFragment) {
                        notesFragment.refreshNotes()
                    }
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction("CustomBroadcast")
        }
        // From Android 13 (TIRAMISU), a non-system broadcast receiver must declare whether other
        // apps may send to it. RECEIVER_EXPORTED allows that, while older versions use the plain
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                customReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(customReceiver, filter)
        }

    }

    fun showUpdateSnackbar() {
        // The snackbar stays until it is acted on or dismissed, because it is LENGTH_INDEFINITE.
        // It attaches to R.id.updateLayout in this activity's layout.
        val snackbar = Snackbar.make(
            findViewById(R.id.updateLayout),
            "New app is ready!",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction("Install") { completeUpdate() }
        snackbar.setActionTextColor(getColor(R.color.nativeAdBtnColor))
        snackbar.show()
    }

    private fun completeUpdate() {
        if (appUpdateManager != null) {
            // completeUpdate installs the downloaded flexible update, and Play restarts the app to
            // do so.
            appUpdateManager!!.completeUpdate()
        }
    }

    /**
     * Creates a new manager on each call and registers the listener before asking for update info,
     * so the download states of a flow started here reach the snackbar. A recreated activity gets
     * its own manager, while the old listener was removed in onDestroy.
     */
    fun checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager?.registerListener(installStateListener)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                try {
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.FLEXIBLE, this, 11
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            } else {
                Log.e("TAG", "updateAvailability: something else")
            }
        }
    }

    /**
     * Undoes all three registrations made from onCreate: the local UI receiver, the Context
     * receiver and the install listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uiChangeReceiver)
        unregisterCustomReceiver()
        // The install listener goes too, so a destroyed or recreated screen is not kept by it.
        appUpdateManager?.unregisterListener(installStateListener)
    }
}
