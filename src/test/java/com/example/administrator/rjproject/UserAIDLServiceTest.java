/*
 * Checks that UserAIDLService is declared and that its binder answers a raw transaction with the
 * signed-in user's fields, read by hand from the reply parcel in the order the service writes
 * them.
 */
package com.example.administrator.rjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** A client binds UserAIDLService and reads the signed-in user through UserInterface's binder call. */
public class UserAIDLServiceTest extends AppTest {

    @Test
    public void boundClientReadsTheSignedInUser() throws Exception {
        signIn("teacher1", "123456");
        Intent bind = new Intent().setClassName(app(), UserAIDLService.class.getName());
        assertNotNull("declared", app().getPackageManager().resolveService(bind, 0));
        IBinder binder = Robolectric.buildService(UserAIDLService.class, bind).create().get().onBind(bind);

        // the client's side of the call, as a process without the app's classes makes it
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.example.administrator.rjproject.UserInterface");
        assertTrue(binder.transact(1, data, reply, 0));
        // readException must come before the fields: it throws if the service reported an
        // exception and moves past the reply's status header.
        reply.readException();
        // Each read depends on the one before, so one dropped or reordered read shifts every later
        // value.
        assertEquals(1, reply.readInt());
        assertEquals("王老师", reply.readString());
        assertEquals(StubServer.sha256("123456"), reply.readString());
        assertEquals("1", reply.readString());
        assertEquals("", reply.readString());
        assertEquals("1", reply.readString());
        data.recycle();
        reply.recycle();
    }
}
