/*
 * Holds typed references to seven views of the scanners_activity layout plus its ConstraintLayout
 * root, and gives access to that root through getRoot. inflate creates the layout and passes its
 * root to bind. bind resolves the children by id in a fixed order and constructs the binding only
 * if all are present. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.utils.ProgressTextView;
import ru.jalmetra.remscan.R;

/**
 * Typed references to the views of scanners_activity.
 */
public final class ScannersActivityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnGoHandCheck;

  @NonNull
  public final EditText editTextScanResult;

  /**
   * A ProgressTextView from the app's utils package; the view under gate_progress_bar must be of
   * that class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressTextView gateProgressBar;

  @NonNull
  public final RelativeLayout loaderView;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TextView tvDeviceNameScanners;

  /**
   * Private; bind constructs it once all seven views are found.
   */
  private ScannersActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack, @NonNull Button btnGoHandCheck, @NonNull EditText editTextScanResult, @NonNull ProgressTextView gateProgressBar, @NonNull RelativeLayout loaderView, @NonNull Spinner spinner2, @NonNull TextView tvDeviceNameScanners) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoHandCheck = btnGoHandCheck;
    this.editTextScanResult = editTextScanResult;
    this.gateProgressBar = gateProgressBar;
    this.loaderView = loaderView;
    this.spinner2 = spinner2;
    this.tvDeviceNameScanners = tvDeviceNameScanners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, when asked for,
    // happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.scanners_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannersActivityBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its ID.
    int id;
    // A failed lookup breaks out with id set to the id that was not found, so later views are
    // never searched.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Field names are camelCase forms of the ids: btn_go_hand_check becomes btnGoHandCheck, and
      // gate_progress_bar becomes gateProgressBar.
      id = R.id.btn_go_hand_check;
      Button btnGoHandCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHandCheck == null) {
        break missingId;
      }

      id = R.id.editTextScanResult;
      EditText editTextScanResult = ViewBindings.findChildViewById(rootView, id);
      if (editTextScanResult == null) {
        break missingId;
      }

      id = R.id.gate_progress_bar;
      ProgressTextView gateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gateProgressBar == null) {
        break missingId;
      }

      id = R.id.loader_view;
      RelativeLayout loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.tv_device_name_scanners;
      TextView tvDeviceNameScanners = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameScanners == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ScannersActivityBinding((ConstraintLayout) rootView, btnBack, btnGoHandCheck, editTextScanResult, gateProgressBar, loaderView, spinner2, tvDeviceNameScanners);
    }
    // For example, if loader_view is missing, the message names id/loader_view, and spinner2 and
    // tv_device_name_scanners were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
