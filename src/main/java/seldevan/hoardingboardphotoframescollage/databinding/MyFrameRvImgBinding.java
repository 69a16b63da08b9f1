/*
 * Binds the my_frame_rv_img layout, a LinearLayout root with one required ImageView found under
 * the id my_rv_img_show. inflate creates the views and passes the root to bind. bind returns a
 * binding holding both references, or throws a NullPointerException naming the missing id.
 */
package seldevan.hoardingboardphotoframescollage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import seldevan.hoardingboardphotoframescollage.R;

public final class MyFrameRvImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myRvImgShow;

  private MyFrameRvImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView myRvImgShow) {
    this.rootView = rootView;
    this.myRvImgShow = myRvImgShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFrameRvImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFrameRvImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added below only when attachToParent is true. A
    // null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.my_frame_rv_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFrameRvImgBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    missingId: {
      id = R.id.my_rv_img_show;
      // The lookup covers rootView and every descendant, and returns the first match if the id
      // occurs more than once.
      ImageView myRvImgShow = rootView.findViewById(id);
      if (myRvImgShow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new MyFrameRvImgBinding((LinearLayout) rootView, myRvImgShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
