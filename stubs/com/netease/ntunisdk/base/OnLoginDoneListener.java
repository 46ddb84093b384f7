// Stand-in for the game SDK host's login listener: the game hears a channel's login code.
package com.netease.ntunisdk.base;

public interface OnLoginDoneListener {
    /** code 0 is success. */
    void loginDone(int code);
}
