// Stand-in for android-gif-drawable's GifImageView: the library decodes GIFs in a native library
// built for Android devices only, which does not load on the JVM. This view shows a GIF resource
// the way a plain ImageView does (its first frame).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
