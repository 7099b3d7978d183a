/*
 * Robolectric tests of the events list and an event's ticket list, opened from the main screen
 * after login, plus direct tests of both adapters' filters. events() and tickets() walk the real
 * navigation: the event button, then the second event card. The RecyclerView.item helper waits
 * until the row at a position is bound before returning it, since rows exist only once laid out.
 * adapterFilterRules feeds hand-built EventTicket and Event lists straight to the adapters, with
 * no server involved.
 */
package ru.jalmetra.remscan

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.models.eventTickets.EventTicket
import ru.jalmetra.remscan.data.remote.models.events.Event
import ru.jalmetra.remscan.presentation.eventTickets.EventTicketsActivity
import ru.jalmetra.remscan.presentation.eventTickets.EventTicketsAdapter
import ru.jalmetra.remscan.presentation.events.EventsActivity
import ru.jalmetra.remscan.presentation.events.EventsAdapter
import ticketserver.TicketServer

/** Events and their tickets from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EventsTest {
    /**
     * Created anew in setUp so each test starts from the server's initial data.
     */
    private lateinit var server: TicketServer
    /**
     * A getter, so it always reads TestKit's current application.
     */
    private val app get() = TestKit.app

    @Before
    fun setUp() {
        server = TestKit.server()
    }

    @After
    fun tearDown() = server.stop()

    private fun events(): EventsActivity {
        TestKit.login().requireViewById<View>(R.id.eventBtn).performClick()
        return TestKit.next(EventsActivity::class.java)
    }

    private fun RecyclerView.item(position: Int): View {
        // findViewHolderForAdapterPosition returns null until that row is laid out, hence the wait
        // before the non-null assertion.
        TestKit.waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tickets(): EventTicketsActivity {
        val events = events()
        val list = events.requireViewById<RecyclerView>(R.id.eventsRecyclerView)
        // Clicking before both events have loaded would hit a missing row.
        TestKit.waitFor { list.adapter!!.itemCount == 2 }
        list.item(1).performClick()
        return TestKit.next(EventTicketsActivity::class.java)
    }

    @Test
    fun eventsListFiltersSearchesAndGoesUp() {
        val activity = events()
        val list = activity.requireViewById<RecyclerView>(R.id.eventsRecyclerView)
        TestKit.waitFor { list.adapter!!.itemCount == 2 }
        val card = list.item(1)
        assertEquals("Концерт симфонического оркестра", card.requireViewById<TextView>(R.id.tvEventName).text)
        // With the active chip checked one of the two events is expected to remain.
        activity.requireViewById<Chip>(R.id.event_chip_is_active).isChecked = true
        assertEquals(1, list.adapter!!.itemCount)
        activity.requireViewById<Chip>(R.id.event_chip_is_active).isChecked = false
        val search = activity.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView
        val empty = activity.requireViewById<View>(R.id.empty_data_parent)
        search.setQuery("no such event", false)
        // A query matching nothing must show the empty view and hide the list.
        TestKit.waitFor { empty.visibility == View.VISIBLE && list.visibility == View.GONE }
        // An empty query must bring back both events and hide the empty view again.
        search.setQuery("", false)
        TestKit.waitFor { list.adapter!!.itemCount == 2 && list.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.visibility)
        search.setQuery("выставка", false)
        TestKit.waitFor { list.adapter!!.itemCount == 1 }
        // The home (up) button is expected to finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ticketsFilterAndCopyABarcode() {
        val activity = tickets()
        assertEquals("Концерт симфонического оркестра", activity.requireViewById<TextView>(R.id.tv_event_name).text)
        val list = activity.requireViewById<RecyclerView>(R.id.eventTicketsRecyclerView)
        // The second event is expected to have four tickets.
        TestKit.waitFor { list.adapter!!.itemCount == 4 }
        val active = activity.requireViewById<Chip>(R.id.tickets_chip_is_active)
        val done = activity.requireViewById<Chip>(R.id.tickets_chip_done)
        active.isChecked = true
        // Checking the active chip keeps all four tickets.
        assertEquals(4, list.adapter!!.itemCount)
        done.isChecked = true
        // Checking done unchecks active, so the two chips never apply together here.
        assertFalse(active.isChecked)
        assertEquals(0, list.adapter!!.itemCount)
        done.isChecked = false
        val code = list.item(0).requireViewById<TextView>(R.id.tvQrcode)
        // Clicking a code copies its text to the clipboard, checked against the row's own text.
        code.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun redeemATicketAndTheListReloads() {
        val activity = tickets()
        val list = activity.requireViewById<RecyclerView>(R.id.eventTicketsRecyclerView)
        TestKit.waitFor { list.adapter!!.itemCount == 4 }
        activity.requireViewById<Chip>(R.id.tickets_chip_is_active).isChecked = true
        val adapter = list.adapter as EventTicketsAdapter
        // The row with code 4600002 is found by content, since its position depends on the list
        // order.
        val position = (0 until adapter.itemCount).first {
            list.item(it).requireViewById<TextView>(R.id.tvQrcode).text.contains("4600002")
        }
        list.item(position).performClick()
        val dialog = TestKit.dialogView(activity, "EventTicketDialog")
        dialog.requireViewById<View>(R.id.btn_tiket_confirm).performClick()
        // A safe cast, because the dialog background need not be a ColorDrawable until the confirm
        // result arrives.
        TestKit.waitFor { (dialog.background as? ColorDrawable)?.color == app.getColor(R.color.success_green) }
        // The server counts one pass under key 2.
        assertEquals(1, server.passed[2])
        TestKit.waitFor { activity.supportFragmentManager.findFragmentByTag("EventTicketDialog") == null }
        // After the list reloads, that row's limit text is expected to contain 1 / 3.
        TestKit.waitFor { list.findViewHolderForAdapterPosition(position)?.itemView?.requireViewById<TextView>(R.id.tvTicketLimit)?.text?.contains("1 / 3") == true }
        // The reload must keep the active chip checked.
        assertTrue(activity.requireViewById<Chip>(R.id.tickets_chip_is_active).isChecked)
        list.item(position).performClick()
        TestKit.dialogView(activity, "EventTicketDialog")
        // Recreating with the dialog open must still let the old activity be destroyed.
        activity.recreate()
        TestKit.waitFor { activity.isDestroyed }
    }

    @Test
    fun expiredSessionOffersRelogin() {
        val activity = events()
        // The token is set to expired after the list has loaded, so the next request fails with
        // it.
        SessionManager(app).saveAuthToken("expired")
        activity.requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshEvent).let {
            // The refresh spinner is left running before the recreate.
            it.isRefreshing = true
        }
        activity.recreate()
        // The screen is expected to offer a new login.
        TestKit.reloginFromExpiredSession()
    }

    /**
     * Builds a ticket whose first two fields are both the code; current and max are the used and
     * allowed pass counts.
     */
    private fun ticket(code: String, name: String, cheque: String, current: String, max: String) =
        EventTicket(code, code, name, "O", "NO", "NO", "0", "", current, max, cheque, "")

    /** Runs the filtering step of a search, as the filter's worker thread does, without publishing it. */
    private fun filterOnly(adapter: Filterable, query: String) {
        // Reflection reaches performFiltering because Filter declares it protected.
        Filter::class.java.getDeclaredMethod("performFiltering", CharSequence::class.java)
            .apply { isAccessible = true }.invoke(adapter.filter, query)
    }

    @Test
    fun adapterFilterRules() {
        // A ticket with an empty current count is expected to show as Прошло 0 / 2, that is, as
        // zero.
        val card = EventTicketsAdapter()
        card.setData(listOf(ticket("444", "Иван", "C4", "", "2")))
        // The theme wrapper is needed so the card's themed attributes resolve when inflated
        // outside an activity.
        val holder = card.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.Theme_Remscan)), 0)
        card.onBindViewHolder(holder, 0)
        assertEquals("Прошло 0 / 2", holder.binding.tvTicketLimit.text)

        val adapter = EventTicketsAdapter()
        // Used/max counts are 0/2, 2/2 and 1/3.
        adapter.setData(listOf(ticket("111", "Анна", "C1", "0", "2"), ticket("222", "Пётр", "C2", "2", "2"), ticket("333", "Ольга", "X9", "1", "3")))
        adapter.chipFilterIsActive(true)
        // The active chip is expected to keep two of the three tickets.
        assertEquals(2, adapter.itemCount)
        adapter.chipFilterIsActive(false)
        adapter.chipFilterIsPassed(true)
        // The passed chip is expected to keep one ticket.
        assertEquals(1, adapter.itemCount)
        adapter.chipFilterIsPassed(false)
        // Filtering without publishing must leave all three items shown, so only publishing
        // changes the list.
        filterOnly(adapter, "X9")
        assertEquals(3, adapter.itemCount)
        adapter.filter.filter("X9")
        // The query X9 matches one ticket, by its cheque field.
        TestKit.waitFor { adapter.itemCount == 1 }
        adapter.filter.filter("пётр")
        // The lowercase query пётр still matches the name Пётр, so the match ignores case.
        TestKit.waitFor { adapter.itemCount == 1 }
        adapter.filter.filter("")
        // An empty query brings back all three tickets.
        TestKit.waitFor { adapter.itemCount == 3 }

        val events = EventsAdapter()
        // A ends in 2099; B and C have already ended, with 0 and 3 in the fifth field.
        events.setData(listOf(
            Event("A", "Идёт сейчас", "2020-01-01 10:00", "2099-01-01 10:00", "0", "10"),
            Event("B", "Прошло без гостей", "2020-01-01 10:00", "2020-01-02 01:00", "0", "10"),
            Event("C", "Прошло с гостями", "2020-01-01 10:00", "2020-01-03 01:00", "3", "10")
        ))
        events.chipFilter(true)
        // The event chip is expected to keep two of the three events.
        assertEquals(2, events.itemCount)
        events.chipFilter(false)
        filterOnly(events, "гостями")
        // As with the tickets, filtering alone does not change the event count.
        assertEquals(3, events.itemCount)
        events.filter.filter("гостями")
        // Once published, the query гостями matches only event C.
        TestKit.waitFor { events.itemCount == 1 }
    }
}
