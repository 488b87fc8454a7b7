/*
 * Drives the premium purchase flow under Robolectric with two fake inputs: plan prices from a
 * properties file named by the billing.products system property, and purchases set through
 * BillingClient.setTestPurchases. The first test reaches BillingActivity from settings, from the
 * main billing button and from PDF export, picks a plan, and checks that nothing counts as bought
 * until a purchase is set; the second sets the purchase before the splash and expects no
 * interstitial, a hidden banner and PDF export going through. The @Before note gives the notes
 * list a row to export, and @After puts purchases, config properties and the ad singletons back as
 * they started.
 */
package com.jalrovia.notebook.notepad.Billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.jalrovia.notebook.notepad.Ads.AdsManager;
import com.jalrovia.notebook.notepad.Ads.GAds;
import com.jalrovia.notebook.notepad.Ads.application.AdUtils;
import com.jalrovia.notebook.notepad.NoteActivity.MainActivity;
import com.jalrovia.notebook.notepad.NoteActivity.MainActivityTest;
import com.jalrovia.notebook.notepad.NoteActivity.SettingActivity;
import com.jalrovia.notebook.notepad.NoteActivity.SplashActivity;
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;
import com.jalrovia.notebook.notepad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Pdf.class)
public class BillingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void onlineWithOneNote() {
        MainActivityTest.online(true);
        NoteList note = new NoteList();
        note.setTitle("Plan");
        note.setSubTitle("<b>text</b>");
        note.setRecordAudio(new ArrayList<>());
        DbManager db = new DbManager(app);
        db.open();
        db.insert(note);
    }

    @After
    public void unpaidAndAdsOffAgain() {
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, null);
        System.clearProperty("remoteconfig.file");
        System.clearProperty("billing.products");
        GAds.INSTANCE.setInterstitialAd(null);
        GAds.INSTANCE.setLoading(false);
        AdsManager.adCounter = 0;
    }

    /**
     * Advances the main looper clock by eight simulated seconds per call.
     */
    private static void idle() {
        for (int i = 0; i < 80; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the activity start the click caused, consuming it, or null if there was none.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent exportPdf(MainActivity main) {
        MainActivityTest.freshFileProvider();
        RecyclerView notes = main.findViewById(R.id.notesRecycler);
        // The first row's more icon opens a popup; the latest popup window recorded by the
        // application shadow supplies the PDF entry.
        notes.getChildAt(0).findViewById(R.id.moreIcon).performClick();
        return click(main, shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pdfItem));
    }

    private static void paid() throws Exception {
        // One unacknowledged six_months purchase with an empty signature, set for the SUBS type
        // until @After clears it.
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                "{\"productId\":\"six_months\",\"purchaseToken\":\"t\",\"acknowledged\":false}", "")));
    }

    private static void assertBilling(Intent intent) {
        assertEquals(BillingActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void premiumScreenOpensFromSettingsMainAndPdfExportAndEndsUnpaidUntilATestPurchase() throws Exception {
        // Read when the app's billing client, connected at start, asks for the plans' details.
        File products = File.createTempFile("products", ".properties");
        // Prices for the three plans, expected later in the labels in three-month, six-month,
        // one-year order.
        Files.write(products.toPath(), "three_months=$2.99\nsix_months=$4.99\none_year=$7.99\n".getBytes());
        System.setProperty("billing.products", products.getPath());
        SettingActivity settings = open(SettingActivity.class, null);
        assertBilling(click(settings, settings.findViewById(R.id.billingLinear)));
        MainActivity main = open(MainActivity.class, null);
        assertBilling(click(main, main.binding.billing));
        Intent fromPdf = exportPdf(main);
        assertBilling(fromPdf);

        BillingActivity billing = open(BillingActivity.class, fromPdf);
        assertEquals("3 Months", billing.binding.threeMonthText.getText().toString());
        assertEquals(Arrays.asList("$2.99", "$4.99", "$7.99"), Arrays.asList(billing.binding.threeMonthLabel.getText().toString(),
                billing.binding.sixMonthLabel.getText().toString(), billing.binding.oneYearLabel.getText().toString()));
        // Six months is chosen on opening; tapping the one-year row changes the choice.
        assertEquals(AdUtils.sixMonthsKey, billing.selectedProductId);
        click(billing, billing.binding.linearOneYear);
        assertEquals(AdUtils.oneYearKey, billing.selectedProductId);
        click(billing, billing.binding.subscribeBtn);
        // Launching the purchase is checked through this BillingClient log line naming product,
        // type and offer.
        assertTrue(ShadowLog.getLogsForTag("BillingClient").stream()
                .anyMatch(l -> l.msg.equals("launchBillingFlow: one_year (subs, offer offer-one_year)")));
        // Launching the flow buys nothing, so PDF export still leads to the premium screen.
        assertFalse(AdsManager.INSTANCE.isPurchased());
        assertBilling(exportPdf(main));

        // The popup's deleteItem entry checks for purchases: first none, giving a toast, then the
        // test purchase, which marks the app purchased and shows a dialog.
        click(billing, billing.binding.moreImage);
        click(billing, billing.popupWindow.getContentView().findViewById(R.id.deleteItem));
        assertEquals("Not purchase yet ", ShadowToast.getTextOfLatestToast());
        assertFalse(AdsManager.INSTANCE.isPurchased());
        paid();
        click(billing, billing.binding.moreImage);
        click(billing, billing.popupWindow.getContentView().findViewById(R.id.deleteItem));
        assertTrue(AdsManager.INSTANCE.isPurchased());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the thank-you dialog
        click(billing, billing.binding.moreImage);
        // pinItem starts an intent whose data is the privacy policy address.
        Intent privacy = click(billing, billing.popupWindow.getContentView().findViewById(R.id.pinItem));
        assertEquals("https://policy.example/notes-app", privacy.getDataString());
    }

    @Test
    public void aPurchaseFoundAtStartStopsAdsAndOpensPdfExport() throws Exception {
        // Ads on with banner, interstitial and app-open IDs, so any missing ad below comes from
        // the purchase and not from the config.
        File config = File.createTempFile("ads", ".properties");
        Files.write(config.toPath(), ("App_Ads_Status=true\nNote_Google_Banner=banner\n"
                + "Note_Google_Interstitial=inter\nNote_Google_App_open_Splash=open\n").getBytes());
        System.setProperty("remoteconfig.file", config.getPath());
        paid();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ads start on a background thread; the splash moves on once they are set up.
        for (int i = 0; i < 600 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The config was still loaded, as the banner ID shows, yet no interstitial was cached.
        assertTrue(AdsManager.INSTANCE.isPurchased());
        assertEquals("banner", AdsManager.INSTANCE.loadAdsResponse().getGoogleBanner());
        assertNull(GAds.INSTANCE.getInterstitialAd());
        MainActivity main = open(MainActivity.class, null);
        assertEquals(View.GONE, main.binding.bannerContainer.getVisibility());

        // Once paid, PDF export starts a chooser wrapping a PDF intent instead of the premium
        // screen.
        Intent pdf = exportPdf(main);
        assertEquals(Intent.ACTION_CHOOSER, pdf.getAction());
        assertEquals("application/pdf", pdf.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
    }
}
