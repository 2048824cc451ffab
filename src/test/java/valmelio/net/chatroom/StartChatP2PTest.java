/*
 * Counts whiteboard-session observers around two StartChatP2P.doLogin calls by reading the SDK's
 * private incomingSessionObservers list through reflection. A sign-in with an empty token must
 * leave the count unchanged. A sign-in with the stored accid and acctoken must add exactly one
 * observer. The new observer is then handed an incoming session, and the test only requires that
 * handling it on the main looper completes.
 */
package valmelio.net.chatroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.administrator.rjproject.CourseHelpers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** After the IM sign-in the incoming whiteboard observer is registered; an incoming session is only logged. */
public class StartChatP2PTest extends CourseHelpers {

    @SuppressWarnings("unchecked")
    private static List<Observer<RTSData>> observers() throws Exception {
        java.lang.reflect.Field f = RTSManager.class.getDeclaredField("incomingSessionObservers");
        f.setAccessible(true);
        return (List<Observer<RTSData>>) f.get(RTSManager.getInstance());
    }

    @Test
    public void signingInRegistersTheObserverARefusedSignInDoesNot() throws Exception {
        signIn("student1", "123456");
        int before = observers().size();
        // The empty token is refused, so no observer may be added.
        StartChatP2P.doLogin(app(), "student1", "");
        // Drains the main looper so any posted login callback has run before the count is taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, observers().size());
        StartChatP2P.doLogin(app(), prefs("user").getString("accid", ""), prefs("user").getString("acctoken", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, observers().size());
        observers().get(before).onEvent(new RTSData("s1", "teacher1", new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
