package ru.jalmetra.remscan.presentation.scanner

import ru.jalmetra.remscan.data.Resource
import ru.jalmetra.remscan.data.remote.models.barcode.BarcodeResponse

class BarcodeResultCallback
constructor(activity: ScannersActivity) : (Resource<BarcodeResponse>) -> Unit {

    private val activity = activity

    // The empty let turns any barcodeResult return value into Unit, matching the function type.
    override fun invoke(p1: Resource<BarcodeResponse>) = activity.barcodeResult(p1).let { }
}
