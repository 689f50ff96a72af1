// Stand-in for the Qiniu Android SDK's UpCompletionHandler (see UploadManager).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** Called on the main thread; response is the upload host's JSON answer, or null. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
