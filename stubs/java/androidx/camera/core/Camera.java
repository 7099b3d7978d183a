package androidx.camera.core;

import android.graphics.Bitmap;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in device camera: a back lens with a flash unit. What stands before the lens is a
 * picture that a run puts there with {@link #putBeforeLens}; bound analysis use cases get it as
 * frames.
 */
public final class Camera {
    private static Bitmap beforeLens;
    private static final List<ImageAnalysis> analyses = new ArrayList<>();

    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

    private final CameraInfo cameraInfo = new CameraInfo() {
        @Override
        public boolean hasFlashUnit() {
            return true;
        }

        @Override
        public MutableLiveData<Integer> getTorchState() {
            return torchState;
        }
    };

    private final CameraControl cameraControl = torch -> {
        torchState.postValue(torch ? TorchState.ON : TorchState.OFF);
        ResolvableFuture<Void> done = ResolvableFuture.create();
        done.set(null);
        return done;
    };

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /** Puts picture before the lens (null takes it away); bound analyses get a frame of it. */
    public static synchronized void putBeforeLens(Bitmap picture) {
        beforeLens = picture;
        for (ImageAnalysis a : analyses) a.offer(picture);
    }

    public static synchronized void bind(ImageAnalysis analysis) {
        analysis.setBound(true);
        analyses.add(analysis);
        analysis.offer(beforeLens);
    }

    public static synchronized void unbindAll() {
        for (ImageAnalysis a : analyses) a.setBound(false);
        analyses.clear();
    }
}
