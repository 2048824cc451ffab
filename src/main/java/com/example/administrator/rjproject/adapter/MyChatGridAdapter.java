/*
 * Shows group members in a grid from a list of User, inflating sjdm_item cells and reusing
 * recycled ones. Each cell shows the member's name, or the HxId when the name is null or empty. It
 * loads the avatar with GlideLoadUtils, or shows the default photo when there is no avatar.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.User;
import com.example.administrator.rjproject.utils.GlideLoadUtils;

import java.util.ArrayList;

/**
 * Group members in a grid: avatar and name (the HxId when the name is empty).
 */
public class MyChatGridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<User> mData;

    public MyChatGridAdapter(Context mContext, ArrayList<User> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell is reused and only filled again; a new one is inflated only when none is
        // given.
        if (view == null) {
            view = View.inflate(mContext, R.layout.sjdm_item, null);
        }
        User user = mData.get(i);
        TextView name = view.findViewById(R.id.name);
        ImageView photo = view.findViewById(R.id.photo);
        // A user with name "" shows the HxId instead.
        name.setText(user.getName() != null && !user.getName().equals("") ? user.getName() : user.getHxId());
        if (user.getAvatar() != null && !user.getAvatar().equals("")) {
            GlideLoadUtils.getInstance().glideLoad(mContext, user.getAvatar(), photo, R.mipmap.photo);
        } else {
            // The default is set explicitly so a recycled cell does not keep the previous member's
            // picture.
            photo.setImageResource(R.mipmap.photo);
        }
        return view;
    }
}
