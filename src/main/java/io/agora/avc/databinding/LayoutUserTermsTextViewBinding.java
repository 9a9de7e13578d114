/*
 * Binds the user-terms layout, whose LinearLayout root contains a ScrollView with id content and a
 * CheckBox with id termsCheck. bindView looks both up under the root and throws a
 * NullPointerException naming the first one missing. The inflate methods inflate without
 * attaching, add the view to the parent only when asked, and then bind the inflated root.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;

public final class LayoutUserTermsTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final CheckBox termsCheck;

  private LayoutUserTermsTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView content, @NonNull CheckBox termsCheck) {
    this.rootView = rootView;
    this.content = content;
    this.termsCheck = termsCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserTermsTextViewBinding bindView(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the absent view; content is searched
    // first, so if it is missing termsCheck is never looked up and the message names content.
    int id;
    missingId: {
      id = R.id.content;
      ScrollView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.termsCheck;
      CheckBox termsCheck = rootView.findViewById(R.id.termsCheck);
      if (termsCheck == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise a ClassCastException is thrown
      // after both lookups succeed.
      return new LayoutUserTermsTextViewBinding((LinearLayout) rootView, content, termsCheck);
    }
    // getResourceName turns the id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutUserTermsTextViewBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayoutWithParent(inflater, null, false);
  }

  @NonNull
  public static LayoutUserTermsTextViewBinding inflateLayoutWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View rootView = inflater.inflate(R.layout.layout_user_terms_text_view, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bindView(rootView);
  }
}
