/*
 * Binds the add-text layout, whose root is a LinearLayout, to four typed fields: an ImageView, an
 * EditText, a nested LinearLayout and a Button. inflate creates the views and passes the root to
 * bind. bind looks up each child by id and builds the instance through the private constructor. If
 * an id is not found, it throws a NullPointerException naming the first missing one.
 */
package seldevan.hoardingboardphotoframescollage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import seldevan.hoardingboardphotoframescollage.R;

public final class AddTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSelectColor;

  @NonNull
  public final EditText etText;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final Button tvAddText;

  private AddTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSelectColor,
      @NonNull EditText etText, @NonNull LinearLayout llText, @NonNull Button tvAddText) {
    this.rootView = rootView;
    this.btnSelectColor = btnSelectColor;
    this.etText = etText;
    this.llText = llText;
    this.tvAddText = tvAddText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no matching layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view; it is added below only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTextBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Checks run in the order btn_select_color, etText, llText, tvAddText. The first null exits
    // the block with id still set, so later ids are never looked up.
    missingId: {
      id = R.id.btn_select_color;
      ImageView btnSelectColor = rootView.findViewById(id);
      if (btnSelectColor == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tvAddText;
      Button tvAddText = rootView.findViewById(id);
      if (tvAddText == null) {
        break missingId;
      }

      // The cast requires bind to receive a LinearLayout; any other root type raises
      // ClassCastException.
      return new AddTextBinding((LinearLayout) rootView, btnSelectColor, etText, llText, tvAddText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
