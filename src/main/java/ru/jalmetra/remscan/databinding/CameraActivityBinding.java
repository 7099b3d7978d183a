/*
 * Holds typed references to the views of the camera screen layout, so callers need no per-view
 * lookups. inflate turns the layout into a view tree, optionally attaches it to a parent, and
 * passes it to bind. bind fetches each required child by id and builds the holder only if every
 * one is found. A missing child stops binding with a NullPointerException naming that id, so every
 * public field of a built instance refers to a real view.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.R;
import ru.jalmetra.remscan.presentation.camera.utils.ViewFinderOverlay;
import ru.jalmetra.remscan.utils.ProgressTextView;

public final class CameraActivityBinding implements ViewBinding {
  /**
   * The whole layout tree, returned by getRoot; the public fields below are views found inside it.
   */
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnGoHandCheck;

  public final PreviewView cameraPreview;

  public final ProgressTextView gateProgressBar;

  public final ImageView ivFlashControl;

  public final RelativeLayout loaderView;

  public final ViewFinderOverlay overlay;

  public final Spinner spinner2;

  public final TextView tvDeviceName;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private CameraActivityBinding(ConstraintLayout rootView, Button btnBack,
      Button btnGoHandCheck, PreviewView cameraPreview,
      ProgressTextView gateProgressBar, ImageView ivFlashControl,
      RelativeLayout loaderView, ViewFinderOverlay overlay,
      Spinner spinner2, TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGoHandCheck = btnGoHandCheck;
    this.cameraPreview = cameraPreview;
    this.gateProgressBar = gateProgressBar;
    this.ivFlashControl = ivFlashControl;
    this.loaderView = loaderView;
    this.overlay = overlay;
    this.spinner2 = spinner2;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CameraActivityBinding inflate(LayoutInflater inflater) {
    // With no parent the root is inflated detached, so root layout attributes that need a parent
    // are not applied; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static CameraActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout parameters, and attaching is done separately
    // below, so the view is added at most once. When attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CameraActivityBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed, which
    // skips the return. Lookups run in the order shown, so only the first missing view is
    // reported: with cameraPreview and overlay both absent, the break happens at cameraPreview and
    // the message names it alone.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_go_hand_check;
      Button btnGoHandCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHandCheck == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.gate_progress_bar;
      ProgressTextView gateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gateProgressBar == null) {
        break missingId;
      }

      id = R.id.ivFlashControl;
      ImageView ivFlashControl = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashControl == null) {
        break missingId;
      }

      id = R.id.loader_view;
      RelativeLayout loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.overlay;
      ViewFinderOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new CameraActivityBinding((ConstraintLayout) rootView, btnBack, btnGoHandCheck,
          cameraPreview, gateProgressBar, ivFlashControl, loaderView, overlay, spinner2,
          tvDeviceName);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
