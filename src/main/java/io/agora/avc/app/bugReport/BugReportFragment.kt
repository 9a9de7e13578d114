/*
 * Builds the report sheet from a layout and fills two chip groups: one from the view model's tags
 * and one from the room's remote users. Each chip carries an int tag, either the tag value or the
 * user's stream id. Dump and submit read the checked chips and the description and pass them to
 * BugReportViewModel. The view model answers through LiveData with the dump button's label, the
 * attachment rows, the issue number dialog and a failure toast.
 */
package io.agora.avc.app.bugReport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import io.agora.avc.MyApplication
import io.agora.avc.R
import io.agora.avc.databinding.ItemBugReportBinding
import io.agora.avc.databinding.ItemBugReportChipBinding
import io.agora.avc.extensions.getDisplayName
import io.agora.frame.base.livedata.StatusEvent

/**
 * The meeting's issue report (ivBugReport): tag chips, the remote user it is with, a description
 * of at most 100 characters, the room's audio dump as an attachment row, and submit, which shows
 * the issue number the service gives.
 */
class BugReportFragment : BottomSheetDialogFragment() {

    /**
     * Built lazily from the app component's factory and scoped to this fragment; onCreate is its
     * first use.
     */
    private val viewModel by lazy {
        val graph = (requireActivity().application as MyApplication).appComponent
        ViewModelProvider(this, graph.viewModelFactory()).get(BugReportViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the current issue's attachments before the views start observing them.
        viewModel.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bug_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chips = view.findViewById<ChipGroup>(R.id.chips)
        val users = view.findViewById<ChipGroup>(R.id.users)
        val description = view.findViewById<EditText>(R.id.edtDescription)
        val dump = view.findViewById<Button>(R.id.btnDump)
        val attachments = view.findViewById<LinearLayout>(R.id.attachments)
        viewModel.tags.forEach { (label, tag) -> chips.addView(chip(chips, getString(label), tag)) }
        viewModel.remoteUsers().forEach { users.addView(chip(users, it.getDisplayName(), it.streamId)) }
        // Reads back each checked chip's int tag. For the users group only the first checked user
        // is passed on, so at most one opposite user is sent.
        fun checked(group: ChipGroup) = group.checkedChipIds.map { group.findViewById<View>(it).tag as Int }

        // The form as it stands goes with the dump, so a dump started now carries these tags, this
        // user and this text.
        dump.setOnClickListener { viewModel.toggleDump(checked(chips), checked(users).firstOrNull(), description.text.toString()) }
        view.findViewById<View>(R.id.btnSubmit).setOnClickListener {
            val text = description.text.toString()
            // Counts characters: 100 passes, while 101 sets the field error and nothing is sent.
            // The error clears on the next valid submit.
            val tooLong = text.length > BugReportViewModel.MAX_DESCRIPTION_WORDS
            view.findViewById<TextInputLayout>(R.id.tilDescription).error =
                if (tooLong) getString(R.string.bug_report_comment_words_overflow) else null
            if (!tooLong) viewModel.submit(checked(chips), checked(users).firstOrNull(), text)
        }
        viewModel.dumpingEvent.observe(viewLifecycleOwner) {
            dump.setText(if (it) R.string.bug_report_dump_stop else R.string.bug_report_dump_start)
        }
        // Every change rebuilds all rows from the full list.
        viewModel.attachmentsEvent.observe(viewLifecycleOwner) { list ->
            attachments.removeAllViews()
            list.forEach { attachment ->
                val row = ItemBugReportBinding.inflate(layoutInflater, attachments, true)
                // Shows the size in whole KiB by integer division, with a null size shown as 0:
                // 2047 bytes shows as 1.
                row.info.text = getString(R.string.bug_report_attachment, attachment.name, (attachment.size ?: 0) / 1024)
                // Removal goes through the view model, whose new list redraws these rows.
                row.ivDel.setOnClickListener { viewModel.removeAttachment(attachment) }
            }
        }
        viewModel.issueNoEvent.observe(viewLifecycleOwner) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.bug_report_issue_no, it))
                .setPositiveButton(android.R.string.ok, null)
                .show()
            // Closes the sheet right after showing the dialog.
            findNavController().navigateUp()
        }
        viewModel.statusEvent.observe(viewLifecycleOwner, StatusEvent.StatusObserver {
            // Only the failed status shows a toast; other statuses are ignored here.
            if (it == BugReportViewModel.STATUS_FAILED) ToastUtils.showShort(R.string.request_failed)
        })
    }

    /**
     * Inflated without attaching; the caller adds the chip to the group.
     */
    private fun chip(group: ChipGroup, label: String, tag: Int) =
        ItemBugReportChipBinding.inflate(layoutInflater, group, false).root.apply {
            text = label
            this.tag = tag
        }
}
