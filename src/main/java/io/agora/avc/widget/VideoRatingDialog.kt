/*
 * Builds a Material alert dialog that lets the user pick one of three video ratings and cannot be
 * cancelled. Each choice writes a Rating into the caller's VideoScore and then passes that same
 * object to the optional listener. Because the score is changed in place, the caller's reference
 * already holds the new rating when the callback runs.
 */
package io.agora.avc.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.agora.avc.R
import io.agora.avc.inject.session.Rating
import io.agora.avc.inject.session.VideoScore

class VideoRatingDialog constructor(
    context: Context,
    int: Int = R.style.CustomMaterialAlertDialog,
    videoScore: VideoScore
) :
    MaterialAlertDialogBuilder(
        context,
        int
    ) {

    /**
     * Null until setOnRatingClickListener is called; a choice made before then still updates
     * videoScore, but nothing is notified.
     */
    private var ratingClickListener: OnRatingClickListener? = null

    init {
        val card = LayoutInflater.from(context).inflate(R.layout.dialog_choose_video_rating_result, null)
        // choose0 maps to GOOD, choose1 to MEDIUM and choose2 to POOR; setRating runs before the
        // callback so the listener sees the updated value.
        card.findViewById<View>(R.id.choose0).apply {
            setOnClickListener {
                videoScore.setRating(Rating.GOOD)
                ratingClickListener?.onRatingClick(videoScore)
            }
        }
        card.findViewById<View>(R.id.choose1).apply {
            setOnClickListener {
                videoScore.setRating(Rating.MEDIUM)
                ratingClickListener?.onRatingClick(videoScore)
            }
        }
        card.findViewById<View>(R.id.choose2).apply {
            setOnClickListener {
                videoScore.setRating(Rating.POOR)
                ratingClickListener?.onRatingClick(videoScore)
            }
        }

        setView(card)
        // Back presses and touches outside the dialog do not dismiss it.
        setCancelable(false)
    }

    interface OnRatingClickListener {
        fun onRatingClick(videoScore: VideoScore)
    }

    /**
     * Returns this so it can be chained with the builder calls.
     */
    fun setOnRatingClickListener(listener: OnRatingClickListener): VideoRatingDialog {
        ratingClickListener = listener
        return this
    }
}
