// Stand-in for CameraX (androidx.camera.core), which Maven Central does not serve; zxing-lite's
// scanner loads it. The camera is a device this host does not have: a point of the preview to focus
// on.
package androidx.camera.core;

public class MeteringPoint {
}
