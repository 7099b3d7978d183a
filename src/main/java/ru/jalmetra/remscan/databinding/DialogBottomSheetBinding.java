/*
 * Holds typed references to the views of the bottom sheet dialog layout, with its buttons, images
 * and text fields. inflate builds the view tree, optionally attaches it, and hands it to bind.
 * bind collects every required child by id and creates the holder only when all of them are
 * present. idConstraintResult is not looked up: it is the root itself, the same object getRoot
 * returns. A missing child aborts binding with a NullPointerException naming the first absent id.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.R;

public final class DialogBottomSheetBinding implements ViewBinding {
  /**
   * Root of the layout, shared with idConstraintResult, so changes made through either field
   * affect the same view.
   */
  private final ConstraintLayout rootView;

  public final Button btnCancel;

  public final Button btnClose;

  public final Button btnConfirm;

  public final CardView cardView;

  public final ConstraintLayout idConstraintResult;

  public final ImageView imageView4;

  public final ImageView imgResult;

  public final Space space2;

  public final TextView tvCode;

  public final TextView tvCount;

  public final TextView tvDescription;

  public final TextView tvFeedback;

  public final TextView tvResult;

  /**
   * Private, so only bind creates instances, and only after every required view has been found.
   */
  private DialogBottomSheetBinding(ConstraintLayout rootView, Button btnCancel,
      Button btnClose, Button btnConfirm, CardView cardView,
      ConstraintLayout idConstraintResult, ImageView imageView4,
      ImageView imgResult, Space space2, TextView tvCode,
      TextView tvCount, TextView tvDescription, TextView tvFeedback,
      TextView tvResult) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.cardView = cardView;
    this.idConstraintResult = idConstraintResult;
    this.imageView4 = imageView4;
    this.imgResult = imgResult;
    this.space2 = space2;
    this.tvCode = tvCode;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvFeedback = tvFeedback;
    this.tvResult = tvResult;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogBottomSheetBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static DialogBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameters here, and attaching happens in the step below so it
    // is done at most once. A null parent with attachToParent set to true fails on addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBottomSheetBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id naming the view that failed, which skips the
    // constructor. Views are checked in the order shown, so if btn_close and tv_result are both
    // absent, the break occurs at btn_close and only that name is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it can never be reported missing. A
      // root that is not a ConstraintLayout throws ClassCastException here, after the cardView
      // lookup and before the remaining ones run.
      ConstraintLayout idConstraintResult = (ConstraintLayout) rootView;

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_result;
      ImageView imgResult = ViewBindings.findChildViewById(rootView, id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new DialogBottomSheetBinding((ConstraintLayout) rootView, btnCancel, btnClose,
          btnConfirm, cardView, idConstraintResult, imageView4, imgResult, space2, tvCode, tvCount,
          tvDescription, tvFeedback, tvResult);
    }
    // id still holds the value set just before the failed lookup, so the name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
