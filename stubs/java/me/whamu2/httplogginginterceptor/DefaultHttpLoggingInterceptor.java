// Stand-in for me.whamu2's http-logging-interceptor, which Maven Central does not serve: logs
// each request and response (line, headers, text bodies) with android.util.Log.
package me.whamu2.httplogginginterceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class DefaultHttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";
    private static final long MAX_BODY = 64 * 1024;

    public enum Level {
        NONE,
        ALL
    }

    private final Level level;

    public DefaultHttpLoggingInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);

        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ')
                .append(request.url()).append('\n');
        out.append(request.headers());
        RequestBody body = request.body();
        if (body != null && isText(body.contentType()) && body.contentLength() <= MAX_BODY) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            out.append(buffer.readUtf8()).append('\n');
        }
        Log.d(TAG, out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1_000_000;
        out.setLength(0);
        out.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(ms).append("ms)\n");
        out.append(response.headers());
        if (response.body() != null && isText(response.body().contentType())) {
            out.append(response.peekBody(MAX_BODY).string());
        }
        Log.d(TAG, out.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype();
        return type.type().equals("text") || subtype.contains("json") || subtype.contains("xml")
                || subtype.equals("x-www-form-urlencoded");
    }
}
