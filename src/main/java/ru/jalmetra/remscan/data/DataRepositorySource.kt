/*
 * Declares the data operations the app's screens rely on: login, loading the offline ticket list,
 * sending completed scans, event and barcode lookups, and gate counter, status and confirmation
 * calls. Remote-style calls are suspend functions returning a Flow of Resource, so callers collect
 * Loading, Success or DataError states in turn. Local ticket counters are exposed as LiveData for
 * observation.
 */
package ru.jalmetra.remscan.data

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmResponse
import ru.jalmetra.remscan.data.remote.models.auth.AuthRequest
import ru.jalmetra.remscan.data.remote.models.auth.AuthResponse
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse
import ru.jalmetra.remscan.data.remote.models.eventTickets.EventTicketsResponse
import ru.jalmetra.remscan.data.remote.models.events.EventsResponse
import ru.jalmetra.remscan.data.remote.models.gatecounter.GateCounterResponse
import ru.jalmetra.remscan.data.remote.models.gatestatus.GateStatusResponse
import ru.jalmetra.remscan.data.remote.models.offline.OfflineCompletedResponse
import ru.jalmetra.remscan.data.remote.models.offline.OfflineTicketsResponse

interface DataRepositorySource {
    suspend fun doLogin(userLogin: AuthRequest): Flow<Resource<AuthResponse>>

    suspend fun getOfflineTicketsFromRemote(): Flow<Resource<OfflineTicketsResponse>>

    /**
     * Takes no arguments, so which completed tickets are sent is decided inside the
     * implementation.
     */
    suspend fun sendCompletedTickets(): Flow<Resource<OfflineCompletedResponse>>

    suspend fun sendAffirmTicketByEventId(barcode: String): Flow<Resource<BarcodeResponse>>

    suspend fun getEventsByDeviceNumber(): Flow<Resource<EventsResponse>>

    suspend fun getTicketByEventId(eventId:String): Flow<Resource<EventTicketsResponse>>

    suspend fun getBarCodeData(barcode:String): Flow<Resource<BarcodeResponse>>

    suspend fun getGateCounter(): Flow<Resource<GateCounterResponse>>

    suspend fun clearOfflineTickets(): Flow<Resource<String>>

    suspend fun sendGateStatus(gateStatus:String): Flow<Resource<GateStatusResponse>>

    suspend fun sendGateAffirm(gateAffirm:Int): Flow<Resource<AffirmResponse>>

    /**
     * Plain non-suspend call with no result; unlike the other operations it reports nothing back
     * to the caller.
     */
    fun clearSentTickets()

    fun getPassedTicketsCount(): LiveData<Int>

    fun getOfflineTicketsCount(): LiveData<Int>

    fun getSentCompletedTicketsValue(): LiveData<Int>
}
