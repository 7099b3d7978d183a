/*
 * Shows the outcome of a ticket scan as a full-height bottom sheet. newInstance turns a TicketInfo
 * into arguments: a status from 1 to 4, an icon, the ticket's text fields and a flag for state 30.
 * onViewCreated builds a description from these arguments and colours the header by status. In
 * confirm mode it also wires confirm, cancel and complaint controls that send integer codes
 * through DialogResultListener.confirmState. successChangeColorAndClose then takes a success flag,
 * updates the sheet and closes it after 1.5 s. isCancel and isComplaint carry the button state
 * between these calls, and a coroutine closes the sheet after duration seconds.
 */
package ru.jalmetra.remscan.presentation.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.local.preferences.Preferences
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.data.remote.models.barcode.TicketInfo
import ru.jalmetra.remscan.databinding.DialogBottomSheetBinding
import ru.jalmetra.remscan.utils.confirmationNeeded
import ru.jalmetra.remscan.utils.enterAllowed

class ResultDialog(private val listener: DialogResultListener? = null) : BottomSheetDialogFragment() {

    private var _binding: DialogBottomSheetBinding? = null
    private val binding get() = _binding!!

    /**
     * Auto-close delay in seconds. It is multiplied by 1000 before the coroutine's delay, so 120
     * means 120000 ms.
     */
    var duration: Long = 0L
    /**
     * Set once cancel has sent code 0, so that successChangeColorAndClose then closes at once
     * without touching colours.
     */
    private var isCancel: Boolean = false
    private lateinit var sharedPref: Preferences
    /**
     * True while the complaint question is shown. It switches the confirm code from 40 to 97,
     * makes cancel back out of the question, and changes how successChangeColorAndClose reports
     * the result.
     */
    private var isComplaint = false
    /**
     * confirmState receives 40, 97 or 0 from the buttons; onDismiss follows every close or cancel.
     */
    interface DialogResultListener {
        fun confirmState(confrim: Int)
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost its listener, so it closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * After the binding is cleared, any binding read throws, so successChangeColorAndClose must
     * run while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Same full-height expansion as in ManualDialog: once the sheet is shown, its peek height
        // is set to the display height and its state is forced to expanded.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let {
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                BottomSheetBehavior.from(it).peekHeight = screenHeight
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sharedPref = SharedPref(requireActivity())
        // delayToShow becomes the default auto-close time in seconds; for example, 5 gives a 5000
        // ms delay below.
        duration = sharedPref.delayToShow.toLong()

        view.setBackgroundColor(Color.TRANSPARENT)

        val title = arguments?.getString(ARG_TITLE)
        val code = arguments?.getString(ARG_CODE)

        val objectName = arguments?.getString(ARG_OBJECT_NAME)
        // newInstance always stores a count, defaulting to 1, so count is null only when there are
        // no arguments; getInt gives 0 for a missing key.
        val count = arguments?.getInt(ARG_COUNT)
        val seatRootName = arguments?.getString(ARG_SEATROOT_NAME)
        val directionName = arguments?.getString(ARG_DIRECTION)
        val noteName = arguments?.getString(ARG_NOTE_NAME)
        val categoryName = arguments?.getString(ARG_CATEGORY_NAME)
        val zoneLevelName = arguments?.getString(ARG_ZONE_LEVEL_NAME)
        val prizeZoneName = arguments?.getString(ARG_PRIZE_ZONE_NAME)
        val personName = arguments?.getString(ARG_PERSON_NAME)
        val personDoc = arguments?.getString(ARG_PERSON_DOC)

        val imageResourceId = arguments?.getInt(ARG_IMAGE_RESOURCE_ID)
        val state = arguments?.getInt(ARG_STATE)
        // Declared var because direction "3" forces it to false below, which hides the confirm
        // controls.
        var controlBool = arguments?.getBoolean(ARG_CONTROL_BOOL)

        binding.tvResult.text = title
        binding.tvCode.text = code

        var description = ""

        // Direction "3" is an info mode. It lists name, count, seat, direction, price zone,
        // category, object, zone and note whenever they are non-null, shows "NO" as "Нет", and
        // drops only a name equal to "Нет данных". For example, seatRootName "NO" yields the line
        // "Место: Нет".
        if (sharedPref.direction == "3") {
            description += if (personName != null && personName != "Нет данных") {
                val nameValue = if (personName == "NO") "Нет" else personName
                "\nИмя: $nameValue"
            } else {
                ""
            }
            if (count != null) {
                description += "\n"
                description += "Количество человек: $count"
            }
            if (seatRootName != null) {
                val value = if (seatRootName == "NO") "Нет" else seatRootName
                description += "\n"
                description += "Место: $value"
            }
            if (directionName != null) {
                val value = if (directionName == "NO") "Нет" else directionName
                description += "\n"
                description += "Направление: $value"
            }
            if (prizeZoneName != null) {
                val value = if (prizeZoneName == "NO") "Нет" else prizeZoneName
                description += "\n"
                description += "Ценовая Категория: $value"
            }
            if (categoryName != null) {
                val value = if (categoryName == "NO") "Нет" else categoryName
                description += "\n"
                description += "Категория: $value"
            }
            if (objectName != null) {
                val value = if (objectName == "NO") "Нет" else objectName
                description += "\n"
                description += "Имя обьекта: $value"
            }
            if (zoneLevelName != null) {
                val value = if (zoneLevelName == "NO") "Нет" else zoneLevelName
                description += "\n"
                description += "Имя зоны: $value"
            }
            if (noteName != null) {
                val value = if (noteName == "NO") "Нет" else noteName
                description += "\n"
                description += "Заметка: $value"
            }
            controlBool = false

        } else if (controlBool == true) {
            // Confirm mode lists only the name, the document and, if showCategory is on, the
            // category, skipping the values "Нет данных" and "NO".
            if (personName != null) {
                if (personName != "Нет данных" && personName != "NO") {
                    description += "\n"
                    description += "Имя: " + personName
                }
            }
            if (personDoc != null) {
                if (personDoc != "Нет данных" && personDoc != "NO") {
                    description += "\n"
                    description += "Документ: " + personDoc
                }
            }
            if (sharedPref.showCategory) {
                if (categoryName != null && categoryName != "Нет данных" && categoryName != "NO") {
                    description += "\n"
                    description += "Категория:" + categoryName
                }
            }
        } else {
            // Plain result: each field appears only when its preference is on (the note always
            // qualifies) and its value is neither "Нет данных" nor "NO".
            if (sharedPref.ownerName) {
                if (objectName != null) {
                    if (objectName != "Нет данных" && objectName != "NO") {
                        description += "\n"
                        description += "Имя объекта: " + objectName
                    }
                }
            }
            if (sharedPref.showPriceZone) {
                if (prizeZoneName != null) {
                    if (prizeZoneName != "Нет данных" && prizeZoneName != "NO") {
                        description += "\n"
                        description += "Ценовая Категория: " + prizeZoneName
                    }
                }
            }
            if (sharedPref.showCategory) {
                if (categoryName != null) {
                    if (categoryName != "Нет данных" && categoryName != "NO") {
                        description += "\n"
                        description += "Категория: " + categoryName
                    }
                }
            }
            if (sharedPref.showPersonName) {
                if (personName != null) {
                    if (personName != "Нет данных" && personName != "NO") {
                        description += "\n"
                        description += "Имя Клиента: " + personName
                    }
                }
            }
            if (noteName != null) {
                if (noteName != "Нет данных" && noteName != "NO") {
                    description += "\n"
                    description += "Заметка: " + noteName
                }
            }
        }

        // Every line starts with "\n", so trim removes the leading break; if no field qualifies,
        // the view is left empty.
        binding.tvDescription.text = description.trim()

        if (count != null) {
            // The count shows only above 1 and never for status 2. For example, quant 3 with entry
            // allowed (status 4) shows "3", while quant 3 on an error hides the view.
            if (count > 1 && (state == null || state != 2)) {
                binding.tvCount.text = count.toString()

            } else {
                binding.tvCount.visibility = View.GONE
            }
        }

        if (imageResourceId != null) {
            binding.imgResult.setImageResource(imageResourceId)
        }

        if (controlBool == true) {
            // Определение слушателей для кнопок подтверждения и отмены
            binding.btnConfirm.setOnClickListener {
                // Sends 97 while the complaint question is up and 40 otherwise, then greys both
                // buttons and blocks further confirm taps; the outcome arrives through
                // successChangeColorAndClose.
                if (isComplaint) {
                    confirmState(97)
                } else {
                    confirmState(40)
                }
                binding.btnConfirm.isClickable = false
                binding.btnCancel.backgroundTintList = context?.getColorStateList(R.color.gray_background)
                binding.btnConfirm.backgroundTintList = context?.getColorStateList(R.color.gray_background)
            }

            binding.btnCancel.setOnClickListener {
                // In complaint mode, cancel only backs out of the question, restoring the labels,
                // card, feedback link and title with the warning icon. Otherwise it sends 0 and
                // sets isCancel.
                if (isComplaint) {

                    binding.btnCancel.text = getString(R.string.cancel)
                    binding.btnConfirm.text = getString(R.string.confirm)

                    binding.cardView.visibility = View.VISIBLE
                    binding.tvFeedback.visibility = View.VISIBLE

                    binding.imgResult.setImageResource(R.drawable.ic_warning)

                    isComplaint = false
                    binding.tvResult.text = title
                } else {
                    confirmState(0)
                    isCancel = true
                    binding.btnCancel.isClickable = false
                    binding.btnCancel.backgroundTintList = context?.getColorStateList(R.color.gray_background)
                    binding.btnConfirm.backgroundTintList = context?.getColorStateList(R.color.gray_background)
                }
            }

            // The feedback link turns the sheet into a yes/no complaint question by relabelling
            // both buttons and hiding the card and the link.
            binding.tvFeedback.setOnClickListener {
                isComplaint = true

                binding.btnCancel.text = getString(R.string.complaint_no)
                binding.btnConfirm.text = getString(R.string.complaint_yes)

                binding.tvResult.text = getString(R.string.complaint_question)

                binding.tvFeedback.visibility = View.GONE
                binding.cardView.visibility = View.GONE
                binding.imgResult.setImageResource(R.drawable.ic_question)
            }

        } else {
            // Outside confirm mode there is nothing to answer, so the feedback link and both
            // buttons are hidden.
            binding.tvFeedback.visibility = View.GONE
            binding.btnConfirm.visibility = View.GONE
            binding.btnCancel.visibility = View.GONE

        }

        // Direction "3" takes precedence over status. After that, status 1 is green, 2 is red, and
        // 3 and 4 are yellow; any other status keeps the layout's own background.
        if (sharedPref.direction == "3") {
            binding.idConstraintResult.setBackgroundResource(R.color.info_color)
        } else if (state != null && state == 1) {
            binding.idConstraintResult.setBackgroundResource(R.color.success_green)
        } else if (state != null && state == 2) {
            binding.idConstraintResult.setBackgroundResource(R.color.error_red)
        } else if (state != null && state == 3) {
            binding.idConstraintResult.setBackgroundResource(R.color.warning_yellow)
        } else if (state != null && state == 4) {
            binding.idConstraintResult.setBackgroundResource(R.color.warning_yellow)
        }


        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }

        // Confirm mode and direction "3" stay open for 120 s instead of the delayToShow value.
        if (controlBool == true) {
            duration = 120
        } else  {
            if ( sharedPref.direction == "3" ) {
                duration = 120
            }
        }

        // The delay is bound to the view lifecycle, so destroying the view cancels it before any
        // dismiss runs.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val durationInMillis = duration * 1000
                delay(durationInMillis)
                dismissAllowingStateLoss()
            }
        }

    }

    private fun confirmState(confirm: Int) {
        listener?.confirmState(confirm)
    }

    /**
     * If the user cancelled, the sheet closes at once. On success, a normal result turns green
     * with the approved icon, while a complaint hides the controls and shows the sent text. On
     * failure, a complaint shows the not-sent text, a normal result turns red, and both get the
     * error icon.
     */
    fun successChangeColorAndClose(successColor: Boolean) {
        if (isCancel) {
            dismissAllowingStateLoss()
            return
        }

        if (successColor) {
            if (!isComplaint) {
                binding.idConstraintResult.setBackgroundResource(R.color.success_green)
                binding.imgResult.setImageResource(R.drawable.ic_approved)
            } else {
                binding.imgResult.setImageResource(R.drawable.ic_approved)

                binding.btnCancel.visibility = View.GONE
                binding.btnConfirm.visibility = View.GONE
                binding.tvFeedback.visibility = View.GONE

                binding.tvResult.text = getString(R.string.complaint_sent)

                isComplaint = false
            }
        } else {
            if (isComplaint) {
                isComplaint = false

                binding.btnCancel.visibility = View.GONE
                binding.btnConfirm.visibility = View.GONE
                binding.tvFeedback.visibility = View.GONE

                binding.tvResult.text = getString(R.string.complaint_not_sent)
            } else {
                binding.idConstraintResult.setBackgroundResource(R.color.error_red)
            }
            binding.imgResult.setImageResource(R.drawable.ic_error)
        }

        // Closes 1500 ms later; the task cancels its Timer after firing, so the timer's thread
        // ends.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                dismissAllowingStateLoss()
                timer.cancel()
            }
        }, 1500)
    }

    /**
     * As in the other dialogs, a cancel runs onCancel and then onDismiss, so the listener can see
     * onDismiss twice.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    companion object {
        /**
         * Entry allowed gives status 1, or 4 when quant exceeds 1; confirmationNeeded gives 3;
         * anything else gives 2, each with its own icon. For example, enterAllowed with quant 2
         * yields status 4 and ic_circle.
         */
        fun newInstance(ticketInfo: TicketInfo?, listener: DialogResultListener): ResultDialog {
            val fragment = ResultDialog(listener)
            val args = Bundle()

            val imageResourceId: Int
            val status: Int

            if (ticketInfo?.stateId == enterAllowed) {
                if (ticketInfo?.quant?.toInt()!! > 1) {
                    status = 4
                    imageResourceId = R.drawable.ic_circle
                } else {
                    status = 1
                    imageResourceId = R.drawable.ic_approved
                }
            } else if (ticketInfo?.stateId == confirmationNeeded) {
                status = 3
                imageResourceId = R.drawable.ic_warning
            } else {
                status = 2
                imageResourceId = R.drawable.ic_error
            }

            // Only stateId 30 turns on confirm mode with the confirm, cancel and complaint
            // controls.
            val controlBool = ticketInfo?.stateId?.toInt() == 30

            args.putString(ARG_TITLE, ticketInfo?.ticketMessage)
            args.putString(ARG_CODE, ticketInfo?.objectCode)
            args.putString(ARG_OBJECT_NAME, ticketInfo?.ownerName)
            // With no quant the count falls back to 1, which keeps the count view hidden.
            args.putInt(ARG_COUNT, ticketInfo?.quant?.toInt() ?: 1)
            args.putString(ARG_SEATROOT_NAME, ticketInfo?.seatRootName)
            args.putString(ARG_DIRECTION, ticketInfo?.directionName)
            args.putString(ARG_NOTE_NAME, ticketInfo?.note)
            args.putString(ARG_CATEGORY_NAME, ticketInfo?.clientCategoryName)
            args.putString(ARG_ZONE_LEVEL_NAME, ticketInfo?.zoneName)
            args.putString(ARG_PRIZE_ZONE_NAME, ticketInfo?.zoneLevelName)
            args.putString(ARG_PERSON_NAME, ticketInfo?.personName)
            args.putString(ARG_PERSON_DOC, ticketInfo?.personDoc)
            args.putInt(ARG_IMAGE_RESOURCE_ID, imageResourceId)
            args.putInt(ARG_STATE, status)
            args.putBoolean(ARG_CONTROL_BOOL, controlBool)
            fragment.arguments = args
            // A new instance starts with no cancel and no complaint pending.
            fragment.isCancel = false
            fragment.isComplaint = false
            return fragment
        }
    }
}

const val ARG_CODE = "ARG_CODE"
const val ARG_COUNT = "ARG_COUNT"
const val ARG_CONTROL_BOOL = "ARG_CONTROL_BOOL"
const val ARG_NOTE_NAME = "ARG_NOTE_NAME"
const val ARG_OBJECT_NAME = "ARG_OBJECT_NAME"
const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"
const val ARG_ZONE_LEVEL_NAME = "ARG_ZONE_LEVEL_NAME"
const val ARG_SEATROOT_NAME = "ARG_SEATROOT_NAME"
const val ARG_PERSON_DOC = "ARG_PERSON_DOC"
const val ARG_PERSON_NAME = "ARG_PERSON_NAME"
const val ARG_STATE = "ARG_STATE"
const val ARG_TITLE = "ARG_TITLE"
const val ARG_PRIZE_ZONE_NAME = "ARG_PRIZE_ZONE_NAME"
const val ARG_IMAGE_RESOURCE_ID = "ARG_IMAGE_RESOURCE_ID"
const val ARG_DIRECTION = "ARG_DIRECTION"
