/*
 * Checks that the path names a regular file, then posts its raw bytes as one
 * application/octet-stream body to api/upload, with the type and the file's own name as query
 * parameters. The call goes through a Tracker, using an UploadApi built by the Injector. Every
 * outcome this code handles ends in one listener call: a local check failure, a request failure,
 * or an answer that does or does not carry a "path" entry.
 */
package com.mb.adsdk.tools;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mb.adsdk.Injector;
import com.mb.adsdk.Tracker;
import com.mb.adsdk.interfaces.MbApiListener;
import com.mb.adsdk.interfaces.MbUploadListener;
import com.mb.adsdk.networks.response.ParentResponse;

import java.io.File;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Uploads a local file (type "video" or "image") to the ad server, which stores it and answers
 * its path on that server; the path is what success hands on.
 */
public class MbUpLoadFile {

    /**
     * Retrofit endpoint declaration; the Injector builds its implementation, and the file goes as
     * a plain body, not as a multipart form.
     */
    interface UploadApi {
        @POST("api/upload")
        Single<ParentResponse<Map<String, String>>> upload(@Query("type") String type, @Query("name") String name,
                                                           @Body RequestBody file);
    }

    private final String type;
    private final String path;
    private final MbUploadListener listener;

    public MbUpLoadFile(Activity activity, String type, String path, MbUploadListener listener) {
        this.type = type;
        this.path = path;
        this.listener = listener;
    }

    public void uploadFile() {
        // A null path, a missing file and a directory all fail with code 1 before any request is
        // made, because isFile is false for each of them.
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            listener.fail(1, "文件不存在");
            return;
        }
        // The body holds only the bytes, so the server learns the file name only from the name
        // query.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        new Tracker().call(Injector.getInstance().create(UploadApi.class).upload(type, file.getName(), body),
                new MbApiListener<Map<String, String>>() {
                    @Override
                    public void onFailure(int code, @NonNull String message) {
                        listener.fail(code, message);
                    }

                    @Override
                    public void onSuccess(@Nullable Map<String, String> data, @NonNull String msg) {
                        // An answer with no data or no path counts as failure code -1, so success
                        // is only ever called with a non-null path.
                        if (data == null || data.get("path") == null) {
                            listener.fail(-1, "上传失败");
                        } else {
                            listener.success(data.get("path"));
                        }
                    }
                });
    }
}
