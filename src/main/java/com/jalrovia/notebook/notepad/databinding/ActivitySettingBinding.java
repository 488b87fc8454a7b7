/*
 * Binds the settings layout, the largest in this set: eighteen LinearLayout rows, two ImageViews,
 * two TextViews, a FrameLayout and two RelativeLayouts under one RelativeLayout root. Callers
 * reach bind through either inflate overload or with a view they already hold. bind checks
 * twenty-five ids in a fixed order and reuses the root as rootLayout. It then returns an object
 * whose every field is non-null, or throws naming the first id it could not find. All fields are
 * public and final, so callers read views directly and cannot swap them after construction.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrovia.notebook.notepad.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Uppercase field names such as CategoryLinear, Header and ReminderLinear match their layout
     * ids exactly; resource id names are case-sensitive, so the case must stay in step with the
     * layout.
     */
    @NonNull
    public final LinearLayout CategoryLinear;
    @NonNull
    public final RelativeLayout Header;
    @NonNull
    public final LinearLayout ReminderLinear;
    @NonNull
    public final LinearLayout adPlayGameLinear;
    @NonNull
    public final LinearLayout afterCallLinear;
    @NonNull
    public final LinearLayout allNotesLinear;
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout backUpLinear;
    /**
     * The only FrameLayout field; every other row container here is a LinearLayout.
     */
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final LinearLayout billingLinear;
    @NonNull
    public final LinearLayout calendarLinear;
    @NonNull
    public final LinearLayout changePasswordLinear;
    @NonNull
    public final LinearLayout consentRevokeLinear;
    @NonNull
    public final LinearLayout darkModeLinear;
    /**
     * One of only two TextView fields, with passText. A view of another type under this id fails
     * at the cast in bind.
     */
    @NonNull
    public final TextView drawerVersion;
    @NonNull
    public final LinearLayout hiddenNotesLinear;
    /**
     * Typed ImageView, like back; changing the view's type in the layout means changing the field,
     * the parameter and the local in bind.
     */
    @NonNull
    public final ImageView iconDark;
    @NonNull
    public final LinearLayout languageLinear;
    @NonNull
    public final LinearLayout passLinear;
    @NonNull
    public final TextView passText;
    @NonNull
    public final LinearLayout privacyLinear;
    @NonNull
    public final LinearLayout rateLinear;
    @NonNull
    public final LinearLayout securityQesLinear;
    @NonNull
    public final LinearLayout shareLinear;
    @NonNull
    public final RelativeLayout versionRelative;
    /**
     * Public and the same object as rootLayout; getRoot returns this one.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Public, so code can build an instance directly without bind's checks. Eighteen parameters
     * are LinearLayout, several of them adjacent, so a swapped argument compiles and binds the
     * wrong row. rootLayout sits between languageLinear and passLinear in this list, not next to
     * rootView, and the call in bind follows that position.
     */
    public ActivitySettingBinding(@NonNull final RelativeLayout rootView,
                                  @NonNull final LinearLayout CategoryLinear,
                                  @NonNull final RelativeLayout Header,
                                  @NonNull final LinearLayout ReminderLinear,
                                  @NonNull final LinearLayout adPlayGameLinear,
                                  @NonNull final LinearLayout afterCallLinear,
                                  @NonNull final LinearLayout allNotesLinear, @NonNull final ImageView back,
                                  @NonNull final LinearLayout backUpLinear,
                                  @NonNull final FrameLayout bannerContainer,
                                  @NonNull final LinearLayout billingLinear,
                                  @NonNull final LinearLayout calendarLinear,
                                  @NonNull final LinearLayout changePasswordLinear,
                                  @NonNull final LinearLayout consentRevokeLinear,
                                  @NonNull final LinearLayout darkModeLinear,
                                  @NonNull final TextView drawerVersion,
                                  @NonNull final LinearLayout hiddenNotesLinear, @NonNull final ImageView iconDark,
                                  @NonNull final LinearLayout languageLinear,
                                  @NonNull final RelativeLayout rootLayout,
                                  @NonNull final LinearLayout passLinear, @NonNull final TextView passText,
                                  @NonNull final LinearLayout privacyLinear,
                                  @NonNull final LinearLayout rateLinear,
                                  @NonNull final LinearLayout securityQesLinear,
                                  @NonNull final LinearLayout shareLinear,
                                  @NonNull final RelativeLayout versionRelative) {
        // Assignment order follows the parameter list, not the field declarations, which is why
        // rootLayout is set between languageLinear and passLinear.
        this.rootView = rootView;
        this.CategoryLinear = CategoryLinear;
        this.Header = Header;
        this.ReminderLinear = ReminderLinear;
        this.adPlayGameLinear = adPlayGameLinear;
        this.afterCallLinear = afterCallLinear;
        this.allNotesLinear = allNotesLinear;
        this.back = back;
        this.backUpLinear = backUpLinear;
        this.bannerContainer = bannerContainer;
        this.billingLinear = billingLinear;
        this.calendarLinear = calendarLinear;
        this.changePasswordLinear = changePasswordLinear;
        this.consentRevokeLinear = consentRevokeLinear;
        this.darkModeLinear = darkModeLinear;
        this.drawerVersion = drawerVersion;
        this.hiddenNotesLinear = hiddenNotesLinear;
        this.iconDark = iconDark;
        this.languageLinear = languageLinear;
        this.rootLayout = rootLayout;
        this.passLinear = passLinear;
        this.passText = passText;
        this.privacyLinear = privacyLinear;
        this.rateLinear = rateLinear;
        this.securityQesLinear = securityQesLinear;
        this.shareLinear = shareLinear;
        this.versionRelative = versionRelative;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so a non-null parent only supplies layout params, then adds
     * the root when attachToParent is true. That flag needs a non-null parent, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id, looks the view up among the root's children, and breaks on null. Because
     * id is overwritten before each lookup, the error always names the lookup that failed, not one
     * that passed.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull final View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // Example: if the layout lacks billingLinear, the nine lookups before it succeed and the
        // tenth breaks with id set to R.id.billingLinear. calendarLinear and every later id are
        // never searched, so only the first missing view is reported.
        missingId: {
            id = R.id.CategoryLinear;
            // The generic lookup casts at this assignment. A view under this id that is not a
            // LinearLayout throws ClassCastException, not the missing-view message.
            final LinearLayout CategoryLinear = ViewBindings.findChildViewById(rootView, id);
            if (CategoryLinear == null) {
                break missingId;
            }

            id = R.id.Header;
            final RelativeLayout Header = ViewBindings.findChildViewById(rootView, id);
            if (Header == null) {
                break missingId;
            }

            id = R.id.ReminderLinear;
            final LinearLayout ReminderLinear = ViewBindings.findChildViewById(rootView, id);
            if (ReminderLinear == null) {
                break missingId;
            }

            id = R.id.adPlayGameLinear;
            final LinearLayout adPlayGameLinear = ViewBindings.findChildViewById(rootView, id);
            if (adPlayGameLinear == null) {
                break missingId;
            }

            id = R.id.afterCallLinear;
            final LinearLayout afterCallLinear = ViewBindings.findChildViewById(rootView, id);
            if (afterCallLinear == null) {
                break missingId;
            }

            id = R.id.allNotesLinear;
            final LinearLayout allNotesLinear = ViewBindings.findChildViewById(rootView, id);
            if (allNotesLinear == null) {
                break missingId;
            }

            // The first of two ImageView lookups; iconDark is the other.
            id = R.id.back;
            final ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.backUpLinear;
            final LinearLayout backUpLinear = ViewBindings.findChildViewById(rootView, id);
            if (backUpLinear == null) {
                break missingId;
            }

            id = R.id.bannerContainer;
            // This is typed FrameLayout rather than LinearLayout. Changing the view type in the
            // layout requires changing both this local and the field.
            final FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.billingLinear;
            final LinearLayout billingLinear = ViewBindings.findChildViewById(rootView, id);
            if (billingLinear == null) {
                break missingId;
            }

            id = R.id.calendarLinear;
            final LinearLayout calendarLinear = ViewBindings.findChildViewById(rootView, id);
            if (calendarLinear == null) {
                break missingId;
            }

            id = R.id.changePasswordLinear;
            final LinearLayout changePasswordLinear = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordLinear == null) {
                break missingId;
            }

            id = R.id.consentRevokeLinear;
            final LinearLayout consentRevokeLinear = ViewBindings.findChildViewById(rootView, id);
            if (consentRevokeLinear == null) {
                break missingId;
            }

            id = R.id.darkModeLinear;
            final LinearLayout darkModeLinear = ViewBindings.findChildViewById(rootView, id);
            if (darkModeLinear == null) {
                break missingId;
            }

            // Expected to be a TextView, unlike the LinearLayout rows around it.
            id = R.id.drawerVersion;
            final TextView drawerVersion = ViewBindings.findChildViewById(rootView, id);
            if (drawerVersion == null) {
                break missingId;
            }

            id = R.id.hiddenNotesLinear;
            final LinearLayout hiddenNotesLinear = ViewBindings.findChildViewById(rootView, id);
            if (hiddenNotesLinear == null) {
                break missingId;
            }

            id = R.id.iconDark;
            final ImageView iconDark = ViewBindings.findChildViewById(rootView, id);
            if (iconDark == null) {
                break missingId;
            }

            id = R.id.languageLinear;
            final LinearLayout languageLinear = ViewBindings.findChildViewById(rootView, id);
            if (languageLinear == null) {
                break missingId;
            }

            // Not a lookup, so this step never breaks. The root is cast here, after eighteen
            // lookups, so a root that is not a RelativeLayout fails with ClassCastException before
            // passLinear is searched.
            final RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.passLinear;
            final LinearLayout passLinear = ViewBindings.findChildViewById(rootView, id);
            if (passLinear == null) {
                break missingId;
            }

            // The second TextView, read as a TextView rather than a row container.
            id = R.id.passText;
            final TextView passText = ViewBindings.findChildViewById(rootView, id);
            if (passText == null) {
                break missingId;
            }

            id = R.id.privacyLinear;
            final LinearLayout privacyLinear = ViewBindings.findChildViewById(rootView, id);
            if (privacyLinear == null) {
                break missingId;
            }

            id = R.id.rateLinear;
            final LinearLayout rateLinear = ViewBindings.findChildViewById(rootView, id);
            if (rateLinear == null) {
                break missingId;
            }

            id = R.id.securityQesLinear;
            final LinearLayout securityQesLinear = ViewBindings.findChildViewById(rootView, id);
            if (securityQesLinear == null) {
                break missingId;
            }

            id = R.id.shareLinear;
            final LinearLayout shareLinear = ViewBindings.findChildViewById(rootView, id);
            if (shareLinear == null) {
                break missingId;
            }

            // The last of the twenty-five lookups; passing it means every required id was found.
            id = R.id.versionRelative;
            final RelativeLayout versionRelative = ViewBindings.findChildViewById(rootView, id);
            if (versionRelative == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with rootLayout after languageLinear. The
            // leading cast of rootView cannot fail here because the same cast already passed
            // above.
            return new ActivitySettingBinding((RelativeLayout) rootView, CategoryLinear, Header,
                    ReminderLinear, adPlayGameLinear, afterCallLinear, allNotesLinear, back, backUpLinear,
                    bannerContainer, billingLinear, calendarLinear, changePasswordLinear, consentRevokeLinear,
                    darkModeLinear, drawerVersion, hiddenNotesLinear, iconDark, languageLinear, rootLayout, passLinear, passText,
                    privacyLinear, rateLinear, securityQesLinear, shareLinear, versionRelative);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // exception text.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
