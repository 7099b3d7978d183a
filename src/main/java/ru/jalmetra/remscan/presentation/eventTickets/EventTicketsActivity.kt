/*
 * Lists the tickets of one event, passed in by the launching Intent, and lets the user confirm a
 * ticket's passage. Tickets are fetched through EventTicketsViewModel on every resume and on
 * swipe-to-refresh, and the two observed results, the list and the barcode confirmation, flow back
 * through ticketListResult and passageResult. The adapter holds the data and applies both chip and
 * text filtering. A tapped ticket opens EventTicketDialog, whose confirmation sends the barcode to
 * the view model. Session errors end in a dialog that clears the stored login and opens
 * LoginActivity.
 */
package ru.jalmetra.remscan.presentation.eventTickets

import android.app.SearchManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.error.InvalidToken
import ru.jalmetra.remscan.data.error.LogonDenied
import ru.jalmetra.remscan.data.error.PermissionDenied
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse
import ru.jalmetra.remscan.data.remote.models.eventTickets.EventTicket
import ru.jalmetra.remscan.data.remote.models.eventTickets.EventTicketsResponse
import ru.jalmetra.remscan.databinding.EventTicketsActivityBinding
import ru.jalmetra.remscan.presentation.dialogs.EventTicketDialog
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.utils.SingleEvent
import ru.jalmetra.remscan.utils.enterAllowed
import ru.jalmetra.remscan.utils.observe
import ru.jalmetra.remscan.utils.showAlert
import ru.jalmetra.remscan.utils.showToast

@AndroidEntryPoint
class EventTicketsActivity : Hilt_EventTicketsActivity() {

    /**
     * Scoped to this activity, so it outlives configuration changes while the fields below do not.
     */
    private val eventTicketsViewModel by viewModels<EventTicketsViewModel>()
    private lateinit var binding: EventTicketsActivityBinding
    private lateinit var sessionManager: SessionManager
    private var toolbar: Toolbar? = null
    /**
     * The most recently opened ticket dialog, kept so passageResult can report the outcome into
     * it; null until a ticket is tapped.
     */
    private var resultDialog: EventTicketDialog? = null

    private val eventTicketsAdapter: EventTicketsAdapter by lazy {
        EventTicketsAdapter()
    }

    /**
     * Empty until getIntentExtra runs in onCreate, which happens before the first fetch in
     * onResume.
     */
    private var eventId: String = ""

    /**
     * Subscribes passageResult and ticketListResult to the two result streams, and routes the view
     * model's single-shot toast and alert events to the root view helpers.
     */
    override fun observeViewModel() {
        observe(eventTicketsViewModel.barcodeResult, ::passageResult)
        observe(eventTicketsViewModel.ticketsListResult, ::ticketListResult)
        observeToast(eventTicketsViewModel.showToast)
        observeAlert(eventTicketsViewModel.showAlert)
    }

    override fun initViewBinding() {
        binding = EventTicketsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        getTicketList()
    }

    /**
     * binding is used right after super.onCreate, so it must already be inflated by then;
     * getIntentExtra sets eventId before onResume requests the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar()
        initRecyclerView()
        initChipsListeners()
        getIntentExtra()
        sessionManager = SessionManager(this)

        binding.swipeRefreshTickets.setOnRefreshListener {
            getTicketList()
        }
    }


    /**
     * EVENT_TIME must match "yyyy-MM-dd HH:mm". For example, a time part of 18:30 is shown as
     * "18:30", while 00:00 hides the time view entirely.
     */
    private fun getIntentExtra() {
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val timeFormat = SimpleDateFormat("HH:mm")
        val eventTime = dateTimeFormat.parse(intent.getStringExtra("EVENT_TIME"))
        eventId = intent.getStringExtra("EVENT_ID").toString()
        binding.tvEventName.text = intent.getStringExtra("EVENT_NAME")
        // Midnight means the event has no specific start time
        if (timeFormat.format(eventTime) == "00:00") {
            binding.tvEventTime.visibility = View.GONE
        } else {
            binding.tvEventTime.text = timeFormat.format(eventTime)
        }
    }


    /**
     * Reapplies whichever chip is checked after new data arrives. With neither chip checked it
     * calls chipFilterIsPassed(false), the same call the Done chip makes when it is unchecked.
     */
    private fun checkChipChecked() {
        if (binding.ticketsChipIsActive.isChecked) {
            eventTicketsAdapter.chipFilterIsActive(true)
        } else if (binding.ticketsChipDone.isChecked) {
            eventTicketsAdapter.chipFilterIsPassed(true)
        } else eventTicketsAdapter.chipFilterIsPassed(false)
    }


    /**
     * Keeps the two chips mutually exclusive. Checking Active while Done is on first unchecks
     * Done, whose listener calls chipFilterIsPassed(false), and only then calls
     * chipFilterIsActive(true), so the newly chosen filter is applied last.
     */
    private fun initChipsListeners() {
        binding.ticketsChipIsActive.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.ticketsChipDone.isChecked = false
                eventTicketsAdapter.chipFilterIsActive(true)
            } else {
                eventTicketsAdapter.chipFilterIsActive(false)
            }
        }
        binding.ticketsChipDone.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.ticketsChipIsActive.isChecked = false
                eventTicketsAdapter.chipFilterIsPassed(true)
            } else {
                eventTicketsAdapter.chipFilterIsPassed(false)
            }
        }
    }


    private fun initRecyclerView() {
        binding.eventTicketsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.eventTicketsRecyclerView.adapter = eventTicketsAdapter
        eventTicketsAdapter.setOnClickListener(
            object : EventTicketsAdapter.OnClickListener {
                // Opens the dialog only while quantCurrent differs from quantMax. With
                // quantCurrent 3 and quantMax 3, a tap does nothing.
                override fun onClick(position: Int, model: EventTicket) {
                    if (model.quantCurrent != model.quantMax) {
                        resultDialog = EventTicketDialog.newInstance(
                            model,
                            object : EventTicketDialog.DialogTicketListener {
                                override fun confirmTicket(barcode: String) {
                                    sendBarCodeToAffirm(barcode)
                                }

                                override fun onDismiss() {}
                            })
                        resultDialog?.show(supportFragmentManager, "EventTicketDialog")
                    }
                }

                // Puts the ticket number on the clipboard under the label "barcode" and shows a
                // short toast naming it.
                override fun OnClickQrCodeToClipboard(barcodeCopy: String) {
                    val clipboard =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("barcode", barcodeCopy)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        this@EventTicketsActivity,
                        "Номер билета $barcodeCopy скопирован",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            })
    }


    /**
     * The built-in title is hidden, and the custom title view shows the screen name instead; the
     * navigation icon delegates to the back dispatcher.
     */
    private fun setToolbar() {
        toolbar = binding.toolbarTickets
        setSupportActionBar(binding.toolbarTickets)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbarTicketsTitle.text = "Билеты"
        binding.toolbarTicketsTitle.textSize = 16f
    }

    /**
     * Inflates the search menu and wires its SearchView to the adapter's text filter.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_nemu, menu)
        val searchManager = this.getSystemService(SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu!!.findItem(R.id.search)
        val searchView = searchMenuItem.actionView as SearchView?
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView?.findViewById<View>(R.id.search_plate)?.setBackgroundColor(Color.TRANSPARENT)
        searchView?.setIconifiedByDefault(false)

        // The close button collapses both the search view and the toolbar's action view.
        searchView?.findViewById<View>(R.id.search_close_btn)?.setOnClickListener {
            searchView.onActionViewCollapsed()
            toolbar?.collapseActionView()
        }

        // Both submitting and typing filter the adapter. Returning false leaves the default
        // handling to SearchView.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                eventTicketsAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                eventTicketsAdapter.filter.filter(query)
                return false
            }
        })
        return true
    }


    private fun getTicketList() {
        eventTicketsViewModel.getTicketListByEvent(eventId)
    }


    /**
     * On Loading the spinner shows. On Success a null ticket list leaves the adapter as it was,
     * but the chip filter is still reapplied. On DataError a non-empty message becomes an alert.
     */
    private fun ticketListResult(ticketStatus: Resource<EventTicketsResponse>) =
        when (ticketStatus) {
            is Resource.Loading -> {
                binding.swipeRefreshTickets.isRefreshing = true
            }
            is Resource.Success -> {
                binding.swipeRefreshTickets.isRefreshing = false
                ticketStatus.data?.eventTickets?.let { tickets ->
                    eventTicketsAdapter.setData(
                        tickets
                    )
                }
                checkChipChecked()
            }

            is Resource.DataError -> {
                binding.swipeRefreshTickets.isRefreshing = false
                if (!ticketStatus.errorMessage.isNullOrEmpty()) {
                    eventTicketsViewModel.showAlert(ticketStatus.errorMessage)
                } else {
                    // These codes mean the session is no longer valid
                    when (ticketStatus.errorCode) {
                        // If there is no message, a session code forces re-login. Any other
                        // non-null code is shown as a toast, and a null code shows nothing.
                        LogonDenied, InvalidToken, PermissionDenied -> {
                            showExpiredError(getString(R.string.need_to_relogin))
                        }
                        else -> ticketStatus.errorCode?.let { eventTicketsViewModel.showToastMessage(it) }
                    }
                }
            }
        }

    private fun sendBarCodeToAffirm(barcode: String) {
        eventTicketsViewModel.sendBarCodeToAffirm(barcode)
    }


    /**
     * Handles the server's answer to a confirmed barcode, reusing the list's spinner as the
     * progress indicator.
     */
    private fun passageResult(status: Resource<BarcodeResponse>) = when (status) {
        is Resource.Loading -> {
            binding.swipeRefreshTickets.isRefreshing = true
        }
        is Resource.Success -> {
            binding.swipeRefreshTickets.isRefreshing = false
            val stateId = status.data?.ticketInfo?.stateId
            // Only stateId "10" counts as success, and then the list reloads to show the new
            // count. A null or any other value reports failure. A screen recreated since then has
            // no dialog to report into.
            if (stateId == enterAllowed) {
                resultDialog?.successChangeColorAndClose(true)
                getTicketList()
            } else {
                resultDialog?.successChangeColorAndClose(false)
            }
        }
        is Resource.DataError -> {
            // Errors follow the same order as the list result: message alert first, then forced
            // re-login for session codes, then a toast for any other code.
            binding.swipeRefreshTickets.isRefreshing = false
            if (!status.errorMessage.isNullOrEmpty()) {
                eventTicketsViewModel.showAlert(status.errorMessage)
            } else {
                when (status.errorCode) {
                    LogonDenied, InvalidToken, PermissionDenied -> {
                        showExpiredError(getString(R.string.need_to_relogin))
                    }
                    else -> status.errorCode?.let { eventTicketsViewModel.showToastMessage(it) }
                }
            }
        }
    }

    /**
     * Clears the login flag and the stored token before opening the login screen, then finishes so
     * back navigation does not return here.
     */
    private fun startLoginActivity() {
        sessionManager.isLogin(false)
        sessionManager.deleteAuthToken()
        LoginActivity.start(this)
        finish()
    }


    /**
     * The only button leads to startLoginActivity, so acknowledging the dialog always ends the
     * session.
     */
    private fun showExpiredError(message: String) {
        val dialogBuilder = AlertDialog.Builder(this)
            .setTitle(getString(R.string.error))
            .setMessage(message)
            .setPositiveButton("OK") { _, _ ->
                startLoginActivity()
            }
        dialogBuilder.create()
        dialogBuilder.show()
    }

    private fun observeToast(event: LiveData<SingleEvent<Any>>) {
        binding.root.showToast(this, event, Toast.LENGTH_SHORT)
    }

    private fun observeAlert(event: LiveData<SingleEvent<Any>>) {
        // Alerts from the view model are handed to the root view's showAlert helper, which shows
        // each single-shot event.
        binding.root.showAlert(this, event, 0)
    }


    companion object {
        @JvmStatic
        fun start(context: Context, eventID: String, eventName: String, eventTime: String) {
            Intent(context, EventTicketsActivity::class.java).run {
                putExtra("EVENT_ID", eventID)
                putExtra("EVENT_NAME", eventName)
                putExtra("EVENT_TIME", eventTime)
                context.startActivity(this)
            }
        }
    }
}
