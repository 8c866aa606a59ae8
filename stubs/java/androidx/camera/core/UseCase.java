// Stand-in for CameraX (androidx.camera.core), which Maven Central does not serve; zxing-lite's
// scanner loads it. The camera is a device this host does not have: what a camera is bound for
// (preview, analysis).
package androidx.camera.core;

public abstract class UseCase {
}
