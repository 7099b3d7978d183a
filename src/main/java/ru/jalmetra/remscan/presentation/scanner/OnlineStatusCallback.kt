package ru.jalmetra.remscan.presentation.scanner

import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.remote.models.gatestatus.GateStatusResponse

class OnlineStatusCallback
constructor(activity: ScannersActivity) : (Resource<GateStatusResponse>) -> Unit {

    private val activity = activity

    // The empty let discards onlineStatus's return value, so invoke satisfies the Unit-returning
    // type.
    override fun invoke(p1: Resource<GateStatusResponse>) = activity.onlineStatus(p1).let { }
}
