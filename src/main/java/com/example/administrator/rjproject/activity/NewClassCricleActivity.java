/*
 * Runs a class-circle screen that switches among three fragments in one container and lets the
 * user publish text and photos from a dialog. Tab clicks and a callback from the first fragment go
 * through getFragment, which hides the fragment at current and shows or adds the chosen one. In
 * the dialog, mDataBit holds the picked bitmaps followed by an add-photo placeholder. Camera, crop
 * and gallery results arrive in onActivityResult and are inserted before the placeholder, and
 * uploadPic then rewrites files from them. Publishing posts a handler message that sends the
 * token, the text and files as one multipart request.
 */
package com.example.administrator.rjproject.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.FindAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.fragment.ClassCricleFragment;
import com.example.administrator.rjproject.fragment.ClassCricleOtherFragment;
import com.example.administrator.rjproject.fragment.XCFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.Utils;
import com.example.administrator.rjproject.utils.WidthHeight;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.scrat.app.selectorlibrary.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewClassCricleActivity extends BaseActivity {
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.class_cricle_iv)
    LinearLayout classCricleIv;
    @BindView(R.id.xc_iv)
    LinearLayout xcIv;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.class_cricle_bg)
    ImageView classCricleBg;
    @BindView(R.id.fb_iv)
    ImageView fbIv;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    /**
     * Index in mFragments of the fragment now shown; getFragment hides this one before switching.
     */
    private int current = 0;
    /**
     * Page the class-circle tab returns to: 0 for the main list, 1 after the first fragment's
     * button was pressed; target2 is the XC page at index 2.
     */
    private int target = 0;
    private int target2 = 2;
    private List<Fragment> mFragments;
    private View[] views;
    /**
     * Static, so this URI is shared across instances; onActivityResult reads it for request 1 on
     * SDK 23 and below.
     */
    protected static Uri tempUri;
    private File file;
    private List<File> files;
    private List<MultipartBody.Part> parts;
    private String token;
    private SharedPreferencesHelper shared;
    private ClassCricleFragment oneFragment = new ClassCricleFragment();
    private ClassCricleOtherFragment twoFragment = new ClassCricleOtherFragment();
    private XCFragment threeFragment = new XCFragment();
    private TextView tvClose;
    private TextView tvFb;
    private EditText editText;

    //数据存储容器
    private ArrayList<Bitmap> mDataBit;
    //数据适配器
    private FindAdapter mFindAdapterBit;
    //适配器LRecyclerViewAdatper
    private LRecyclerViewAdapter mLRecyclerViewAdapterBit;
    //实例LRecyclerView
    private LRecyclerView lRecyclerView;

    private Bitmap bmp;

    private Bitmap bitmap;

    private List<String> paths;

    DialogCircle newDialog;
    DialogCircle newDialog2;

    WidthHeight widthHeight;

    /**
     * Message 2 starts the upload with the current files; the publish button posts it instead of
     * calling httpPost directly.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    httpPost(files);
                    break;
            }
        }
    };


    @Override
    public int intiLayout() {
        return R.layout.activity_new_class_cricle;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // Any exception here stops the rest of setup and is only printed, leaving later fields
        // such as files or widthHeight null.
        try {
            //添加view背景图
            views = new View[]{classCricleIv, xcIv};
            mFragments = new ArrayList<>();
            // Fills mFragments so list indices match the target values: 0 and 1 for the
            // class-circle pages, 2 for the XC page.
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    mFragments.add(oneFragment);
                }
                if (i == 1) {
                    mFragments.add(twoFragment);
                }
                if (i == 2) {
                    mFragments.add(threeFragment);
                }
            }
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // removeRestoredTabs gets the same transaction before the add, so whatever it queues
            // is committed together with fragment 0 under tag "0".
            removeRestoredTabs(beginTransaction, 3);
            beginTransaction.add(R.id.fragment, mFragments.get(0), "0");
            beginTransaction.commit();
            // The first fragment's button records page 1 in target and shows it, so the
            // class-circle tab later returns there; the callback's own arguments are ignored.
            oneFragment.setOnButtonClick(new ClassCricleFragment.OnButtonClick() {
                @Override
                public void onClick(String str, int target) {
                    NewClassCricleActivity.this.target = 1;
                    getFragment(NewClassCricleActivity.this.target);
                }
            });
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            files = new ArrayList<>();
            mDataBit = new ArrayList<>();
            // Add-photo placeholder that the dialog keeps as the last entry of mDataBit.
            bmp = BitmapFactory.decodeResource(this.getResources(), R.mipmap.class_cricle_addphoto);

            paths = new ArrayList<>();

            widthHeight = new WidthHeight();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLinstenr(Listener linstenr) {
        this.linstenr = linstenr;
    }

    Listener linstenr;

    public interface Listener {
        void listener();
    }

    @OnClick({R.id.back, R.id.class_cricle_iv, R.id.xc_iv, R.id.fb_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back first leaves the second class-circle page: with target and current both 1
                // it shows fragment 0 again; on any other page it closes the activity.
                if (target == 1 && current == 1) {
                    target = 0;
                    getFragment(target);
                } else {
                    finish();
                }

                break;
            case R.id.class_cricle_iv:
                classCricleBg.setVisibility(View.VISIBLE);
                fbIv.setVisibility(View.VISIBLE);
                fbIv.setEnabled(true);
                views[0].setBackgroundResource(R.mipmap.bg_selete);
                views[1].setBackgroundResource(0);
                // Reopens whichever class-circle page target names and re-enables the publish
                // button that the XC tab turned off.
                getFragment(target);
                break;
            case R.id.xc_iv:
                classCricleBg.setVisibility(View.GONE);
                // The XC page hides and disables the publish button, so fb_iv cannot open the
                // dialog there.
                getFragment(target2);
                fbIv.setVisibility(View.INVISIBLE);
                fbIv.setEnabled(false);
                views[1].setBackgroundResource(R.mipmap.bg_selete);
                views[0].setBackgroundResource(0);
                break;
            case R.id.fb_iv:
                showPop();
                break;
        }
    }

    private void showPop() {
        View view = View.inflate(this, R.layout.classcricle_fb, null);
        tvClose = (TextView) view.findViewById(R.id.class_cricle_close);
        tvFb = (TextView) view.findViewById(R.id.class_cricle_fb);
        editText = (EditText) view.findViewById(R.id.fx_ed);
        lRecyclerView = (LRecyclerView) view.findViewById(R.id.bj_recycler);

        mFindAdapterBit =new FindAdapter(this,R.layout.class_cricle_recycler_item,"classbj");
        mFindAdapterBit.clear();
        // Each call starts from a fresh adapter and a list holding only the placeholder, and files
        // and paths are cleared below, so nothing picked in an earlier dialog carries over.
        mDataBit.clear();
        mDataBit.add(bmp);
        mFindAdapterBit.addAll(mDataBit);

        mLRecyclerViewAdapterBit = new LRecyclerViewAdapter(mFindAdapterBit);
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 6, 1, false);
        lRecyclerView.setLayoutManager(manager);
        lRecyclerView.setAdapter(mLRecyclerViewAdapterBit);

        //设置下拉刷新是否可用
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);

        // width()/2 is integer division, so 721 gives 360.
        newDialog = new DialogCircle(NewClassCricleActivity.this, widthHeight.width() / 2, widthHeight.height() - 200, view, R.style.dialog2);
        // Not cancelable, so it closes only through the close button or httpPost's two-argument
        // callback.
        newDialog.setCancelable(false);
        files.clear();
        paths.clear();
        newDialog.show();

        mLRecyclerViewAdapterBit.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // A long press only switches the adapter into its setClick(true) mode and redraws
                // every item; nothing is removed here.
                mFindAdapterBit.setClick(true);
                mLRecyclerViewAdapterBit.notifyDataSetChanged();
            }
        });
        mLRecyclerViewAdapterBit.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the last item opens the photo source sheet: with [a, b, placeholder],
                // position 2 calls showKc while positions 0 and 1 do nothing.
                if (position == mDataBit.size() - 1) {
                    showKc();
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
        tvFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (files != null) {
                    // httpPost reads editText from this dialog, so publishing needs the dialog
                    // built above.
                    mHandler.sendEmptyMessage(2);
                }
            }
        });

        mFindAdapterBit.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int position, String state) {
                // The same position is removed from files and mDataBit, so the two lists are
                // treated as index-aligned.
                if (state.equals("delete")) {
                    files.remove(position);
                    mDataBit.remove(position);
                    mFindAdapterBit.setDataList(mDataBit);
                    mLRecyclerViewAdapterBit.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Confirmation dialog for one bitmap: confirming removes index click from mDataBit and
     * redraws, leaving files as is, and cancelling only dismisses.
     */
    private void showPop(final int click) {
        View view = View.inflate(this, R.layout.pop_sctp, null);
        TextView qd = (TextView) view.findViewById(R.id.qd);
        TextView qx = (TextView) view.findViewById(R.id.qx);
        newDialog2 = new DialogCircle(NewClassCricleActivity.this, widthHeight.width() / 2, widthHeight.height() / 3, view, R.style.dialog);
        newDialog2.setCancelable(false);
        newDialog2.show();
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog2.dismiss();
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDataBit.remove(click);
                mFindAdapterBit.setDataList(mDataBit);
                mLRecyclerViewAdapterBit.notifyDataSetChanged();
                newDialog2.dismiss();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled camera, crop or picker results are ignored.
        if (resultCode == -1) {
            // Request 1 comes from takephotos, 2 from the crop in startPhotoZoom, 3 from the
            // gallery picker opened in showKc.
            switch (requestCode) {
                case 1:
                    // Above SDK 23 the camera wrote to the cache img.jpg through the FileProvider,
                    // so the same content URI is rebuilt here for cropping.
                    if (Build.VERSION.SDK_INT > 23) {
                        uri = FileProvider.getUriForFile(this, "com.example.administrator.rjproject.fileprovider",
                                new File(getExternalCacheDir() + "/img.jpg"));
                        startPhotoZoom(uri);
                    } else {
                        startPhotoZoom(tempUri);
                    }

                    break;
                case 2:
                    // The crop returns its image inline because startPhotoZoom asked for
                    // return-data.
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                case 3:
                    showContent(data);
                    break;

            }
        }
    }

    /**
     * Saves every bitmap except the trailing placeholder under external storage, naming each by
     * the current time in milliseconds and its index, and puts the files in files in place of the
     * earlier ones.
     */
    private void uploadPic(ArrayList<Bitmap> mDataBit) {
        files.clear();
        for (int i = 0; i < mDataBit.size() - 1; i++) {
            // Every call saves all picked bitmaps again under new names, so adding a third photo
            // writes three new files and files holds only that newest set.
            String path3 = Utils.savePhoto(mDataBit.get(i), Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis() + "_" + i);
            Log.e("imagePath", path3 + "");
            file = new File(path3);
            files.add(file);
        }
    }

    public void httpPost(List<File> files) {
        parts = new ArrayList<>();
        // Token and post text go as text/plain parts next to the images.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"), editText.getText().toString());

        for (int i = 0; i < files.size(); i++) {
            final RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            // Each image gets an indexed form name, so two files are sent as image[0] and image[1]
            // under their saved file names.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image[" + i + "]", files.get(i).getName(), file);
            parts.add(part);
        }
        RetrofitBean.getApi2().setFb(requestBody, requestBody2, parts).enqueue(new SimpleCallBack<Boolean>("发布动态") {
            // The two-argument override resets files, parts and paths, closes the publish dialog
            // and notifies linstenr if one was set.
            @Override
            protected void showData(int code, String message) {
                super.showData(code, message);
                Toast.makeText(MyApplication.getContextObject(),"成功",Toast.LENGTH_SHORT).show();
                NewClassCricleActivity.this.files.clear();
                parts.clear();
                paths.clear();
                newDialog.dismiss();
                if (linstenr != null) {
                    linstenr.listener();
                }
            }

            // The one-argument override clears parts and paths but keeps files and the open
            // dialog, so pressing publish again resends the same files.
            @Override
            protected void showData(String message) {
                super.showData(message);
                parts.clear();
                paths.clear();
                Toast.makeText(MyApplication.getContextObject(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    Uri uri;

    private void showKc() {
        // Bottom sheet offering camera, gallery or cancel, stretched to the full screen width and
        // anchored to the bottom by its window gravity.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.photo_item, null);
        Button bn1 = (Button) contentView.findViewById(R.id.pz);
        Button bn2 = (Button) contentView.findViewById(R.id.zp);
        Button bn3 = (Button) contentView.findViewById(R.id.qx);

        bn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takephotos();
                bottomDialog.dismiss();
            }
        });
        bn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3 routes the selector's result to showContent through
                // onActivityResult.
                ImageSelector.show(NewClassCricleActivity.this, 3, 8);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // The inflated view has layout params only after setContentView attaches it to the dialog,
        // so the width is set after that call.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }


    protected void setImageToView(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            // Takes the placeholder off, appends the cropped bitmap and puts the placeholder back:
            // [a, placeholder] becomes [a, crop, placeholder].
            mDataBit.remove(mDataBit.size() - 1);
            Bitmap bm = bundle.getParcelable("data");
            mDataBit.add(bm);
            mDataBit.add(bmp);
            if (mDataBit.isEmpty()) {
                return;
            }
            mFindAdapterBit.setDataList(mDataBit);
            mLRecyclerViewAdapterBit.notifyDataSetChanged();
            uploadPic(mDataBit);
        }

    }

    /**
     * Sends uri to the system crop action for a 1:1 square scaled to 150 by 150 pixels, with the
     * result coming back as request 2.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        //com.android.camera.action.CROP这个action是调用安卓系统的裁剪功能
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        if (Build.VERSION.SDK_INT >= 24) {//7.0以上需要加
            // A FileProvider content URI can be read by the crop app only with this read grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，根据自己情况修改
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // The cropped Bitmap comes back in the intent extras under "data", where setImageToView
        // reads it.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    private void showContent(Intent data) {
        // paths is replaced by the selector's list, dropping any camera path takephotos added
        // earlier.
        paths = ImageSelector.getImagePaths(data);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes at a quarter of each side, so a 4000 by 3000 photo becomes 1000
        // by 750, a sixteenth of the pixels.
        options.inSampleSize = 4;
        // New bitmaps go between the existing ones and the placeholder: [a, placeholder] with two
        // picks becomes [a, p1, p2, placeholder].
        mDataBit.remove(mDataBit.size() - 1);
        for (int i = 0; i < paths.size(); i++) {
            bitmap = BitmapFactory.decodeFile(paths.get(i), options);
            mDataBit.add(bitmap);
        }
        mDataBit.add(bmp);
        Log.e("file", paths.toString());
        if (mDataBit.isEmpty()) {
            return;
        }
        mFindAdapterBit.setDataList(mDataBit);
        mLRecyclerViewAdapterBit.notifyDataSetChanged();
        uploadPic(mDataBit);
    }


    public void takephotos() {
        // On SDK 24 and above the camera writes to this cache file through the FileProvider; below
        // that it writes to the external storage file in tempUri.
        File file_temp = new File(getExternalCacheDir(), "img.jpg");
        Log.e("file",file_temp.getAbsolutePath());
        paths.add(file_temp.getAbsolutePath());
        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        getRealFilePath(tempUri);
        Log.e("temp", tempUri.toString());
        Intent intent_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //7.0以上获取文件Uri的方法做了改变，所以要通过FileProvider.getUriForFile获取
        if (Build.VERSION.SDK_INT >= 24) {
            intent_camera.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.example.administrator.rjproject.fileprovider",
                            file_temp));
        } else {
            intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        // Request 1 brings the capture back to onActivityResult, which passes it to cropping.
        startActivityForResult(intent_camera, 1);
    }

    /**
     * A null or file scheme gives the URI's path, a content scheme reads the DATA column of the
     * first row, and other schemes or an empty query give null.
     */
    public String getRealFilePath(Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(
                    uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        Log.e("data", data);
        return data;
    }

    /**
     * Hides the fragment at current, then shows mFragments[target] if already added or adds it
     * tagged with its index; the parameter shadows the target field, and only current is updated
     * before the commit.
     */
    private void getFragment(int target) {
        Fragment fragment = mFragments.get(current);
        Fragment fragment1 = mFragments.get(target);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.hide(fragment);
        if (fragment1.isAdded()) {
            beginTransaction.show(fragment1);
        } else {
            beginTransaction.add(R.id.fragment, fragment1, String.valueOf(target));
        }
        current = target;
        beginTransaction.commit();
    }
}
