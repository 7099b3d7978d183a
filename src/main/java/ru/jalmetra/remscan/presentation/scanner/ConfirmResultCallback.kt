/*
 * Function object that hands each confirmation result to the activity's confirmResult; the empty
 * let makes invoke return Unit.
 */
package ru.jalmetra.remscan.presentation.scanner

import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.remote.models.affirm.AffirmResponse

class ConfirmResultCallback
constructor(private val activity: ScannersActivity) : (Resource<AffirmResponse>) -> Unit {

    override fun invoke(status: Resource<AffirmResponse>) = activity.confirmResult(status).let { }

}
