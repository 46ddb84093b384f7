// Stand-in for the Douyin game SDK's entry point: init keeps the game activity, and getService hands
// out one instance of each service stand-in for the process.
package com.bytedance.ttgame.tob.common.host.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService;
import com.bytedance.ttgame.tob.optional.aweme.api.StubAwemeService;
import com.bytedance.ttgame.tob.optional.screenrecord.api.IScreenRecordService;
import com.bytedance.ttgame.tob.optional.screenrecord.api.StubScreenRecordService;
import com.bytedance.ttgame.tob.optional.share.api.IShareService;
import com.bytedance.ttgame.tob.optional.share.api.StubShareService;

import java.util.HashMap;
import java.util.Map;

public final class GBCommonSDK {
    private static final String TAG = "GBCommonSDK";

    private static boolean sInited = false;
    private static Activity sGameActivity;
    private static final Map<Class<?>, Object> sServices = new HashMap<>();

    private GBCommonSDK() {
    }

    /** The application's onCreate hook. */
    public static void onCreate(Context context) {
        Log.i(TAG, "onCreate: " + context.getPackageName());
    }

    public static boolean isInited() {
        return sInited;
    }

    public static void init(Activity activity, InitCallback callback) {
        if (activity == null) {
            callback.onFailed(-1, "no activity to init with");
            return;
        }
        sGameActivity = activity;
        sInited = true;
        callback.onSuccess();
    }

    public static void setGameActivity(Activity activity) {
        sGameActivity = activity;
    }

    public static Activity getGameActivity() {
        return sGameActivity;
    }

    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = sServices.get(serviceClass);
        if (service == null) {
            service = newService(serviceClass);
            sServices.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    private static Object newService(Class<?> serviceClass) {
        if (serviceClass == IScreenRecordService.class) {
            return new StubScreenRecordService();
        }
        if (serviceClass == IShareService.class) {
            return new StubShareService();
        }
        if (serviceClass == IAwemeService.class) {
            return new StubAwemeService();
        }
        throw new IllegalArgumentException("no service " + serviceClass.getName());
    }
}
