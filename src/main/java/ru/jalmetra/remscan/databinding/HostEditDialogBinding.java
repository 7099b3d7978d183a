/*
 * Binds the host_edit_dialog layout, exposing three buttons, an edit field and the root
 * LinearLayout as final fields. inflate creates the tree without attaching it, optionally adds it
 * to the parent, then calls bind. bind resolves each child ID in a fixed order; the first ID not
 * found ends the search and is thrown as a NullPointerException naming that resource.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.R;

public final class HostEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHostApply;

  @NonNull
  public final Button btnHostCancel;

  @NonNull
  public final Button btnHostReset;

  @NonNull
  public final EditText edtHost;

  /**
   * Same object as rootView and getRoot(); bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final LinearLayout lineaLayoun;

  private HostEditDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnHostApply,
      @NonNull Button btnHostCancel, @NonNull Button btnHostReset, @NonNull EditText edtHost,
      @NonNull LinearLayout lineaLayoun) {
    this.rootView = rootView;
    this.btnHostApply = btnHostApply;
    this.btnHostCancel = btnHostCancel;
    this.btnHostReset = btnHostReset;
    this.edtHost = edtHost;
    this.lineaLayoun = lineaLayoun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the new root. When attachToParent is true,
   * addView is called on parent, so parent must then be non-null.
   */
  @NonNull
  public static HostEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.host_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostEditDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_host_apply;
      Button btnHostApply = ViewBindings.findChildViewById(rootView, id);
      if (btnHostApply == null) {
        break missingId;
      }

      id = R.id.btn_host_cancel;
      Button btnHostCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnHostCancel == null) {
        break missingId;
      }

      id = R.id.btn_host_reset;
      Button btnHostReset = ViewBindings.findChildViewById(rootView, id);
      if (btnHostReset == null) {
        break missingId;
      }

      id = R.id.edt_host;
      EditText edtHost = ViewBindings.findChildViewById(rootView, id);
      if (edtHost == null) {
        break missingId;
      }

      // The last step and not a lookup, so it cannot reach the missing-view branch; only the cast
      // can fail, with ClassCastException.
      LinearLayout lineaLayoun = (LinearLayout) rootView;

      return new HostEditDialogBinding((LinearLayout) rootView, btnHostApply, btnHostCancel,
          btnHostReset, edtHost, lineaLayoun);
    }
    // Example: a layout lacking btn_host_reset gets past apply and cancel, breaks at reset, and
    // the message names btn_host_reset; edt_host is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
