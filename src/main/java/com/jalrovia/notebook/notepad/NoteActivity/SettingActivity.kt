/*
 * Builds the settings screen. onCreate inflates the binding, re-applies the stored night mode and
 * wires each row to a companion function that takes the activity as an argument. Most navigation
 * rows go through AdsManager.showInterstitialWithFallback and start their target screen only from
 * its callback. Backup sign-in runs through signIn, the signInLauncher result, handleSignInIntent
 * and onSignInSuccess in turn. Both ways out of that flow store a Drive-backed DriveServiceHelper
 * in the companion's driveHelper before opening BackUpActivity. The theme dialog, consent flow,
 * sharing and external links are also launched from here.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calldorado.Calldorado
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.Ads.application.AdUtils
import com.jalrovia.notebook.notepad.Billing.BillingActivity
import com.jalrovia.notebook.notepad.GoogleBackUp.DriveServiceHelper
import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil
import com.jalrovia.notebook.notepad.NoteAllClass.Utils
import com.jalrovia.notebook.notepad.R
import com.jalrovia.notebook.notepad.databinding.ActivitySettingBinding

class SettingActivity : AppCompatActivity() {

    /**
     * Created in onCreate from this activity. The theme dialog and applyTheme read and write the
     * stored theme mode through it, so neither may run before onCreate.
     */
    lateinit var utils: Utils


    lateinit var binding:ActivitySettingBinding

    /**
     * Registered in onCreate. signIn launches it only when no account is cached, and its result
     * goes to onSignInResult.
     */
    private lateinit var signInLauncher: ActivityResultLauncher<Intent>

    companion object{
        // Held in the companion, so it outlives this activity instance and is shared across the
        // process. It is assigned only by signIn and onSignInSuccess, and reading it directly
        // before either has run throws.
        lateinit var driveHelper: DriveServiceHelper

        // Returns null until a sign-in path has assigned driveHelper. After that it returns the
        // latest helper, which each later sign-in replaces.
        fun getDriveServiceHelper(): DriveServiceHelper? =
            if (::driveHelper.isInitialized) driveHelper else null


        // The target screen opens only from the callback passed to showInterstitialWithFallback,
        // so the ad step always comes first. The calendar, language, billing, category, reminder
        // and password rows follow the same pattern.
        fun openAllNotesWithAd(activity: SettingActivity,view: View){
            AdsManager.showInterstitialWithFallback(activity){
                openAllNotes(activity)
            }

        }
        fun openAllNotes(activity: SettingActivity) {
            val intent = Intent(activity, MainActivity::class.java)
            // MainActivity receives page 1 here and page 2 from openCalendar.
            intent.putExtra("page",1)
            activity.startActivity(intent)
        }

        fun openCalendarWithAd(activity: SettingActivity,view: View){
            AdsManager.showInterstitialWithFallback(activity){
                openCalendar(activity)
            }

        }
        fun openCalendar(activity: SettingActivity) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("page",2)
            activity.startActivity(intent)
        }

        fun showThemeDialog(activity: SettingActivity,view: View) {
            val dialog = Dialog(activity,R.style.FullScreenDialog)
            dialog.setContentView(R.layout.create_dialog_dark)
            dialog .show()
            val radioGroup = dialog.findViewById<RadioGroup>(R.id.radioGroup)
            val deflateTheme = dialog.findViewById<RadioButton>(R.id.deflateTheme)
            val lightMode = dialog.findViewById<RadioButton>(R.id.lightMode)
            val darkMode = dialog .findViewById<RadioButton>(R.id.darkMode)

            // The button matching the saved mode is checked before the listener is attached, so
            // this preselection neither fires applyTheme nor closes the dialog. Any stored value
            // other than MODE_NIGHT_NO (1) or MODE_NIGHT_YES (2) checks deflateTheme, including
            // the 0 saved for the follow-system choice.
            when (activity.utils.getThemeMode()) {
                AppCompatDelegate.MODE_NIGHT_NO -> lightMode.isChecked = true
                AppCompatDelegate.MODE_NIGHT_YES -> darkMode.isChecked = true
                else -> deflateTheme.isChecked = true
            }

            // A new selection closes the dialog first and then applies the chosen mode. Tapping
            // the button that is already checked changes nothing, so no change event fires and the
            // dialog stays open.
            radioGroup.setOnCheckedChangeListener { group, checkedId -> dialog.dismiss(); applyTheme(activity,group,checkedId) }
        }

        // Each branch sets the process-wide night mode, saves the choice through utils and sends a
        // local broadcast with action com.mode.ACTION_UI_CHANGE. Only receivers registered with
        // LocalBroadcastManager in this process get it.
        private fun applyTheme(activity: SettingActivity,group: RadioGroup, checkedId: Int) {
            when (checkedId) {
                R.id.deflateTheme -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    // The follow-system choice is stored as 0, not as MODE_NIGHT_FOLLOW_SYSTEM
                    // (-1). Both when blocks in this class map 0 to follow-system only through
                    // their else branch, so any new reader of the stored mode must do the same.
                    activity.utils.setThemeMode(0)
                    val intent = Intent("com.mode.ACTION_UI_CHANGE")
                    intent.putExtra("message", "Hello from SendingActivity!")
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                }
                R.id.lightMode -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    activity. utils.setThemeMode(AppCompatDelegate.MODE_NIGHT_NO)
                    val intent = Intent("com.mode.ACTION_UI_CHANGE")
                    intent.putExtra("message", "Hello from SendingActivity!")
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                }
                R.id.darkMode -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    activity.utils.setThemeMode(AppCompatDelegate.MODE_NIGHT_YES)
                    val intent = Intent("com.mode.ACTION_UI_CHANGE")
                    intent.putExtra("message", "Hello from SendingActivity!")
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
                }
            }
        }

        fun openLanguageWithAd(activity: SettingActivity,view: View){
            AdsManager.showInterstitialWithFallback(activity){
                openLanguage(activity)
            }

        }
        fun openLanguage(activity: SettingActivity) {
            // The static flag is set before startActivity, so it already holds 0 by the time the
            // started screen runs.
            Utils.languageOpenedFrom = 0
            activity.startActivity(Intent(activity, LanguageActivity::class.java))
        }
        fun openBillingWithAd(activity: SettingActivity,view: View){
            // Unlike the other rows, billing checks the network first. When offline, no ad is
            // shown and only a toast appears.
            if(AdsManager.isNetworkAvailable(activity)){
                AdsManager.showInterstitialWithFallback(activity){
                    openBilling(activity)
                }
            } else{
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.Please_turn_on_your_network),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
        fun openBilling(activity: SettingActivity) {
            activity.startActivity(Intent(activity, BillingActivity::class.java))
        }

        fun openCategoryWithAd(activity: SettingActivity,view: View){
            AdsManager.showInterstitialWithFallback(activity){
                openCategory(activity)
            }

        }
        fun openCategory(activity: SettingActivity) {
            activity.startActivity(Intent(activity, CategoryActivity::class.java))
        }

        fun openReminderWithAd(activity: SettingActivity,view: View){
            AdsManager.showInterstitialWithFallback(activity){
                openReminder(activity)
            }

        }
        fun openReminder(activity: SettingActivity) {
            activity.startActivity(Intent(activity, ReminderActivity::class.java))
        }

        fun openPasswordWithAd(activity: SettingActivity,view: View){
            AdsManager.showInterstitialWithFallback(activity){
                openPassword(activity)
            }

        }
        fun openPassword(activity: SettingActivity) {
            // The same PasswordActivity is opened here with the PrefsUtil change flag set to true,
            // while openHiddenNotes opens it with the flag false. The flag must be set before
            // startActivity.
            PrefsUtil.setChange(true)
            activity.startActivity(Intent(activity, PasswordActivity::class.java))
        }

        fun openSecurityQuestion(activity: SettingActivity,view: View) {
            // The mode is stored in the static Utils field and also passed as the "QesNameApu"
            // extra, so both hold 0 at launch.
            Utils.securityQuestionMode = 0
            activity.startActivity(Intent(activity, SecurityQuestionActivity::class.java).putExtra("QesNameApu",
                Utils.securityQuestionMode))
        }

        fun openHiddenNotes(activity: SettingActivity,view: View) {
            // No noteId11 and the change flag off: a correct PIN opens the hidden-notes vault.
            PrefsUtil.setChange(false)
            activity.startActivity(Intent(activity, PasswordActivity::class.java))
        }


        fun openPlayStore(activity: SettingActivity,view: View){
            // setNativeLoaded(true) is called before each action that hands off to another app:
            // the store page, the share sheet and the privacy page.
            AdsManager.setNativeLoaded(true)
            val intent = Intent(Intent.ACTION_VIEW)
            // The store link is built from the running app's own package name, so it follows
            // whatever applicationId the build uses.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
            activity.startActivity(intent)
        }
        fun onShareClick(activity: SettingActivity,view: View){
            AdsManager.setNativeLoaded(true)
            activity.shareApp(activity)

        }

        // Runs only when AdUtils.isOnline reports a connection. The consent status is refreshed
        // first, and showConsentForm runs only if that refresh succeeds. A failed refresh is only
        // logged by onConsentUpdateFailed.
        fun requestConsent(activity: SettingActivity,view: View) {
            if (AdUtils.isOnline(activity)){
                val params: ConsentRequestParameters = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

                val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
                consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    {
                        showConsentForm(consentInformation, activity)
                    },
                    ::onConsentUpdateFailed // Error handling function
                )
            }else {
                Toast.makeText(activity,activity.getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
            }
        }

        private fun showConsentForm(consentInformation: ConsentInformation, activity: SettingActivity) {
            Log.e("ASD", "onCreate: " + consentInformation.isConsentFormAvailable)
            // The privacy options form opens only if the refreshed info reports an available form;
            // otherwise a fixed English toast is shown. A dismissal error is logged by
            // onConsentFormDismissed, and nothing else happens.
            if (consentInformation.isConsentFormAvailable) {
                UserMessagingPlatform.showPrivacyOptionsForm(
                    activity,
                    ::onConsentFormDismissed
                )
            } else {
                Toast.makeText(
                    activity,
                    "Consent form is not available.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        private fun onConsentFormDismissed(formError: FormError?) {
            if (formError != null) {
                Log.e("TAG", "onConsentFormDismissed: " + formError.message)
            }
        }

        private fun onConsentUpdateFailed(formError: FormError) {
            Log.e("TAG", "CONSENT: Consent info update failed: " + formError.message)
        }


        // Opens the fixed privacy page in whatever app handles ACTION_VIEW for that address.
        fun openWebsite(activity: SettingActivity,view: View){
            AdsManager.setNativeLoaded(true)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://notes-app.example/privacy")
            activity.startActivity(intent)
        }
        fun goBack(activity: SettingActivity,view: View){
            activity.onBackPressedDispatcher.onBackPressed()
        }




        // Called by handleSignInIntent once the account task succeeds. It builds a Drive client
        // for that account from the application context and stores its helper in driveHelper. Only
        // then does it start BackUpActivity, so the helper is already assigned when that screen
        // starts.
        private fun onSignInSuccess(activity: SettingActivity, googleAccount: GoogleSignInAccount) {
            Log.e("backup", "Signed in as " + googleAccount.email)

            // This scope must stay identical to the one requested in signIn's GoogleSignInOptions
            // and in signIn's cached-account branch, because the three are written separately.
            val credential: GoogleAccountCredential = GoogleAccountCredential.usingOAuth2(
                activity.applicationContext, setOf("https://www.googleapis.com/auth/drive.file")
            )
            credential.selectedAccount = googleAccount.account

            val driveService = Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential
            ).setApplicationName("Drive API Migration")
                // -Ddrive.rootUrl points the client at the Drive replacement (README); unset, it keeps Google's.
                .apply { System.getProperty("drive.rootUrl")?.takeIf { it.isNotEmpty() }?.let { setRootUrl(it) } }.build()
            driveHelper = DriveServiceHelper(driveService)
            activity.startActivity(Intent(activity, BackUpActivity::class.java))
            Log.e("backup", "Unable to sign in. ")
        }

        private fun onSignInFailure(e: Exception) {
            Log.e("backup", "Unable to sign in.", e)
        }

        // Wired to the backup row; it only forwards to signIn.
        private fun onSignInClick(activity: SettingActivity,view: View) {
            activity.signIn()
        }

        // Only RESULT_OK with non-null data continues. A cancelled or empty result is dropped
        // without any message, so the user simply stays on this screen.
        private fun onSignInResult(activity: SettingActivity,result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val data = result.data
                Log.d("activityBackup", "onCreate:11212     $result.data")
                Log.d("activityBackup", "onCreate:     $result")
                activity.handleSignInIntent(data!!)

            }
        }


        //AfterCall
        fun openCalldorado(activity: SettingActivity,view: View) {
            Calldorado.b(activity)
        }

        fun showCustomInterstitial(activity: SettingActivity,view: View) {
            // Passes the customInter value from AdsManager's loaded ad response to
            // AdUtils.openUrlIfOnline.
            AdUtils.openUrlIfOnline(activity, AdsManager.loadAdsResponse().customInter)
        }
    }

    /**
     * The dispatcher callback finishes the activity. The toolbar back button calls goBack, which
     * sends a back event to this same dispatcher, so both ways end in finish().
     */
    private fun setupBackPress() {
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.back.setOnClickListener {
            goBack(this@SettingActivity,it)

        }

    }



    /**
     * An account that is already signed in skips the sign-in UI and goes straight to the backup
     * screen. Otherwise the result comes back through signInLauncher to onSignInResult.
     */
    fun signIn() {
        // The drive.file scope is requested at sign-in, so an account returned by the launcher
        // already carries it when onSignInSuccess builds the Drive client.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
            .build()
        val client = GoogleSignIn.getClient(this, signInOptions)
        // When an account is cached, this branch builds the Drive client the same way
        // onSignInSuccess does. It differs only in passing the activity, not the application
        // context, to usingOAuth2. Any change to client setup must be made in both places.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            Log.e("backup", "Already signed in as " + account.email)
            val credential: GoogleAccountCredential = GoogleAccountCredential.usingOAuth2(
                this, setOf("https://www.googleapis.com/auth/drive.file")
            )
            credential.selectedAccount = account.account

            val driveService = Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                GsonFactory(),
                credential
            ).setApplicationName("Drive API Migration")
                // -Ddrive.rootUrl points the client at the Drive replacement (README); unset, it keeps Google's.
                .apply { System.getProperty("drive.rootUrl")?.takeIf { it.isNotEmpty() }?.let { setRootUrl(it) } }.build()
            driveHelper = DriveServiceHelper(driveService)
            startActivity(Intent(this@SettingActivity, BackUpActivity::class.java))
        } else {
            val signInIntent = client.signInIntent
            signInLauncher.launch(signInIntent)

        }
    }


    /**
     * Sends a plain-text ACTION_SEND with a fixed message ending in this app's store link.
     * startActivity is called directly on the given context, without wrapping the intent in a
     * chooser.
     */
    fun shareApp(context: Context) {
        val packageName = context.packageName
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, "Its easy to download now " + "Full Notes - Notepad, Secure Notes"
                    + " share with friends. Try it Now!! : https://play.google.com/store/apps/details?id=" + packageName
        )
        shareIntent.type = "text/plain"
        context.startActivity(shareIntent)
    }


    fun handleSignInIntent(data: Intent) {
        // getSignedInAccountFromIntent returns a task, and its listeners run once it completes.
        // onSignInSuccess or onSignInFailure therefore runs after this method has returned.
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { googleAccount -> onSignInSuccess(this@SettingActivity,googleAccount) }
            .addOnFailureListener { exception -> onSignInFailure(exception) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before setupBackPress and the listeners
        // below, since all of them read views from it.
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // utils must exist before the theme block below and before any row can open the theme
        // dialog.
        utils = Utils(this)

        setupBackPress()

        AdsManager.showBanner(this, binding.bannerContainer)

        binding.backUpLinear.setOnClickListener {
            onSignInClick(this@SettingActivity,it)

        }
        // Registration happens during onCreate, as the activity result API requires before the
        // activity is started. The backup row's listener is attached above, but it cannot be
        // clicked until onCreate returns, so the launcher is always ready when signIn uses it.
        signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSignInResult(this@SettingActivity,result)
        }


        binding.allNotesLinear.setOnClickListener {
            openAllNotesWithAd(this,it)
        }
        binding.calendarLinear.setOnClickListener {
            openCalendarWithAd(this,it)
        }
        // Re-applies the stored mode on every creation. A stored 0, or any other value that is
        // neither 1 nor 2, falls through to follow-system.
        when (utils.getThemeMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        binding.darkModeLinear.setOnClickListener {
            showThemeDialog(this,it)

        }
        binding.languageLinear.setOnClickListener {
            openLanguageWithAd(this,it)

        }



        binding.afterCallLinear.setOnClickListener {
            openCalldorado(this,it)
        }



        binding.adPlayGameLinear.setOnClickListener {
            showCustomInterstitial(this,it)
        }

        binding.billingLinear.setOnClickListener {
            openBillingWithAd(this,it)
        }

        binding.CategoryLinear.setOnClickListener {
            openCategoryWithAd(this,it)
        }

        binding.ReminderLinear.setOnClickListener {
            openReminderWithAd(this,it)
        }
        // The password rows are hidden only when prefs exist and no PIN is saved. If prefs is
        // null, the rows stay visible.
        if (PrefsUtil.prefs != null && PrefsUtil.getPin().isEmpty()) {

            binding.passLinear .visibility = View.GONE
            binding.passText.visibility = View.GONE
        } else {

            binding.passLinear.visibility = View.VISIBLE
            binding.passText.visibility = View.VISIBLE
        }

        binding.changePasswordLinear.setOnClickListener {
            openPasswordWithAd(this,it)
        }

        binding.securityQesLinear.setOnClickListener {
            openSecurityQuestion(this,it)
        }

        binding.hiddenNotesLinear.setOnClickListener {
            openHiddenNotes(this,it)
        }

        binding.rateLinear.setOnClickListener {
            openPlayStore(this,it)
        }


        binding.shareLinear.setOnClickListener {
            onShareClick(this,it)
        }

        binding.consentRevokeLinear.setOnClickListener {
            requestConsent(this,it)
        }

        binding.privacyLinear.setOnClickListener {
            openWebsite(this,it)
        }

        // The version label is read from this app's own package entry with flags 0. It is shown as
        // the version string resource, a space and versionName; for example, a resource "Version"
        // and versionName "2.3" give "Version 2.3".
        var packageInfo: PackageInfo? = null
        val packageManager = this.applicationContext.packageManager
        val packageName = this.applicationContext.packageName

        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val version = packageInfo!!.versionName
        binding.drawerVersion.text=resources.getString(R.string.version)+" $version"


    }
}
