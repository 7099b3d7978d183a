/*
 * Shows a full-height bottom sheet that describes a scanned event ticket and, when the settings
 * allow it, lets the user redeem the ticket. newInstance copies the ticket fields into the
 * argument bundle. onViewCreated reads them back, treats the ticket as redeemed when its current
 * and maximum quantities match, and hides any field whose value is "NO" or "0". A confirm tap
 * hands the barcode to the listener, and successChangeColorAndClose then shows the outcome and
 * closes the sheet after a delay. Dismissal and cancellation are both reported through the
 * listener's onDismiss.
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

import java.util.Timer
import java.util.TimerTask

import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.local.preferences.Preferences
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.data.remote.models.eventTickets.EventTicket
import ru.jalmetra.remscan.databinding.TicketListBottomSheetBinding

/**
 * The listener lives only in this instance and not in the arguments, so a fragment the system
 * rebuilds from its arguments gets null here.
 */
class EventTicketDialog(
    private val listener: DialogTicketListener? = null
) : BottomSheetDialogFragment(){

    private var _binding: TicketListBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var isPermissionToConfirmTicket = false
    private var duration:Long = 0//delayToShow

    private lateinit var sharedPref: Preferences


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost its listener, so it closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TicketListBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be freed while the fragment object may
        // still exist.
        _binding = null
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container view exists only once the dialog is shown, so its behavior is set
        // up in the show listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let {
                var sheetBehavior = BottomSheetBehavior.from(it)
                // With the peek height set to the full screen height and the state expanded, the
                // sheet opens at full height instead of half-way.
                sheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }
    interface DialogTicketListener {
        fun confirmTicket(barCode:String)
        fun onDismiss()
    }
    companion object {
        /**
         * Every field is stored as a string. A null ticket stores nulls, and onViewCreated treats
         * those as present values because they are neither "NO" nor "0".
         */
        fun newInstance(tiket: EventTicket?, listener: DialogTicketListener): EventTicketDialog {
            val dialog = EventTicketDialog(listener)
            val args = Bundle().apply {
                putString(TICKET_ID, tiket?.ticketId)

                putString(TICKET_BARCODE, tiket?.barcode)
                putString(TICKET_PERSON_NAME, tiket?.personName)
                putString(TICKET_ORDER_NUM, tiket?.orderNumber)
                putString(TICKET_STATE, tiket?.ticketStatus)
                putString(TICKET_MESSAGE, tiket?.ticketMessage)
                putString(TICKET_QUANT, tiket?.quantCurrent)
                putString(TICKET_QUANT_MAX, tiket?.quantMax)

                putString(TICKET_PLACE_INFO, tiket?.placeInfo)
                putString(TICKET_CHEQUE_NUM, tiket?.chequeNumber)
                // The starting icon is the same for every ticket; successChangeColorAndClose
                // replaces it later.
                putInt(IMAGE_RESOURCE_ID, R.drawable.ic_inform)

            }
            dialog.arguments = args
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The settings are read again each time the view is created, so a changed setting applies
        // to the next sheet shown.
        sharedPref = SharedPref(requireActivity())
        duration = sharedPref.delayToShow.toLong()
        // Only statistic mode 2 allows confirming tickets
        isPermissionToConfirmTicket = sharedPref.statisticMode == 2


        val args = arguments
        val message = args?.getString(TICKET_MESSAGE)
        val barcode = args?.getString(TICKET_BARCODE)
        val personName = args?.getString(TICKET_PERSON_NAME)
        val orderNum = args?.getString(TICKET_ORDER_NUM)
        val state = args?.getString(TICKET_STATE)
        val quant = args?.getString(TICKET_QUANT)
        val quantMax = args?.getString(TICKET_QUANT_MAX)
        val placeInfo = args?.getString(TICKET_PLACE_INFO)
        val chequeNum = args?.getString(TICKET_CHEQUE_NUM)
        val imageResourceId = args?.getInt(IMAGE_RESOURCE_ID)

        // Equality is a text comparison: "3" and "3" match but "3" and "03" do not, and two
        // missing values also count as equal. The branches below overwrite this text in every
        // case.
        binding.tvResult.text = if (quant==quantMax) "Погашен" else "Погасить билет?"
        binding.tvBarcode.text = barcode
        // "NO" marks an absent value. A null name still shows the row, with empty text.
        if (personName != "NO") {
            binding.tvPersonName.visibility=View.VISIBLE
            binding.tvPersonName.text = personName
        }else {
            binding.tvPersonName.visibility=View.GONE
        }
        // Order, place and cheque are also hidden when the value is "0", which the name check does
        // not do.
        if (orderNum != "NO" && orderNum != "0") {
            binding.tvOrderNum.text = orderNum
            binding.ivBill.visibility=View.VISIBLE
            binding.tvOrderNum.visibility=View.VISIBLE
        } else {
            binding.ivBill.visibility=View.GONE
            binding.tvOrderNum.visibility=View.GONE
        }
        if (placeInfo != "NO" && placeInfo != "0") {
            binding.tvPlaceInfo.text = placeInfo
            binding.tvPlaceInfo.visibility=View.VISIBLE
        } else {
            binding.tvPlaceInfo.visibility=View.GONE
        }
        if (chequeNum != "NO" && chequeNum != "0") {
            binding.tvCheque.text = "Чек $chequeNum"
            binding.tvCheque.visibility=View.VISIBLE
        } else {
            binding.tvCheque.visibility=View.GONE
        }
        binding.tvTicketStatus.text = if (quant==quantMax) "Погашен" else "Не погашен"
        // getInt returns 0 for a missing key, so imageResourceId is null only when the fragment
        // has no arguments at all.
        if (imageResourceId != null) { binding.imgResult.setImageResource(imageResourceId) }

        if (isPermissionToConfirmTicket) {
            if (quant==quantMax) {
                binding.btnTiketConfirm.visibility=View.GONE
                binding.btnTicketCancel.visibility=View.GONE
                binding.tvResult.text = "Билет погашен"
            } else {
                binding.btnTiketConfirm.visibility=View.VISIBLE
                binding.btnTicketCancel.visibility=View.VISIBLE
                binding.tvResult.text = "Погасить билет?"
                // A tap forwards the barcode only if it is non-null, but it always disables the
                // confirm button and greys out both buttons. The sheet stays open until
                // successChangeColorAndClose or a dismissal closes it.
                binding.btnTiketConfirm.setOnClickListener {
                    barcode?.let { code ->
                        confirmTicket(code)
                    }
                    binding.btnTiketConfirm.isClickable = false
                    binding.btnTicketCancel.backgroundTintList = context?.getColorStateList(R.color.gray_background)
                    binding.btnTiketConfirm.backgroundTintList = context?.getColorStateList(R.color.gray_background)
                }
                binding.btnTicketCancel.setOnClickListener {
                    // dismissAllowingStateLoss closes the sheet without throwing even when the
                    // fragment state has already been saved.
                    this@EventTicketDialog.dismissAllowingStateLoss()
                }
            }
        } else {
            binding.btnTiketConfirm.visibility=View.GONE
            binding.btnTicketCancel.visibility=View.GONE
            if (quant==quantMax) {
                binding.tvResult.text = "Билет погашен"
            } else {
                binding.tvResult.text = "Билет не погашен"
            }
        }


        binding.btnClose.setOnClickListener {
            this@EventTicketDialog.dismissAllowingStateLoss()
        }


    }

    /**
     * The method reads binding, so it must run on the main thread while the view exists; once
     * onDestroyView has run, it throws.
     */
    fun successChangeColorAndClose(success:Boolean) {
        if (success) {
            binding.imgResult.setImageResource(R.drawable.ic_approved)
            binding.idConstraintResult.setBackgroundResource(R.color.success_green)
            binding.btnTicketCancel.visibility=View.GONE
            binding.btnTiketConfirm.visibility=View.GONE
            binding.tvResult.text="Билет погашен"
            // The status line is hidden only on success; on failure the earlier status text stays
            // visible.
            binding.tvTicketStatus.visibility=View.GONE

        } else {
            binding.imgResult.setImageResource(R.drawable.ic_error)
            binding.idConstraintResult.setBackgroundResource(R.color.error_red)
            binding.btnTicketCancel.visibility=View.GONE
            binding.btnTiketConfirm.visibility=View.GONE
            binding.tvResult.text="Билет не погашен"
        }
        // The dismissal runs on the Timer's thread once the 1500 ms delay has passed; the thread
        // then ends.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                this@EventTicketDialog.dismissAllowingStateLoss()
                timer.cancel()
            }
        }, 1500L)

    }
    /**
     * Both this path and onCancel notify the listener, so the caller hears about every way the
     * sheet can close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    /**
     * With no listener attached, a confirm tap changes only the buttons' appearance.
     */
    private fun confirmTicket(barCode: String) {
        listener?.confirmTicket(barCode)
    }

}

/**
 * These are the bundle keys that newInstance writes and onViewCreated reads back; both sides must
 * use the same constant for a value to arrive.
 */
const val TICKET_ID = "TICKET_ID"

const val TICKET_BARCODE = "TICKET_BARCODE"
const val TICKET_PERSON_NAME = "TICKET_PERSON_NAME"
const val TICKET_ORDER_NUM = "TICKET_ORDER_NUM"
const val TICKET_STATE = "TICKET_STATE"
const val TICKET_MESSAGE = "TICKET_MESSAGE"
const val TICKET_QUANT = "TICKET_QUANT"
const val TICKET_QUANT_MAX = "TICKET_QUANT_MAX"

const val TICKET_PLACE_INFO = "TICKET_PLACE_INFO"
const val TICKET_CHEQUE_NUM = "TICKET_CHEQUE_NUM"
const val TICKET_DATETIME = "TICKET_DATETIME"
const val TICKET_COMMENT = "TICKET_COMMENT"
const val IMAGE_RESOURCE_ID = "IMAGE_RESOURCE_ID"
