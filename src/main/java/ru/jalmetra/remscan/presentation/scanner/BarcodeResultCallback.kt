/*
 * Function object that hands each barcode lookup result to the activity's barcodeResult; the empty
 * let makes invoke return Unit.
 */
package ru.jalmetra.remscan.presentation.scanner

import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse

class BarcodeResultCallback
constructor(private val activity: ScannersActivity) : (Resource<BarcodeResponse>) -> Unit {

    override fun invoke(status: Resource<BarcodeResponse>) = activity.barcodeResult(status).let { }
}
