// Stand-in for the X5 SDK's TbsReaderView (document reader): the reader is a core the X5 runtime
// downloads onto a device, and the SDK jar on the class path (44286) throws from the constructor
// ("Current SDK not support TbsReaderView"). This view accepts the formats the reader opens and shows
// the opened file's name, so the preview screen runs.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> FORMATS =
            Arrays.asList("pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt");

    private final TextView content;

    public TbsReaderView(Context context, ReaderCallback callback) {
        // The callback is never called, unlike the X5 reader, which reports actions through it.
        super(context);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(-1, -1));
    }

    /** True when the reader can open files of this format (the extension without a dot). */
    public boolean preOpen(String format, boolean download) {
        return format != null && FORMATS.contains(format.toLowerCase());
    }

    /** Opens the file at the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        content.setText(new File(bundle.getString("filePath", "")).getName());
    }

    public void onStop() {
        content.setText(null);
    }
}
