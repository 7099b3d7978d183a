/*
 * Turns each server call into a Resource for the layer above, so that callers get either a
 * successful body or an error code or message. Each public method hands its Retrofit call to
 * processCall, which checks connectivity, runs the call and returns one untyped value: the body,
 * an Int code or a String message. The method then sorts that value by its runtime type. A body
 * counts as success only when its resultCode is 0. The class keeps no state between calls besides
 * the two injected collaborators.
 */
package ru.jalmetra.remscan.data.remote

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.error.NO_INTERNET_CONNECTION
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
import ru.jalmetra.remscan.utils.NetworkConnectivity

/**
 * Wraps every NetworkService call in the same way. Each method turns the raw Retrofit result into
 * a Resource, so callers never see exceptions, other than their own cancellation, or Response
 * objects.
 */
class RemoteData @Inject constructor(private val networkService: NetworkService, private val networkConnectivity: NetworkConnectivity) : RemoteDataSource {
    /**
     * processCall returns Any?, so the branches below sort by runtime type. The expected body type
     * leads to the resultCode check. A String is the message of a caught exception and becomes
     * DataError with no code. Anything else is an Int, either an HTTP status or the no-connection
     * constant, and is cast back to Int.
     */
    override suspend fun loginRequest(userLogin: AuthRequest): Resource<AuthResponse> {
        return when (val result = processCall { networkService.doLogin(userLogin) }) {
            is AuthResponse -> {
                // A successful HTTP reply can still carry a server-side failure, so the body's own
                // resultCode decides. For example, a 200 reply with resultCode 3 gives
                // DataError(3).
                if(result.resultCode == 0){
                    Resource.Success(result)
                } else {
                    // Server result codes and HTTP status codes share the same DataError code
                    // field, so callers can only tell them apart by value. A 500 reply gives
                    // DataError(500) through the else branch, next to DataError(3) from this line.
                    Resource.DataError(result.resultCode)
                }
            }
            is String -> Resource.DataError(null, result)
            else -> Resource.DataError(result as Int)
        }
    }

    /**
     * This and the seven methods below repeat the login pattern and differ only in the
     * NetworkService call and the body type. A change to the shared handling has to be made in all
     * nine methods.
     */
    override suspend fun barCodeRequest(barcodeRequest: BarcodeRequest): Resource<BarcodeResponse> {
        return when (val result = processCall { networkService.getBarcode(barcodeRequest) }) {
            is BarcodeResponse -> {
                if(result.resultCode == 0){
                    Resource.Success(result)
                } else {
                    Resource.DataError(result.resultCode)
                }
            }
            is String -> Resource.DataError(null, result)
            else -> Resource.DataError(result as Int)
        }
    }

    override suspend fun affirmRequest(affirmRequest: AffirmRequest): Resource<AffirmResponse> {
        return when (val result = processCall { networkService.sendGateAffirm(affirmRequest) }) {
            is AffirmResponse -> {
                // This branch uses the same zero-means-success rule as the others, though its
                // brace spacing differs.
                if (result.resultCode == 0) {
                    Resource.Success(result)
                } else {
                    Resource.DataError(result.resultCode)
                }
            }
            is String -> Resource.DataError(null, result)
            else -> Resource.DataError(result as Int)
        }
    }

    override suspend fun gateStatusRequest(gateStatusRequest: GateStatusRequest): Resource<GateStatusResponse> {
        return when (val result = processCall { networkService.sendGateStatus(gateStatusRequest) }) {
            is GateStatusResponse -> {
                if(result.resultCode == 0){
                    Resource.Success(result)
                } else {
                    Resource.DataError(result.resultCode)
                }
            }
            is String -> Resource.DataError(null, result)
            else -> Resource.DataError(result as Int)
        }
    }

    override suspend fun gateCounterRequest(gateCounterRequest: GateCounterRequest): Resource<GateCounterResponse> {
        return when (val result = processCall { networkService.getGateCounter(gateCounterRequest) }) {
            is GateCounterResponse -> {
                if(result.resultCode == 0){
                    Resource.Success(result)
                } else {
                    Resource.DataError(result.resultCode)
                }
            }
            is String -> Resource.DataError(null, result)
            else -> Resource.DataError(result as Int)
        }
    }

    /**
     * Any non-zero resultCode in the offline tickets body is passed on unchanged as the DataError
     * code.
     */
    override suspend fun getOfflineTicketsRequest(offlineTicketsRequest: OfflineTicketsRequest): Resource<OfflineTicketsResponse> {
        return when (val result = processCall { networkService.getOfflineTickets(offlineTicketsRequest) }) {
            is OfflineTicketsResponse -> {
                if(result.resultCode == 0){
                    Resource.Success(result)
                } else {
                    Resource.DataError(result.resultCode)
                }
            }
            is String -> Resource.DataError(null, result)
            else -> Resource.DataError(result as Int)
        }
    }

    override suspend fun sendOfflineCompletedRequest(offlineCompletedRequest: OfflineCompletedRequest): Resource<OfflineCompletedResponse> {
        return when (val result = processCall { networkService.sendCompletedTickets(offlineCompletedRequest) }) {
            is OfflineCompletedResponse -> {
                if(result.resultCode == 0){
                    Resource.Success(result)
                } else {
                    Resource.DataError(result.resultCode)
                }
            }
            is String -> Resource.DataError(null, result)
            else -> Resource.DataError(result as Int)
        }
    }

    override suspend fun getEventsByDeviceNumber(eventsRequest: EventsRequest): Resource<EventsResponse> {
        return when (val result = processCall { networkService.getEventsByDeviceNumber(eventsRequest) }) {
            is EventsResponse -> {
                if(result.resultCode == 0){
                    Resource.Success(result)
                } else {
                    Resource.DataError(result.resultCode)
                }
            }
            is String -> Resource.DataError(null, result)
            else -> Resource.DataError(result as Int)
        }
    }

    /**
     * The last use of the pattern. An empty successful reply, such as a 204, reaches the else
     * branch and gives DataError(204).
     */
    override suspend fun getTicketByEventId(eventTicketsRequest: EventTicketsRequest): Resource<EventTicketsResponse> {
        return when (val result = processCall { networkService.getTicketByEventId(eventTicketsRequest) }) {
            is EventTicketsResponse -> {
                if(result.resultCode == 0){
                    Resource.Success(result)
                } else {
                    Resource.DataError(result.resultCode)
                }
            }
            is String -> Resource.DataError(null, result)
            else -> Resource.DataError(result as Int)
        }
    }

    /**
     * CALL WRAPPER
     * Returns the response body on success, the HTTP code on failure,
     * -1 without network, or the exception message.
     */
    private suspend fun processCall(responseCall: suspend () -> Response<*>): Any? {
        // Connectivity is checked before the lambda runs. When offline, no request is sent at all,
        // and the returned constant reaches the callers' else branch.
        if (!networkConnectivity.isConnected())
            return NO_INTERNET_CONNECTION
        return try {
            // The suspend Retrofit method runs inside the try, so network failures and body
            // conversion failures thrown here are handled by the catch below.
            val response = responseCall.invoke()
            // The status is read first so that both branches can return it, either as the fallback
            // for an empty body or as the failure result.
            val code = response.code()
            if (response.isSuccessful) {
                // Retrofit's isSuccessful covers codes 200 to 299. A reply with no body, for example
                // an empty 204, is returned as its code.
                response.body() ?: code
            } else {
                // For a status outside 200 to 299, only the code is returned. The error body is
                // never read, so any message the server put there does not reach the caller.
                code
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a timeout or a parse failure, turns into its message
            // rather than reaching the caller; one without a message into its name. Cancellation
            // is passed on.
            if (e is CancellationException) throw e
            // The String returned here is what callers match with their String branch, turning it
            // into DataError(null, message). A timeout therefore arrives as text with no numeric
            // code.
            e.localizedMessage ?: e.toString()
        }
    }
}
