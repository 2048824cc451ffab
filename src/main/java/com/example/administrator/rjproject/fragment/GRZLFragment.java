/*
 * Runs the personal profile screen: it loads the signed-in user's nickname, balance and avatar
 * from the server, lets the user replace the avatar, and logs out. A new avatar goes through a
 * chain of activity results (gallery 0 or camera 1, then crop 2). The cropped bitmap is saved to a
 * file, uploaded to object storage, and its URL is then reported to the server. For student
 * accounts it also lists the bound guardians and opens a binding dialog with an SMS code
 * countdown. The requests share the `data` call field and the `token` read in initData, so
 * initData must run before any request is sent.
 */
package com.example.administrator.rjproject.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.VisitorActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseFragment;
import com.example.administrator.rjproject.chat.util.Config;
import com.example.administrator.rjproject.chat.util.OssService;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Bean;
import com.example.administrator.rjproject.javabean.GR;
import com.example.administrator.rjproject.javabean.ParentInfo;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.Utils;
import com.example.administrator.rjproject.utils.WidthHeight;
import com.example.administrator.rjproject.utils.ZQImageViewRoundOval;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class GRZLFragment extends BaseFragment {

    /**
     * These views are filled by ButterKnife from the layout; they are used by the callbacks below,
     * which assume the view is still present when a response arrives.
     */
    @BindView(R.id.geren_tx)
    ZQImageViewRoundOval gerenTx;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.my_money)
    TextView myMoney;
    @BindView(R.id.me_parent)
    TextView meParent;
    @BindView(R.id.me_bind_parent)
    TextView meBindParent;
    /**
     * Static, so it is shared by every instance of this fragment. It holds the camera output
     * target below API 24, and startPhotoZoom later overwrites it with whatever image is being
     * cropped.
     */
    protected static Uri tempUri;
    /**
     * The single slot for the most recent request. Every request method overwrites it and then
     * enqueues it straight away, so it never holds more than the last call built.
     */
    private Call<ResponseBody> data;
    private SharedPreferencesHelper shared;
    private String token;
    private String userId;
    private String type;
    /**
     * Seconds left on the SMS code countdown. The value is 60 whenever no countdown is running.
     */
    private int time = 60;
    private String phoneNum = "";
    private DialogCircle newDialog;
    EditText phoneEt;
    EditText codeEt;
    TextView yzmGet;
    TextView btnCancel;
    TextView btnBind;
    private TextView selectGx;
    private Handler handler = new Handler();
    WidthHeight widthHeight = new WidthHeight();
    private String sex = "0";
    private String otherid = "";
    private String ossPath = "";
    private OssService ossService;
    private File picture;
    Uri uri;
    /**
     * The current time as a yyyyMMddHHmmss number, taken once in initView and compared with each
     * guardian's service end time in getParentInfo. It stays 0 if the parse fails.
     */
    private long time2;
    private String phone = "";
    private String serViceEndTime;
    /**
     * The relation code from 1 to 7 picked in showRelationship and sent by doParentBind. It stays
     * null until an option is tapped.
     */
    private String relationshipState;
    private String restult;
    @SuppressLint("HandlerLeak")
    private Handler upPicHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    upLoadCallBack(ossPath);
                    break;
                case 119:
                    Toast.makeText(MyApplication.getContextObject(), "图片发送失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into digits by removing the dashes, the space and the colons, so
     * a 19-character string becomes a 14-digit number. Because every field is fixed-width and the
     * most significant field comes first, comparing these numbers orders the times correctly.
     */
    @Override
    protected void initView() {
        try {
            String timeEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            time2 = Long.parseLong(timeEnd.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        try {
            ossService = Config.initOSS(getActivity(), "oss-cn-qingdao.aliyuncs.com", "sample-bucket");
            shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
            token = shared.getSharedPreference("token", "").toString();
            type = shared.getSharedPreference("type", "").toString();
            userId = shared.getSharedPreference("userid", 0).toString();
            HttpPost("get_user", "getuser");
            // Only student accounts see the guardian binding entry and fetch their bound
            // guardians. For other types that view keeps whatever visibility the layout gives it.
            if (type.equals("学生")) {
                meBindParent.setVisibility(View.VISIBLE);
                getParentInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_blank;
    }

    @OnClick({R.id.quit_login, R.id.geren_tx, R.id.me_bind_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quit_login:
                showPop();
                break;
            case R.id.geren_tx:
                showKc();
                break;
            case R.id.me_bind_parent:
                showPopBind(phoneNum);
                break;
        }
    }

    /**
     * Clears the saved token before leaving, so the next launch finds no session. It then starts
     * the visitor screen and asks the application to close its activities.
     */
    public void showPop() {
        shared.put("token", "");
        Toast.makeText(MyApplication.getContextObject(), "退出成功", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(MyApplication.getContextObject(), VisitorActivity.class));
        MyApplication.getInstance().exit();
    }

    /**
     * Bottom sheet with three buttons: camera, gallery and cancel. The camera and gallery buttons
     * start their picker before dismissing the sheet.
     */
    private void showKc() {
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = View.inflate(MyApplication.getContextObject(), R.layout.photo_item, null);
        Button pz = (Button) contentView.findViewById(R.id.pz);
        Button zp = (Button) contentView.findViewById(R.id.zp);
        Button qx = (Button) contentView.findViewById(R.id.qx);
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takephotos();
                bottomDialog.dismiss();
            }
        });
        zp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choicephotos();
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        // contentView was inflated with no parent, so it only gets layout params once
        // setContentView has added it. That is why the width is set after that call; here it is
        // stretched to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    //拍照
    public void takephotos() {
        // onActivityResult rebuilds the same cache path "img.jpg", so the name has to stay the
        // same in both places.
        File outputImage = new File(MyApplication.getContextObject().getExternalCacheDir(), "img.jpg");
        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(MyApplication.getContextObject(), "com.example.administrator.rjproject.fileprovider", outputImage);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        startActivityForResult(intent, 1);
    }

    //相册
    public void choicephotos() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                    break;
                case 1:
                    // API above 23 is the same range as the API 24 check in takephotos. It
                    // rebuilds the FileProvider URI for the cache file the camera wrote, because
                    // the camera result carries no data URI when EXTRA_OUTPUT was set.
                    if (Build.VERSION.SDK_INT > 23) {
                        picture = new File(MyApplication.getContextObject().getExternalCacheDir() + "/img.jpg");
                        this.uri = FileProvider.getUriForFile(MyApplication.getContextObject(), "com.example.administrator.rjproject.fileprovider", picture);
                        startPhotoZoom(this.uri);
                    } else {
                        startPhotoZoom(tempUri);
                    }
                    break;
                case 2:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the image to a crop activity with request code 2. The aspect ratio is fixed at 1:1 and
     * the output is scaled to 160 by 160 pixels. Because return-data is true, the cropped bitmap
     * comes back in the "data" extra rather than as a file.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // From API 24 the source is a content URI, so the crop activity needs read permission to
        // open it.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 160);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Shows the cropped bitmap on the avatar right away, before any upload, and then starts the
     * upload. If the result has no extras, nothing happens.
     */
    protected void setImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            gerenTx.setImageBitmap(photo);
            uploadPic(photo);
        }
    }

    /**
     * Saves the bitmap under external storage, using the current milliseconds as the file name.
     * Only a non-null path is uploaded.
     */
    private void uploadPic(Bitmap bitmap) {
        // 保存图片到本地
        String imagePath = Utils.savePhoto(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        Log.e("imagePath", imagePath + "");
        // The path is stored in the "toChat" preferences before the null check, so a null result
        // is stored there as well.
        new SharedPreferencesHelper(MyApplication.getContextObject(), "toChat").put("logourl1", imagePath);
        if (imagePath != null) {
            // 拿着imagePath上传
            File file = new File(imagePath);
            HttpPost(file);
        }
    }

    /**
     * Builds a storage key from the user id and the current milliseconds with no separator between
     * them. For example, user id "12" at 1000 ms gives "user/avatar/121000avatar.jpg". The public
     * URL for that key is kept in ossPath before the asynchronous upload starts, so upPicHandler
     * can report it when the upload finishes.
     */
    public void HttpPost(File file) {
        String picName = "user/avatar/" + userId + System.currentTimeMillis() + "avatar.jpg";
        String pic = file.getPath();
        String imgUrl = "https://sample-bucket.oss.example/" + picName;
        ossPath = imgUrl;

        ossService.asyncPutImage(picName, pic, upPicHandler);
    }

    /**
     * Tells the server the new avatar URL. When that succeeds, the URL is also saved under
     * "avatar" in the user preferences; the other callback shows the returned message.
     */
    public void upLoadCallBack(final String file) {
        SimpleCallBack callBack = new SimpleCallBack("头像") {
            @Override
            protected void showData(int tag, String msg) {
                super.showData(tag, msg);
                Toast.makeText(MyApplication.getContextObject(), "头像修改成功", Toast.LENGTH_SHORT).show();
                shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
                shared.put("avatar", file);
            }

            @Override
            protected void showData(String msg) {
                super.showData(msg);
                Toast.makeText(MyApplication.getContextObject(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        RetrofitBean.getApi2().upLoadCallback(token, file).enqueue(callBack);
    }

    /**
     * The flag chooses which request goes into `data`, and the callback captures the same flag to
     * decide how to parse the reply. "yzm" sends the phone, nickname and code fields, "getuser"
     * loads the profile, "saveuser" saves the nickname and sex, and "nettoapi" sends an update.
     */
    public void HttpPost(String urls, final String flag) {
        if (flag.equals("yzm")) {
            data = RetrofitBean.getApi2().resgister(urls, phoneEt.getText().toString(), "", name.getText().toString(), "", codeEt.getText().toString());
        }
        if (flag.equals("getuser")) {
            // An empty otherid loads the signed-in user's own profile. Otherwise otherid is passed
            // as the last argument.
            if (TextUtils.isEmpty(otherid)) {
                data = RetrofitBean.getApi2().getUser(urls, token, "", "", "");
            } else {
                data = RetrofitBean.getApi2().getUser(urls, token, "", "", otherid);
            }
        }
        if (flag.equals("saveuser")) {
            data = RetrofitBean.getApi2().getUser2(urls, token, name.getText().toString(), sex, "");
        }
        if (flag.equals("nettoapi")) {
            data = RetrofitBean.getApi2().netToApi(token, "users", urls, "update");
        }
        SimpleCallBack callBack = new SimpleCallBack("个人资料") {
            @Override
            protected void showData(int tag, String msg) {
                super.showData(tag, msg);
                try {
                    Gson gson = new Gson();
                    if ("yzm".equals(flag)) {
                        Bean bean = gson.fromJson(msg, Bean.class);
                        Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    if ("getuser".equals(flag)) {
                        GR gr = gson.fromJson(msg, GR.class);
                        name.setText("昵称: " + gr.getResult().getUserNicename());
                        myMoney.setText("账户余额: " + gr.getResult().getMoney());
                        // The R币 tab (RBCZFragment) shows this balance from the activity's "rb" extra.
                        getActivity().getIntent().putExtra("rb", gr.getResult().getMoney());
                        // An empty avatar string shows the built-in photo. Otherwise Glide loads
                        // the URL as a bitmap, with the same photo as a placeholder while it
                        // loads.
                        if (gr.getResult().getAvatar().equals("")) {
                            gerenTx.setImageResource(R.mipmap.photo);
                        } else {
                            if (MyApplication.getContextObject() != null)
                                Glide.with(MyApplication.getContextObject()).load(gr.getResult().getAvatar()).asBitmap().placeholder(R.mipmap.photo).into(gerenTx);
                        }
                    }
                    if ("saveuser".equals(flag)) {
                        Toast.makeText(MyApplication.getContextObject(), "修改成功", Toast.LENGTH_SHORT).show();
                    }
                    if ("nettoapi".equals(flag)) {
                        Toast.makeText(MyApplication.getContextObject(), "成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        data.enqueue(callBack);
    }

    /**
     * Asks for the guardians bound to this child and writes one line per guardian into meParent:
     * the relation label, the nickname, the mobile number and the service status.
     */
    private void getParentInfo() {
        data = RetrofitBean.getApi2().bindParent("get_child_parent", token,"","","");
        SimpleCallBack callBack = new SimpleCallBack("获取父母信息") {
            @Override
            protected void showData(int tag, String msg) {
                super.showData(tag, msg);
                try {
                    Gson gson = new Gson();
                    ParentInfo parentInfo = gson.fromJson(msg, ParentInfo.class);
                    // 重新拼接，避免再次获取时重复追加
                    phone = "";
                    for (ParentInfo.ResultBean bean : parentInfo.getResult()) {
                        // A missing or empty end time means the service was never opened.
                        if (bean.getServiceEndtime() == null || bean.getServiceEndtime().equals("")) {
                            serViceEndTime = "未开通服务";
                        } else {
                            // The end time is turned into digits the same way as time2, so the
                            // subtraction compares the two clock values only if the server uses
                            // the same layout. A result of zero or less means the end time is now
                            // or later, so the expiry date is shown. A positive result means it
                            // has already passed.
                            long time1 = Long.parseLong(bean.getServiceEndtime().replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                            long allTime = time2 - time1;
                            if (allTime <= 0) {
                                serViceEndTime = "服务" + bean.getServiceEndtime() + "到期";
                            } else {
                                serViceEndTime = "服务已过期";
                            }
                        }
                        // Relation codes 1 to 7 match the ones showRelationship sends. Any other
                        // code adds no line.
                        if(bean.getRelation()==0){
                            phone+=bean.getUserNicename()+"   "+bean.getMobile()+"   "+serViceEndTime+"\n";
                        }else if(bean.getRelation()==1){
                            phone+="父亲："+bean.getUserNicename()+"   "+bean.getMobile()+"   "+serViceEndTime+"\n";
                        }else if (bean.getRelation()==2){
                            phone+="母亲："+bean.getUserNicename()+"   "+bean.getMobile()+"   "+serViceEndTime+"\n";
                        }else if(bean.getRelation()==3){
                            phone+="爷爷："+bean.getUserNicename()+"   "+bean.getMobile()+"   "+serViceEndTime+"\n";
                        }else if (bean.getRelation() == 4){
                            phone+="奶奶："+bean.getUserNicename()+"   "+bean.getMobile()+"   "+serViceEndTime+"\n";
                        }else if(bean.getRelation()==5){
                            phone+="姥姥："+bean.getUserNicename()+"   "+bean.getMobile()+"   "+serViceEndTime+"\n";
                        }else if(bean.getRelation()==6){
                            phone+="姥爷："+bean.getUserNicename()+"   "+bean.getMobile()+"   "+serViceEndTime+"\n";
                        }else if(bean.getRelation()==7){
                            phone+="其他："+bean.getUserNicename()+"   "+bean.getMobile()+"   "+serViceEndTime+"\n";
                        }
                    }
                    meParent.setText(phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        data.enqueue(callBack);
    }

    /**
     * Bottom sheet for choosing how the guardian is related. Each option writes its label into
     * selectGx and its code into relationshipState: father 1, mother 2, the father's parents 3 and
     * 4, the mother's parents 5 and 6, and other 7.
     */
    private void showRelationship(){
        final Dialog relationshipDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = View.inflate(getActivity(), R.layout.relationship_dialog, null);
        TextView father = (TextView) contentView.findViewById(R.id.father);
        TextView mother = (TextView) contentView.findViewById(R.id.mother);
        TextView grandpa = (TextView) contentView.findViewById(R.id.grandpa);
        TextView grandma = (TextView) contentView.findViewById(R.id.grandma);
        // The capitalised names are for the mother's side (5 and 6); the lower-case ones are for
        // the father's side (3 and 4).
        TextView Grandma = (TextView) contentView.findViewById(R.id.Grandma);
        TextView Grandpa = (TextView) contentView.findViewById(R.id.Grandpa);
        TextView other = (TextView) contentView.findViewById(R.id.other);
        father.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGx.setText("父亲");
                relationshipState = "1";
                relationshipDialog.dismiss();
            }
        });
        mother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGx.setText("母亲");
                relationshipState = "2";
                relationshipDialog.dismiss();
            }
        });
        grandpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGx.setText("爷爷");
                relationshipState = "3";
                relationshipDialog.dismiss();
            }
        });
        grandma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGx.setText("奶奶");
                relationshipState = "4";
                relationshipDialog.dismiss();
            }
        });
        Grandma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGx.setText("姥姥");
                relationshipState = "5";
                relationshipDialog.dismiss();
            }
        });
        Grandpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGx.setText("姥爷");
                relationshipState = "6";
                relationshipDialog.dismiss();
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGx.setText("其他");
                relationshipState = "7";
                relationshipDialog.dismiss();
            }
        });
        relationshipDialog.setCanceledOnTouchOutside(true);
        relationshipDialog.setCancelable(true);
        relationshipDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        relationshipDialog.getWindow().setGravity(Gravity.BOTTOM);
        relationshipDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        relationshipDialog.show();
    }

    private void showPopBind(String s) {
        View inflate = View.inflate(getContext(), R.layout.pop_bind_parent, null);
        // The dialog is half the width and height values, in pixels. Each call
        // inflates new views and rebinds the fields above to them.
        newDialog = new DialogCircle(getContext(), widthHeight.width() / 2, widthHeight.height() / 2, inflate, R.style.dialog);
        phoneEt = (EditText) inflate.findViewById(R.id.phone_num);
        codeEt = (EditText) inflate.findViewById(R.id.yzm);
        selectGx = (TextView)inflate.findViewById(R.id.select_gx);
        yzmGet = (TextView) inflate.findViewById(R.id.yzm_get);
        btnCancel = (TextView) inflate.findViewById(R.id.btn_cancel);
        btnBind = (TextView) inflate.findViewById(R.id.btn_bind);
        // The dialog cannot be cancelled, so it only closes through the cancel button or a bind
        // attempt that passes validation.
        newDialog.setCancelable(false);
        // The phone field is prefilled only when a non-empty number is passed in.
        if (!s.equals("")) {
            phoneEt.setText(s);
        }
        newDialog.show();
        selectGx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showRelationship();
            }
        });
        yzmGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneEt.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Stopping first means a second tap restarts the countdown from 60 instead of
                    // running two chains of the runnable at once.
                    stopCountdown();
                    handler.post(runnable);
                    HttpPost("get_user_vcode", "yzm");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCountdown();
                newDialog.dismiss();
            }
        });
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. doParentBind builds its request from the field
                // texts straight away, so the values are read before the dialog closes and the
                // countdown stops.
                if (phoneEt.getText().toString().equals("") || codeEt.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "手机号和验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    doParentBind();
                    stopCountdown();
                    newDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the phone, the code and the chosen relation code to bind a guardian. A "state" of 0 in
     * the reply means success and reloads the guardian list; any other state shows the server's
     * "msg" text.
     */
    private void doParentBind() {
        data = RetrofitBean.getApi2().bindParent("bindparent", token, phoneEt.getText().toString(), codeEt.getText().toString(), relationshipState);
        SimpleCallBack callBack = new SimpleCallBack("绑定父母") {
            @Override
            protected void showData(int tag, String msg) {
                super.showData(tag, msg);
                try{
                    JSONObject jsonObject = new JSONObject(msg);
                    if(jsonObject.getInt("state")!=0){                        Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getContext(), "绑定成功", Toast.LENGTH_LONG).show();
                        getParentInfo();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(String msg) {
                super.showData(msg);
                Toast.makeText(MyApplication.getContextObject(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        data.enqueue(callBack);
    }

    /**
     * Ticks once a second on the main thread. The first run happens as soon as it is posted,
     * taking time from 60 to 59. After 59 more runs, about 59 seconds later, time reaches 0, and
     * the button is enabled again with a retry label.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            // The next tick is queued before the zero check. That is why the zero branch has to
            // remove the callbacks to cancel the tick it just queued.
            handler.postDelayed(this, 1000);
            yzmGet.setText("获取验证码" + "(" + time + "s)");
            if (time == 0) {
                yzmGet.setText("重新获取验证码");
                handler.removeCallbacks(runnable);
                // Resetting to 60 gets the counter ready for the next code request.
                time = 60;
                yzmGet.setEnabled(true);
            } else {
                yzmGet.setEnabled(false);
            }
        }
    };

    /** Stops the countdown and sets it back to 60 for the next code. */
    private void stopCountdown() {
        handler.removeCallbacks(runnable);
        time = 60;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

}
