/*
 * Shows one album's images, chosen by the "alId" extra, in a four-column grid, and deletes or adds
 * images through a server API. initData reads the token and user id from the "user" preferences,
 * builds the adapters and loads the list. setListener uses the adapter built there, so it must run
 * afterwards. A long press leads through showPop to doPicDelete. Adding takes either request 1
 * (camera) then 2 (crop), or request 3 (gallery), and both end in uploadPic and the two-argument
 * httpPost. Each successful delete or upload reloads the list and sets sc, which the back button
 * checks.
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
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.CollectAdapter;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.MessageEvent;
import com.example.administrator.rjproject.javabean.XcXq;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.MyGridLayoutManager;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.Utils;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.scrat.app.selectorlibrary.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class XCXQActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.xcxq_recycler)
    LRecyclerView xcxqRecycler;
    @BindView(R.id.tv_add_image)
    TextView tvAddImage;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CollectAdapter mCollectAdapter;
    private XcXq xq;
    /**
     * Holds the image strings last loaded from the server. A long press passes mList.get(position)
     * to showPop, so httpPost replaces this list together with the adapter's data.
     */
    private List<String> mList;
    /**
     * Album id from the intent, 0 when the extra is missing; it is sent with every list, delete
     * and upload request.
     */
    private int alId;
    DialogCircle newDialog;
    TextView tv;
    TextView qd;
    TextView qx;
    String result;
    private SharedPreferencesHelper shared;
    private String token;
    private String userId;
    private Bitmap bitmap;
    private Dialog bottomDialog;
    private List<String> paths;
    /**
     * Static, so every instance shares it. takephotos sets it to a file URI, and startPhotoZoom
     * overwrites it with whatever URI it crops.
     */
    protected static Uri tempUri;
    Uri uri;
    private ArrayList<Bitmap> mData;

    private File file;
    /**
     * Server state of the last delete or upload: 0 means success, and both handlers reset it to 1
     * before parsing.
     */
    int rstInt = 1;

    private List<MultipartBody.Part> parts;
    private List<File> files;

    int width;
    int height;
    private int sc = 0;

    @Override
    public void setListener() {
        // Paging and pull-to-refresh are off; the list only changes when httpPost("album") reloads
        // it.
        xcxqRecycler.setLoadMoreEnabled(false);
        xcxqRecycler.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                //弹出框
                showPop(alId, mList.get(position));
            }
        });
    }

    @Override
    public void initData() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
            tvAddImage.setVisibility(View.VISIBLE);
            shared = new SharedPreferencesHelper(this, "user");
            // Missing values fall back to an empty token and to 0, which toString turns into the
            // user id "0".
            token = shared.getSharedPreference("token", "").toString();
            userId = shared.getSharedPreference("userid", 0).toString();
            mList = new ArrayList<String>();
            mData = new ArrayList<>();
            paths = new ArrayList<>();
            files = new ArrayList<File>();
            MyGridLayoutManager manager = new MyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            xcxqRecycler.setLayoutManager(manager);
            mCollectAdapter = new CollectAdapter(this, R.layout.history_item, "xcxq");
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCollectAdapter);
            xcxqRecycler.setAdapter(mLRecyclerViewAdapter);
            Intent intent = getIntent();
            alId = intent.getIntExtra("alId", 0);
            // The list arrives later in the callback, which fills the adapter.
            httpPost("album");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The alid and image captured here are what the confirm click sends. The dialog is not
     * cancelable, so only qx or qd close it.
     */
    private void showPop(final int alid, final String image) {
        View view = View.inflate(this, R.layout.pop_sctp, null);
        tv = (TextView) view.findViewById(R.id.tv);
        qd = (TextView) view.findViewById(R.id.qd);
        qx = (TextView) view.findViewById(R.id.qx);
        // Half the screen width and a third of its height are passed in pixels. On a
        // 1080-pixel-wide display, 540 goes in.
        newDialog = new DialogCircle(this, width / 2,
                height / 3, view, R.style.dialog);
        newDialog.setCancelable(false);
        newDialog.show();
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPicDelete(alid, image);
                newDialog.dismiss();
            }
        });
    }

    //删除相册中的图片
    private void doPicDelete(int albumId, String image) {
        // The album id goes as a string, and the image string is sent exactly as it came from the
        // loaded list.
        RetrofitBean.getApi2().deleteImage("delalbum", token, albumId + "", image).enqueue(new SimpleCallBack("删除相册相片") {
            @Override
            protected void showData(int t, String response) {
                super.showData(t, response);
                try {
                    try {
                        rstInt = 1;
                        result = "删除失败";
                        JSONObject jsonObject = new JSONObject(response);
                        // rstInt and result are reset first, so a body that does not parse is
                        // reported as a failure.
                        rstInt = jsonObject.getInt("state");
                        result = jsonObject.getString("msg");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On success the grid is reloaded from the server instead of the item being
                    // removed locally.
                    if (rstInt == 0) {
                        Toast.makeText(getBaseContext(), "删除成功", Toast.LENGTH_LONG).show();
                        sc = 1;
                        httpPost("album");
                    } else {
                        Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //加载相册列表
    public void httpPost(String code) {
        // The one-argument overload loads the list; in this class code is always "album".
        RetrofitBean.getApi2().getXc(code, token, userId, alId + "").enqueue(new SimpleCallBack("相册列表") {
            @Override
            protected void showData(int t, String response) {
                super.showData(t, response);
                try {
                    Gson gson = new Gson();
                    xq = gson.fromJson(response, XcXq.class);
                    // A nonzero state shows the server message and leaves the current grid as it
                    // is.
                    if (xq.getState() != 0) {
                        Toast.makeText(getBaseContext(), xq.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        // mList and the adapter get the same list, so long-press positions match
                        // what is shown.
                        mList = xq.getResult().getImage();
                        mCollectAdapter.setDataList(mList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // sc becomes 1 after a successful upload or deletion.
                if (sc == 1) {//刷新相册
                    EventBus.getDefault().post(new MessageEvent("xc"));
                }
                finish();
                break;
            case R.id.tv_add_image:
                showKc();
                break;

        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_xcxq;
    }

    //上传图片到相册
    public void httpPost(String code, List<File> list) {
        // Builds one multipart request: the token and album id as text/plain bodies, then one file
        // part per entry named by its index, so two files give image[0] and image[1].
        parts = new ArrayList<>();
        RequestBody token1 = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody pic_content = RequestBody.create(MediaType.parse("text/plain"), alId + "");
        for (int i = 0; i < list.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), list.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("image[" + i + "]", list.get(i).getName(), requestBody);
            parts.add(part);
        }
        Log.e("file", list.size() + "filess" + list.toString());
        RetrofitBean.getApi2().sendPic(code, token1, pic_content, parts).enqueue(new SimpleCallBack("上传图片") {
            @Override
            protected void showData(int t, String response) {
                super.showData(t, response);
                try {
                    try {
                        rstInt = 1;
                        result = "图片上传失败";
                        JSONObject jsonObject = new JSONObject(response);
                        // As in the delete handler, a body that fails to parse keeps the defaults
                        // and shows the upload-failure text.
                        rstInt = jsonObject.getInt("state");
                        result = jsonObject.getString("msg");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (rstInt == 0) {
                        Toast.makeText(getBaseContext(), "图片上传成功", Toast.LENGTH_LONG).show();
                        sc = 1;
                        httpPost("album");
                    } else {
                        Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * A bottom sheet with three buttons: pz takes a photo, zp opens the image selector and qx only
     * closes it. Each choice dismisses the sheet.
     */
    private void showKc() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View view = View.inflate(this, R.layout.photo_item, null);
        Button pz = (Button) view.findViewById(R.id.pz);
        Button zp = (Button) view.findViewById(R.id.zp);
        Button qx = (Button) view.findViewById(R.id.qx);

        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takephotos();
                bottomDialog.dismiss();
            }
        });
        zp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 3 routes the selector's result to showContent.
                ImageSelector.show(XCXQActivity.this, 3, 8);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(view);
        // The view was inflated without a parent, so it only has layout params after
        // setContentView has attached it. The width is then stretched to the full screen width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);


        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Starts the camera with request code 1 and has it write the photo to img.jpg in the app's
     * external cache. From API 24 that file is shared through the FileProvider content URI,
     * because handing a file URI to another app throws FileUriExposedException there.
     */
    public void takephotos() {
        File outputImage = new File(getExternalCacheDir(), "img.jpg");
        Log.e("file", outputImage.getAbsolutePath());
        paths.clear();
        paths.add(outputImage.getAbsolutePath());
        // This image.jpg at the external storage root is a different file from outputImage. It is
        // the capture target only below API 24.
        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        getRealFilePath(tempUri);
        Log.e("temp", tempUri.toString());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.example.administrator.rjproject.fileprovider", outputImage));

        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        startActivityForResult(intent, 1);

    }

    /**
     * Turns a URI into a file path. File and schemeless URIs give their path, and content URIs are
     * queried for the MediaStore DATA column. Any other scheme, an empty cursor or a missing
     * column leaves the result null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Above 23 the capture went to img.jpg in the external cache, so the same
                    // FileProvider URI is rebuilt for the crop. Otherwise tempUri still names the
                    // capture file.
                    if (Build.VERSION.SDK_INT > 23) {
                        uri = FileProvider.getUriForFile(this, "com.example.administrator.rjproject.fileprovider", new File(getExternalCacheDir() + "/img.jpg"));
                        startPhotoZoom(uri);
                    } else {
                        startPhotoZoom(tempUri);
                    }
                    break;
                case 2:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                case 3:
                    showContent(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the cropped bitmap from the "data" extra, which is present because startPhotoZoom
     * asked for return-data, and uploads it as the only item.
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            mData.clear();
            Bitmap photo = extras.getParcelable("data");
            mData.add(photo);
            if (mData.isEmpty()) return;
            Log.e("file", "走吗");
            uploadPic(mData);
        }
    }

    /**
     * Each bitmap is saved at the external storage root, named by the current time in
     * milliseconds and its index, and the files are sent in one upload. files is a field and is cleared on every
     * call.
     */
    private void uploadPic(ArrayList<Bitmap> mData) {
        files.clear();
        for (int i = 0; i < mData.size(); i++) {
            String imagePath = Utils.savePhoto(mData.get(i), Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + "_" + i);
            Log.e("imagePath", imagePath + "");
            file = new File(imagePath);
            files.add(file);
        }
        if (files != null) {
            httpPost("upalbum", files);
        }
    }

    /**
     * Opens the crop activity with request code 2 and asks for a square 150x150 result returned
     * inside the intent rather than written to a file. It also stores uri in tempUri.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句FLAG_GRANT_READ_URI_PERMISSION 表示读图片的Uri权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪切图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Decodes every path chosen in the selector and uploads the bitmaps together.
     */
    private void showContent(Intent data) {
        paths = ImageSelector.getImagePaths(data);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // An inSampleSize of 4 decodes at a quarter of each side, so a 4000x3000 photo becomes
        // 1000x750, one sixteenth of the pixels.
        opts.inSampleSize = 4;
        mData.clear();
        for (int i = 0; i < paths.size(); i++) {
            bitmap = BitmapFactory.decodeFile(paths.get(i), opts);
            mData.add(bitmap);
        }
        Log.e("file", paths.toString());
        if (mData.isEmpty()) return;
        uploadPic(mData);
    }
}
