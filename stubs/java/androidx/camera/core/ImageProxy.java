package androidx.camera.core;

import android.media.Image;

/** Stand-in for CameraX's frame handed to an analyzer; close() frees the camera for the next. */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
