package androidx.camera.core;

/** Stand-in for CameraX's opt-in marker for ImageProxy.getImage(). */
public @interface ExperimentalGetImage {
}
