// Stand-in for the Umeng update SDK (com.umeng.update), which cannot be had here: the result of
// an update check (0 = an update, 1 = none).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
