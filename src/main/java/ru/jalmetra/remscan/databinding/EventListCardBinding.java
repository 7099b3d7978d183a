/*
 * Holds typed references to the views of one event list card, whose root is a CardView. inflate
 * builds the card, optionally adds it to a parent, and calls bind. bind looks up six required
 * children and builds the holder only if all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.R;

public final class EventListCardBinding implements ViewBinding {
  private final CardView rootView;

  public final ProgressBar eventProgressBar;

  public final TextView tvDateBegin;

  public final TextView tvEventLimit;

  public final TextView tvEventName;

  public final TextView tvTimeBegin;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  public final View viewSplit1dp;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private EventListCardBinding(CardView rootView, ProgressBar eventProgressBar,
      TextView tvDateBegin, TextView tvEventLimit, TextView tvEventName,
      TextView tvTimeBegin, View viewSplit1dp) {
    this.rootView = rootView;
    this.eventProgressBar = eventProgressBar;
    this.tvDateBegin = tvDateBegin;
    this.tvEventLimit = tvEventLimit;
    this.tvEventName = tvEventName;
    this.tvTimeBegin = tvTimeBegin;
    this.viewSplit1dp = viewSplit1dp;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static EventListCardBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the card is built detached and the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  public static EventListCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters can be resolved against it, but attaching is done
    // by hand below. With attachToParent set to true, a null parent fails on addView.
    View root = inflater.inflate(R.layout.event_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventListCardBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to the failing view, which skips the constructor.
    // Lookups follow the order shown, so when tvDateBegin and tvTimeBegin are both absent, only
    // tvDateBegin is reported.
    missingId: {
      id = R.id.eventProgressBar;
      ProgressBar eventProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (eventProgressBar == null) {
        break missingId;
      }

      id = R.id.tvDateBegin;
      TextView tvDateBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBegin == null) {
        break missingId;
      }

      id = R.id.tvEventLimit;
      TextView tvEventLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLimit == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvTimeBegin;
      TextView tvTimeBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBegin == null) {
        break missingId;
      }

      id = R.id.view_split_1dp;
      View viewSplit1dp = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit1dp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new EventListCardBinding((CardView) rootView, eventProgressBar, tvDateBegin,
          tvEventLimit, tvEventName, tvTimeBegin, viewSplit1dp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
