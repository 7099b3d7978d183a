/*
 * Holds typed references to eleven views of the offline_activity layout plus its ConstraintLayout
 * root. Instances come only from the static methods. inflate creates the layout and hands its root
 * to bind, and bind can also be called on an already inflated view. bind looks up each child by id
 * in a fixed order. It either builds the binding or throws a NullPointerException naming the first
 * id it could not find, so every public field is non-null once an instance exists.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.R;

/**
 * Typed references to the views of offline_activity.
 */
public final class OfflineActivityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to it; getRoot returns this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared and looked up as a TextView, not a Button.
   */
  @NonNull
  public final TextView btnBackOffline;

  @NonNull
  public final Button btnClearOffline;

  @NonNull
  public final Button btnDownloadUpdate;

  @NonNull
  public final Button btnUpload;

  /**
   * Looked up by id like the others; bind requires it to exist even though it is a layout
   * container.
   */
  @NonNull
  public final RelativeLayout loaderViewOffline;

  @NonNull
  public final Spinner spinnerSizeOfTickets;

  /**
   * The AppCompat switch class, so the layout must use a SwitchCompat under this id.
   */
  @NonNull
  public final SwitchCompat swOffline;

  @NonNull
  public final TextView tvCompletedTicketsValue;

  @NonNull
  public final TextView tvDownloadTicketsValue;

  @NonNull
  public final TextView tvStatusOffline;

  @NonNull
  public final TextView tvUploadTicketsValue;

  /**
   * Private, so bind is the only way to get an instance with all eleven views resolved.
   */
  private OfflineActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBackOffline, @NonNull Button btnClearOffline, @NonNull Button btnDownloadUpdate, @NonNull Button btnUpload, @NonNull RelativeLayout loaderViewOffline, @NonNull Spinner spinnerSizeOfTickets, @NonNull SwitchCompat swOffline, @NonNull TextView tvCompletedTicketsValue, @NonNull TextView tvDownloadTicketsValue, @NonNull TextView tvStatusOffline, @NonNull TextView tvUploadTicketsValue) {
    this.rootView = rootView;
    this.btnBackOffline = btnBackOffline;
    this.btnClearOffline = btnClearOffline;
    this.btnDownloadUpdate = btnDownloadUpdate;
    this.btnUpload = btnUpload;
    this.loaderViewOffline = loaderViewOffline;
    this.spinnerSizeOfTickets = spinnerSizeOfTickets;
    this.swOffline = swOffline;
    this.tvCompletedTicketsValue = tvCompletedTicketsValue;
    this.tvDownloadTicketsValue = tvDownloadTicketsValue;
    this.tvStatusOffline = tvStatusOffline;
    this.tvUploadTicketsValue = tvUploadTicketsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root's layout_ attributes have no
   * parent to produce layout params from.
   */
  @NonNull
  public static OfflineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the call returns the layout's own
    // root and not parent; parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.offline_activity, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added to it before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids; inflate calls it, and it can be called
   * directly on an inflated view.
   */
  @NonNull
  public static OfflineActivityBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // skipping every later lookup.
    missingId: {
      id = R.id.btnBackOffline;
      // findChildViewById searches the children of rootView and returns null when the id is
      // absent; the result is cast to the declared type.
      TextView btnBackOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnBackOffline == null) {
        break missingId;
      }

      id = R.id.btnClearOffline;
      Button btnClearOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnClearOffline == null) {
        break missingId;
      }

      id = R.id.btnDownloadUpdate;
      Button btnDownloadUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadUpdate == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.loaderViewOffline;
      RelativeLayout loaderViewOffline = ViewBindings.findChildViewById(rootView, id);
      if (loaderViewOffline == null) {
        break missingId;
      }

      id = R.id.spinnerSizeOfTickets;
      Spinner spinnerSizeOfTickets = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSizeOfTickets == null) {
        break missingId;
      }

      id = R.id.swOffline;
      SwitchCompat swOffline = ViewBindings.findChildViewById(rootView, id);
      if (swOffline == null) {
        break missingId;
      }

      id = R.id.tvCompletedTicketsValue;
      TextView tvCompletedTicketsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTicketsValue == null) {
        break missingId;
      }

      id = R.id.tvDownloadTicketsValue;
      TextView tvDownloadTicketsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTicketsValue == null) {
        break missingId;
      }

      id = R.id.tvStatusOffline;
      TextView tvStatusOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOffline == null) {
        break missingId;
      }

      id = R.id.tvUploadTicketsValue;
      TextView tvUploadTicketsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTicketsValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new OfflineActivityBinding((ConstraintLayout) rootView, btnBackOffline, btnClearOffline, btnDownloadUpdate, btnUpload, loaderViewOffline, spinnerSizeOfTickets, swOffline, tvCompletedTicketsValue, tvDownloadTicketsValue, tvStatusOffline, tvUploadTicketsValue);
    }
    // For example, if btnUpload is absent, id is R.id.btnUpload, getResourceName returns a name
    // ending in id/btnUpload, and the four lookups after it were never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
