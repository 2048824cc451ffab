/*
 * Shows one of three fragments in a container, switched by three tab views, and opens a dialog
 * where the user writes text and collects photos that are posted together as one multipart
 * request. Photos arrive from the camera (request 1, then a crop as request 2), from the
 * LQRPhotoSelectUtils callback, or from an image selector (request 3). Each batch is inserted into
 * mDataBit ahead of the trailing add tile, and uploadPic then saves the images to external storage
 * and rebuilds files. The send button posts message 2 to mHandler, which calls httpPost with
 * files. initData must run before showPop, and showPop before any photo result, because the lists,
 * bmp, widthHeight and the grid adapters are created there.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.example.administrator.rjproject.fragment.NewClassFragment;
import com.example.administrator.rjproject.fragment.NewSchoolFragment;
import com.example.administrator.rjproject.fragment.XCFragment;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.LQRPhotoSelectUtils;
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

public class NewCircleActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.back_relative)
    RelativeLayout backRelative;
    @BindView(R.id.class_cricle_bg)
    ImageView classCricleBg;
    @BindView(R.id.class_cricle_iv)
    LinearLayout classCricleIv;
    @BindView(R.id.school_cricle_iv)
    LinearLayout schoolCricleIv;
    @BindView(R.id.xc_iv)
    LinearLayout xcIv;
    @BindView(R.id.collect)
    LinearLayout collect;
    @BindView(R.id.fb_iv)
    ImageView fbIv;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    /**
     * Index into mFragments of the fragment now shown; getFragment hides this one before switching
     * and then stores the new index.
     */
    private int current = 0;
    /**
     * These three hold the indices 0, 1 and 2 that the tab clicks pass to getFragment.
     */
    private int target = 0;
    private int target1 = 1;
    private int target2 = 2;
    private NewClassFragment oneFragment = new NewClassFragment();
    private NewSchoolFragment twoFragment = new NewSchoolFragment();
    private XCFragment threeFragment = new XCFragment();
    private List<Fragment> mFragments;
    private View[] views;
    /**
     * newDialog is the post dialog built by showPop(); newDialog2 is the confirm dialog built by
     * showPop(int).
     */
    DialogCircle newDialog,newDialog2;
    private TextView tvClose, tvFb;

    private LRecyclerView lRecyclerView;
    private FindAdapter mFindAdapterBit;
    /**
     * Bitmaps shown in the photo grid, with the add tile bmp meant to be the last element; each
     * photo path removes the tile, appends the new images and then appends the tile again.
     */
    private ArrayList<Bitmap> mDataBit;
    private Bitmap bmp;
    private LRecyclerViewAdapter mLRecyclerViewAdapterBit;
    private EditText editText;
    /**
     * Files written by uploadPic from mDataBit, in the same order and without the tile; httpPost
     * sends one image part for each.
     */
    private List<File> files;
    private File file;
    private List<MultipartBody.Part> parts;
    private SharedPreferencesHelper shared;
    private String token;
    /**
     * Filled by showContent from the selector result and added to by takephotos; cleared when the
     * post dialog opens and after each post attempt.
     */
    private List<String> paths;
    private Bitmap bitmap;
    WidthHeight widthHeight;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    Uri uri;
    /**
     * Camera output uri used before API 24; it is also set to whatever uri is handed to the crop
     * step.
     */
    protected static Uri tempUri;

    @Override
    public int intiLayout() {
        return R.layout.activity_new_circle;
    }

    @Override
    public void initData() {
        try {
            // The order of views matches the order of mFragments, so tab i is highlighted when
            // fragment i is shown.
            views = new View[]{classCricleIv, schoolCricleIv, xcIv};
            mFragments = new ArrayList<>();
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
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // Runs on the same transaction before fragment 0 is added under tag "0", which is the
            // same scheme getFragment uses (the index as a string).
            removeRestoredTabs(fragmentTransaction, 3);
            fragmentTransaction.add(R.id.fragment, mFragments.get(0), "0");
            fragmentTransaction.commit();
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(),"user");
            // Read from the "user" preferences, or an empty string if it is absent; it is sent as
            // the first text part of every post.
            token = shared.getSharedPreference("token","").toString();
            files = new ArrayList<>();
            mDataBit = new ArrayList<>();
            // Decoded once and reused as the add-photo tile at the end of the grid.
            bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.class_cricle_addphoto);
            paths = new ArrayList<>();
            widthHeight = new WidthHeight();
            // The selected file is decoded and passed to setImageToView(Bitmap), which uses the
            // grid adapters, so this path needs showPop to have run.
            mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
                @Override
                public void onFinish(File outputFile, Uri outputUri) {
                    /**
                     * inPreferredConfig:Bitmap.Config值,Bitmap的配置信息,可能会对图片质量有影响,
                     * RGB_565:2个字节一个像素，每个像素的每个成分占用的位数分别为R(5Bit),G(6Bit),B(5Bit) 默认显示不透明
                     * ARGB_8888:4个字节一个像素,每个像素的每个成分占用的位数分别为R(8Bit),G(8Bit),B(8Bit),A(8Bit)
                     * 默认显示透明，一般用于真彩图
                     */
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    //设置为RGB_565,而原来默认的是ARGB_8888,解析出来的bitmap默认不带透明
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap headBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath(), options);
                    setImageToView(headBitmap);
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void setListener() {
    }

    @OnClick({R.id.back, R.id.class_cricle_iv, R.id.school_cricle_iv, R.id.fb_iv, R.id.xc_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (target > 0) {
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
                views[2].setBackgroundResource(0);
                getFragment(target);
                break;
            case R.id.school_cricle_iv:
                classCricleBg.setVisibility(View.VISIBLE);
                fbIv.setVisibility(View.VISIBLE);
                fbIv.setEnabled(true);
                views[0].setBackgroundResource(0);
                views[2].setBackgroundResource(0);
                views[1].setBackgroundResource(R.mipmap.bg_selete);
                getFragment(target1);
                break;
            case R.id.xc_iv:
                // The third tab hides the background image and hides and disables fbIv, so the
                // post dialog cannot be opened there; the other two tabs turn it back on.
                classCricleBg.setVisibility(View.GONE);
                getFragment(target2);
                fbIv.setVisibility(View.INVISIBLE);
                fbIv.setEnabled(false);
                views[2].setBackgroundResource(R.mipmap.bg_selete);
                views[0].setBackgroundResource(0);
                views[1].setBackgroundResource(0);
                break;
            case R.id.fb_iv:
                showPop();
                break;
        }
    }

    /**
     * Builds the post dialog: a text field, close and send buttons, and a six-column grid whose
     * data starts as just the add tile.
     */
    private void showPop() {
        View contentView = View.inflate(this, R.layout.classcricle_fb, null);
        tvClose = contentView.findViewById(R.id.class_cricle_close);
        tvFb = contentView.findViewById(R.id.class_cricle_fb);
        editText = contentView.findViewById(R.id.fx_ed);
        lRecyclerView = contentView.findViewById(R.id.bj_recycler);
        mFindAdapterBit = new FindAdapter(this, R.layout.class_cricle_recycler_item,"classbj");
        // Both lists are reset, so each opening starts from one tile, whatever an earlier dialog
        // held.
        mFindAdapterBit.clear();
        mDataBit.clear();
        mDataBit.add(bmp);
        mFindAdapterBit.addAll(mDataBit);
        mLRecyclerViewAdapterBit = new LRecyclerViewAdapter(mFindAdapterBit);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 6, GridLayoutManager.VERTICAL, false);
        lRecyclerView.setLayoutManager(gridLayoutManager);
        lRecyclerView.setAdapter(mLRecyclerViewAdapterBit);
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);
        // Both sizes are in pixels, as widthHeight gives them.
        newDialog = new DialogCircle(this, widthHeight.width() / 2, widthHeight.height() - 200, contentView, R.style.dialog2);
        newDialog.setCancelable(false);
        // Clearing these on each opening keeps photos from an earlier, unsent dialog out of the
        // next post.
        files.clear();
        paths.clear();
        newDialog.show();

        // A long press turns on the adapter's click flag and redraws every item; deletions then
        // come back through the OnAgreeListener below.
        mLRecyclerViewAdapterBit.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                mFindAdapterBit.setClick(true);
                mLRecyclerViewAdapterBit.notifyDataSetChanged();
            }
        });
        mLRecyclerViewAdapterBit.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // Only the position equal to the last index opens the photo source sheet; for
                // example, with two photos plus the tile the size is 3, so position 2 opens it.
                if(position==mDataBit.size()-1){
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
                // The post goes through mHandler message 2 rather than a direct httpPost call; an
                // empty files list still posts the text with no image parts.
                if(files!=null){
                    mHandler.sendEmptyMessage(2);
                }
            }
        });

        mFindAdapterBit.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int position, String huo) {
                // files and mDataBit are removed at the same index, so both lists are expected to
                // be in the same order.
                if(huo.equals("delete")){
                    files.remove(position);
                    mDataBit.remove(position);
                    mFindAdapterBit.setDataList(mDataBit);
                    mLRecyclerViewAdapterBit.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Confirm dialog, half the screen wide and a third of it high: qd removes the bitmap at
     * position from the grid and closes, qx only closes.
     */
    private void showPop(final int position) {
        View contentView = View.inflate(this, R.layout.pop_sctp, null);
        TextView qd =contentView.findViewById(R.id.qd);
        TextView qx =contentView.findViewById(R.id.qx);
        newDialog2 = new DialogCircle(this, widthHeight.width() / 2, widthHeight.height() / 3, contentView, R.style.dialog);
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
                mDataBit.remove(position);
                mFindAdapterBit.setDataList(mDataBit);
                mLRecyclerViewAdapterBit.notifyDataSetChanged();
                newDialog2.dismiss();
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Every OK result is first passed to mLqrPhotoSelectUtils, so its own requests reach
            // the onFinish callback set in initData.
            mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
            switch (requestCode) {
                // Camera result. Above API 23 it builds a FileProvider uri for img.jpg in the
                // external cache, the same file takephotos targets from API 24; otherwise it crops
                // tempUri.
                case 1:
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(this, "com.example.administrator.rjproject.fileprovider", new File(getExternalCacheDir() + "/img.jpg"));
                        startPhotoZoom(uri);
                    } else {
                        startPhotoZoom(tempUri);
                    }
                    break;
                // The crop result carries its bitmap in the "data" extra, because startPhotoZoom
                // asks for return-data.
                case 2:
                    if (data != null) {
                        setImageToView(data);  //显示图片
                    }
                    break;
                // showContent reads the chosen image paths from this result with ImageSelector.
                case 3:
                    showContent(data);  //显示图片并保存待上传

                    break;
            }
        }
    }
    /**
     * Builds the token and the text from editText as text/plain parts, plus one "image[]" part per
     * file named after the file; for example, two files give two image parts. editText comes from
     * showPop, which must have run first.
     */
    public void httpPost(List<File> files) {
        parts =new ArrayList<>();
        RequestBody rbToke = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody rbIntro = RequestBody.create(MediaType.parse("text/plain"), editText.getText().toString());
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("image[]", files.get(i).getName(), requestFile);
            parts.add(part);
        }


        // On success, the lists are cleared, the dialog is closed and the listener is notified. On
        // failure, the dialog stays open with its text and photos, and files is kept for a retry.
        RetrofitBean.getApi2().setFb(rbToke,rbIntro,parts).enqueue(new SimpleCallBack("发布动态") {
            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                Toast.makeText(MyApplication.getContextObject(),"成功",Toast.LENGTH_SHORT).show();
                // NewCircleActivity.this is needed because the parameter files shadows the field;
                // clearing the parameter would clear the same list here, but the field is what
                // later posts use.
                NewCircleActivity.this.files.clear();
                parts.clear();
                paths.clear();
                newDialog.dismiss();
                if(NewCircleActivity.this.linstenr!=null){
                    NewCircleActivity.this.linstenr.listener();
                }
            }

            @Override
            protected void showData(String msg) {
                super.showData(msg);
                parts.clear();
                paths.clear();
                Toast.makeText(MyApplication.getContextObject(),msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Acts only on what == 2, which the send button posts; any other message is ignored.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                httpPost(files);
            }
        }
    };
    /**
     * Optional callback, fired only after a successful post; when it is null, nobody is notified.
     */
    Listener linstenr ;

    public void setLinstenr(Listener listener){
        this.linstenr = listener;
    }
    public interface Listener{
        void listener();
    }

    /**
     * 弹出底部框
     */
    private void showKc() {
        // Bottom sheet with three buttons: pz starts the camera, zp starts the LQRPhotoSelectUtils
        // selection, and qx cancels.
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.photo_item, null);
        Button btnPz = contentView.findViewById(R.id.pz);
        Button btnZp = contentView.findViewById(R.id.zp);
        Button btnQx = contentView.findViewById(R.id.qx);
        btnQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        btnPz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takephotos();
                bottomDialog.dismiss();
            }
        });
        btnZp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLqrPhotoSelectUtils.selectPhoto();
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // The layout params are read after setContentView, which attaches the view and gives it
        // params; the width is then forced to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }


    /**
     * Takes the cropped bitmap from the "data" extra and puts it before the tile, then refreshes
     * the grid and rebuilds files; for example, [A, tile] becomes [A, B, tile], and files becomes
     * the saved A and B.
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            mDataBit.remove(mDataBit.size()-1);
            Bitmap photo = extras.getParcelable("data");
            mDataBit.add(photo);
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
     * Same insert as the Intent overload, but for a bitmap decoded by the LQRPhotoSelectUtils
     * callback.
     */
    protected void setImageToView(Bitmap bitmaps) {
        mDataBit.remove(mDataBit.size()-1);
        mDataBit.add(bitmaps);
        mDataBit.add(bmp);
        if (mDataBit.isEmpty()) {
            return;
        }
        mFindAdapterBit.setDataList(mDataBit);
        mLRecyclerViewAdapterBit.notifyDataSetChanged();
        uploadPic(mDataBit);
    }

    /**
     * 保存图片到存储并加入待上传文件列表（最后一项为添加按钮，跳过）
     */
    private void uploadPic(ArrayList<Bitmap> bitmap) {
        // The last item is skipped because it is the add tile. Each call saves every image in the
        // list, not only the new one, and puts all of them in files in place of the earlier ones.
        files.clear();
        for (int i = 0; i < bitmap.size() - 1; i++) {
            // Each name is the current time in milliseconds plus "_" and the index, so the second
            // image saved at time T is named T_1, under the root of external storage.
            String imagePath = Utils.savePhoto(bitmap.get(i), Environment
                            .getExternalStorageDirectory().getAbsolutePath(),
                    String.valueOf(System.currentTimeMillis()) + "_" + i);
            Log.e("imagePath", imagePath + "");
            file = new File(imagePath);
            files.add(file);
        }

    }

    /**
     * Starts a square 1:1 crop with a 150 by 150 output. With return-data set, the result comes
     * back as request 2 with the bitmap in its extras. tempUri is set even when uri is null, which
     * is only logged.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the uri is a content uri, so the crop app needs read permission granted
            // on the intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Replaces paths with the selected image paths and decodes each one, then appends them before
     * the tile and rebuilds files.
     */
    private void showContent(Intent selectedContent) {
        paths = ImageSelector.getImagePaths(selectedContent);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A sample size of 4 reads every fourth pixel in each direction, so a 4000 by 3000 photo
        // decodes to 1000 by 750, a sixteenth of the pixels.
        opts.inSampleSize = 4;//显示几分之一的像素
        mDataBit.remove(mDataBit.size()-1);
        for (int i = 0; i < paths.size(); i++) {
            bitmap = BitmapFactory.decodeFile(paths.get(i), opts);
            mDataBit.add(bitmap);
        }
        mDataBit.add(bmp);
        Log.e("file",paths.toString());
        if (mDataBit.isEmpty()) {
            return;
        }
        mFindAdapterBit.setDataList(mDataBit);
        mLRecyclerViewAdapterBit.notifyDataSetChanged();
        uploadPic(mDataBit);
    }


    /**
     * From API 24 the camera writes img.jpg in the external cache through the FileProvider uri;
     * before that, it writes image.jpg in the storage root through the file uri kept in tempUri.
     * onActivityResult request 1 then crops the matching file.
     */
    public void takephotos() {
        File file = new File(getExternalCacheDir(), "img.jpg");

        Log.e("file", file.getAbsolutePath());
        paths.add(file.getAbsolutePath());
        tempUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "image.jpg"));
        // The returned path is not kept; for this file uri it would be the path of image.jpg.
        getRealFilePath(tempUri);
        Log.e("temp", tempUri.toString());
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this,
                    "com.example.administrator.rjproject.fileprovider", file);

            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        startActivityForResult(openCameraIntent, 1);
    }

    /**
     * A uri with no scheme or a file scheme gives its path directly, and a content uri gives the
     * DATA column of the first row of a query; any other scheme, an empty cursor or a missing
     * column leaves the result null.
     */
    public String getRealFilePath(Uri uri) {
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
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
     * 切换fragment
     *
     * @param next 将要显示的fragment的下标
     */
    private void getFragment(int next) {
        Fragment from = mFragments.get(current);//当前的fragment
        Fragment to = mFragments.get(next);//切换到的fragment
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.hide(from);
        if (!to.isAdded()) {
            fragmentTransaction.add(R.id.fragment, to, String.valueOf(next));
        } else {
            fragmentTransaction.show(to);
        }
        current = next;
        fragmentTransaction.commit();

    }

    @Override
    protected void onDestroy() {
        // The post dialog is dismissed before the activity is destroyed, so its window is not left
        // attached to a destroyed activity.
        if(newDialog!=null){
            newDialog.dismiss();
        }
        super.onDestroy();
    }
}
