/*
 * Gives typed access to the views of the events_activity layout so callers need no per-view
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind resolves
 * each child ID once and binds the included empty-state block as its own nested binding. It then
 * either returns a fully populated instance or throws, naming the first absent ID. Every field is
 * final and set only in the private constructor, so an instance exists only when all views were
 * found.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.jalmetra.remscan.R;

public final class EventsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, so its own children are already resolved by
   * ItemEmptyDatasetBinding.bind.
   */
  @NonNull
  public final ItemEmptyDatasetBinding emptyDataParent;

  @NonNull
  public final Chip eventChipIsActive;

  @NonNull
  public final RecyclerView eventsRecyclerView;

  /**
   * Same object as rootView and getRoot(), because bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshEvent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private EventsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemEmptyDatasetBinding emptyDataParent, @NonNull Chip eventChipIsActive,
      @NonNull RecyclerView eventsRecyclerView, @NonNull ConstraintLayout main,
      @NonNull SwipeRefreshLayout swipeRefreshEvent, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.emptyDataParent = emptyDataParent;
    this.eventChipIsActive = eventChipIsActive;
    this.eventsRecyclerView = eventsRecyclerView;
    this.main = main;
    this.swipeRefreshEvent = swipeRefreshEvent;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes from XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the new root rather than the parent, while parent
   * still supplies layout params. Attaching happens afterwards through addView, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static EventsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.events_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.empty_data_parent;
      View emptyDataParent = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataParent == null) {
        break missingId;
      }
      // Binding the include at once means a child missing inside it throws from
      // ItemEmptyDatasetBinding.bind, naming that layout's ID, before the remaining views here are
      // checked.
      ItemEmptyDatasetBinding binding_emptyDataParent = ItemEmptyDatasetBinding.bind(emptyDataParent);

      id = R.id.event_chip_is_active;
      Chip eventChipIsActive = ViewBindings.findChildViewById(rootView, id);
      if (eventChipIsActive == null) {
        break missingId;
      }

      id = R.id.eventsRecyclerView;
      RecyclerView eventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecyclerView == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout throws ClassCastException
      // here, before swipeRefreshEvent is looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.swipeRefreshEvent;
      SwipeRefreshLayout swipeRefreshEvent = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshEvent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new EventsActivityBinding((ConstraintLayout) rootView, binding_emptyDataParent,
          eventChipIsActive, eventsRecyclerView, main, swipeRefreshEvent, toolbar, toolbarTitle);
    }
    // id still holds the last ID tried, the one that returned null, and getResourceName turns it
    // into a readable name. For example, if both toolbar and toolbar_title are absent, the block
    // breaks at toolbar and only that ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
