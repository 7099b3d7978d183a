/*
 * Shows the events list that EventsViewModel loads, with pull-to-refresh, a chip that narrows the
 * list through the adapter's chipFilter, and a toolbar search that feeds the adapter's filter.
 * Each time the activity resumes, and on every swipe, it asks the view model for the list again.
 * The observed Resource then drives the refresh spinner, the adapter data and error handling.
 * Login, token or permission errors open a dialog whose OK clears the session and opens login,
 * while other errors go to toast or alert LiveData that are observed as well. Tapping an event
 * opens EventTicketsActivity with that event's id, name and start time.
 */
package ru.jalmetra.remscan.presentation.events

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.error.InvalidToken
import ru.jalmetra.remscan.data.error.LogonDenied
import ru.jalmetra.remscan.data.error.PermissionDenied
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.models.events.Event
import ru.jalmetra.remscan.data.remote.models.events.EventsResponse
import ru.jalmetra.remscan.databinding.EventsActivityBinding
import ru.jalmetra.remscan.presentation.eventTickets.EventTicketsActivity
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.utils.EmptyDataObserver
import ru.jalmetra.remscan.utils.SingleEvent
import ru.jalmetra.remscan.utils.observe
import ru.jalmetra.remscan.utils.showAlert
import ru.jalmetra.remscan.utils.showToast
import androidx.lifecycle.LiveData

@AndroidEntryPoint
class EventsActivity : Hilt_EventsActivity() {

    private lateinit var binding: EventsActivityBinding
    private lateinit var sessionManager: SessionManager
    /**
     * Obtained through the viewModels delegate, so the view model is scoped to this activity and
     * keeps its state across configuration changes.
     */
    private val eventsViewModel by viewModels<EventsViewModel>()
    /**
     * Created on first access and shared by the recycler view, the chip listener and the search
     * listener, so all of them act on the same data.
     */
    private val eventAdapter by lazy { EventsAdapter() }
    /**
     * Kept so the search close button can collapse the toolbar's action view.
     */
    private var toolbar: Toolbar? = null

    override fun observeViewModel() {
        observe(eventsViewModel.eventList, ::eventListResult)
        observeToast(eventsViewModel.showToast)
        observeAlert(eventsViewModel.showAlert)
    }

    override fun initViewBinding() {
        binding = EventsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun getEvents() {
        eventsViewModel.getEventListByDeviseNumber()
    }

    /**
     * Loading only shows the spinner; Success and DataError both stop it before handling their
     * payload.
     */
    private fun eventListResult(eventStatus: Resource<EventsResponse>){
        when(eventStatus) {
            is Resource.Loading -> binding.swipeRefreshEvent.isRefreshing = true
            is Resource.Success -> {
                binding.swipeRefreshEvent.isRefreshing = false
                // If the response or its events list is null, the adapter keeps whatever it showed
                // before.
                eventStatus.data?.events?.let { eventAdapter.setData(it) }
                // Reapplies the chip's current state after new data is set, so each reload matches
                // the chip.
                checkChipChecked()
            }
            is Resource.DataError -> {
                binding.swipeRefreshEvent.isRefreshing = false
                // A non-empty message always wins and goes to an alert. With an empty message and
                // a null code, nothing is shown at all.
                if (eventStatus.errorMessage.isNullOrEmpty()){
                    eventStatus.errorCode?.let { code ->
                        if (eventStatus.errorCode == LogonDenied
                            || eventStatus.errorCode == InvalidToken
                            || eventStatus.errorCode == PermissionDenied){
                            val error = getString(R.string.need_to_relogin)
                            showExpiredError(error)
                        } else {
                            eventsViewModel.showToastMessage(code)
                        }
                    }
                } else {
                    eventsViewModel.showAlert(eventStatus.errorMessage)
                }

            }
        }
    }

    /**
     * The binding is read right after super.onCreate, so initViewBinding must already have run by
     * this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar()
        initRecyclerView()
        eventChipFilter()
        sessionManager = SessionManager(this)
        // A swipe sends the same request as onResume, and the Loading state then keeps the spinner
        // showing until a result arrives.
        binding.swipeRefreshEvent.setOnRefreshListener {
            getEvents()
        }
    }

    private fun checkChipChecked() {
        if (binding.eventChipIsActive.isChecked)
            eventAdapter.chipFilter(true)
        else
            eventAdapter.chipFilter(false)
    }

    private fun eventChipFilter() {
        binding.eventChipIsActive.setOnCheckedChangeListener { _, isActive ->
            if (isActive)
                eventAdapter.chipFilter(true)
            else
                eventAdapter.chipFilter(false)
        }
    }

    private fun initRecyclerView() {
        binding.eventsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.eventsRecyclerView.adapter = eventAdapter
        // Adapter data changes are reported to EmptyDataObserver together with the list and the
        // empty-state view.
        eventAdapter.registerAdapterDataObserver(
            EmptyDataObserver(binding.eventsRecyclerView, binding.emptyDataParent.root)
        )
        eventAdapter.setOnClickListener(object : EventsAdapter.OnClickListener {
            override fun onClick(position: Int, model: Event) {
                EventTicketsActivity.start(
                    this@EventsActivity,
                    model.eventId,
                    model.eventName,
                    model.dateTimeBegin
                )
                Log.e("TIME", model.dateTimeBegin)
            }
        })
    }

    /**
     * Fetching here covers the first start as well as returning from EventTicketsActivity or any
     * other screen.
     */
    override fun onResume() {
        super.onResume()
        getEvents()
    }

    private fun setToolbar() {
        toolbar = binding.toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarTitle.text = "Мероприятия"
        binding.toolbarTitle.textSize = 16f
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_nemu, menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // The menu is assumed to be non-null here; the action view may still be null, hence the
        // safe calls below.
        val searchView = menu!!.findItem(R.id.search).actionView as SearchView?
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView?.findViewById<View>(androidx.appcompat.R.id.search_plate)
            ?.setBackgroundColor(Color.TRANSPARENT)
        // Keeps the search field expanded in the toolbar instead of showing only an icon.
        searchView?.setIconifiedByDefault(false)
        searchView?.queryHint = "Имя мероприятия"

        // Replaces the default close behaviour so that tapping close collapses both the search
        // view and the toolbar's action view.
        searchView?.findViewById<View>(androidx.appcompat.R.id.search_close_btn)?.setOnClickListener {
            searchView.onActionViewCollapsed()
            toolbar?.collapseActionView()
        }
        // Submit and every text change both filter the adapter. Returning false leaves the
        // SearchView's default handling in place.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                eventAdapter.filter.filter(query)
                return false
            }
            override fun onQueryTextChange(query: String): Boolean {
                eventAdapter.filter.filter(query)
                // Typing stops any running refresh spinner.
                binding.swipeRefreshEvent.isRefreshing = false
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow simply closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The login flag and auth token are cleared before login opens. This activity is not finished,
     * so it stays on the back stack.
     */
    private fun startLoginActivity() {
        sessionManager.isLogin(false)
        sessionManager.deleteAuthToken()
        LoginActivity.start(this@EventsActivity)
    }

    private fun showExpiredError(errorMessage: String) {
        val builder = AlertDialog.Builder(this@EventsActivity)
            .setTitle(getString(R.string.error))
            .setMessage(errorMessage)
            .setPositiveButton("OK") { _, _ -> startLoginActivity() }
        builder.create()
        builder.show()
    }

    private fun observeToast(event: LiveData<SingleEvent<Any>>) {
        binding.root.showToast(this, event, 0)
    }

    private fun observeAlert(event: LiveData<SingleEvent<Any>>) {
        binding.root.showAlert(this, event, 0)
    }

    /**
     * Lets other screens open the events list with only a Context.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    EventsActivity::class.java
                )
            )
        }
    }
}
