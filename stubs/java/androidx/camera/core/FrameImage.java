/*
 * Each pixel's luminance uses the 299/587/114 weights, so pure white gives 255 and pure black
 * gives 0. Unlike a device Image, getTimestamp always gives 0, and close() frees nothing and
 * leaves the planes readable.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;
import java.nio.ByteBuffer;

/**
 * A YUV_420_888 camera frame made from what stands before the stand-in lens: the Y plane holds the
 * picture's luminance, U and V are neutral.
 */
final class FrameImage extends Image {
    private final int width;
    private final int height;
    private final Plane[] planes;

    FrameImage(Bitmap picture) {
        width = picture.getWidth();
        height = picture.getHeight();
        int[] argb = new int[width * height];
        picture.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            y[i] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
        }
        byte[] uv = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        java.util.Arrays.fill(uv, (byte) 128);
        planes = new Plane[] {new FramePlane(y, width, 1), new FramePlane(uv, (width + 1) / 2, 1),
                new FramePlane(uv.clone(), (width + 1) / 2, 1)};
    }

    @Override
    public int getFormat() {
        return android.graphics.ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return planes;
    }

    @Override
    public void close() {
    }

    private static final class FramePlane extends Plane {
        private final byte[] data;
        private final int rowStride;
        private final int pixelStride;

        FramePlane(byte[] data, int rowStride, int pixelStride) {
            this.data = data;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(data);
        }
    }
}
