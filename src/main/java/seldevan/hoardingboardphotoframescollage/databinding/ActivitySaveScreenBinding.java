/*
 * Wraps a save-screen layout with a RelativeLayout root in an object that has one final field per
 * required child view: an AdView, four ImageViews and two nested RelativeLayouts. Both inflate
 * overloads inflate the layout and pass the result to bind. bind finds every child by id and hands
 * them to the private constructor, so a built instance has all seven children set. If any id is
 * absent, bind throws instead of returning, so callers never receive a half-filled binding.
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

import com.google.android.gms.ads.AdView;

import seldevan.hoardingboardphotoframescollage.R;

public final class ActivitySaveScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final ImageView imageToSave;

  @NonNull
  public final ImageView saveImgBtn;

  @NonNull
  public final ImageView shareImgBtn;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Only bind calls this constructor, and only after every view has been found non-null.
   */
  private ActivitySaveScreenBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView backBtn, @NonNull RelativeLayout frameLayout,
      @NonNull ImageView imageToSave, @NonNull ImageView saveImgBtn,
      @NonNull ImageView shareImgBtn, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.backBtn = backBtn;
    this.frameLayout = frameLayout;
    this.imageToSave = imageToSave;
    this.saveImgBtn = saveImgBtn;
    this.shareImgBtn = shareImgBtn;
    this.topBar = topBar;
  }

  /**
   * Returns the same view reference that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so layout attributes
   * on the root element are not applied here.
   */
  @NonNull
  public static ActivitySaveScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never attaches the view itself. Passing parent
    // still lets the inflater build layout params that match that parent.
    View root = inflater.inflate(R.layout.activity_save_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveScreenBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // names that view. Lookups run in the order below, so if both adView and back_btn are missing,
    // only adView is reported.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RelativeLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_to_save;
      ImageView imageToSave = rootView.findViewById(id);
      if (imageToSave == null) {
        break missingId;
      }

      id = R.id.save_img_btn;
      ImageView saveImgBtn = rootView.findViewById(id);
      if (saveImgBtn == null) {
        break missingId;
      }

      id = R.id.share_img_btn;
      ImageView shareImgBtn = rootView.findViewById(id);
      if (shareImgBtn == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout, even when
      // every child was found.
      return new ActivitySaveScreenBinding((RelativeLayout) rootView, adView, backBtn, frameLayout,
          imageToSave, saveImgBtn, shareImgBtn, topBar);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
