/*
 * Binds the item_empty_dataset layout: an image and two text views under a ConstraintLayout root.
 * It works standalone through inflate and also nested, where EventsActivityBinding.bind passes it
 * an included view. bind checks the three child IDs in order and throws, naming the first one that
 * is absent.
 */
package ru.jalmetra.remscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalmetra.remscan.R;

public final class ItemEmptyDatasetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemEmptyDatasetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyDatasetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyDatasetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_dataset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in becomes the root, so any view holding these three children can be bound, as
   * the nested call does. A root that is not a ConstraintLayout fails only at the final cast,
   * after all lookups pass.
   */
  @NonNull
  public static ItemEmptyDatasetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemEmptyDatasetBinding((ConstraintLayout) rootView, imageView2, subTitle, title);
    }
    // id is the one whose lookup returned null. For example, it is title when imageView2 and
    // sub_title exist but title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
