package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for CameraX's camera control. */
public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);
}
