/*
 * Declares the Retrofit HTTP API for the scanner server: nine POST endpoints, each taking one
 * model as its JSON body. Every function suspends and returns Retrofit's Response rather than the
 * bare body. A non-2xx status therefore comes back as a value with isSuccessful false and an error
 * body instead of an exception. Network failures still throw.
 */
package ru.jalmetra.remscan.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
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

interface NetworkService {

    /**
     * Each path begins with a slash, so Retrofit resolves it against the root of the base URL's
     * host and drops any path that the base URL carries.
     */
    @POST("/auth")
    suspend fun doLogin(@Body userLogin: AuthRequest): Response<AuthResponse>

    /**
     * Lookups such as this one are POSTs too, so their filters travel in the JSON body rather than
     * in the URL query.
     */
    @POST("/events")
    suspend fun getEventsByDeviceNumber(@Body eventsRequest: EventsRequest): Response<EventsResponse>

    @POST("/event-tickets")
    suspend fun getTicketByEventId(@Body eventTicketRequest: EventTicketsRequest): Response<EventTicketsResponse>

    @POST("/gate-status")
    suspend fun sendGateStatus(@Body gateStatus: GateStatusRequest): Response<GateStatusResponse>

    @POST("/barcode-check")
    suspend fun getBarcode(@Body barcodeRequest: BarcodeRequest): Response<BarcodeResponse>

    @POST("/gate-affirm")
    suspend fun sendGateAffirm(@Body affirmRequest: AffirmRequest): Response<AffirmResponse>

    /**
     * The body of a Response is null when the call is not successful. Callers must check
     * isSuccessful before reading the counter data.
     */
    @POST("/gate-counter")
    suspend fun getGateCounter(@Body gateCounterRequest: GateCounterRequest): Response<GateCounterResponse>

    @POST("/offline-download")
    suspend fun getOfflineTickets(@Body offlineTicketsRequest: OfflineTicketsRequest): Response<OfflineTicketsResponse>

    /**
     * The body type is OfflineCompletedRequest whatever the parameter is called. The declared
     * type, not the name, decides what the converter serializes.
     */
    @POST("/offline-upload")
    suspend fun sendCompletedTickets(@Body offlineTicketsRequest: OfflineCompletedRequest): Response<OfflineCompletedResponse>
}
