// Stand-in for the game SDK host's share listener: the game hears how a share ended.
package com.netease.ntunisdk.base;

public interface OnShareListener {
    void onShareFinished(boolean success);
}
