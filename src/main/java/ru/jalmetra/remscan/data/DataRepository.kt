/*
 * Combines a remote API client, two local ticket DAOs, preferences and the session into one
 * repository for login, barcode checks, gate commands and offline ticket sync. Most operations
 * read the device number and auth token, build a request, and return a cold Flow that runs on the
 * injected I/O context and emits one Resource. In offline mode a barcode check uses the local
 * ticket table, and otherwise the server. An online check remembers the ticket's object code and
 * passage id, which a later sendGateAffirm sends back, so the check must come first. Offline
 * tickets are downloaded in chunks from a stored id cursor, and recorded scans are uploaded in
 * chunks until none are left to send.
 */
package ru.jalmetra.remscan.data

import androidx.lifecycle.LiveData

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import ru.jalmetra.remscan.data.local.db.CompletedDao
import ru.jalmetra.remscan.data.local.db.OfflineTicketDao
import ru.jalmetra.remscan.data.local.db.entity.CompletedTicketEntity
import ru.jalmetra.remscan.data.local.db.entity.mapper.asDomain
import ru.jalmetra.remscan.data.local.db.entity.mapper.asEntity
import ru.jalmetra.remscan.data.local.preferences.Preferences
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.RemoteData
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmRequest
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmResponse
import ru.jalmetra.remscan.data.remote.models.auth.AuthRequest
import ru.jalmetra.remscan.data.remote.models.auth.AuthResponse
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeRequest
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse
import ru.jalmetra.remscan.data.remote.models.barcode.TicketInfo
import ru.jalmetra.remscan.data.remote.models.eventTickets.EventTicketsRequest
import ru.jalmetra.remscan.data.remote.models.eventTickets.EventTicketsResponse
import ru.jalmetra.remscan.data.remote.models.events.EventsRequest
import ru.jalmetra.remscan.data.remote.models.events.EventsResponse
import ru.jalmetra.remscan.data.remote.models.gatecounter.GateCounterRequest
import ru.jalmetra.remscan.data.remote.models.gatecounter.GateCounterResponse
import ru.jalmetra.remscan.data.remote.models.gatestatus.GateStatusRequest
import ru.jalmetra.remscan.data.remote.models.gatestatus.GateStatusResponse
import ru.jalmetra.remscan.data.remote.models.offline.OfflineCompletedRequest
import ru.jalmetra.remscan.data.remote.models.offline.OfflineCompletedResponse
import ru.jalmetra.remscan.data.remote.models.offline.OfflineTicketsRequest
import ru.jalmetra.remscan.data.remote.models.offline.OfflineTicketsResponse
import ru.jalmetra.remscan.utils.enterAllowed

/**
 * As a singleton, the mutable fields below are shared by every caller that receives this instance.
 */
@Singleton
class DataRepository @Inject constructor(
    private val remoteRepository: RemoteData,
    private val offlineTicketDao: OfflineTicketDao,
    private val completedDao: CompletedDao,
    private val pref: Preferences,
    private val session: SessionManager,
    private val ioDispatcher: CoroutineContext,
) : DataRepositorySource {

    /**
     * Cursor for offline downloads: the id of the last stored offline ticket, sent with the next
     * chunk request. It starts at 0, is advanced after each inserted chunk and is reset by
     * clearOfflineTickets.
     */
    private var lastIdOfflineTicket: Int = 0
    /**
     * Set by each online barcode check and read by sendGateAffirm; becomes null when the check
     * returns no ticket data. Offline checks and sendAffirmTicketByEventId leave it untouched.
     */
    private var barcodeToAffirm: String? = ""
    /**
     * Same lifecycle as barcodeToAffirm, holding the passage id from the last online check.
     */
    private var passageIdToAffirm: String? = ""
    /**
     * Loop flag for getOfflineTicketsFromRemote; reset to true at the start of every download.
     */
    private var retryDownloadOfflineTickets: Boolean = true

    /**
     * The session is updated only when the response carries a non-empty token, and the base URL
     * changes only for a non-blank alternative URL. The preference writes below run for every
     * response, including failures, with the device number falling back to 0 when missing.
     */
    override suspend fun doLogin(userLogin: AuthRequest): Flow<Resource<AuthResponse>> =
        flow {
            val resource = remoteRepository.loginRequest(userLogin)

            if (resource.data?.authToken.isNullOrEmpty().not()) {
                session.saveAuthToken(resource.data?.authToken)
                session.setDeviceName(resource.data?.settings?.deviceNumber)
                session.isLogin(true)
                if (resource.data?.settings?.alternativeUrl.isNullOrBlank().not()) session.setBaseUrl(
                    resource.data?.settings?.alternativeUrl)
            }

            pref.deviceNumber = resource.data?.settings?.deviceNumber?.toInt() ?: 0
            pref.deviceScan = resource.data?.settings?.deviceToScan
            pref.setRemoteDirection(resource.data?.settings?.direction)
            pref.setStatisticMode(resource.data?.settings?.statisticMode)

            // Any mode other than Complex, including a missing one, leaves complexMode false.
            when (resource.data?.settings?.deviceMode) {
                "Standard" -> pref.complexMode = false
                "Complex" -> pref.complexMode = true
                else -> pref.complexMode = false
            }

            emit(resource)

        }.flowOn(ioDispatcher)

    /**
     * The offline flag is read when the flow is collected, not when this function is called.
     */
    override suspend fun getBarCodeData(barcode: String): Flow<Resource<BarcodeResponse>> =
        flow {

            if (session.isOfflineMode()) {
                emit(getLocalTicketInfo(barcode))
            } else
                emit(getRemoteTicketInfo(barcode))

        }.flowOn(ioDispatcher)

    override suspend fun sendGateAffirm(
        gateAffirm: Int,
    ): Flow<Resource<AffirmResponse>> {

        // These values, and the remembered barcode and passage id, are read when sendGateAffirm is
        // called. The request therefore reflects the state at that moment even if the flow is
        // collected later.
        val deviceNumber = pref.deviceNumber
        val direction = pref.direction
        val authToken = session.getAuthToken()

        val affirmRequest = AffirmRequest(
            barcodeToAffirm,
            deviceNumber,
            passageIdToAffirm,
            direction,
            gateAffirm,
            authToken
        )

        return flow {
            emit(remoteRepository.affirmRequest(affirmRequest))
        }.flowOn(ioDispatcher)
    }

    override suspend fun sendGateStatus(
        gateStatus: String,
    ): Flow<Resource<GateStatusResponse>> {

        val deviceNumber = pref.deviceNumber
        val authToken = session.getAuthToken()

        val gateStatusRequest = GateStatusRequest(gateStatus, deviceNumber, authToken)

        return flow { emit(remoteRepository.gateStatusRequest(gateStatusRequest)) }.flowOn(
            ioDispatcher
        )
    }

    override suspend fun getGateCounter(): Flow<Resource<GateCounterResponse>> {
        val deviceNumber = pref.deviceNumber
        val authToken = session.getAuthToken()

        val gateCounterRequest = GateCounterRequest(deviceNumber, authToken)
        return flow {
            emit(remoteRepository.gateCounterRequest(gateCounterRequest))
        }.flowOn(ioDispatcher)
    }

    override suspend fun getOfflineTicketsFromRemote(): Flow<Resource<OfflineTicketsResponse>> =
        flow {
            retryDownloadOfflineTickets = true
            do {
                // Maps the chunk-size setting to a page size: 0 to 50, 1 to 100, 2 to 500, 3 to
                // 1000, 4 to 5000, anything else 500. The setting is re-read on every pass, so a
                // change applies from the next chunk.
                val limitOfflineChunk = when (pref.sizeOfflineChunk) {
                    0 -> 50
                    1 -> 100
                    2 -> 500
                    3 -> 1000
                    4 -> 5000
                    else -> 500
                }

                val deviceNumber = pref.deviceNumber
                val authToken = session.getAuthToken()

                // For example, with the cursor at 1200 and setting 1, the request carries 1200 as
                // the starting id and 100 as the limit.
                val offlineRequest =
                    OfflineTicketsRequest(lastIdOfflineTicket, deviceNumber, limitOfflineChunk, authToken)

                val res = remoteRepository.getOfflineTicketsRequest(offlineRequest)
                when (res) {
                    is Resource.Loading -> if (!res.errorMessage.isNullOrEmpty()) emit(res)
                    is Resource.Success -> {
                         // The cursor is taken from the table after the insert, not from the
                         // response, so it follows whatever the DAO reports as the last stored id.
                         res.data?.tickets?.asEntity()?.let {
                             offlineTicketDao.insertTickets(it)
                             lastIdOfflineTicket = offlineTicketDao.getLastIdTicket()
                         }

                        // A successful response ends the download only when its ticket list is
                        // empty or missing; any non-empty chunk leads to another request.
                        if (res.data?.tickets.orEmpty().size < limitOfflineChunk && res.data?.tickets.isNullOrEmpty()) {
                            retryDownloadOfflineTickets = false
                        }
                    }
                    is Resource.DataError -> {
                        // A failed request stops the loop after its error is emitted below.
                        retryDownloadOfflineTickets = false
                    }
                }

                // Every response is emitted, so a collector sees one Resource per chunk; the 300
                // ms pause spaces out consecutive requests.
                emit(res)
                delay(300L)

            } while (retryDownloadOfflineTickets)

        }.flowOn(ioDispatcher)

    override suspend fun sendCompletedTickets(): Flow<Resource<OfflineCompletedResponse>> {
        // Same chunk-size mapping as the download, but read once, together with the device number
        // and token, when the function is called.
        val limitOfflineChunk = when (pref.sizeOfflineChunk) {
            0 -> 50
            1 -> 100
            2 -> 500
            3 -> 1000
            4 -> 5000
            else -> 500
        }

        val deviceNumber = pref.deviceNumber
        val authToken = session.getAuthToken()

        return flow {

            // The first chunk of pending completed tickets is read before the loop; each pass
            // sends the current chunk converted to domain objects.
            var tickets = completedDao.getCompletedTickets(limitOfflineChunk)

            do {
                val request = OfflineCompletedRequest(deviceNumber, tickets.asDomain(), authToken)

                when (val response = remoteRepository.sendOfflineCompletedRequest(request)) {
                    is Resource.Loading -> {}
                    is Resource.DataError -> {
                        emit(response)
                        // On an error, the tickets already marked as sent are deleted before
                        // leaving the loop; the unsent ones stay, so the status is kept.
                        completedDao.deleteSentTickets()
                        break
                    }
                    is Resource.Success -> {

                        // A success whose resultCode is not 0 marks nothing and emits nothing. The
                        // re-read below then returns the same tickets, so the loop ends as
                        // unchanged.
                        response.data?.let { responseTickets ->
                            if (responseTickets.resultCode == 0) {
                                if (responseTickets.failedIdList.isEmpty()) {
                                    // Without a failed list, every ticket of the chunk is marked
                                    // as sent.
                                    val idList: MutableList<Int> = mutableListOf()
                                    tickets.forEach { idList.add(it.ID) }
                                    completedDao.updateCompletedTickets(idList)
                                } else {
                                    val idList: MutableList<Int> = mutableListOf()
                                    tickets.forEach { ticket ->
                                        // only tickets the server did not report as failed are marked as sent
                                        if (responseTickets.failedIdList.none { failedTicket -> failedTicket.toInt() == ticket.ID }) {
                                            idList.add(ticket.ID)
                                        }
                                    }
                                    completedDao.updateCompletedTickets(idList)
                                }

                                emit(response)
                            }
                        }

                    }
                }

                // Re-reads the pending tickets after marking. The loop ends when none remain, or when
                // none of them was accepted (the server refused them all).
                val pending = completedDao.getCompletedTickets(limitOfflineChunk)
                // Compares local ids in order. If all 50 tickets of a chunk failed, the re-read
                // returns the same 50 ids and the upload stops instead of resending them. If 30
                // were accepted, the next chunk differs and the loop continues.
                val unchanged = pending.map { it.localId } == tickets.map { it.localId }
                tickets = pending

                if (tickets.isEmpty() || unchanged) {
                    // Leaving through either condition deletes the sent rows and resets the stored
                    // offline status text.
                    clearSentTickets()
                    break
                }
            } while (true)
        }.flowOn(ioDispatcher)
    }

    /**
     * The flow emits no value. The table is cleared and the cursor reset only when a collector
     * runs it, so the next download starts again from 0.
     */
    override suspend fun clearOfflineTickets() =
        flow<Resource<String>> {
            offlineTicketDao.clearPassageTable()
            lastIdOfflineTicket = 0
        }.flowOn(ioDispatcher)

    /**
     * These counts come straight from the DAOs as LiveData and are not moved onto the I/O context.
     */
    override fun getOfflineTicketsCount(): LiveData<Int> = offlineTicketDao.getCountOfflineTickets()

    override fun getPassedTicketsCount(): LiveData<Int> = offlineTicketDao.getPassedTicketsCount()

    override fun getSentCompletedTicketsValue(): LiveData<Int> = completedDao.getSentCompletedTickets()

    /**
     * Not suspending, so it runs on the caller's thread; when reached from sendCompletedTickets,
     * that is the I/O context.
     */
    override fun clearSentTickets() {
        pref.setOfflineStatus("База Пуста")
        completedDao.deleteSentTickets()
    }

    /**
     * Offline barcode check against the local ticket table. Every outcome records a row in the
     * completed-tickets table and returns a Success with the fixed values "0" and 0, so callers
     * see the result only in the ticket info.
     */
    private fun getLocalTicketInfo(barcode: String): Resource<BarcodeResponse> {

        val ticketEntity = offlineTicketDao.getTicketByBarcode(barcode)

        return if (ticketEntity != null) {

            if (ticketEntity.asTicketInfo().stateId == enterAllowed) {

                // When quantTrigger is false, updateAllQuantCompletedById runs and
                // asCompletedTicket(0) is recorded. When it is true or null,
                // updateQuantCompletedById runs and asOnceCompletedTicket(0) is recorded.
                if (ticketEntity.quantTrigger == false) {
                    offlineTicketDao.updateAllQuantCompletedById(ticketEntity.ID)
                    completedDao.setScannerBarcode(ticketEntity.asCompletedTicket(0))
                } else {
                    offlineTicketDao.updateQuantCompletedById(ticketEntity.ID)
                    completedDao.setScannerBarcode(ticketEntity.asOnceCompletedTicket(0))
                }

            } else {
                // Tickets whose state differs from enterAllowed are recorded with 2 when their
                // state id is "97" and with 3 for any other state.
                if (ticketEntity.asTicketInfo().stateId == "97") completedDao.setScannerBarcode(
                    ticketEntity.asCompletedTicket(
                        2
                    )
                ) else completedDao.setScannerBarcode(
                    ticketEntity.asCompletedTicket(
                        3
                    )
                )
            }
            Resource.Success(BarcodeResponse(ticketEntity.asTicketInfo(), "0", 0))
        } else {
            // An unknown barcode is still recorded, with the current time, and answered with a
            // TicketInfo built from the barcode alone.
            completedDao.setScannerBarcode(CompletedTicketEntity(getCurrentTime(), barcode))
            Resource.Success(
                BarcodeResponse(
                    TicketInfo(barcode),
                    "0",
                    0
                )
            )
        }
    }

    private suspend fun getRemoteTicketInfo(barcode: String): Resource<BarcodeResponse> {

        val deviceNumber = pref.deviceNumber
        // Settings 1 and 4 send direction 1, settings 2 and 5 send direction 2, and setting 3
        // sends direction 1 with gate type 2. For example, "5" gives direction "2" with gate type
        // 1. Any other value is sent unchanged with gate type 1.
        var direction = pref.direction

        var gateType = 1

        when (direction) {
            "1" -> {
                gateType = 1; direction = "1";
            }
            "2" -> {
                gateType = 1; direction = "2";
            }
            "3" -> {
                gateType = 2; direction = "1";
            }
            "4" -> {
                gateType = 1; direction = "1";
            }
            "5" -> {
                gateType = 1; direction = "2";
            }
        }

        val authToken = session.getAuthToken()

        val requestBody =
            BarcodeRequest(barcode, deviceNumber, direction, gateType, authToken)

        val resource = remoteRepository.barCodeRequest(requestBody)

        // Kept for the following sendGateAffirm; a response without data sets both to null.
        barcodeToAffirm = resource.data?.ticketInfo?.objectCode
        passageIdToAffirm = resource.data?.ticketInfo?.passageId

        return resource
    }

    override suspend fun getEventsByDeviceNumber(): Flow<Resource<EventsResponse>> {
        val deviceNumber = pref.deviceNumber
        val token = session.getAuthToken()
        val request = EventsRequest(deviceNumber, token)
        return flow {
            emit(remoteRepository.getEventsByDeviceNumber(request))
        }.flowOn(ioDispatcher)
    }

    override suspend fun getTicketByEventId(eventId: String): Flow<Resource<EventTicketsResponse>> {
        val token = session.getAuthToken()
        val deviceNumber = pref.deviceNumber
        val request = EventTicketsRequest(
            deviceNumber,
            eventId,
            token
        )
        return flow {
            emit(remoteRepository.getTicketByEventId(request))
        }.flowOn(ioDispatcher)
    }

    /**
     * Uses a fixed direction "1" and gate type 1 regardless of the direction setting, and does not
     * update the values kept for sendGateAffirm.
     */
    override suspend fun sendAffirmTicketByEventId(barcode: String): Flow<Resource<BarcodeResponse>> {
        val deviceNumber = pref.deviceNumber
        val token = session.getAuthToken()
        val request = BarcodeRequest(barcode, deviceNumber, "1", 1, token)
        return flow {
            emit(remoteRepository.barCodeRequest(request))
        }.flowOn(ioDispatcher)
    }

    /**
     * Formats the current moment in the device's default time zone as year-month-day and
     * hours:minutes:seconds on a 24-hour clock.
     */
    private fun getCurrentTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
}
