/*
 * Function object that passes each gate counter result to the activity's fetchCounter; the empty
 * let discards its return so invoke yields Unit.
 */
package ru.jalmetra.remscan.presentation.scanner

import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.remote.models.gatecounter.GateCounterResponse

class FetchCounterCallback
constructor(private val activity: ScannersActivity) : (Resource<GateCounterResponse>) -> Unit {

    override fun invoke(counterData: Resource<GateCounterResponse>) = activity.fetchCounter(counterData).let { }
}
