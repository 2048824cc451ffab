/*
 * Starts the IM SDK and its helpers once at app launch. init sets the shared context, builds SDK
 * options (notification look, storage folder, thumbnail preloading) and starts the client without
 * a saved login. After that, only the main process goes on to register the attachment parser and
 * set up storage, screen, image loading, logging, flavor hooks and the real-time session kit. The
 * calls inside init must keep their order, because later steps read state that earlier ones set.
 */
package valmelio.net.chatroom.config;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.chatroom.test.DemoCache;
import com.netease.nim.chatroom.test.base.util.ScreenUtil;
import com.netease.nim.chatroom.test.base.util.crash.AppCrashHandler;
import com.netease.nim.chatroom.test.base.util.log.LogUtil;
import com.netease.nim.chatroom.test.base.util.sys.SystemUtil;
import com.netease.nim.chatroom.test.im.util.storage.StorageType;
import com.netease.nim.chatroom.test.im.util.storage.StorageUtil;
import com.netease.nim.chatroom.test.inject.FlavorDependent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import java.io.IOException;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.rts.RTSHelper;
import valmelio.net.chatroom.rts.RTSKit;
import valmelio.net.chatroom.rts.api.config.RTSOptions;

public class NIMConfig {

    public static void init(Application application) {
        // SDK初始化（启动后台服务，若已经存在用户登录信息, SDK 将完成自动登录）
        DemoCache.setContext(application);
        NIMClient.init(application, loginInfo(), options(application));
        AppCrashHandler.getInstance(application);

        // 以下逻辑只在主进程初始化时执行
        if (inMainProcess(application)) {
            // 注册自定义附件解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(
                    FlavorDependent.getInstance().getMsgAttachmentParser());
            StorageUtil.init(application, null);
            ScreenUtil.init(application);
            DemoCache.initImageLoaderKit();
            // This runs after StorageUtil.init because initLog asks StorageUtil for the log
            // folder.
            initLog();
            FlavorDependent.getInstance().onApplicationCreate();
            initRTSKit();
        }
    }
    private static void initRTSKit() {
        // The logout hook is left empty, so a logout request from the kit does nothing here.
        RTSKit.init(new RTSOptions() {
            @Override
            public void logout(Context context) {
            }
        });
        // 设置视频呼叫信息
        RTSHelper.init();
    }

    private static LoginInfo loginInfo() {
        // 不使用自动登录
        return null;
    }
    private static SDKOptions options(Application application) {
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationSmallIconId = R.drawable.icon;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The LED blinks on for 1000 ms and off for 1500 ms.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://" + application.getPackageName() + "/raw/msg";
        options.statusBarNotificationConfig = config;
        // 配置保存图片，文件，log 等数据的目录
        String sdkPath = getAppCacheDir(application) + "/nim";
        options.sdkStorageRootPath = sdkPath;
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小，
        options.thumbnailSize = 240;
        return options;
    }
    /**
     * Returns the canonical external cache path. If that dir is null, or resolving it throws
     * IOException, the result falls back to the external storage root plus / plus the package
     * name.
     */
    static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡可用，使用 /storage/emulated/0/Android/data/app_package_name/cache 目录
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(storageRootPath) ? Environment.getExternalStorageDirectory()  + "/" + DemoCache.getContext().getPackageName() : storageRootPath;
    }

    private static boolean inMainProcess(Application application) {
        String packageName = application.getPackageName();
        String processName = SystemUtil.getProcessName(application);
        // The main process name equals the package name, while extra processes carry a suffix
        // after it, so only the main one matches.
        return packageName.equals(processName);
    }

    private static void initLog() {
        String path = StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG);
        // Logs at DEBUG level and above to the folder returned above.
        LogUtil.init(path, Log.DEBUG);
        LogUtil.i("demo", FlavorDependent.getInstance().getFlavorName() + " demo log path=" + path);
    }
}
