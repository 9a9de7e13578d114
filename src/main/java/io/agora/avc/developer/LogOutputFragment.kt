/*
 * Shows the lines of the current log file in a RecyclerView, with a toolbar back arrow that
 * returns to the developer screen. onCreateView inflates the binding, and onViewCreated sets up
 * the toolbar and list, observes LogViewModel.lines and then calls load. Each emitted list
 * replaces the adapter with a new LineAdapter over that list.
 */
package io.agora.avc.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.agora.avc.app.log.LogViewModel
import io.agora.avc.app.log.LogViewModelFactory
import io.agora.avc.databinding.FragmentLogBinding
import io.agora.avc.databinding.ItemLogBinding

/**
 * The developer screen's log view: the lines of the current log file; the toolbar goes back.
 */
class LogOutputFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLogBinding

    private val viewModel by lazy {
        val factory = LogViewModelFactory { requireActivity().application }
        // This factory ignores modelClass and always returns factory.get(), so it serves only the
        // LogViewModel request made here. ViewModelProvider calls create only when no LogViewModel
        // is stored for this fragment yet.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = factory.get() as T
        }).get(LogViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses AppCompat's built-in back-arrow drawable as the navigation icon.
        binding.toolBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolBar.setNavigationOnClickListener { (activity as? DeveloperActivity)?.goBack() }
        // The layout manager is set before any adapter arrives from the observer.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Each emission builds a fresh adapter over that list rather than updating the old one, so
        // an empty list shows no rows.
        viewModel.lines.observe(viewLifecycleOwner) { binding.recyclerView.adapter = LineAdapter(it) }
        // Called after observe, so whatever lines load produces reach the observer above.
        viewModel.load()
    }

    /**
     * Keeps the row binding, so onBindViewHolder can reach logText directly.
     */
    private class LineHolder(val item: ItemLogBinding) : RecyclerView.ViewHolder(item.root)

    private class LineAdapter(private val lines: List<String>) : RecyclerView.Adapter<LineHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LineHolder(ItemLogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: LineHolder, position: Int) {
            // position ranges from 0 to lines.size - 1, as bounded by getItemCount.
            holder.item.logText.text = lines[position]
        }

        override fun getItemCount() = lines.size
    }

    companion object {
        fun newInstance() = LogOutputFragment()
    }
}
