// Stand-in for the Umeng update SDK's UmengDownloadListener. The stand-in downloads nothing, so it
// is only kept.
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
