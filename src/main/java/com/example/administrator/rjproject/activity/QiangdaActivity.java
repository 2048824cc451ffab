/*
 * Presents one quiz question and sends the user's answer to a server. The intent supplies the
 * server ip, the question type ("sort") and the path of a picture. The picture is downloaded once
 * the sketchpad is laid out, and is scaled down and centred on the sketchpad bitmap. The type
 * decides which answer panel is shown and what the save button posts: the letters of checked
 * boxes, "1"/"2" for true/false, typed text, or an image file (drawing snapshot, camera photo or
 * cropped photo). The post goes out as a Retrofit multipart request, and an accepted reply
 * finishes the screen. Stroke size and colour live in static state on SketchpadView, and the
 * screen registers itself in BaseActivity's shared activity list.
 */
package com.example.administrator.rjproject.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.utils.BitmapUtil;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SketchpadView;
import com.example.administrator.rjproject.utils.Utils;
import com.example.administrator.rjproject.utils.colorpane.ColorPickerDialog;
import com.example.administrator.rjproject.utils.colorpane.ColorUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for colour-picker results and for check changes on the dynamically created choice boxes.
 */
public class QiangdaActivity extends Activity implements ColorPickerDialog.OnColorChangedListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.color_choose)
    ImageView color_choose;
    @BindView(R.id.btn_take_pic)
    Button takePic;
    @BindView(R.id.btn_save_pic)
    Button savePic;
    @BindView(R.id.btn_clear_pic)
    Button clearPic;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.SketchadView)
    SketchpadView m_view;
    @BindView(R.id.ll_xuanze)
    LinearLayout llXz;
    @BindView(R.id.ll_panduan)
    LinearLayout llPd;
    @BindView(R.id.ll_tiankong)
    LinearLayout llTk;
    @BindView(R.id.fx_ed)
    EditText fxEd;
    @BindView(R.id.rb_true)
    RadioButton rbTrue;
    @BindView(R.id.rb_false)
    RadioButton rbFalse;
    ColorPickerDialog mDialog;
    /**
     * Question type: 1 and 2 show the choice boxes, 3 the true/false buttons, and 4 the
     * text/drawing panel. Only type 4 enables strokes and photos.
     */
    private int sort;
    private String userId, name, icon;
    private String qdUrl;
    private SharedPreferencesHelper shared, sharedLogo;
    private String ip;
    /**
     * Labels for choice boxes by position, so a box count can be at most 26.
     */
    private String[] checkboxText;
    //当前颜色
    private int mValue = Color.RED;
    private boolean mAlphaSliderEnabled = false;
    private boolean mHexValueEnabled = false;
    /**
     * The boxes currently inside linearLayout, in display order. savePic reads their checked state
     * and onCheckedChanged enforces single choice over them.
     */
    private List<CheckBox> checkBoxs = new ArrayList<>();
    private LinearLayout linearLayout;
    private String answer = "";
    /**
     * Set to false by the first layout pass, so the background picture is fetched once per
     * activity instance.
     */
    private boolean first = true;
    private File picture;
    Uri uri;
    /**
     * Static, so it is shared by every instance in the process; takePic and startPhotoZoom write
     * it and the older-API camera branch reads it.
     */
    protected static Uri tempUri;
    /**
     * Holds the most recent upload call that HttpPost enqueued.
     */
    private Call<ResponseBody> data;

    /**
     * Replaces all boxes with num new ones labelled from "A". For example, num 3 gives A, B, C,
     * and 0 leaves none. Any previous check state is lost because new views are created.
     */
    private void refresh(int num) {
        linearLayout.removeAllViews();
        checkBoxs.clear();
        for (int i = 0; i < num; i++) {
            // Inflated without a parent; addView then attaches it at index i, matching its list
            // position.
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.checkbox, null);
            checkBox.setOnCheckedChangeListener(this);
            checkBoxs.add(checkBox);
            checkBoxs.get(i).setText(checkboxText[i]);
            linearLayout.addView(checkBox, i);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiangda);
        // With one earlier screen in the list, that screen is finished and removed, leaving this
        // one as the only entry.
        BaseActivity.adActs.add(this);
        if (BaseActivity.adActs.size() > 1) {
            for (int i = 0; i < BaseActivity.adActs.size() - 1; i++) {
                BaseActivity.adActs.get(i).finish();
                BaseActivity.adActs.remove(i);
            }
        }
        shared = new SharedPreferencesHelper(this, "user");
        // A missing user id reads as the default 0, so "0" is sent as the id.
        userId = shared.getSharedPreference("userid", 0).toString();
        name = shared.getSharedPreference("name", "").toString();
        sharedLogo = new SharedPreferencesHelper(MyApplication.getContextObject(), "toChat");
        icon = sharedLogo.getSharedPreference("logourl1", "").toString();
        checkboxText = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        // Looked up directly rather than bound; it holds the choice boxes built here and in
        // refresh.
        linearLayout = (LinearLayout) findViewById(R.id.ll);
        ButterKnife.bind(this);
        ip = getIntent().getStringExtra("ip");
        // The default is the field's initial 0, so a missing extra selects no panel in
        // initAnswerXX and disables drawing.
        sort = getIntent().getIntExtra("sort", sort);
        if (sort != 4) {
            m_view.setDrawStrokeEnable(false);
        } else {
            m_view.setDrawStrokeEnable(true);
        }
        qdUrl = getIntent().getStringExtra("url");
        // The global layout listener fires on every layout pass. "first" makes initPic run once,
        // after m_view has its measured size. The picture is downloaded off the main thread, then
        // drawn on it. Any exception from the drawing is swallowed, so the background is then left
        // unset.
        m_view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (first) {
                            first = false;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final Bitmap image = getBitMBitmap("http://" + ip + ":8080/" + qdUrl);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                initPic(image);
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                });
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division makes the size step: progress 0–39 gives 5, 40–79 gives 10, and
                // 80–100 gives 15. The progress2 log value does not affect the size.
                SketchpadView.setStrokeSize(5 + seekBar.getProgress() / 40 * 5, 12);
                Log.v("progress1", "" + seekBar.getProgress());
                Log.v("progress2", "" + (3 + seekBar.getProgress() / 20));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Must run after sort is read, because it chooses the panel from it.
        initAnswerXX();
        // Starts with four boxes, A–D, until a count is typed.
        for (int i = 0; i < 4; i++) {
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.checkbox, null);
            checkBox.setOnCheckedChangeListener(this);
            checkBoxs.add(checkBox);
            checkBoxs.get(i).setText(checkboxText[i]);
            linearLayout.addView(checkBox, i);
        }
        EditText et = (EditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A single typed digit rebuilds the boxes; for example, "6" gives A–F. Two or more
                // characters only show a toast, and clearing the field keeps the current boxes.
                if (editable.toString().length() > 1) {
                    Toast.makeText(getBaseContext(), "taichang", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(editable.toString())) {
                    int num = Integer.parseInt(editable.toString());
                    refresh(num);
                }
            }
        });
    }

    /**
     * Draws the downloaded picture onto the sketchpad's own bitmap and installs that as the
     * background. A picture larger than the canvas in either dimension is shrunk by
     * calculateInSampleSize and is never enlarged. For example, a 2000×1000 image on a 1000×800
     * canvas gets scale min(0.5, 0.8) = 0.5, becomes 1000×500, and is drawn at offset (0, 150).
     */
    private void initPic(Bitmap image) {
        BitmapFactory.decodeResource(getResources(), R.drawable.alertdialog_bg);
        Bitmap bitmap = m_view.initPic();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawBitmap(bitmap, new Matrix(), paint);
        //先将大小相互缩放
        //只缩小不扩大
        if (image.getWidth() > bitmap.getWidth() || image.getHeight() > bitmap.getHeight()) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            float scale = calculateInSampleSize(image, bitmap);
            Matrix matr = new Matrix();
            matr.postScale(scale, scale);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matr, true);
        }
        try {
            //这个大小是以画布的大小为基准来的
            canvas.translate((bitmap.getWidth() - image.getWidth()) / 2, (bitmap.getHeight() - image.getHeight()) / 2);
            canvas.drawBitmap(image, new Matrix(), paint);
            m_view.setBkBitmap(bitmap);
        } catch (Exception e) {
            canvas.drawBitmap(image, new Matrix(), paint);
            m_view.setBkBitmap(bitmap);
        }
    }

    /**
     * Returns the smaller of the width and height ratios (canvas over image), which is the uniform
     * factor that makes the image fit inside the canvas with its aspect ratio kept.
     */
    private float calculateInSampleSize(Bitmap image, Bitmap bitmap) {
        float w1 = image.getWidth();
        float w2 = bitmap.getWidth();
        float h1 = image.getHeight();
        float h2 = bitmap.getHeight();
        float wb = w2 / w1;
        float hb = h2 / h1;
        float inSampleSize = wb > hb ? hb : wb;
        return inSampleSize;
    }

    /**
     * Blocking download that returns the decoded bitmap, or null when an IOException occurs.
     * decodeStream itself can also return null for undecodable data. The StrictMode policy applies
     * to the calling thread and only logs violations.
     */
    public static Bitmap getBitMBitmap(String urlpath) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(urlpath);
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                    .detectDiskWrites().detectNetwork().penaltyLog().build());
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            Log.e("error", e.getMessage() + "#");
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Shows exactly one of the three answer panels for types 1–4. Any other value leaves the
     * layout's default visibility.
     */
    private void initAnswerXX() {
        switch (sort) {
            case 1:
                //选择题
                llXz.setVisibility(View.VISIBLE);
                llPd.setVisibility(View.GONE);
                llTk.setVisibility(View.GONE);
                break;
            case 2:
                //选择题 多选
                llXz.setVisibility(View.VISIBLE);
                llPd.setVisibility(View.GONE);
                llTk.setVisibility(View.GONE);
                break;
            case 3:
                //判断
                llPd.setVisibility(View.VISIBLE);
                llXz.setVisibility(View.GONE);
                llTk.setVisibility(View.GONE);
                break;
            case 4:
                //填空 简答等 画图
                llTk.setVisibility(View.VISIBLE);
                llPd.setVisibility(View.GONE);
                llXz.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the picker at the current stroke colour. Both option flags are false as initialised,
     * so the alpha slider and hex field stay off.
     */
    protected void showDialog() {
        mDialog = new ColorPickerDialog(this, mValue);
        mDialog.setOnColorChangedListener(this);
        if (mAlphaSliderEnabled) {
            mDialog.setAlphaSliderVisible(true);
        }
        if (mHexValueEnabled) {
            mDialog.setHexValueEnabled(true);
        }
        mDialog.show();
    }

    /**
     * Called by the generated binding for each of the four bound buttons.
     */
    @OnClick({R.id.color_choose, R.id.btn_take_pic, R.id.btn_save_pic, R.id.btn_clear_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.color_choose:
                showDialog();
                break;
            case R.id.btn_take_pic:
                takePic();
                break;
            case R.id.btn_save_pic:
                savePic();
                break;
            case R.id.btn_clear_pic:
                clearPic();
                break;
        }
    }


    /**
     * For type 4, empty text means the drawing is submitted: it is snapshotted, saved to img.jpg
     * on external storage, the strokes are cleared, and the file is posted. Non-empty text is
     * posted as the answer instead. Types 1–3 post a string, and any other type posts nothing.
     */
    private void savePic() {
        if (sort == 4) {
            answer = fxEd.getText().toString();
            if (TextUtils.isEmpty(answer)) {
                try {
                    String path = Environment.getExternalStorageDirectory() + "/img.jpg";
                    // The static bitmap size on SketchpadView is set from the view's current size
                    // before the snapshot is taken.
                    int m_ww = m_view.getWidth();
                    int m_hh = m_view.getHeight();
                    SketchpadView.BITMAP_WIDTH = m_ww;
                    SketchpadView.BITMAP_HEIGHT = m_hh;
                    Bitmap bitmap = m_view.getCanvasSnapshot();
                    m_view.clearAllStrokes();
                    if (bitmap != null) {
                        BitmapUtil.saveBitmapToSDCard(bitmap, path);
                        HttpPost(new File(path), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                HttpPost(null, answer);
            }
        } else {
            switch (sort) {
                case 1:
                case 2:
                    //选择题 多选
                    // A retry after a refusal sends the boxes checked now, not those appended again.
                    answer = "";
                    // Letters are joined in box order; for example, B and D checked gives "BD".
                    // With none checked an empty answer is still posted.
                    for (int i = 0; i < checkBoxs.size(); i++) {
                        CheckBox checkBox = checkBoxs.get(i);
                        if (checkBox.isChecked()) {
                            answer = answer + checkBox.getText();
                        }
                    }
                    HttpPost(null, answer);
                    break;
                case 3:
                    //判断
                    if (rbTrue.isChecked()) {
                        answer = "1";
                    } else {
                        answer = "2";
                    }
                    HttpPost(null, answer);
                    break;
            }
        }

    }

    /**
     * Launches the camera with request code 1. On API 24+ the photo goes to img.jpg in the
     * external cache through the FileProvider authority. Below that it goes to image.jpg on
     * external storage as a file Uri. onActivityResult reads back these same two paths.
     */
    private void takePic() {
        if (sort != 4) {
            Toast.makeText(MyApplication.getContextObject(), "该题型不支持拍照上传哟", Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(getExternalCacheDir(), "img.jpg");
            tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(QiangdaActivity.this, "com.example.administrator.rjproject.fileprovider", file));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            }
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen leaves the list; a newer one that closed it stays for the next to close.
        BaseActivity.adActs.remove(this);
    }

    @SuppressLint("NewApi")
    private void clearPic() {
        m_view.clearAllStrokes();
    }

    @Override
    public void onColorChanged(int color) {
        // Keeps the colour as the picker's next start value, sets the static stroke colour that
        // SketchpadView uses, and shows it on the swatch.
        Log.e("colorcolor", ColorUtils.convertToRGB(color));
        mValue = color;
        SketchpadView.setStrokeColor(color);
        color_choose.setBackgroundColor(color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled camera or crop results are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    // 拍照返回：新系统直接上传，旧系统先启动裁剪
                    if (Build.VERSION.SDK_INT > 23) {
                        // Must match the cache path that takePic gave the camera on API 24+; the
                        // photo is uploaded uncropped.
                        picture = new File(getExternalCacheDir() + "/img.jpg");
                        uri = FileProvider.getUriForFile(this, "com.example.administrator.rjproject.fileprovider", picture);
                        HttpPost(picture, "");
                    } else {
                        // The camera wrote the file that takePic named; the static tempUri is lost
                        // when the process is recreated while the camera is open.
                        startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
                        picture = new File(tempUri.getPath());
                    }
                    break;
                case 2:
                    // 获取裁剪后的图像，上传至服务器
                    if (data != null) {
                        // The cropped bitmap comes inline in the result; "picture" is the uncropped
                        // photo.
                        saveView(data);
                    }
                    break;
            }
        }
    }

    /**
     * Starts the system crop activity with request code 2, asking for a 1:1 crop returned inline
     * as a 150×150 bitmap ("return-data"). A null uri is only logged before tempUri is overwritten
     * with it.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= 24) {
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
        picture = new File(tempUri.getPath());
        startActivityForResult(intent, 2);
    }

    /**
     * Reads the inline "data" bitmap from the crop result and saves it under the external storage
     * root, named by the current time in milliseconds. It is posted only when Utils.savePhoto
     * returns a path.
     */
    protected void saveView(Intent data) {
        //获取裁剪后的图片
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            //存储图片到本地
            String savePhoto = Utils.savePhoto(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
            if (savePhoto != null) {
                HttpPost(new File(savePhoto), "");
            }
        }
    }

    /**
     * Always sends the user id, name and logo as text parts. It then sends either the file as part
     * "answer_file" with a null text answer, or the text answer with a null file part. The
     * parameter answer shadows the field of the same name. Retrofit delivers the callbacks on the
     * main thread, so they may show toasts and finish the activity.
     */
    private void HttpPost(File picture, String answer) {
        //创建requestBody,上传的是字符串所以创建方式如下
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody anyser = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody logo = RequestBody.create(MediaType.parse("text/plain"), icon);

        MultipartBody.Part body;
        RequestBody answer_file;
        if (picture != null) {
            answer_file = RequestBody.create(MediaType.parse("multipart/form-data"), picture);
            body = MultipartBody.Part.createFormData("answer_file", picture.getName(), answer_file);
            data = RetrofitBean.getApi(ip).upAnswer(id, null, logo, anyser, body);
        } else {
            RequestBody answerP = RequestBody.create(MediaType.parse("text/plain"), answer);
            data = RetrofitBean.getApi(ip).upAnswer(id, answerP, logo, anyser, null);
        }

        //使Call对象请求异步处理，并设置了回调函数
        data.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An HTTP error has no body; it fails as a lost connection does.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    String string = response.body().string();
                    Log.e("抢答", string);
                    try {
                        // Reads the second colon piece of the first comma-separated segment. For
                        // example, a reply starting {"m":"closed", gives "closed" once the quotes
                        // are stripped; it is shown and the screen stays. An empty piece or one of
                        // exactly three characters, such as "x" with its quotes, counts as success
                        // and finishes the screen. A segment with no second piece throws and
                        // reaches the "操作异常" toast.
                        String[] strings = string.split(",");
                        strings = strings[0].split(":");
                        if (!TextUtils.isEmpty(strings[1]) && !(strings[1].length() == 3)) {
                            String answer = strings[1].replaceAll("\"", "");
                            Toast.makeText(QiangdaActivity.this, answer, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(QiangdaActivity.this, "抢答成功", Toast.LENGTH_SHORT).show();
                            QiangdaActivity.this.finish();
                        }

                    } catch (Exception e) {
                        Log.e("eeeeeeeee", e.getMessage() + "#");
                        Toast.makeText(QiangdaActivity.this, "操作异常", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Log.e("抢答", t.getMessage());
                    Toast.makeText(QiangdaActivity.this, "抢答失败", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            //单选
            if (sort == 1) {
                for (int i = 0; i < checkBoxs.size(); i++) {
                    if (checkBoxs.get(i).getText().toString().equals(compoundButton.getText().toString())) {
                        checkBoxs.get(i).setChecked(true);
                    } else {
                        checkBoxs.get(i).setChecked(false);
                    }
                }
            }
        }
    }
}
