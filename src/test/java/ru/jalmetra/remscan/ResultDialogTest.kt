/*
 * Builds ResultDialog arguments with newInstance from a TicketInfo that differs only in stateId
 * and quant, then reads back the state, icon and confirm flag the dialog derives from them. The
 * listener does nothing, since only the arguments are inspected and the dialog is never shown.
 */
package ru.jalmetra.remscan

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalmetra.remscan.data.remote.models.barcode.TicketInfo
import ru.jalmetra.remscan.presentation.dialogs.ARG_CONTROL_BOOL
import ru.jalmetra.remscan.presentation.dialogs.ARG_IMAGE_RESOURCE_ID
import ru.jalmetra.remscan.presentation.dialogs.ARG_STATE
import ru.jalmetra.remscan.presentation.dialogs.ResultDialog

/** The verdict rules of ResultDialog: state, icon and confirm controls by stateId and persons. */
@RunWith(RobolectricTestRunner::class)
class ResultDialogTest {
    private fun verdict(stateId: String, quant: String): Triple<Int, Int, Boolean> {
        val info = TicketInfo("4600001").copy(stateId = stateId, quant = quant)
        val args = ResultDialog.newInstance(info, object : ResultDialog.DialogResultListener {
            override fun confirmState(confrim: Int) {}
            override fun onDismiss() {}
        }).requireArguments()
        return Triple(args.getInt(ARG_STATE), args.getInt(ARG_IMAGE_RESOURCE_ID), args.getBoolean(ARG_CONTROL_BOOL))
    }

    @Test
    fun verdictByStateAndPersons() {
        // Traced: state 10 with one person gives state 1 and the approved icon, while 10 with
        // three persons gives 4 and the circle icon. 30 gives 3, the warning icon and the confirm
        // controls, and 20 gives 2 with the error icon.
        assertEquals(Triple(1, R.drawable.ic_approved, false), verdict("10", "1"))
        assertEquals(Triple(4, R.drawable.ic_circle, false), verdict("10", "3"))
        assertEquals(Triple(3, R.drawable.ic_warning, true), verdict("30", "1"))
        assertEquals(Triple(2, R.drawable.ic_error, false), verdict("20", "0"))
    }
}
