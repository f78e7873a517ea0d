package com.common.library.http.core;

import com.common.library.mgr.ThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A request's callback. RequestUtil hands it the response on the network thread; the parsed
 * result, the failure and the upload progress reach the caller on the main thread.
 */
public abstract class CallBackUtil<T> {
    /**
     * When true, RequestUtil encrypts header and parameter values with Rsa.
     */
    public static boolean ENCRYPT = false;

    void onSeccess(RealResponse response) {
        final T result;
        try {
            result = onParseResponse(response);
        } catch (IOException e) {
            response.exception = e;
            onError(response);
            return;
        }
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                onResponse(result);
            }
        });
    }

    void onError(RealResponse response) {
        final int code = response.code;
        final String message = response.exception != null ? String.valueOf(response.exception.getMessage()) : "";
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                onFailure(code, message);
            }
        });
    }

    /**
     * Upload progress in percent, with the file's total length.
     */
    public void onProgress(float progress, long total) {
    }

    public abstract T onParseResponse(RealResponse response) throws IOException;

    public abstract void onFailure(int code, String errorMessage);

    public abstract void onResponse(T response);

    /**
     * Hands the response body as a UTF-8 string.
     */
    public abstract static class CallBackString extends CallBackUtil<String> {
        @Override
        public String onParseResponse(RealResponse response) throws IOException {
            InputStream is = response.inputStream;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            is.close();
            return out.toString("UTF-8");
        }
    }
}
