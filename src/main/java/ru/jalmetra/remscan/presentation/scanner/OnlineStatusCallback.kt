/*
 * Function object that passes each gate status result to the activity's onlineStatus; the empty
 * let discards its return so invoke yields Unit.
 */
package ru.jalmetra.remscan.presentation.scanner

import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.remote.models.gatestatus.GateStatusResponse

class OnlineStatusCallback
constructor(private val activity: ScannersActivity) : (Resource<GateStatusResponse>) -> Unit {

    override fun invoke(status: Resource<GateStatusResponse>) = activity.onlineStatus(status).let { }
}
