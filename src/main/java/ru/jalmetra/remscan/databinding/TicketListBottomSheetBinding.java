/*
 * Binds the views of the ticket list bottom sheet layout to typed fields so callers need no id
 * lookups of their own. inflate builds the view tree from the layout and hands its root to bind.
 * bind looks up each required child by id, then either builds the binding through the private
 * constructor or throws naming the first id it could not find. The root must be a ConstraintLayout
 * and is stored twice, as rootView and as idConstraintResult. All fields are final, so a binding
 * always refers to the view instances it was built with.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.R;

/**
 * Holds one reference per view in the layout; instances come only from bind, either directly or
 * through inflate.
 */
public final class TicketListBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as idConstraintResult, because bind uses the root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnTicketCancel;

  @NonNull
  public final Button btnTiketConfirm;

  @NonNull
  public final CardView cardView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final ConstraintLayout idConstraintResult;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgResult;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivBill;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCheque;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPlaceInfo;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTicketStatus;

  /**
   * Private so that every instance first passes the lookups in bind; it only stores its arguments.
   */
  private TicketListBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnTicketCancel, @NonNull Button btnTiketConfirm,
      @NonNull CardView cardView, @NonNull ConstraintLayout idConstraintResult,
      @NonNull ImageView imageView4, @NonNull ImageView imgResult, @NonNull ImageView ivBarcode,
      @NonNull ImageView ivBill, @NonNull Space space2, @NonNull TextView tvBarcode,
      @NonNull TextView tvCheque, @NonNull TextView tvOrderNum, @NonNull TextView tvPersonName,
      @NonNull TextView tvPlaceInfo, @NonNull TextView tvResult, @NonNull TextView tvTicketStatus) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTicketCancel = btnTicketCancel;
    this.btnTiketConfirm = btnTiketConfirm;
    this.cardView = cardView;
    this.idConstraintResult = idConstraintResult;
    this.imageView4 = imageView4;
    this.imgResult = imgResult;
    this.ivBarcode = ivBarcode;
    this.ivBill = ivBill;
    this.space2 = space2;
    this.tvBarcode = tvBarcode;
    this.tvCheque = tvCheque;
    this.tvOrderNum = tvOrderNum;
    this.tvPersonName = tvPersonName;
    this.tvPlaceInfo = tvPlaceInfo;
    this.tvResult = tvResult;
    this.tvTicketStatus = tvTicketStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static TicketListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters and
    // attachment happens in the next step under the caller's flag. The parent must be non-null
    // whenever attachToParent is true, since it is then dereferenced.
    View root = inflater.inflate(R.layout.ticket_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // possibly already added to the parent.
    return bind(root);
  }

  @NonNull
  public static TicketListBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id still holds
    // the id of the view that was not found. Later lookups are skipped, so only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ticket_cancel;
      Button btnTicketCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnTicketCancel == null) {
        break missingId;
      }

      id = R.id.btn_tiket_confirm;
      Button btnTiketConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnTiketConfirm == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, before any of the
      // remaining lookups run.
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

      id = R.id.iv_barcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.iv_bill;
      ImageView ivBill = ViewBindings.findChildViewById(rootView, id);
      if (ivBill == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_cheque;
      TextView tvCheque = ViewBindings.findChildViewById(rootView, id);
      if (tvCheque == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_placeInfo;
      TextView tvPlaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceInfo == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_ticket_status;
      TextView tvTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketStatus == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new TicketListBottomSheetBinding((ConstraintLayout) rootView, btnClose,
          btnTicketCancel, btnTiketConfirm, cardView, idConstraintResult, imageView4, imgResult,
          ivBarcode, ivBill, space2, tvBarcode, tvCheque, tvOrderNum, tvPersonName, tvPlaceInfo,
          tvResult, tvTicketStatus);
    }
    // Converts the numeric id into its full resource name in the form package:id/entry, so the
    // message ends with something like :id/btn_close. getResourceName itself throws if the
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
