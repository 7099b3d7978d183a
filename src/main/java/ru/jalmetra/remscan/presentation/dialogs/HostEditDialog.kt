/*
 * Shows a one-field dialog prefilled from the ARG_HOST argument, whose buttons report to the
 * DialogHostResultListener given to newInstance. Apply sends a non-empty entry through setNewHost,
 * reset calls resetHost, and cancel only closes. Apply and reset close the dialog after notifying.
 * Every close or cancel also calls the listener's onDismiss.
 */
package ru.jalmetra.remscan.presentation.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.databinding.HostEditDialogBinding

class HostEditDialog(private val listener: DialogHostResultListener? = null) : DialogFragment() {

    private var _binding: HostEditDialogBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost its listener, so it closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = HostEditDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or a null host leaves the field empty.
        val host = arguments?.getString(ARG_HOST)
        binding.edtHost.setText(host)
        binding.btnHostApply.setOnClickListener {
            setHost(binding.edtHost.text.toString())
        }
        binding.btnHostCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnHostReset.setOnClickListener {
            resetHost()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /**
     * A back press or outside tap runs onCancel and then onDismiss, so the listener's onDismiss
     * can be called twice and must tolerate repeats.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    private fun resetHost() {
        listener?.resetHost()
        dismissAllowingStateLoss()
    }

    private fun setHost(newHost: String?) {
        // Only null or "" is rejected, and the dialog then stays open; a blank entry such as " "
        // passes and is sent unchanged.
        if (newHost.isNullOrEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.not_null_or_empty_host), Toast.LENGTH_SHORT).show()
        } else {
            listener?.setNewHost(newHost)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The host travels in arguments so the field can be refilled, while the listener is held
         * only by the constructor.
         */
        fun newInstance(host: String?, listener: DialogHostResultListener): HostEditDialog {
            val fragment = HostEditDialog(listener)
            val args = Bundle()
            args.putString(ARG_HOST, host)
            fragment.arguments = args
            return fragment
        }
    }

    interface DialogHostResultListener {
        fun resetHost()
        fun setNewHost(newHost: String?)
        fun onDismiss()

    }
}

const val ARG_HOST = "ARG_HOST"
