/*
 * Feeds camera frames one at a time to an ML Kit barcode scanner and passes the raw value of the
 * first barcode found to the listener. A frame is closed when its scan succeeds or fails, or at
 * once if another scan is running or the frame has no image.
 */
package ru.jalmetra.remscan.presentation.camera.utils

import android.util.Log

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import ru.jalmetra.remscan.presentation.camera.ScanningResultListener

class MLKitBarcodeAnalyzer(
    private val listener: ScanningResultListener
) : ImageAnalysis.Analyzer {

    /**
     * True while a frame is with the scanner; frames that arrive meanwhile are closed unscanned.
     */
    private var isScanning = false
    private val barcodeScanner = BarcodeScanning.getClient()

    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        // A proxy with no image cannot be scanned, but it is still closed so the camera can
        // deliver the next frame.
        val image = imageProxy.image ?: return imageProxy.close()
        if (!isScanning) {
            val inputImage = InputImage.fromMediaImage(
                image,
                imageProxy.imageInfo.rotationDegrees
            )
            // The flag is set before process() starts, so any frame that arrives while the task
            // runs takes the else branch.
            this.isScanning = true
            barcodeScanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    barcodes?.firstOrNull()?.rawValue?.let { value ->
                        Log.d("Barcode", value)
                        listener.onScanned(value)
                    }
                    this.isScanning = false
                    // The proxy stays open until the scan ends because the scanner reads its
                    // image.
                    imageProxy.close()
                }
                .addOnFailureListener {
                    this.isScanning = false
                    imageProxy.close()
                }
        } else imageProxy.close()
    }
}
