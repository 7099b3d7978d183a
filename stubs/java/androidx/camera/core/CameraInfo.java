package androidx.camera.core;

import androidx.lifecycle.LiveData;

/** Stand-in for CameraX's camera information: the flash unit and the torch state. */
public interface CameraInfo {
    boolean hasFlashUnit();

    LiveData<Integer> getTorchState();
}
