/*
 * Binds the login_activity layout, exposing a button, two text inputs, two outlined input layouts,
 * an image, a loader container and two text views as final fields. inflate creates the tree
 * unattached, optionally adds it to the given parent, and calls bind. bind resolves nine child IDs
 * one after another and constructs the binding only if every lookup succeeds. Otherwise the first
 * missing ID, in lookup order, is turned into its resource name and thrown.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.jalmetra.remscan.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText edtLogin;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final ImageView icHost;

  /**
   * Checked only by ID and type, so any RelativeLayout carrying loader_view satisfies bind.
   */
  @NonNull
  public final RelativeLayout loaderView;

  @NonNull
  public final TextInputLayout outlinedTextField;

  @NonNull
  public final TextInputLayout outlinedTextField2;

  @NonNull
  public final TextView tvSingIn;

  @NonNull
  public final TextView tvVersion;

  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull TextInputEditText edtLogin, @NonNull TextInputEditText edtPassword,
      @NonNull ImageView icHost, @NonNull RelativeLayout loaderView,
      @NonNull TextInputLayout outlinedTextField, @NonNull TextInputLayout outlinedTextField2,
      @NonNull TextView tvSingIn, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtLogin = edtLogin;
    this.edtPassword = edtPassword;
    this.icHost = icHost;
    this.loaderView = loaderView;
    this.outlinedTextField = outlinedTextField;
    this.outlinedTextField2 = outlinedTextField2;
    this.tvSingIn = tvSingIn;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is not asked to attach, so it returns the inflated root; parent only lends layout
   * params. With attachToParent true, parent is dereferenced by addView and must be non-null.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No field aliases the root here: each of the nine public fields comes from a findChildViewById
   * lookup, so all nine IDs must resolve.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_login;
      TextInputEditText edtLogin = ViewBindings.findChildViewById(rootView, id);
      if (edtLogin == null) {
        break missingId;
      }

      id = R.id.edt_password;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.ic_host;
      ImageView icHost = ViewBindings.findChildViewById(rootView, id);
      if (icHost == null) {
        break missingId;
      }

      id = R.id.loader_view;
      RelativeLayout loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // outlinedTextField and outlinedTextField2 share a type, so bind only verifies that each ID
      // exists as a TextInputLayout. Swapping the IDs in the layout changes which field names
      // which view without any error.
      id = R.id.outlinedTextField;
      TextInputLayout outlinedTextField = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextField == null) {
        break missingId;
      }

      id = R.id.outlinedTextField2;
      TextInputLayout outlinedTextField2 = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextField2 == null) {
        break missingId;
      }

      id = R.id.tv_sing_in;
      TextView tvSingIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSingIn == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes, so a wrongly typed root surfaces as
      // ClassCastException, not as the missing-view message.
      return new LoginActivityBinding((ConstraintLayout) rootView, btnLogin, edtLogin, edtPassword,
          icHost, loaderView, outlinedTextField, outlinedTextField2, tvSingIn, tvVersion);
    }
    // Example: if loader_view is absent, the lookups from btn_login through ic_host succeed, the
    // block breaks at loader_view, and that name is reported; the later IDs go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
