/*
 * Shows a bottom sheet with an editable field and a copy button. Pressing the button closes the
 * sheet and passes the field's current text to the DialogDismissListener through sendCode. The
 * listener comes only from the constructor, so a sheet rebuilt by the system has none and closes
 * itself in onCreate. onCreateDialog expands the sheet once it is shown. Every dismissal or
 * cancellation is forwarded to the listener as onDismiss.
 */
package ru.jalmetra.remscan.presentation.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.databinding.FragmentScannerManualDialogBinding

class ManualDialog(private val listener: DialogDismissListener? = null) : BottomSheetDialogFragment() {

    private var _binding: FragmentScannerManualDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost its listener, so it closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentScannerManualDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener runs after the sheet is laid out, which is when design_bottom_sheet
        // can be found; if the cast or lookup yields null, the sheet keeps its default size.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open the bottom sheet fully expanded to the screen height
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            val sheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            sheet?.let {
                val behavior = BottomSheetBehavior.from(sheet)
                // System resources report the full display height in pixels, so the peek height
                // covers the whole screen and not just the app window.
                behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getString gives null when the key is absent, as with the empty Bundle from newInstance,
        // and the field then starts blank.
        val result = arguments?.getString(ARG_SCANNING_RESULT)
        binding.edtResult.setText(result)
        binding.lineaLayoun.setBackgroundResource(R.color.gray_background)

        binding.btnCopy.setOnClickListener {
            dismissAllowingStateLoss()
            // No check is made: whatever the field holds, including an empty string, is sent.
            sendCode(binding.edtResult.text.toString())
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    private fun sendCode(code: String) {
        listener?.sendCode(code)
    }

    companion object {
        fun newInstance(listener: DialogDismissListener): ManualDialog {
            val fragment = ManualDialog(listener)
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    interface DialogDismissListener {
        fun onDismiss()
        fun sendCode(code: String)
    }
}

const val ARG_SCANNING_RESULT = "scanning_result"
