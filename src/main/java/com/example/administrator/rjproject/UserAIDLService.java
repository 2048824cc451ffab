/*
 * Bound service that hands the stored login user to other processes through the UserInterface
 * binder. Each getUserInfo call reads the "user" entry from Hawk storage and copies it into a
 * parcelable UserParameter, or returns null when nothing is stored. onBind returns the same stub
 * instance to every client.
 */
package com.example.administrator.rjproject;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.example.administrator.rjproject.javabean.Register;
import com.orhanobut.hawk.Hawk;

public class UserAIDLService extends Service {
    private static final String TAG = "UserAIDLService";

    private final  UserInterface.Stub mBind = new UserInterface.Stub() {
        @Override
        public UserParameter getUserInfo() throws RemoteException {

          Register.ResultBean user  = Hawk.get("user");
            if (user == null) {
                return null;
            }
            // Numeric id and class id are turned into strings by appending "", so an id of 42
            // travels as "42".
            return new UserParameter(user.getUserNicename(),user.getUserPass(),user.getId()+"",user.getAvatar(),user.getClassId()+"");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind: 绑定成功");
        return mBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "onBind: 解绑成功");
        return super.onUnbind(intent);
    }
}
