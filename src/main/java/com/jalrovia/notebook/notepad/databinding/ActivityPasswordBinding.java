/*
 * Binds the password keypad layout to typed fields: it inflates R.layout.activity_password, or
 * takes a view the caller already has, and finds each required child by id. Both inflate overloads
 * hand their root to bind. bind either returns an object with every field set or throws, so no
 * field is ever null. Fields are assigned once in the private constructor and never reassigned, so
 * one instance stays tied to one inflated tree.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrovia.notebook.notepad.R;

public final class ActivityPasswordBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Enter;

  @NonNull
  public final ImageView backPaceBtn;

  @NonNull
  public final TextView eight;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView four;

  @NonNull
  public final LinearLayout inputKeysLinear;

  @NonNull
  public final TextView nine;

  @NonNull
  public final TextView one;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final TextView passwordTextView;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView two;

  @NonNull
  public final TextView zero;

  /**
   * Private, so bind is the only way to build an instance. Fifteen of the sixteen children are
   * TextViews, so a swapped argument would still compile and wire the wrong key; the call in bind
   * must list them in this exact order.
   */
  private ActivityPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView Enter,
      @NonNull ImageView backPaceBtn,
      @NonNull TextView eight,
      @NonNull TextView five,
      @NonNull TextView forgetPassword,
      @NonNull TextView four,
      @NonNull LinearLayout inputKeysLinear,
      @NonNull TextView nine,
      @NonNull TextView one,
      @NonNull TextView passwordText,
      @NonNull TextView passwordTextView,
      @NonNull TextView seven,
      @NonNull TextView six,
      @NonNull TextView three,
      @NonNull TextView two,
      @NonNull TextView zero) {
    this.rootView = rootView;
    this.Enter = Enter;
    this.backPaceBtn = backPaceBtn;
    this.eight = eight;
    this.five = five;
    this.forgetPassword = forgetPassword;
    this.four = four;
    this.inputKeysLinear = inputKeysLinear;
    this.nine = nine;
    this.one = one;
    this.passwordText = passwordText;
    this.passwordTextView = passwordTextView;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.two = two;
    this.zero = zero;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params until
   * the view is added somewhere.
   */
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false. A non-null parent is then used only to build layout
   * params of the right type, and the view is added separately when asked. Passing true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the sixteen ids in a fixed order. id always holds the id of the latest lookup, so a
   * break out of the labelled block leaves it naming the first missing view.
   */
  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Example: with Enter, backPaceBtn and eight present but no five, the fourth lookup returns
    // null and the break runs with id set to R.id.five. The throw below reports five, and
    // forgetPassword and every later id are never searched.
    missingId: {
      id = R.id.Enter;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // of another type under this id throws ClassCastException, not the missing-view message.
      TextView Enter = ViewBindings.findChildViewById(rootView, id);
      if (Enter == null) {
        break missingId;
      }

      id = R.id.backPaceBtn;
      ImageView backPaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (backPaceBtn == null) {
        break missingId;
      }

      id = R.id.eight;
      TextView eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.five;
      TextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.inputKeysLinear;
      LinearLayout inputKeysLinear = ViewBindings.findChildViewById(rootView, id);
      if (inputKeysLinear == null) {
        break missingId;
      }

      id = R.id.nine;
      TextView nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.passwordText;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.passwordTextView;
      TextView passwordTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextView == null) {
        break missingId;
      }

      id = R.id.seven;
      TextView seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      TextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.zero;
      TextView zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. A root that is not a RelativeLayout still
      // throws ClassCastException here.
      return new ActivityPasswordBinding((RelativeLayout) rootView, Enter, backPaceBtn, eight, five, forgetPassword, four, inputKeysLinear, nine, one, passwordText, passwordTextView, seven, six, three, two, zero);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
