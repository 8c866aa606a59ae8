// Stand-in for CameraX (androidx.camera.core), which Maven Central does not serve; zxing-lite's
// scanner loads it. The camera is a device this host does not have: which camera to use; there is
// none to choose.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final class Builder {
        /**
         * Ignores lensFacing; CameraX keeps only cameras facing that way.
         */
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
