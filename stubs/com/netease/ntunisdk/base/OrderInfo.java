// Stand-in for the game SDK host's order: the plug-ins only hand it on, so it carries nothing here.
package com.netease.ntunisdk.base;

public class OrderInfo {
}
