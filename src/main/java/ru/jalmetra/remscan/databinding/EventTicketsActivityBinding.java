/*
 * Holds typed references to the views of the event tickets screen: a list, a swipe-to-refresh
 * container, a loader, two chips, a toolbar and the event texts. inflate builds the view tree,
 * optionally attaches it, and passes it to bind. bind looks up nine required children by id and
 * builds the holder only when every one is found. main is the root itself, taken by a cast, so
 * getRoot() and main return the same object. A missing child ends binding with a
 * NullPointerException naming the first absent id.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.jalmetra.remscan.R;

public final class EventTicketsActivityBinding implements ViewBinding {
  /**
   * The same object as main; both are set from the root passed to bind.
   */
  private final ConstraintLayout rootView;

  public final RecyclerView eventTicketsRecyclerView;

  public final ConstraintLayout main;

  public final SwipeRefreshLayout swipeRefreshTickets;

  public final RelativeLayout ticketLoaderView;

  public final Chip ticketsChipDone;

  public final Chip ticketsChipIsActive;

  public final Toolbar toolbarTickets;

  public final TextView toolbarTicketsTitle;

  public final TextView tvEventName;

  public final TextView tvEventTime;

  /**
   * Private, so instances come only from bind, after all nine lookups succeed.
   */
  private EventTicketsActivityBinding(ConstraintLayout rootView,
      RecyclerView eventTicketsRecyclerView, ConstraintLayout main,
      SwipeRefreshLayout swipeRefreshTickets, RelativeLayout ticketLoaderView,
      Chip ticketsChipDone, Chip ticketsChipIsActive,
      Toolbar toolbarTickets, TextView toolbarTicketsTitle,
      TextView tvEventName, TextView tvEventTime) {
    this.rootView = rootView;
    this.eventTicketsRecyclerView = eventTicketsRecyclerView;
    this.main = main;
    this.swipeRefreshTickets = swipeRefreshTickets;
    this.ticketLoaderView = ticketLoaderView;
    this.ticketsChipDone = ticketsChipDone;
    this.ticketsChipIsActive = ticketsChipIsActive;
    this.toolbarTickets = toolbarTickets;
    this.toolbarTicketsTitle = toolbarTicketsTitle;
    this.tvEventName = tvEventName;
    this.tvEventTime = tvEventTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventTicketsActivityBinding inflate(LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static EventTicketsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameters here. Attaching is done by the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.event_tickets_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventTicketsActivityBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id holding the failing view's id, which skips the constructor.
    // Lookups run in the order shown, so if swipeRefreshTickets and tv_event_time are both absent,
    // only swipeRefreshTickets is named.
    missingId: {
      id = R.id.eventTicketsRecyclerView;
      RecyclerView eventTicketsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketsRecyclerView == null) {
        break missingId;
      }

      // Cast instead of looked up, so main can never be reported missing. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first lookup and before the
      // rest.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.swipeRefreshTickets;
      SwipeRefreshLayout swipeRefreshTickets = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshTickets == null) {
        break missingId;
      }

      id = R.id.ticket_loader_view;
      RelativeLayout ticketLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (ticketLoaderView == null) {
        break missingId;
      }

      id = R.id.tickets_chip_done;
      Chip ticketsChipDone = ViewBindings.findChildViewById(rootView, id);
      if (ticketsChipDone == null) {
        break missingId;
      }

      id = R.id.tickets_chip_is_active;
      Chip ticketsChipIsActive = ViewBindings.findChildViewById(rootView, id);
      if (ticketsChipIsActive == null) {
        break missingId;
      }

      id = R.id.toolbar_tickets;
      Toolbar toolbarTickets = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTickets == null) {
        break missingId;
      }

      id = R.id.toolbar_tickets_title;
      TextView toolbarTicketsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTicketsTitle == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again here for the
      // rootView field.
      return new EventTicketsActivityBinding((ConstraintLayout) rootView, eventTicketsRecyclerView,
          main, swipeRefreshTickets, ticketLoaderView, ticketsChipDone, ticketsChipIsActive,
          toolbarTickets, toolbarTicketsTitle, tvEventName, tvEventTime);
    }
    // id still holds the value set before the failing lookup, so the reported name is that view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
