/*
 * Gives typed access to the fragment_scanner_manual_dialog layout: a LinearLayout root containing
 * a copy button, an edit field and an outlined input layout. inflate builds the tree unattached,
 * optionally adds it to the parent, and passes the root to bind. bind looks up the three children
 * by ID and returns an instance only when all exist; otherwise it throws with the resource name of
 * the first missing ID.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.jalmetra.remscan.R;

public final class FragmentScannerManualDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final TextInputEditText edtResult;

  /**
   * Refers to the root itself, since bind assigns rootView here, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout lineaLayoun;

  @NonNull
  public final TextInputLayout outlinedTextInputLayout;

  private FragmentScannerManualDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCopy, @NonNull TextInputEditText edtResult,
      @NonNull LinearLayout lineaLayoun, @NonNull TextInputLayout outlinedTextInputLayout) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.edtResult = edtResult;
    this.lineaLayoun = lineaLayoun;
    this.outlinedTextInputLayout = outlinedTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerManualDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * Inflation itself never attaches, so the inflater returns the new root.
   */
  @NonNull
  public static FragmentScannerManualDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_manual_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerManualDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCopy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.edt_result;
      TextInputEditText edtResult = ViewBindings.findChildViewById(rootView, id);
      if (edtResult == null) {
        break missingId;
      }

      // Taken from the root by cast. A root that is not a LinearLayout throws ClassCastException
      // here, before outlined_text_input_layout is looked up, rather than giving the missing-view
      // error.
      LinearLayout lineaLayoun = (LinearLayout) rootView;

      id = R.id.outlined_text_input_layout;
      TextInputLayout outlinedTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextInputLayout == null) {
        break missingId;
      }

      return new FragmentScannerManualDialogBinding((LinearLayout) rootView, btnCopy, edtResult,
          lineaLayoun, outlinedTextInputLayout);
    }
    // Reports the ID from the last assignment. For instance, if btnCopy is found but edt_result is
    // not, the message names edt_result and outlined_text_input_layout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
