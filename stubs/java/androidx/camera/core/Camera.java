// Stand-in for CameraX (androidx.camera.core), which Maven Central does not serve; zxing-lite's
// scanner loads it. The camera is a device this host does not have: a bound camera with no flash
// unit, whose controls change nothing.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
