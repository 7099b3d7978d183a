/*
 * Holds typed references to the views of one ticket card, whose root is a CardView, with its text
 * fields, two images and a progress bar. inflate builds the card, optionally attaches it, and
 * passes it to bind, which looks up nine required children by id. The holder is built only when
 * all nine exist; otherwise binding stops with a NullPointerException naming the first absent id.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.R;

public final class EventTicketListCardBinding implements ViewBinding {
  /**
   * The card itself; getRoot returns it, and every public field refers to a view found inside it.
   */
  private final CardView rootView;

  public final ProgressBar eventProgressBar;

  public final ImageView icBill;

  public final ImageView imageView3;

  public final TextView tvPersonName;

  public final TextView tvQrcode;

  public final TextView tvTicketLimit;

  public final TextView tvTicketStatus;

  public final TextView tvTimeLastPassage;

  public final TextView tvbill;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which leaves no
   * public field null.
   */
  private EventTicketListCardBinding(CardView rootView,
      ProgressBar eventProgressBar, ImageView icBill,
      ImageView imageView3, TextView tvPersonName, TextView tvQrcode,
      TextView tvTicketLimit, TextView tvTicketStatus,
      TextView tvTimeLastPassage, TextView tvbill) {
    this.rootView = rootView;
    this.eventProgressBar = eventProgressBar;
    this.icBill = icBill;
    this.imageView3 = imageView3;
    this.tvPersonName = tvPersonName;
    this.tvQrcode = tvQrcode;
    this.tvTicketLimit = tvTicketLimit;
    this.tvTicketStatus = tvTicketStatus;
    this.tvTimeLastPassage = tvTimeLastPassage;
    this.tvbill = tvbill;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static EventTicketListCardBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the card is built detached and the caller must add getRoot()
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  public static EventTicketListCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout parameters only. The explicit addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.event_ticket_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventTicketListCardBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id left on the view that failed, so the
    // constructor is skipped. Lookups run in the order shown: with ic_bill and tvbill both absent,
    // the break occurs at ic_bill and only that name reaches the message.
    missingId: {
      id = R.id.eventProgressBar;
      ProgressBar eventProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (eventProgressBar == null) {
        break missingId;
      }

      id = R.id.ic_bill;
      ImageView icBill = ViewBindings.findChildViewById(rootView, id);
      if (icBill == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tvPersonName;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tvQrcode;
      TextView tvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcode == null) {
        break missingId;
      }

      id = R.id.tvTicketLimit;
      TextView tvTicketLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketLimit == null) {
        break missingId;
      }

      id = R.id.tvTicketStatus;
      TextView tvTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeLastPassage;
      TextView tvTimeLastPassage = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLastPassage == null) {
        break missingId;
      }

      id = R.id.tvbill;
      TextView tvbill = ViewBindings.findChildViewById(rootView, id);
      if (tvbill == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // CardView, or ClassCastException is thrown.
      return new EventTicketListCardBinding((CardView) rootView, eventProgressBar, icBill, imageView3,
          tvPersonName, tvQrcode, tvTicketLimit, tvTicketStatus, tvTimeLastPassage, tvbill);
    }
    // Converts the numeric id into its resource name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
