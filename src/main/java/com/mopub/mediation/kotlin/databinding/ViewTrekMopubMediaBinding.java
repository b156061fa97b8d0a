/*
 * Wraps the media layout in typed references: inflate loads the layout, optionally attaches it to
 * a parent, then passes the root to bind, which looks up the required media view and fails if it
 * is absent. Callers then read the view through trekMediaView and the root through getRoot.
 */
package com.mopub.mediation.kotlin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvovel.net.trek.ads.TrekMediaView;
import com.mopub.mediation.kotlin.R;

public final class ViewTrekMopubMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrekMediaView trekMediaView;

  private ViewTrekMopubMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TrekMediaView trekMediaView) {
    this.rootView = rootView;
    this.trekMediaView = trekMediaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrekMopubMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrekMopubMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps one attach path, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_trek_mopub_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrekMopubMediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.trekMediaView;
      TrekMediaView trekMediaView = rootView.findViewById(id);
      if (trekMediaView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ViewTrekMopubMediaBinding((ConstraintLayout) rootView, trekMediaView);
    }
    // The ID is turned into a readable resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
