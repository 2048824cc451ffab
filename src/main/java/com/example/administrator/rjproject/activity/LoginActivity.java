/*
 * Runs one screen that switches between a login form and a registration form, plus a
 * password-reset dialog. initData reads the flag extra to choose the starting mode and fills the
 * name field from the "user" preferences. onViewClicked switches modes or checks the input, then
 * calls HttpPost. HttpPost picks one Retrofit call by its type argument, stores it in the data
 * field and enqueues it. On success, a login or registration result is saved to preferences and
 * Hawk, and NewMainActivity starts. The reset dialog shares the time counter and handler with
 * runnable2, and both of its closing buttons call stopCountdown before dismissing it.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Bean;
import com.example.administrator.rjproject.javabean.Register;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.StatusBarUtils;
import com.example.administrator.rjproject.utils.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.valmelio.net.library.LogCollect;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Fields marked with BindView are filled by LoginActivity_ViewBinding, which also sends clicks on
 * the five listed ids to onViewClicked.
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.pwd_num)
    EditText pwdNum;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.pwd_num_again)
    EditText pwdNumAgain;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    private SharedPreferencesHelper shared;
    private SharedPreferencesHelper sharedLogo;
    /**
     * Holds the current mode: the exact string "register" means registration and any other value
     * means login. It starts from the intent extra, changes when the mode links are tapped, and
     * HttpPost passes it on as the state extra.
     */
    private String flag;
    /**
     * Shared by the main form and the reset dialog. The code button fills it from the dialog's
     * number and the submit button fills it from the main field, so HttpPost sends whichever was
     * read last.
     */
    private String phone;
    private String pwd;
    private String pwd2;
    private Register register1;
    /**
     * Holds the latest call; every request overwrites it before enqueue.
     */
    private Call<ResponseBody> data;
    String androidId = null;

    @BindView(R.id.tv_pwd_err)
    TextView mTvPwdErr;
    @BindView(R.id.tv_nick_name_err)
    TextView mTvNickNameErr;


    /**
     * Seconds left on the verification-code countdown. runnable2 lowers it by one each second, and
     * it goes back to 60 when it reaches zero or when stopCountdown runs.
     */
    private int time = 60;
    TextView yzmGet1;
    TextView btnCancel;
    TextView btnBind;
    private Handler handler = new Handler();
    EditText phoneEt;
    EditText codeEt;
    private TextView selectGx;
    EditText pwd1Et;
    EditText pwd2Et;
    DialogCircle newDialog;
    int width;
    int height;

    /**
     * Builds and shows a new dialog on every call. It rebinds the dialog view fields to the new
     * layout, so runnable2 updates the current code button. The password fields are shown and
     * select_gx is hidden, leaving phone, code and two password inputs.
     */
    private void showForget() {
        View view = View.inflate(MyApplication.getContextObject(), R.layout.pop_bind_parent, null);
        newDialog = new DialogCircle(this, width / 2, height / 2,
                view, R.style.dialog);
        phoneEt = (EditText) view.findViewById(R.id.phone_num);
        codeEt = (EditText) view.findViewById(R.id.yzm);
        selectGx = (TextView) view.findViewById(R.id.select_gx);
        pwd1Et = (EditText) view.findViewById(R.id.pwd1);
        pwd2Et = (EditText) view.findViewById(R.id.pwd2);
        phoneEt.setTextColor(Color.BLACK);
        codeEt.setTextColor(Color.BLACK);
        pwd1Et.setTextColor(Color.BLACK);
        pwd2Et.setTextColor(Color.BLACK);
        pwd1Et.setVisibility(View.VISIBLE);
        pwd2Et.setVisibility(View.VISIBLE);
        selectGx.setVisibility(View.GONE);
        yzmGet1 = (TextView) view.findViewById(R.id.yzm_get);
        btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        btnBind = (TextView) view.findViewById(R.id.btn_bind);
        btnBind.setText("确定");

        // The dialog cannot be cancelled, so it closes only through the cancel and confirm
        // buttons; both stop the countdown first.
        newDialog.setCancelable(false);
        newDialog.show();

        yzmGet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the shared phone field, which the code branch of HttpPost sends.
                phone = phoneEt.getText().toString();
                if (phone.equals("")) {
                    toastShort("请输入手机号");
                } else {
                    if (isMobileNumber(phone)) {
                        //发送验证码
                        stopCountdown();
                        handler.post(runnable2);
                        // Only the "code" branch of HttpPost uses act; the type argument picks
                        // which call is built.
                        HttpPost("get_user_vcode", "code");
                    } else {
                        toastShort("手机号不正确，请重新输入");
                    }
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
                // All four fields must be non-empty and the two passwords equal before doForget
                // runs. The dialog closes right after the request is enqueued, so the outcome
                // appears only as a toast.
                if (phoneEt.getText().toString().equals("") || codeEt.getText().toString().equals("")
                        || pwd1Et.getText().toString().equals("") || pwd2Et.getText().toString().equals("")) {
                    Toast.makeText(MyApplication.getContextObject(), "有必填项没有数据", Toast.LENGTH_SHORT).show();
                } else {
                    if (pwd2Et.getText().toString().equals(pwd1Et.getText().toString())) {
                        doForget(phoneEt.getText().toString(), codeEt.getText().toString(),
                                pwd1Et.getText().toString(), pwd2Et.getText().toString());
                        stopCountdown();
                        newDialog.dismiss();
                    } else {
                        Toast.makeText(MyApplication.getContextObject(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 忘记密码
     *
     * @param phone
     * @param vcode
     * @param pwd
     * @param pwdRepaaswrod
     */
    public void doForget(String phone, String vcode, String pwd, String pwdRepaaswrod) {
        // Sends the number, the code and both passwords with the editpwd action. The two-argument
        // showData shows a fixed toast, and the one-argument showData shows the message it is
        // given.
        data = RetrofitBean.getApi2().forgetPwd("editpwd", phone, vcode, pwd, pwdRepaaswrod);
        SimpleCallBack callBack = new SimpleCallBack("忘记密码") {
            @Override
            protected void showData(int key, String strValue) {
                super.showData(key, strValue);
                Toast.makeText(MyApplication.getContextObject(), "处理成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(String message) {
                super.showData(message);
                Toast.makeText(MyApplication.getContextObject(), message, Toast.LENGTH_SHORT).show();
            }
        };
        data.enqueue(callBack);
    }

    /**
     * 执行器
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself before the zero check, and at zero removeCallbacks
            // cancels that just-posted run. Example: handler.post runs it at once, showing 59s.
            // The sixtieth run, 59 seconds later, reaches 0, restores the text and enables the
            // button.
            time--;
            handler.postDelayed(this, 1000);
            yzmGet1.setText("获取验证码(" + time + "s)");
            if (time == 0) {
                yzmGet1.setText("重新获取验证码");
                handler.removeCallbacks(runnable2);
                // Reset so the next request counts down from 60 again.
                time = 60;
                yzmGet1.setEnabled(true);
            } else {
                // The button stays disabled while counting, so no new code can be requested until
                // zero.
                yzmGet1.setEnabled(false);
            }
        }
    };

    @Override
    public void initData() {
        StatusBarUtils.with(this).init();
        // The device id is only read and logged here; no request in this class sends it.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("序列号", androidId);

        // Screen size in pixels; the reset dialog is given half of each dimension.
        Display display = this.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        //屏幕高度
        height = display.getHeight();
        // Registers with MyApplication, whose exit() is called after a successful login or
        // registration, just before NewMainActivity starts.
        MyApplication.getInstance().addActivity(this);
        flag = getIntent().getStringExtra("flag");
        Glide.with(this).load(R.drawable.loading).into(ivLoading);
        shared = new SharedPreferencesHelper(this, "user");
        // Fills the name field with the phone saved by the last successful login or registration,
        // or leaves it empty if none was saved.
        phone = shared.getSharedPreference("phone", "").toString();
        phoneNum.setText(phone);
        // Only the exact string "register" shows the nickname and confirmation fields; any other
        // value gives the login layout.
        if (flag.equals("register")) {
            mEtNickName.setVisibility(View.VISIBLE);
            pwdNumAgain.setVisibility(View.VISIBLE);
            login.setVisibility(View.VISIBLE);
            register.setVisibility(View.GONE);
            phoneNum.setHint("请输入用户名");
            loginRegister.setText("注册");
        } else {
            mEtNickName.setVisibility(View.GONE);
            pwdNumAgain.setVisibility(View.GONE);
            login.setVisibility(View.GONE);
            phoneNum.setHint("请输入用户名/手机号码");
            register.setVisibility(View.VISIBLE);
            loginRegister.setText("登录");
        }
    }

    @Override
    public void setListener() {

    }

    /** Stops the countdown and sets it back to 60 for the next code. */
    private void stopCountdown() {
        handler.removeCallbacks(runnable2);
        time = 60;
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks, so runnable2 stops reposting itself and stops touching the dialog
        // button once the activity is destroyed.
        handler.removeCallbacks(runnable2);
        super.onDestroy();
    }

    /**
     * Here login and register are links that switch modes, not submit buttons; login_register
     * submits in whichever mode flag holds.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.back, R.id.login, R.id.register, R.id.login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                //弹出忘记密码界面
                showForget();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.login:
                // Switching to login also hides both inline error labels left over from a failed
                // registration check.
                mEtNickName.setVisibility(View.GONE);
                mTvNickNameErr.setVisibility(View.GONE);
                mTvPwdErr.setVisibility(View.GONE);
                pwdNumAgain.setVisibility(View.GONE);
                flag = "login";
                phoneNum.setHint("请输入用户名/手机号码");
                login.setVisibility(View.GONE);
                register.setVisibility(View.VISIBLE);
                loginRegister.setText("登录");
                break;
            case R.id.register:
                mEtNickName.setVisibility(View.VISIBLE);
                pwdNumAgain.setVisibility(View.VISIBLE);
                login.setVisibility(View.VISIBLE);
                phoneNum.setHint("请输入用户名");
                register.setVisibility(View.GONE);
                flag = "register";
                loginRegister.setText("注册");
                break;
            case R.id.login_register:
                // All three fields are read even in login mode, where the confirmation field is
                // hidden and its value is ignored.
                phone = phoneNum.getText().toString();
                pwd = pwdNum.getText().toString();
                pwd2 = pwdNumAgain.getText().toString();
                // Login only needs a non-empty name and password. The mode links are then disabled
                // and the loading image replaces the submit button until the one-argument showData
                // restores them.
                if (!flag.equals("register")) {
                    if (phone.equals("")) {
                        Toast.makeText(this, "请输入用户名/手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        if (pwd.equals("")) {
                            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                        } else {
                            loginRegister.setVisibility(View.GONE);
                            ivLoading.setVisibility(View.VISIBLE);
                            register.setEnabled(false);
                            login.setEnabled(false);
                            HttpPost("login", "login");
                        }
                    }
                }
                // flag does not change between the two checks, so exactly one branch runs.
                // Registration checks stop at the first failure, in this order: name present and
                // passing regexUserName, nickname not blank, password present and passing
                // regexPwd, confirmation present and equal. The two regex failures show inline
                // labels; the rest show toasts.
                if (flag.equals("register")) {
                    if (phone.equals("")) {
                        Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    } else {
                        /*正则验证*/
                        if (!StringUtils.regexUserName(phone)) {
                            mTvNickNameErr.setVisibility(View.VISIBLE);
                            return;
                        }
                        mTvNickNameErr.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(mEtNickName.getText().toString().trim())) {
                            Toast.makeText(this, "请输入昵称/真实姓名", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (pwd.equals("")) {
                            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                        } else {
                            /*正则验证*/
                            if (!StringUtils.regexPwd(pwd)) {
                                mTvPwdErr.setVisibility(View.VISIBLE);
                                return;
                            }
                            mTvPwdErr.setVisibility(View.GONE);
                            if (pwd2.equals("")) {
                                Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
                            } else {
                                if (pwd.equals(pwd2)) {
                                    loginRegister.setVisibility(View.GONE);
                                    ivLoading.setVisibility(View.VISIBLE);
                                    register.setEnabled(false);
                                    login.setEnabled(false);
                                    HttpPost("reg", "register");
                                } else {
                                    Toast.makeText(this, "两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    //验证手机格式
    public static boolean isMobileNumber(String mobileNum) {
        Boolean isMobileNum = false;
        if (TextUtils.isEmpty(mobileNum)) {
            return isMobileNum;
        } else {
            String telRegex = "^\\d{11}$";
            if (mobileNum.matches(telRegex)) {
                isMobileNum = true;
            }
            return isMobileNum;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    /**
     * type picks the request. "register" sends phone, the trimmed nickname and pwd; "login" sends
     * phone, pwd and "pad"; "code" sends act and phone plus four empty strings. Both callbacks
     * share the loading and button state that onViewClicked set.
     */
    public void HttpPost(String act, final String type) {
        if (type.equals("register")) {
            data = RetrofitBean.getApi2().resgister1(phone, mEtNickName.getText().toString().trim(), pwd);
        }
        if (type.equals("login")) {
            data = RetrofitBean.getApi2().login(phone, pwd, "pad");
        }
        if (type.equals("code")) {
            data = RetrofitBean.getApi2().resgister(act, phone, "", "", "", "");
        }
        // Taken before enqueue and passed to LogCollect.messageStr together with the result state
        // and message.
        final long requestStart = System.currentTimeMillis();
        SimpleCallBack callBack = new SimpleCallBack("登录注册") {
            @Override
            protected void showData(int key, String strValue) {
                super.showData(key, strValue);
                Gson gson = new Gson();
                // A code response is read only for its message. Every other type is parsed as a
                // Register result and treated as a signed-in user.
                if (type.equals("code")) {
                    Bean bean = gson.fromJson(strValue, Bean.class);
                    Toast.makeText(LoginActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    register1 = gson.fromJson(strValue, Register.class);
                    shared.put("name", register1.getResult().getUserNicename());
                    Hawk.put("userid", register1.getResult().getId());
                    Hawk.put("user", register1.getResult());
                    // The log entry always names the login endpoint and the login action, even for
                    // a registration result.
                    String content = LogCollect.messageStr("index.php/api/all/login", "login", register1.getState(), register1.getMsg(), requestStart);
                    LogCollect.uploadLog(content);
                    // Only user type 5 stores 学生. Type 3, and any other value such as 4, stores
                    // 老师.
                    if (3 == register1.getResult().getUserType()) {
                        shared.put("type", "老师");
                    } else if (5 == register1.getResult().getUserType()) {
                        shared.put("type", "学生");
                    } else {
                        shared.put("type", "老师");
                    }
                    shared.put("accid", register1.getResult().getAccid());
                    shared.put("acctoken", register1.getResult().getAcctoken());
                    shared.put("is_card", register1.getResult().getIscard());
                    shared.put("token", register1.getResult().getToken());
                    shared.put("userid", register1.getResult().getId());
                    shared.put("classid", register1.getResult().getClassId());
                    shared.put("avatar", register1.getResult().getAvatar());
                    // The password is not kept; one stored by an older version is removed.
                    shared.put("pwd", null);
                    shared.put("phone", phone);
                    // exit() runs before startActivity. The new screen gets flag, "login" or
                    // "register", as its state extra.
                    MyApplication.getInstance().exit();
                    Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
                    intent.putExtra("state", flag);
                    // The avatar is copied into the toChat preferences as logourl1 only when it is
                    // non-empty.
                    if (!register1.getResult().getAvatar().equals("")) {
                        sharedLogo = new SharedPreferencesHelper(MyApplication.getContextObject(), "toChat");
                        sharedLogo.put("logourl1", register1.getResult().getAvatar());
                    }
                    startActivity(intent);
                }
            }

            @Override
            protected void showData(String message) {
                // Undoes the loading state so the user can try again, then shows the message. For
                // a code request no loading was set, so this only re-enables what was already
                // enabled.
                super.showData(message);
                //结束loading
                loginRegister.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                //启用按钮
                register.setEnabled(true);
                login.setEnabled(true);
                Toast.makeText(MyApplication.getContextObject(), message, Toast.LENGTH_SHORT).show();
            }
        };
        // enqueue returns at once; the view changes above happen later, when SimpleCallBack
        // delivers the result.
        data.enqueue(callBack);
    }
}
