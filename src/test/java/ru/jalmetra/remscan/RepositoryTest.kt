/*
 * Calls the app's DataRepository directly, taking it and its HostSelectionInterceptor out of a
 * LoginViewModel by reflection, so requests go through the same objects the login screen gets.
 * Before each test the interceptor is pointed at the TicketServer's port. Every repository call
 * returns a flow whose first value is taken inside runBlocking. Assertions read the Resource
 * result, SessionManager, SharedPref and the server's passed map.
 */
package ru.jalmetra.remscan

import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor
import ru.jalmetra.remscan.data.remote.models.auth.AuthRequest
import ru.jalmetra.remscan.presentation.login.LoginActivity
import ru.jalmetra.remscan.presentation.login.LoginViewModel
import ru.jalmetra.remscan.utils.sha512
import ticketserver.TicketServer

/** The app's own DataRepository, as its Hilt component builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private lateinit var server: TicketServer
    private lateinit var repo: DataRepository
    private lateinit var host: HostSelectionInterceptor

    @Before
    fun setUp() {
        server = TestKit.server()
        SessionManager(TestKit.app).setFirstActive()
        // Setting up LoginActivity creates its ViewModel with its dependencies; ViewModelProvider
        // on that activity then returns the existing instance.
        val vm = ViewModelProvider(Robolectric.buildActivity(LoginActivity::class.java).setup().get())[LoginViewModel::class.java]
        fun field(name: String) = LoginViewModel::class.java.getDeclaredField(name).apply { isAccessible = true }.get(vm)
        host = field("hostSelectionInterceptor") as HostSelectionInterceptor
        // Points later requests at this test's server by port; the unknown-token test repoints it
        // at a second server.
        host.setNewBaseUrl("http://127.0.0.1:${server.port}")
        repo = field("dataRepository") as DataRepository
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The password is sent as its sha512 hash, and first() keeps only the first Resource the login
     * flow emits.
     */
    private fun login(password: String = "secret1") = runBlocking { repo.doLogin(AuthRequest("gate1", password.sha512())).first() }

    /**
     * The double-bang casts throw if the result has no data or no ticketInfo, so a missing verdict
     * fails the test at once.
     */
    private fun check(code: String) = runBlocking { repo.getBarCodeData(code).first() }.data!!.ticketInfo!!

    @Test
    fun loginStoresTokenAndDeviceSettings() {
        // OkHttp's logger is captured only for the login call, and no logged message may contain
        // the token that login returns.
        val logged = mutableListOf<String>()
        val log = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(log)
        val result = login()
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(log)
        assertTrue(logged.none { it.contains(result.data!!.authToken!!) })
        assertTrue(result is Resource.Success)
        val session = SessionManager(TestKit.app)
        val pref = SharedPref(TestKit.app)
        assertEquals(result.data!!.authToken, session.getAuthToken())
        assertTrue(session.getIsLogin())
        // Login also stores the device settings returned for gate1: name and number 101, direction
        // 1, statistic mode 2 and complex mode on.
        assertEquals("101", session.getDeviceName())
        assertEquals(101, pref.deviceNumber)
        assertEquals("1", pref.direction)
        assertEquals(2, pref.statisticMode)
        assertTrue(pref.complexMode)
    }

    @Test
    fun wrongPasswordIsRefused() {
        val result = login("wrong")
        assertEquals(20202, (result as Resource.DataError).errorCode)
        assertTrue(!SessionManager(TestKit.app).getIsLogin())
    }

    @Test
    fun barcodeVerdictsComeFromTheServer() {
        login()
        // The first check of 4600001 gives state 10 and one pass under key 1, and the repeat gives
        // 20 with its message. For the unknown 999 the repository keeps the code as objectCode and
        // adds the not-found message.
        assertEquals("10", check("4600001").stateId)
        assertEquals(1, server.passed[1])
        val repeat = check("4600001")
        assertEquals("20", repeat.stateId)
        assertEquals("Проходов не осталось", repeat.ticketMessage)
        assertEquals("Билет заблокирован", check("4600004").ticketMessage)
        val unknown = check("999")
        assertEquals("999", unknown.objectCode)
        assertEquals("Билет не найден", unknown.ticketMessage)
    }

    @Test
    fun confirmCounterEventsAndTicketsAreComputed() = runBlocking {
        login()
        // 4600003 answers state 30, and sending the affirm with 40 echoes state 40 and records the
        // pass under key 3.
        assertEquals("30", check("4600003").stateId)
        val affirm = repo.sendGateAffirm(40).first()
        assertEquals(40, affirm.data!!.ticketInfo!!.state)
        assertEquals(1, server.passed[3])
        // After that single pass the counter reads 1 of 500, event E1 reports one passed ticket,
        // and its four tickets show a current quant of 1 for 4600003.
        val counter = repo.getGateCounter().first().data!!.gateCounter!!
        assertEquals(1, counter.valueCounter)
        assertEquals(500, counter.maxCounter)
        val events = repo.getEventsByDeviceNumber().first().data!!.events!!
        assertEquals("1", events.first { it.eventId == "E1" }.eventTicketsPassed)
        val tickets = repo.getTicketByEventId("E1").first().data!!.eventTickets!!
        assertEquals(4, tickets.size)
        assertEquals("1", tickets.first { it.barcode == "4600003" }.quantCurrent)
    }

    @Test
    fun unknownTokenAndServerDownAreErrors() = runBlocking {
        // An unknown token makes the server answer with error code 20204.
        SessionManager(TestKit.app).saveAuthToken("stale")
        assertEquals(20204, (repo.getGateCounter().first() as Resource.DataError).errorCode)
        // With the server stopped there is no HTTP answer, so the error has no code but does carry
        // a message.
        server.stop()
        val down = repo.getEventsByDeviceNumber().first() as Resource.DataError
        assertNull(down.errorCode)
        assertTrue(!down.errorMessage.isNullOrEmpty())
        // This server answers every path with 204 and no body (length -1), and the repository
        // reports that status as its error code.
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        empty.createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        empty.start()
        host.setNewBaseUrl("http://127.0.0.1:${empty.address.port}")
        assertEquals(204, (repo.getGateCounter().first() as Resource.DataError).errorCode)
        empty.stop(0)
    }
}
