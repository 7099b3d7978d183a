package androidx.camera.core;

/** Stand-in for CameraX's use case base class (CameraX is not served; the camera is a device). */
public abstract class UseCase {
}
