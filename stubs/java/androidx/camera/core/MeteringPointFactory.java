// Stand-in for CameraX (androidx.camera.core), which Maven Central does not serve; zxing-lite's
// scanner loads it. The camera is a device this host does not have: makes focus points from preview
// coordinates.
package androidx.camera.core;

public abstract class MeteringPointFactory {
    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}
