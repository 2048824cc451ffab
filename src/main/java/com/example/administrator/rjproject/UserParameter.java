/*
 * Carries five user strings across a Parcel. The public constructor fills them, writeToParcel
 * writes them in field order, and CREATOR rebuilds an object through the Parcel constructor, which
 * reads them back in that same order.
 */
package com.example.administrator.rjproject;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user as UserInterface.getUserInfo() hands it to a bound client.
 */
public class UserParameter implements Parcelable {

    private String nickname;
    private String password;
    private String id;
    private String avatar;
    private String classId;

    public UserParameter(String nickname, String password, String id, String avatar, String classId) {
        this.nickname = nickname;
        this.password = password;
        this.id = id;
        this.avatar = avatar;
        this.classId = classId;
    }

    protected UserParameter(Parcel in) {
        // The reads follow the write order nickname, password, id, avatar, classId. Reordering
        // either side would hand the receiver swapped fields, for example the id in the nickname
        // slot.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<UserParameter> CREATOR = new Creator<UserParameter>() {
        @Override
        public UserParameter createFromParcel(Parcel in) {
            return new UserParameter(in);
        }

        @Override
        public UserParameter[] newArray(int size) {
            return new UserParameter[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no flagged special contents, such as file descriptors, are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(password);
        dest.writeString(id);
        dest.writeString(avatar);
        dest.writeString(classId);
    }
}
