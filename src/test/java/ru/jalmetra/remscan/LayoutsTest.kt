/*
 * Inflates every listed view binding and two plain layouts with the app's theme, and checks that
 * each one produces a non-null root view.
 */
package ru.jalmetra.remscan

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalmetra.remscan.databinding.*

/** Every layout inflates through its binding class with the app's theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyBindingInflates() {
        // The theme wrapper supplies Theme_Remscan, whose attributes themed widgets in these
        // layouts need while inflating.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Remscan))
        listOf(
            CameraActivityBinding.inflate(inflater), DialogBottomSheetBinding.inflate(inflater),
            EventListCardBinding.inflate(inflater), EventTicketListCardBinding.inflate(inflater),
            EventTicketsActivityBinding.inflate(inflater), EventsActivityBinding.inflate(inflater),
            FragmentScannerManualDialogBinding.inflate(inflater), HostEditDialogBinding.inflate(inflater),
            ItemEmptyDatasetBinding.inflate(inflater), LoginActivityBinding.inflate(inflater),
            MainActivityBinding.inflate(inflater), TicketListBottomSheetBinding.inflate(inflater),
            SplashLayoutBinding.inflate(inflater), ScannersActivityBinding.inflate(inflater),
            OfflineActivityBinding.inflate(inflater)
        ).forEach { assertNotNull(it.root) }
        // These two layouts are inflated by resource id rather than through a binding class, with
        // no parent.
        listOf(R.layout.scanner_select_dialog, R.layout.spinner_dropdown_item).forEach {
            assertNotNull(inflater.inflate(it, null))
        }
    }
}
