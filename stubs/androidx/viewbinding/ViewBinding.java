// Replacement for AndroidX's ViewBinding interface, which no registry serves: the generated bindings implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
