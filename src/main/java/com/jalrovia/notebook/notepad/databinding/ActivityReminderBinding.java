/*
 * Binds the reminder layout: it finds a header RelativeLayout, a back ImageView, a FrameLayout, a
 * second RelativeLayout and a RecyclerView under one RelativeLayout root, and holds them as final
 * fields. The inflate overloads feed bind, which checks each id in turn. bind returns a complete
 * object or throws with the name of the first id it could not find.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrovia.notebook.notepad.R;

public final class ActivityReminderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout Header;
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout nativeContainer;
    @NonNull
    public final RelativeLayout noDataNotes;
    @NonNull
    public final RecyclerView reminderRecycler;
    /**
     * Public here, unlike the private root in the simpler bindings. rootLayout refers to the same
     * RelativeLayout, so getRoot, rootView and rootLayout all yield one object.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Public, so code may build an instance directly and skip the id checks bind performs. Header,
     * rootLayout and noDataNotes are all RelativeLayout, so swapping them compiles silently;
     * callers must keep this order.
     */
    public ActivityReminderBinding(@NonNull final RelativeLayout rootView,
                                   @NonNull final RelativeLayout Header, @NonNull final ImageView back,
                                   @NonNull final RelativeLayout rootLayout,
                                   @NonNull final FrameLayout nativeContainer,
                                   @NonNull final RelativeLayout noDataNotes,
                                   @NonNull final RecyclerView reminderRecycler) {
        this.rootView = rootView;
        this.Header = Header;
        this.back = back;
        this.rootLayout = rootLayout;
        this.nativeContainer = nativeContainer;
        this.noDataNotes = noDataNotes;
        this.reminderRecycler = reminderRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityReminderBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root by hand only when attachToParent is true. A true flag
     * needs a non-null parent, or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityReminderBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReminderBinding bind(@NonNull final View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.Header;
            // The generic lookup casts at this assignment. A view of another type under
            // R.id.Header throws ClassCastException rather than the missing-view error.
            final RelativeLayout Header = ViewBindings.findChildViewById(rootView, id);
            if (Header == null) {
                break missingId;
            }

            id = R.id.back;
            final ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // Not an id lookup: the root itself is cast and reused, so no break can come from this
            // step. A root that is not a RelativeLayout throws ClassCastException here, before
            // nativeContainer is searched.
            final RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.nativeContainer;
            final FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeContainer == null) {
                break missingId;
            }

            id = R.id.noDataNotes;
            final RelativeLayout noDataNotes = ViewBindings.findChildViewById(rootView, id);
            if (noDataNotes == null) {
                break missingId;
            }

            id = R.id.reminderRecycler;
            final RecyclerView reminderRecycler = ViewBindings.findChildViewById(rootView, id);
            if (reminderRecycler == null) {
                break missingId;
            }

            // The second argument group repeats the rootLayout computed above. The final cast
            // succeeds because the same cast already passed at the rootLayout step.
            return new ActivityReminderBinding((RelativeLayout) rootView, Header, back, rootLayout,
                    nativeContainer, noDataNotes, reminderRecycler);
        }
        // Example: with Header, back, nativeContainer and noDataNotes present but no
        // reminderRecycler, id stays R.id.reminderRecycler. The message then carries that id's
        // full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
