package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's analysis use case. While bound, it hands its analyzer one frame of what
 * stands before the lens each time a picture is put there (or when bound with one there), and no
 * new frame while one is still open (keep-only-latest).
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private int targetRotation = Surface.ROTATION_0;
    private Executor executor;
    private Analyzer analyzer;
    private boolean bound;
    private boolean frameOpen;

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        this.analyzer = null;
        this.executor = null;
    }

    public synchronized void setBound(boolean bound) {
        this.bound = bound;
    }

    /** Hands the analyzer a frame of picture, if bound, analysed and no frame is open. */
    public synchronized void offer(Bitmap picture) {
        if (!bound || analyzer == null || picture == null || frameOpen) return;
        frameOpen = true;
        final Analyzer a = analyzer;
        final FrameImage image = new FrameImage(picture);
        final int rotation = (4 - targetRotation) % 4 * 90;
        executor.execute(() -> a.analyze(new ImageProxy() {
            @Override
            public android.media.Image getImage() {
                return image;
            }

            @Override
            public ImageInfo getImageInfo() {
                return () -> rotation;
            }

            @Override
            public void close() {
                synchronized (ImageAnalysis.this) {
                    frameOpen = false;
                }
            }
        }));
    }

    public static final class Builder {
        private int strategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetResolution(Size size) {
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
