// Stand-in for the androidx viewbinding runtime, which is not served from Maven Central here.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout. */
public interface ViewBinding {

    /** The outermost view of the layout (for a {@code <merge>} layout, the parent passed in). */
    @NonNull
    View getRoot();
}
