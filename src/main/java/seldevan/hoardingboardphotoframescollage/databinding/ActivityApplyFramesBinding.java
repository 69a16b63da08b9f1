/*
 * Holds typed references to the views of the activity_apply_frames layout, so an activity can
 * reach them without doing its own lookups. inflate builds the view tree and hands it to bind,
 * which finds each required view by ID and passes them all to the private constructor. A missing
 * view stops binding with a NullPointerException naming that ID, so every field is non-null in any
 * instance that exists. The root must be a RelativeLayout because bind casts it. All fields are
 * final and set once in the constructor.
 */
package seldevan.hoardingboardphotoframescollage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.google.android.gms.ads.AdView;

import seldevan.hoardingboardphotoframescollage.R;

public final class ActivityApplyFramesBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both AdView fields are required, so the layout must define adView and adViewBottom.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AdView adViewBottom;

  @NonNull
  public final ImageView border;

  @NonNull
  public final AppCompatSeekBar brightnessBar;

  @NonNull
  public final TextView brightnessTxt;

  @NonNull
  public final AppCompatSeekBar contrastBar;

  @NonNull
  public final TextView contrastTxt;

  @NonNull
  public final RecyclerView effectRv;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final RecyclerView frameRv;

  @NonNull
  public final RelativeLayout imageAdjustment;

  @NonNull
  public final ImageView imageFromUser;

  @NonNull
  public final ImageView nextScreenBtn;

  /**
   * retakeImage and showAllButton are both of the imported expandable-button library type rather
   * than a platform widget, and bind looks them up under that type.
   */
  @NonNull
  public final AllAngleExpandableButton retakeImage;

  @NonNull
  public final AppCompatSeekBar saturationBar;

  @NonNull
  public final TextView saturationTxt;

  @NonNull
  public final AllAngleExpandableButton showAllButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityApplyFramesBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull AdView adViewBottom, @NonNull ImageView border,
      @NonNull AppCompatSeekBar brightnessBar, @NonNull TextView brightnessTxt,
      @NonNull AppCompatSeekBar contrastBar, @NonNull TextView contrastTxt,
      @NonNull RecyclerView effectRv, @NonNull ImageView frame, @NonNull RelativeLayout frameLayout,
      @NonNull RecyclerView frameRv, @NonNull RelativeLayout imageAdjustment,
      @NonNull ImageView imageFromUser, @NonNull ImageView nextScreenBtn,
      @NonNull AllAngleExpandableButton retakeImage, @NonNull AppCompatSeekBar saturationBar,
      @NonNull TextView saturationTxt, @NonNull AllAngleExpandableButton showAllButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.adViewBottom = adViewBottom;
    this.border = border;
    this.brightnessBar = brightnessBar;
    this.brightnessTxt = brightnessTxt;
    this.contrastBar = contrastBar;
    this.contrastTxt = contrastTxt;
    this.effectRv = effectRv;
    this.frame = frame;
    this.frameLayout = frameLayout;
    this.frameRv = frameRv;
    this.imageAdjustment = imageAdjustment;
    this.imageFromUser = imageFromUser;
    this.nextScreenBtn = nextScreenBtn;
    this.retakeImage = retakeImage;
    this.saturationBar = saturationBar;
    this.saturationTxt = saturationTxt;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyFramesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.activity_apply_frames, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent the addView call
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyFramesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the ID that was missing.
    int id;
    // This labelled block works as a forward jump: any break skips the constructor call and goes
    // to the error path below.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both border and frame were
      // absent, the message would name border because it is checked first.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adViewBottom;
      AdView adViewBottom = rootView.findViewById(id);
      if (adViewBottom == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.brightness_bar;
      AppCompatSeekBar brightnessBar = rootView.findViewById(id);
      if (brightnessBar == null) {
        break missingId;
      }

      id = R.id.brightness_txt;
      TextView brightnessTxt = rootView.findViewById(id);
      if (brightnessTxt == null) {
        break missingId;
      }

      id = R.id.contrast_bar;
      AppCompatSeekBar contrastBar = rootView.findViewById(id);
      if (contrastBar == null) {
        break missingId;
      }

      id = R.id.contrast_txt;
      TextView contrastTxt = rootView.findViewById(id);
      if (contrastTxt == null) {
        break missingId;
      }

      id = R.id.effect_rv;
      RecyclerView effectRv = rootView.findViewById(id);
      if (effectRv == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      RelativeLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_rv;
      RecyclerView frameRv = rootView.findViewById(id);
      if (frameRv == null) {
        break missingId;
      }

      id = R.id.image_adjustment;
      RelativeLayout imageAdjustment = rootView.findViewById(id);
      if (imageAdjustment == null) {
        break missingId;
      }

      id = R.id.image_from_user;
      ImageView imageFromUser = rootView.findViewById(id);
      if (imageFromUser == null) {
        break missingId;
      }

      id = R.id.next_screen_btn;
      ImageView nextScreenBtn = rootView.findViewById(id);
      if (nextScreenBtn == null) {
        break missingId;
      }

      id = R.id.retake_image;
      AllAngleExpandableButton retakeImage = rootView.findViewById(id);
      if (retakeImage == null) {
        break missingId;
      }

      id = R.id.saturation_bar;
      AppCompatSeekBar saturationBar = rootView.findViewById(id);
      if (saturationBar == null) {
        break missingId;
      }

      id = R.id.saturation_txt;
      TextView saturationTxt = rootView.findViewById(id);
      if (saturationTxt == null) {
        break missingId;
      }

      id = R.id.show_all_button;
      AllAngleExpandableButton showAllButton = rootView.findViewById(id);
      if (showAllButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root view is not a RelativeLayout.
      return new ActivityApplyFramesBinding((RelativeLayout) rootView, adView, adViewBottom, border,
          brightnessBar, brightnessTxt, contrastBar, contrastTxt, effectRv, frame, frameLayout,
          frameRv, imageAdjustment, imageFromUser, nextScreenBtn, retakeImage, saturationBar,
          saturationTxt, showAllButton);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers of inflate or bind see a missing view as that
    // exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
