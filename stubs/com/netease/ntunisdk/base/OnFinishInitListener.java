// Stand-in for the game SDK host's init listener: a channel tells the game how its init ended.
package com.netease.ntunisdk.base;

public interface OnFinishInitListener {
    /** code 0 is success. */
    void finishInit(int code);
}
