package valmelio.net.chatroom.rts.api.config;

import android.content.Context;

/**
 * What the app supplies to RTSKit.init.
 */
public abstract class RTSOptions {

    /**
     * Logs the app's user out.
     */
    public abstract void logout(Context context);
}
