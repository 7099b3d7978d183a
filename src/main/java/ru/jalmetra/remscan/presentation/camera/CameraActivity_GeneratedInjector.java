/*
 * Declares the Hilt entry point that injects fields into a CameraActivity.
 */
package ru.jalmetra.remscan.presentation.camera;

public interface CameraActivity_GeneratedInjector {
  void injectCameraActivity(CameraActivity cameraActivity);
}
