/*
 * Offers the same nine server operations as NetworkService and uses the same request and response
 * models, with no mapping layer in between. Each result is wrapped in the app's Resource type
 * instead of Retrofit's Response, so callers do not depend on Retrofit classes. Every function
 * suspends and must be called from a coroutine.
 */
package ru.jalmetra.remscan.data.remote

import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmRequest
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmResponse
import ru.jalmetra.remscan.data.remote.models.auth.AuthRequest
import ru.jalmetra.remscan.data.remote.models.auth.AuthResponse
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeRequest
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse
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

/**
 * Each method pairs with the NetworkService function that takes the same request type.
 * loginRequest pairs with doLogin, barCodeRequest with getBarcode, gateStatusRequest with
 * sendGateStatus, affirmRequest with sendGateAffirm and gateCounterRequest with getGateCounter.
 * The two offline methods pair with getOfflineTickets and sendCompletedTickets, and the two event
 * methods keep their names.
 */
interface RemoteDataSource {
    suspend fun loginRequest(userLogin: AuthRequest): Resource<AuthResponse>
    suspend fun getEventsByDeviceNumber(eventsRequest: EventsRequest): Resource<EventsResponse>
    suspend fun getTicketByEventId(eventTicketsRequest: EventTicketsRequest): Resource<EventTicketsResponse>
    suspend fun barCodeRequest(barcodeRequest: BarcodeRequest): Resource<BarcodeResponse>
    suspend fun gateStatusRequest(gateStatusRequest: GateStatusRequest): Resource<GateStatusResponse>
    suspend fun affirmRequest(affirmRequest: AffirmRequest): Resource<AffirmResponse>
    suspend fun gateCounterRequest(gateCounterRequest: GateCounterRequest): Resource<GateCounterResponse>
    suspend fun getOfflineTicketsRequest(offlineTicketsRequest: OfflineTicketsRequest): Resource<OfflineTicketsResponse>
    suspend fun sendOfflineCompletedRequest(offlineCompletedRequest: OfflineCompletedRequest): Resource<OfflineCompletedResponse>
}
