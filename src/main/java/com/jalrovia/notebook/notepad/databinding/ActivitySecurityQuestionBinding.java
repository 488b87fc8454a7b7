/*
 * Binds the security question layout: it finds a spinner, an answer EditText, several TextViews
 * and RelativeLayouts, a back ImageView and a FrameLayout under one RelativeLayout root. Both
 * inflate overloads end in bind, which checks thirteen ids in a fixed order and casts the root
 * once as rootLayout. It returns an object with every field set, or throws naming the first
 * missing id. Two fields are named differently from their layout ids, so a search by field name
 * will not find them in the layout.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrovia.notebook.notepad.R;

public final class ActivitySecurityQuestionBinding implements ViewBinding {
    @NonNull
    public final TextView Enter;
    @NonNull
    public final RelativeLayout Header;
    @NonNull
    public final ImageView back;
    @NonNull
    public final RelativeLayout confirmLinear;
    @NonNull
    public final Spinner dynamicLockSpinner;
    /**
     * Filled from the view with id editTextAns, not an id matching this field's name.
     */
    @NonNull
    public final EditText answerEditText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final FrameLayout nativeContainer;
    @NonNull
    public final RelativeLayout relative;
    @NonNull
    public final RelativeLayout relativeEdit;
    @NonNull
    public final TextView text1;
    /**
     * Filled from the view with id textQes; the field name differs from the id.
     */
    @NonNull
    public final TextView questionText;
    @NonNull
    public final TextView titleText;
    /**
     * Public, and holds the same object as rootLayout; getRoot returns this field.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Public, so an instance can be built without bind's checks. Five TextViews (Enter,
     * headerText, text1, textQes, titleText) and five RelativeLayouts (Header, confirmLinear,
     * rootLayout, relative, relativeEdit) share types, so a misordered argument compiles and binds
     * the wrong view. The editTextAns and textQes parameters are stored under the fields
     * answerEditText and questionText.
     */
    public ActivitySecurityQuestionBinding(@NonNull final RelativeLayout rootView,
                                           @NonNull final TextView Enter, @NonNull final RelativeLayout Header,
                                           @NonNull final ImageView back,
                                           @NonNull final RelativeLayout confirmLinear,
                                           @NonNull final Spinner dynamicLockSpinner,
                                           @NonNull final EditText editTextAns,
                                           @NonNull final TextView headerText,
                                           @NonNull final RelativeLayout rootLayout,
                                           @NonNull final FrameLayout nativeContainer,
                                           @NonNull final RelativeLayout relative,
                                           @NonNull final RelativeLayout relativeEdit,
                                           @NonNull final TextView text1, @NonNull final TextView textQes,
                                           @NonNull final TextView titleText) {
        this.rootView = rootView;
        this.Enter = Enter;
        this.Header = Header;
        this.back = back;
        this.confirmLinear = confirmLinear;
        this.dynamicLockSpinner = dynamicLockSpinner;
        // The parameter keeps the layout id's name while the field uses another; rename one and
        // the other stays as it is.
        this.answerEditText = editTextAns;
        this.headerText = headerText;
        this.rootLayout = rootLayout;
        this.nativeContainer = nativeContainer;
        this.relative = relative;
        this.relativeEdit = relativeEdit;
        this.text1 = text1;
        this.questionText = textQes;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySecurityQuestionBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so a given parent only supplies layout params, then adds
     * the root itself when asked. Passing true with a null parent throws NullPointerException.
     */
    @NonNull
    public static ActivitySecurityQuestionBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_security_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup must succeed, so adding a view to this class means adding an id step here, a
     * constructor parameter, a field and the matching argument in the final call.
     */
    @NonNull
    public static ActivitySecurityQuestionBinding bind(@NonNull final View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // Example: if the layout lacks dynamicLockSpinner, the first four lookups succeed and the
        // fifth breaks out with id set to R.id.dynamicLockSpinner. editTextAns and every later id
        // are never searched.
        missingId: {
            id = R.id.Enter;
            final TextView Enter = ViewBindings.findChildViewById(rootView, id);
            if (Enter == null) {
                break missingId;
            }

            id = R.id.Header;
            final RelativeLayout Header = ViewBindings.findChildViewById(rootView, id);
            if (Header == null) {
                break missingId;
            }

            id = R.id.back;
            final ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.confirmLinear;
            final RelativeLayout confirmLinear = ViewBindings.findChildViewById(rootView, id);
            if (confirmLinear == null) {
                break missingId;
            }

            id = R.id.dynamicLockSpinner;
            // The generic lookup casts at this assignment. If the view under this id is not a
            // Spinner, ClassCastException is thrown instead of the missing-view message.
            final Spinner dynamicLockSpinner = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLockSpinner == null) {
                break missingId;
            }

            id = R.id.editTextAns;
            final EditText editTextAns = ViewBindings.findChildViewById(rootView, id);
            if (editTextAns == null) {
                break missingId;
            }

            id = R.id.headerText;
            final TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // The root is reused, not searched for, so this step never breaks. A root that is not
            // a RelativeLayout throws ClassCastException here, before nativeContainer is looked
            // up.
            final RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.nativeContainer;
            final FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeContainer == null) {
                break missingId;
            }

            id = R.id.relative;
            final RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
            if (relative == null) {
                break missingId;
            }

            id = R.id.relativeEdit;
            final RelativeLayout relativeEdit = ViewBindings.findChildViewById(rootView, id);
            if (relativeEdit == null) {
                break missingId;
            }

            id = R.id.text1;
            final TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.textQes;
            final TextView textQes = ViewBindings.findChildViewById(rootView, id);
            if (textQes == null) {
                break missingId;
            }

            id = R.id.titleText;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Argument order must mirror the constructor's parameter list, with rootLayout placed
            // between headerText and nativeContainer.
            return new ActivitySecurityQuestionBinding((RelativeLayout) rootView, Enter, Header, back,
                    confirmLinear, dynamicLockSpinner, editTextAns, headerText, rootLayout,
                    nativeContainer, relative, relativeEdit, text1, textQes, titleText);
        }
        // id still holds the failed lookup's id; getResourceName turns it into a
        // package:type/entry name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
