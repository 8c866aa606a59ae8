// Stand-in for CameraX (androidx.camera.lifecycle), which Maven Central does not serve;
// zxing-lite's scanner loads it. The camera is a device this host does not have: the provider is
// ready at once and binds use cases to a camera that delivers no frames.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    /**
     * Unlike CameraX, whose future completes only after initialization, this stub returns an
     * already completed future holding one shared instance.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new Done<>(INSTANCE);
    }

    /**
     * The selector and use cases are ignored: each call returns a new camera that delivers
     * nothing, where CameraX binds the use cases and starts them.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return new NoCamera();
    }

    public void unbindAll() {
    }

    private static final class NoCamera implements Camera, CameraControl, CameraInfo, ZoomState {
        private final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(this);

        public CameraControl getCameraControl() {
            return this;
        }

        public CameraInfo getCameraInfo() {
            return this;
        }

        /**
         * Unlike CameraX, the torch state LiveData here stays OFF whatever is passed.
         */
        public ListenableFuture<Void> enableTorch(boolean on) {
            return new Done<>(null);
        }

        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return new Done<>(null);
        }

        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return new Done<>(null);
        }

        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            return new Done<>(null);
        }

        public boolean hasFlashUnit() {
            return false;
        }

        public LiveData<Integer> getTorchState() {
            return torch;
        }

        public LiveData<ZoomState> getZoomState() {
            return zoom;
        }

        public float getZoomRatio() {
            return 1f;
        }

        public float getMaxZoomRatio() {
            return 1f;
        }

        public float getMinZoomRatio() {
            return 1f;
        }

        public float getLinearZoom() {
            return 0f;
        }
    }

    /** A future that is already done with its value. */
    private static final class Done<V> implements ListenableFuture<V> {
        private final V value;

        Done(V value) {
            this.value = value;
        }

        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        public boolean isCancelled() {
            return false;
        }

        public boolean isDone() {
            return true;
        }

        public V get() {
            return value;
        }

        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
