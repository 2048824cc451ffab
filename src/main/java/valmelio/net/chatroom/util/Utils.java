package valmelio.net.chatroom.util;

import android.app.Application;

/**
 * 持有 Application, 由 MyApplication 启动时 init
 */
public class Utils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return sApp;
    }
}
