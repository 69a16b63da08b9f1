/*
 * Binds the effect-grid layout, a RelativeLayout root holding one required ImageView, gridimage5.
 * inflate builds the view tree and passes it to bind. bind finds that child by id and returns a
 * binding with final fields, or throws a NullPointerException with the resource name when the
 * child is absent.
 */
package seldevan.hoardingboardphotoframescollage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import seldevan.hoardingboardphotoframescollage.R;

public final class EffectGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gridimage5;

  private EffectGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gridimage5) {
    this.rootView = rootView;
    this.gridimage5 = gridimage5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to parent below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.effect_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectGridBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.gridimage5;
      // findViewById searches rootView and all its descendants, so the ImageView may sit at any
      // depth under the root.
      ImageView gridimage5 = rootView.findViewById(id);
      if (gridimage5 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new EffectGridBinding((RelativeLayout) rootView, gridimage5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
