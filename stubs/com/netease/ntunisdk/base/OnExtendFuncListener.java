// Stand-in for the game SDK host's listener of extendFunc replies: the game hears each JSON reply.
package com.netease.ntunisdk.base;

public interface OnExtendFuncListener {
    void onExtendFuncCall(String json);
}
