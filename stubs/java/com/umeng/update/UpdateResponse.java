// Stand-in for the Umeng update SDK's UpdateResponse: the latest version the backend stand-in
// publishes (GET update/latest).
package com.umeng.update;

public class UpdateResponse {
    /** versionName */
    public String version;
    public String updateLog;
    /** download URL */
    public String path;
}
