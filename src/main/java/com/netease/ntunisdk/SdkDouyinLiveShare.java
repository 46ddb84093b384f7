/*
 * Exposes the GBCommonSDK share and authorization services through the SdkBase plugin contract, as
 * a secondary channel with no payment. sdkOnCreate forwards to GBCommonSDK.onCreate unless a
 * static flag is set. init either reuses an SDK that is already initialized or initializes it,
 * then binds the game activity and reports finishInit with 0 or 1. share turns a ShareInfo into an
 * image, video or mini-app TTShareModel. All three share types report their outcome through one
 * shared event callback that ends in shareFinished. extendFunc handles only "authorize", filtered
 * by channel, and answers through extendFuncCall.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.AwemeAuthCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse;
import com.bytedance.ttgame.tob.optional.share.api.IShareService;
import com.bytedance.ttgame.tob.optional.share.api.TTDYMicroAppInfo;
import com.bytedance.ttgame.tob.optional.share.api.TTShareContentType;
import com.bytedance.ttgame.tob.optional.share.api.TTShareItemType;
import com.bytedance.ttgame.tob.optional.share.api.TTShareModel;
import com.bytedance.ttgame.tob.optional.share.api.TTShareResult;
import com.bytedance.ttgame.tob.optional.share.api.callback.TTShareEventCallback;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OnShareListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.base.ShareInfo;
import com.netease.ntunisdk.base.UniSdkUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkDouyinLiveShare extends SdkBase {
    private static final String TAG = "SdkDouyinLiveShare";
    //合作商渠道版本号修改此处
    private static final String SDK_VERSION = "2.3.1.0";

    private SdkBase base;

    /**
     * While true, sdkOnCreate skips GBCommonSDK.onCreate. The field is static, so the choice is
     * shared by every instance in the process.
     */
    static boolean hasHandleApplicationOnCreate = false;

    private OnShareListener originalListener = null;

    public SdkDouyinLiveShare(Context context) {
        super(context);
        setPropInt("INNER_MODE_SECOND_CHANNEL", 1);
        setPropInt("INNER_MODE_NO_PAY", 1);
    }

    @Override
    public void sdkOnCreate(Bundle savedInstanceState) {
        super.sdkOnCreate(savedInstanceState);
        if (!hasHandleApplicationOnCreate) {
            Log.i(TAG, "handleOnSdkOnCreate...");
            GBCommonSDK.onCreate(myCtx);
        }
    }

    @Override
    public void init(final OnFinishInitListener initListner) {
        UniSdkUtils.d(TAG, "init...");
        UniSdkUtils.d(TAG, "Channel:" + SdkMgr.getInst().getChannel());

        // Both success paths bind the activity before reporting 0, so the share and auth services
        // below can use myCtx. The failure path reports 1 and binds nothing.
        if (GBCommonSDK.isInited()) {
            GBCommonSDK.setGameActivity((Activity)myCtx);
            // 此处实现游戏初始化成功逻辑
            initListner.finishInit(0);
        } else {
            GBCommonSDK.init((Activity)myCtx, new InitCallback() {
                @Override
                public void onSuccess() {
                    UniSdkUtils.d(TAG, "init onSuccess");
                    GBCommonSDK.setGameActivity((Activity)myCtx);
                    // 此处实现游戏初始化成功逻辑
                    initListner.finishInit(0);
                }

                @Override
                public void onFailed(int errorCode, String errorInfo) {
                    // 此处实现游戏初始化失败逻辑
                    UniSdkUtils.d(TAG, "init finish, errorMsg:" + errorInfo);
                    initListner.finishInit(1);
                }
            });
        }
    }

    @Override
    public void upLoadUserInfo() {}

    @Override
    public void login() {
        // Login completes at once with code 0, and no account flow is started.
        loginDone(0);
    }

    @Override
    public void logout() {}

    @Override
    public void openManager() {}

    @Override
    public String getLoginSession() {
       if (hasLogin()) { return getPropStr("SESSION"); } else { return "not_login"; }
    }

    @Override
    public String getLoginUid() {
       if (hasLogin()) { return getPropStr("UIN"); } else { return ""; }
    }


    /**
     * One callback instance is attached to every share model. errorCode 0 reports true. Cancel
     * (-2), failure (-1) and any other code all report false.
     */
    TTShareEventCallback shareEventCallback = new TTShareEventCallback() {
        @Override
        public void onShareResultEvent(TTShareResult result) {
            UniSdkUtils.d(TAG,"errorMsg"+result.errorMsg);
            UniSdkUtils.d(TAG,"errorCode"+result.errorCode);
            UniSdkUtils.d(TAG,"subErrorCode"+result.subErrorCode);
            switch (result.errorCode) {
                case 0: {
                    UniSdkUtils.d(TAG, "share success!");
                    shareFinished(true);
                    break;
                }
                case -2: {
                    UniSdkUtils.d(TAG, "share cancel!");
                    shareFinished(false);
                    break;
                }
                case -1:{
                    UniSdkUtils.d(TAG, "share failed!");
                    shareFinished(false);
                    break;
                }
                default:
                    UniSdkUtils.d(TAG, "share failed!");
                    shareFinished(false);
                    break;
            }
        }
    };

    @Override
    public void share(ShareInfo shareInfo) {
        try {
            UniSdkUtils.d(TAG, "share...");
            UniSdkUtils.d(TAG, "ShareInfo：" + shareInfo);

            // A null request is answered with failure, and no share is attempted.
            if (shareInfo == null) {
                UniSdkUtils.d(TAG, "shareInfo is null");
                shareFinished(false);
                return;
            }
            String text = shareInfo.getText();
            String title = shareInfo.getTitle();
            String image = shareInfo.getImage();
            String video_url = shareInfo.getVideoUrl();
            String desc = shareInfo.getDesc();
            String webpageUrl = shareInfo.getLink();

            String tag = shareInfo.getTag();
            String ext = shareInfo.getExtJson(); // 游戏透传内容（JSONObject字符串）
            JSONObject extObj = new JSONObject(); // 游戏透传内容（JSONObject）
            // The ext tag is used only when ShareInfo has no tag. For example, tag "" with ext
            // {"tag":"abc"} gives "abc". If the ext string fails to parse, extObj stays an empty
            // object and the tag is unchanged.
            if (!TextUtils.isEmpty(ext)) {
                try {
                    extObj = new JSONObject(ext);
                    if(tag == null || "".equals(tag)){
                        tag = extObj.optString("tag");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            // Normalizing null to "" means each hashtag list below holds exactly one non-null
            // entry.
            if (tag == null) {
                tag = "";
            }
            UniSdkUtils.d(TAG, "tag:" + tag);
            UniSdkUtils.d(TAG, "ext:" + extObj.toString());

            // The type is compared case-sensitively. A type matching none of the three branches
            // reports shareFinished(false) without starting a share.
            if ("TYPE_IMAGE".equals(shareInfo.getType())) { // 图片分享
                ArrayList<String> images = new ArrayList<>();
                ArrayList<String> tagList = new ArrayList<>();
                tagList.add(tag);//话题tag
                // The image list always has one entry, which may be null if ShareInfo has no
                // image.
                images.add(image);
                TTShareModel shareModel = new TTShareModel.Builder()
                        .setTitle(title)//抖音分享时候的标题
                        .setText(text)//抖音分享时候的内容
                        .setImageList(images)//抖音分享的图片
                        .setHashTagList(tagList)
                        .setShareType(TTShareItemType.DY)
                        .setShareContentType(TTShareContentType.IMAGE)
                        .setGameExtra(extObj)
                        .setEventCallBack(shareEventCallback)
                        .build();
                // Any exception from the service lookup or the call falls to the catch and reports
                // failure. A started share reports later through shareEventCallback.
                GBCommonSDK.getService(IShareService.class).share((Activity)myCtx, shareModel);
            }  else if ("TYPE_VIDEO".equals(shareInfo.getType())) {
                ArrayList<String> videoList = new ArrayList<>();
                videoList.add(video_url);
                ArrayList<String> tagList = new ArrayList<>();
                tagList.add(tag);
                TTShareModel shareModel = new TTShareModel.Builder()
                        .setTitle(title)//抖音分享时候的标题
                        .setText(text)//抖音分享时候的内容
                        .setVideoList(videoList)//抖音分享的视频
                        .setHashTagList(tagList)//抖音分享时候的话题
                        .setShareType(TTShareItemType.DY)
                        .setShareContentType(TTShareContentType.VIDEO)
                        .setGameExtra(extObj)
                        .setEventCallBack(shareEventCallback)
                        .build();
                GBCommonSDK.getService(IShareService.class).share((Activity)myCtx, shareModel);
            } else if ("TYPE_MINI_PROGRAM".equals(shareInfo.getType())) { // 小游戏分享（抖音）
                ArrayList<String> videoList = new ArrayList<>();
                videoList.add(video_url);

                // The mini-program id comes from the plugin property, not from ShareInfo. desc is
                // used only in this branch.
                String appId = getPropStr("MINI_PROGRAM_APPID"); // 游戏抖音小程序（应用）ID

                UniSdkUtils.d(TAG, "MINI_PROGRAM_APPID:" + appId);
                UniSdkUtils.d(TAG, "url:" + webpageUrl);
                UniSdkUtils.d(TAG, "videoUrl:" + video_url);
                UniSdkUtils.d(TAG, "title:" + title);
                UniSdkUtils.d(TAG, "desc:" + desc);

                TTDYMicroAppInfo miniAppInfo = new TTDYMicroAppInfo();
                miniAppInfo.setAppTitle(title);//分享时候的标题
                miniAppInfo.setDescription(desc);//分享时候的内容
                miniAppInfo.setAppId(appId);//抖音游戏小程序appid
                miniAppInfo.setAppUrl(webpageUrl);//抖音游戏小程序分享的页面

                ArrayList<String> tagList = new ArrayList<>();
                tagList.add(tag);//话题tag
                // The mini-app model carries the video list as well as the mini-app info.
                TTShareModel shareModel = new TTShareModel.Builder()
                        .setTitle(title)//抖音分享时候的标题
                        .setText(text)//抖音分享时候的内容
                        .setVideoList(videoList)//抖音小游戏分享的视频
                        .setMicroAppInfo(miniAppInfo)//抖音小游戏分享需要的参数
                        .setHashTagList(tagList)//抖音分享时候的话题
                        .setShareType(TTShareItemType.DY)
                        .setShareContentType(TTShareContentType.MINI_APP)
                        .setGameExtra(extObj)
                        .setEventCallBack(shareEventCallback)
                        .build();
                GBCommonSDK.getService(IShareService.class).share((Activity)myCtx, shareModel);
            } else {
                // Matching is case-sensitive, so "type_image" lands here and fails without
                // sharing.
                shareFinished(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            shareFinished(false);
        }
    }

    @Override
    public boolean hasPlatform(String platform) {
        UniSdkUtils.d(TAG, "platform:" + platform);
        // Returns true only when platform equals this channel's name or "zhege", ignoring case,
        // and the install check returns anything other than -1. For example, "DOUYINSHARE" with a
        // check result of 1 gives true.
        if (getChannel().equalsIgnoreCase(platform)
            || "zhege".equalsIgnoreCase(platform)) {
            UniSdkUtils.d(TAG, "api不为空");
            // 使用API接口检查该平台的服务是否可以使用
            if (GBCommonSDK.getService(IShareService.class).isDouYinInstall((Activity) myCtx) != -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String specialShareChannel(ShareInfo shareInfo) {
        // 分享渠道为302时由本渠道处理
        if(302 == shareInfo.getShareChannel()) {
            return getChannel();
        }
        return "";
    }

    @Override
    public void extendFunc(final String json) {
        String channel = "";
        try {
            // The parsed request doubles as the reply, so every field the caller sent is echoed
            // back.
            final JSONObject callbackJson = new JSONObject(json);
            String methodId = callbackJson.getString("methodId");
            UniSdkUtils.d(TAG, "extendFunc:" + methodId);
            channel = callbackJson.optString("channel");
            if (!TextUtils.isEmpty(channel) &&
                    !getChannel().equalsIgnoreCase(channel)) {
                return;
            }

            if ("authorize".equalsIgnoreCase(methodId)) {
                // If scope is absent, "user_info" is requested.
                String scope = callbackJson.optString("scope", "user_info"); // 授权范围，默认user_info
                GBCommonSDK.getService(IAwemeService.class).authorize((Activity)myCtx, scope, new AwemeAuthCallback() {
                    @Override
                    public void onResponse(AuthResponse resp) {
                        // Both outcomes reply with respCode 0 and success. Only a successful
                        // authorization adds authCode, so the game must read errorCode to tell
                        // them apart.
                        if (resp.isSuccess()) {
                            // 授权成功，回传授权码
                            try {
                                callbackJson.put("authCode", resp.authCode);
                                callbackJson.put("errorMsg", resp.errorMsg);
                                callbackJson.put("errorCode", resp.errorCode);
                                callbackJson.put("respCode", 0);
                                callbackJson.put("respMsg", "success");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            extendFuncCall(callbackJson.toString());
                        } else {
                            // 登录授权失败了
                            try {
                                callbackJson.put("errorMsg", resp.errorMsg);
                                callbackJson.put("errorCode", resp.errorCode);
                                callbackJson.put("respCode", 0);
                                callbackJson.put("respMsg", "success");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            extendFuncCall(callbackJson.toString());
                        }
                    }
                });
            } else {
                // Unknown methods get respCode 1, but only when the caller named a channel.
                if (!TextUtils.isEmpty(channel)) { // 不检查渠道，不返回
                    callbackJson.put("respCode", 1);
                    callbackJson.put("respMsg", "methodId not exist");
                    extendFuncCall(callbackJson.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A request with no methodId fails before channel is read, so no error reply is sent.
            if (!TextUtils.isEmpty(channel)) { // 不检查渠道，不返回
                try {
                    JSONObject jo = new JSONObject(json);
                    jo.put("respCode", 10000);
                    jo.put("respMsg", "未知错误");
                    extendFuncCall(jo.toString());
                } catch (JSONException je) {
                }
            }
        }
    }

    @Override
    public String getChannel() {
        // This name is matched by extendFunc's channel filter, hasPlatform and
        // specialShareChannel.
        return "douyinshare";
    }

    @Override
    public void checkOrder(OrderInfo order) {}

    @Override
    public String getSDKVersion() { return SDK_VERSION;
    }

    @Override
    protected String getUniSDKVersion() {
        return SDK_VERSION;
    }
}
