/*
 * Binds the room menu layout, a LinearLayout root that must contain fifteen children. These are
 * two chat image views, four LoadingImageButtons, five row LinearLayouts, a triangle FrameLayout
 * and three text views. bind looks them up one by one in a fixed order and stops at the first
 * missing id, throwing a NullPointerException that names it. Several public field names differ
 * from their ids, so ivCloudRecord becomes cloudRecordButton and llShareScreen becomes
 * shareScreenLayout. inflate always inflates unattached and adds the root to the parent only when
 * asked.
 */
package io.agora.avc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.agora.avc.R;
import io.agora.avc.widget.LoadingImageButton;

public final class LayoutRoomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final AppCompatImageView chatDotIcon;

  @NonNull
  public final LoadingImageButton cloudRecordButton;

  @NonNull
  public final LoadingImageButton qualityReportButton;

  @NonNull
  public final LoadingImageButton screenShareButton;

  @NonNull
  public final LoadingImageButton videoRatingButton;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final LinearLayout cloudRecordLayout;

  @NonNull
  public final LinearLayout qualityReportLayout;

  @NonNull
  public final LinearLayout shareScreenLayout;

  @NonNull
  public final LinearLayout videoRatingLayout;

  @NonNull
  public final FrameLayout triangle;

  @NonNull
  public final AppCompatTextView qualityReportText;

  @NonNull
  public final AppCompatTextView shareScreenText;

  @NonNull
  public final AppCompatTextView videoRatingText;

  /**
   * Parameters follow lookup order and are renamed on assignment, for example ivChatDot to
   * chatDotIcon and tvVideoRating to videoRatingText. Adjacent parameters share types, so swapping
   * two still compiles but attaches the wrong view.
   */
  private LayoutRoomMenuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivChat,
      @NonNull AppCompatImageView ivChatDot, @NonNull LoadingImageButton ivCloudRecord,
      @NonNull LoadingImageButton ivQualityReport, @NonNull LoadingImageButton ivScreenShare,
      @NonNull LoadingImageButton ivVideoRating, @NonNull LinearLayout llChat,
      @NonNull LinearLayout llCloudRecord, @NonNull LinearLayout llQualityReport,
      @NonNull LinearLayout llShareScreen, @NonNull LinearLayout llVideoRating,
      @NonNull FrameLayout triangle, @NonNull AppCompatTextView tvQualityReport,
      @NonNull AppCompatTextView tvShareScreen, @NonNull AppCompatTextView tvVideoRating) {
    this.rootView = rootView;
    this.chatIcon = ivChat;
    this.chatDotIcon = ivChatDot;
    this.cloudRecordButton = ivCloudRecord;
    this.qualityReportButton = ivQualityReport;
    this.screenShareButton = ivScreenShare;
    this.videoRatingButton = ivVideoRating;
    this.chatLayout = llChat;
    this.cloudRecordLayout = llCloudRecord;
    this.qualityReportLayout = llQualityReport;
    this.shareScreenLayout = llShareScreen;
    this.videoRatingLayout = llVideoRating;
    this.triangle = triangle;
    this.qualityReportText = tvQualityReport;
    this.shareScreenText = tvShareScreen;
    this.videoRatingText = tvVideoRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives correct layout params without attaching; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_room_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of the block leaves the failed id in place
    // for the message.
    missingId: {
      // Lookups run in constructor parameter order: the two chat image views, then the four
      // buttons, the five rows, the triangle and the three text views.
      id = R.id.ivChat;
      AppCompatImageView ivChat = rootView.findViewById(R.id.ivChat);
      if (ivChat == null) {
        break missingId;
      }

      // If ivChat exists but ivChatDot does not, the break leaves id equal to R.id.ivChatDot and
      // no later lookup runs.
      id = R.id.ivChatDot;
      AppCompatImageView ivChatDot = rootView.findViewById(R.id.ivChatDot);
      if (ivChatDot == null) {
        break missingId;
      }

      id = R.id.ivCloudRecord;
      LoadingImageButton ivCloudRecord = rootView.findViewById(R.id.ivCloudRecord);
      if (ivCloudRecord == null) {
        break missingId;
      }

      id = R.id.ivQualityReport;
      LoadingImageButton ivQualityReport = rootView.findViewById(R.id.ivQualityReport);
      if (ivQualityReport == null) {
        break missingId;
      }

      id = R.id.ivScreenShare;
      LoadingImageButton ivScreenShare = rootView.findViewById(R.id.ivScreenShare);
      if (ivScreenShare == null) {
        break missingId;
      }

      id = R.id.ivVideoRating;
      LoadingImageButton ivVideoRating = rootView.findViewById(R.id.ivVideoRating);
      if (ivVideoRating == null) {
        break missingId;
      }

      // The row layouts are required too; a layout missing any of them fails here even if every
      // button was found.
      id = R.id.llChat;
      LinearLayout llChat = rootView.findViewById(R.id.llChat);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.llCloudRecord;
      LinearLayout llCloudRecord = rootView.findViewById(R.id.llCloudRecord);
      if (llCloudRecord == null) {
        break missingId;
      }

      id = R.id.llQualityReport;
      LinearLayout llQualityReport = rootView.findViewById(R.id.llQualityReport);
      if (llQualityReport == null) {
        break missingId;
      }

      id = R.id.llShareScreen;
      LinearLayout llShareScreen = rootView.findViewById(R.id.llShareScreen);
      if (llShareScreen == null) {
        break missingId;
      }

      id = R.id.llVideoRating;
      LinearLayout llVideoRating = rootView.findViewById(R.id.llVideoRating);
      if (llVideoRating == null) {
        break missingId;
      }

      // triangle is the only FrameLayout; its cast is unchecked beyond the generic findViewById
      // return type.
      id = R.id.triangle;
      FrameLayout triangle = rootView.findViewById(R.id.triangle);
      if (triangle == null) {
        break missingId;
      }

      // The chat row has no text view field; only the quality report, share screen and video
      // rating rows expose their text.
      id = R.id.tvQualityReport;
      AppCompatTextView tvQualityReport = rootView.findViewById(R.id.tvQualityReport);
      if (tvQualityReport == null) {
        break missingId;
      }

      id = R.id.tvShareScreen;
      AppCompatTextView tvShareScreen = rootView.findViewById(R.id.tvShareScreen);
      if (tvShareScreen == null) {
        break missingId;
      }

      id = R.id.tvVideoRating;
      AppCompatTextView tvVideoRating = rootView.findViewById(R.id.tvVideoRating);
      if (tvVideoRating == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root must be a LinearLayout or the
      // cast throws.
      return new LayoutRoomMenuBinding((LinearLayout) rootView, ivChat, ivChatDot, ivCloudRecord,
          ivQualityReport, ivScreenShare, ivVideoRating, llChat, llCloudRecord, llQualityReport,
          llShareScreen, llVideoRating, triangle, tvQualityReport, tvShareScreen, tvVideoRating);
    }
    // getResourceName gives the package:type/entry name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
