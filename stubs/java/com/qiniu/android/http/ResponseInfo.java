// Stand-in for the Qiniu Android SDK's ResponseInfo (qiniu-android-sdk 7.0.9, whose client talks
// only to the vendor's public upload hosts): how an upload ended, handed to UpCompletionHandler.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** The HTTP status; -1 when the upload host could not be reached, -4 for no data. */
    public final int statusCode;
    /** Why the upload failed, or null. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
