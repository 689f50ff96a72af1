// Stand-in for the Umeng update SDK's UmengUpdateListener: status 0 update, 1 none, 3 server unreachable.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
