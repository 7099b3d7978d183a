/*
 * Binds the main_activity layout: three buttons, two image buttons, an image, a version text view
 * and the root ConstraintLayout, which is also exposed as container. inflate builds the tree
 * unattached, optionally adds it to the parent, and hands the root to bind. bind resolves each
 * child ID in order and either returns the filled binding or throws with the resource name of the
 * first missing ID.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountBtn;

  /**
   * Same object as rootView and getRoot(), because bind assigns the root here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton eventBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button offlineBtn;

  @NonNull
  public final ImageButton settingsBtn;

  @NonNull
  public final Button startScanBtn;

  @NonNull
  public final TextView tvVersionMain;

  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button accountBtn,
      @NonNull ConstraintLayout container, @NonNull ImageButton eventBtn,
      @NonNull ImageView imageView, @NonNull Button offlineBtn, @NonNull ImageButton settingsBtn,
      @NonNull Button startScanBtn, @NonNull TextView tvVersionMain) {
    this.rootView = rootView;
    this.accountBtn = accountBtn;
    this.container = container;
    this.eventBtn = eventBtn;
    this.imageView = imageView;
    this.offlineBtn = offlineBtn;
    this.settingsBtn = settingsBtn;
    this.startScanBtn = startScanBtn;
    this.tvVersionMain = tvVersionMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the new root rather than the parent. attachToParent
   * true calls addView on parent, which must then be non-null.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.accountBtn;
      Button accountBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBtn == null) {
        break missingId;
      }

      // Sits between two lookups but needs no ID check. A root of the wrong type throws
      // ClassCastException here, before eventBtn is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.eventBtn;
      ImageButton eventBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.offlineBtn;
      Button offlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineBtn == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      ImageButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.startScanBtn;
      Button startScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (startScanBtn == null) {
        break missingId;
      }

      id = R.id.tv_version_main;
      TextView tvVersionMain = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionMain == null) {
        break missingId;
      }

      return new MainActivityBinding((ConstraintLayout) rootView, accountBtn, container, eventBtn,
          imageView, offlineBtn, settingsBtn, startScanBtn, tvVersionMain);
    }
    // Example: with every view present except settingsBtn, the block breaks there, the message
    // names settingsBtn, and startScanBtn and tv_version_main are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
