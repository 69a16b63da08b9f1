/*
 * Binds the activity_border layout to typed fields, including a sticker canvas, sticker list and
 * border controls, so an activity can use them directly. inflate produces the view tree and bind
 * resolves thirteen required views by ID before calling the private constructor. Binding fails
 * with a NullPointerException naming the first ID not found, so an instance only exists when every
 * view is present. The root is cast to RelativeLayout and exposed through getRoot.
 */
package seldevan.hoardingboardphotoframescollage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.google.android.gms.ads.AdView;
import com.xiaopo.flying.sticker.StickerView;

import seldevan.hoardingboardphotoframescollage.R;

public final class ActivityBorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AdView adViewBottom;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView borderColorBtn;

  @NonNull
  public final RelativeLayout borderEditor;

  @NonNull
  public final AppCompatSeekBar borderWidthBar;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final ImageView nextScreenBtn;

  @NonNull
  public final AllAngleExpandableButton showAllButton;

  @NonNull
  public final RecyclerView stickerRv;

  /**
   * Typed as the StickerView from the imported sticker library; the layout element with ID
   * sticker_view must be of that type for the assignment in bind to hold.
   */
  @NonNull
  public final StickerView stickerView;

  /**
   * Only bind calls this, after each view has passed its null check, so no argument is validated
   * again here.
   */
  private ActivityBorderBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull AdView adViewBottom, @NonNull ImageView backBtn, @NonNull ImageView border,
      @NonNull ImageView borderColorBtn, @NonNull RelativeLayout borderEditor,
      @NonNull AppCompatSeekBar borderWidthBar, @NonNull ImageView frame,
      @NonNull RelativeLayout frameLayout, @NonNull ImageView nextScreenBtn,
      @NonNull AllAngleExpandableButton showAllButton, @NonNull RecyclerView stickerRv,
      @NonNull StickerView stickerView) {
    this.rootView = rootView;
    this.adView = adView;
    this.adViewBottom = adViewBottom;
    this.backBtn = backBtn;
    this.border = border;
    this.borderColorBtn = borderColorBtn;
    this.borderEditor = borderEditor;
    this.borderWidthBar = borderWidthBar;
    this.frame = frame;
    this.frameLayout = frameLayout;
    this.nextScreenBtn = nextScreenBtn;
    this.showAllButton = showAllButton;
    this.stickerRv = stickerRv;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: the returned view is then the inflated root itself,
    // which is what bind needs, and attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_border, parent, false);
    // When true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBorderBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so after a break it identifies the missing view.
    int id;
    // Any break in this block skips the constructor and falls through to the exception below.
    missingId: {
      // Checks run in declaration order and stop at the first miss, so with back_btn and frame
      // both absent, the error names back_btn.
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

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.border_color_btn;
      ImageView borderColorBtn = rootView.findViewById(id);
      if (borderColorBtn == null) {
        break missingId;
      }

      id = R.id.border_editor;
      RelativeLayout borderEditor = rootView.findViewById(id);
      if (borderEditor == null) {
        break missingId;
      }

      id = R.id.border_width_bar;
      AppCompatSeekBar borderWidthBar = rootView.findViewById(id);
      if (borderWidthBar == null) {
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

      id = R.id.next_screen_btn;
      ImageView nextScreenBtn = rootView.findViewById(id);
      if (nextScreenBtn == null) {
        break missingId;
      }

      id = R.id.show_all_button;
      AllAngleExpandableButton showAllButton = rootView.findViewById(id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.sticker_rv;
      RecyclerView stickerRv = rootView.findViewById(id);
      if (stickerRv == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityBorderBinding((RelativeLayout) rootView, adView, adViewBottom, backBtn,
          border, borderColorBtn, borderEditor, borderWidthBar, frame, frameLayout, nextScreenBtn,
          showAllButton, stickerRv, stickerView);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as a NullPointerException from bind, and so from either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
