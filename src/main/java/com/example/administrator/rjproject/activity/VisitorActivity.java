/*
 * Drives the visitor home screen: a clock and date label kept current, a version check against the
 * server that may open an update dialog, and rows that open the login, student, teacher and course
 * screens. initData starts the clock thread, registers ResterPop and sends the version request.
 * The callback stores the download URL in gxUrl and then calls pop. pop inflates the dialog
 * layout, sizes and builds the dialog through getAndroiodScreenProperty, and wires the confirm
 * button to install an existing package or start UpdateServices to download one.
 */
package com.example.administrator.rjproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Bean;
import com.example.administrator.rjproject.update.UpdateServices;
import com.example.administrator.rjproject.utils.DateTimeUtil;
import com.example.administrator.rjproject.utils.DensityUtil;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.OnGetCurrentDateTimeListener;
import com.example.administrator.rjproject.utils.ResterPop;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.example.administrator.rjproject.utils.TimeThreadUtil;
import com.example.administrator.rjproject.utils.VersionUtils;
import com.google.gson.Gson;

import java.io.File;

public class VisitorActivity extends BaseActivity implements OnGetCurrentDateTimeListener {

    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.date)
    TextView date;
    /**
     * Supplies the time, date and weekday strings read in onGetDateTime; it is assigned in
     * initData.
     */
    private DateTimeUtil dateTimeUtil;


    /**
     * Rebuilt on every pop call around the current kfView, so each update dialog is a new
     * instance.
     */
    private DialogCircle newDialog;
    private View kfView;
    /**
     * Download URL taken from the version response's result field; read when the confirm button
     * starts UpdateServices.
     */
    private String gxUrl;

    @Override
    public int intiLayout() {
        return R.layout.activity_visitor;
    }

    @Override
    public void initData() {
        dateTimeUtil = DateTimeUtil.getInstance();

        // TimeThreadUtil receives this activity, which implements OnGetCurrentDateTimeListener and
        // updates the labels in onGetDateTime.
        TimeThreadUtil timeThreadUtil = new TimeThreadUtil(VisitorActivity.this);
        timeThreadUtil.start();


        ResterPop.registerPop(VisitorActivity.this);

        // Sends the current version name with the fixed action and app code; the reply decides
        // whether the update dialog is shown.
        RetrofitBean.getApi2().upDataVersion("update_version", "valmelio-ts",VersionUtils.getVersionName(MyApplication.getContextObject()))
                .enqueue(new SimpleCallBack("版本更新") {
                    @Override
                    protected void showData(int retCode, String retMsg) {
                        super.showData(retCode, retMsg);
                        try {
                            Gson gson = new Gson();
                            // A parse failure or a null bean throws inside the try, so no dialog
                            // appears and gxUrl keeps its earlier value.
                            Bean bean = gson.fromJson(retMsg, Bean.class);
                            // gxUrl is set before pop so the confirm button has a URL to hand to
                            // the service.
                            gxUrl = bean.getResult();
                            pop(bean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds and shows the update dialog with msg as its scrollable body; setCancelable(false)
     * means back does not close it, only the confirm button or the close icon.
     */
    private void pop(String msg){
        kfView = View.inflate(VisitorActivity.this, R.layout.updata_pop, null);
        // Must run after kfView is inflated, because it wraps kfView in the new DialogCircle;
        // calling it earlier would build the dialog around a null or old view.
        getAndroiodScreenProperty();
        newDialog.setCancelable(false);
        newDialog.show();

        TextView tv = kfView.findViewById(R.id.content);
        TextView sure = kfView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // mkdir creates only the last directory of the path, and its result is not
                // checked.
                File appDir1 = new File(UpdateServices.save_url);
                if (!appDir1.exists()) {
                    appDir1.mkdir();
                }
                File file = new File(UpdateServices.save_url + "/rujiaowangst.apk");
                // A package already at the save path is installed directly; otherwise
                // UpdateServices is started to fetch it from gxUrl.
                if (file.exists()) {

                    Log.e("路径存在", file.toString());
                    //  文件存在 那就调用系统安装包
                    Log.e("343434", "------------");

                    Intent intent = UpdateServices.installIntent(VisitorActivity.this, file);

                    startActivity(intent);


                } else {

                    // Both branches start UpdateServices with the same two extras, keyed
                    // Key_App_Name and Key_Down_Url.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        Log.e("242424", "------------");
                        //7.0以上
                        //  开启service 通知更新
                        Intent intent = new Intent(VisitorActivity.this, UpdateServices.class);
                        intent.putExtra("Key_App_Name", "孺教网");
                        intent.putExtra("Key_Down_Url", gxUrl);
                        startService(intent);


                    } else {
                        Log.e("444444", "------------");
                        //7.0以下
                        //  开启service 通知更新
                        Intent intent = new Intent(VisitorActivity.this, UpdateServices.class);
                        intent.putExtra("Key_App_Name", "孺教网");
                        intent.putExtra("Key_Down_Url", gxUrl);
                        startService(intent);

                    }

                }

                // The dialog is dismissed after either path.
                newDialog.dismiss();


            }
        });

        tv.setText(msg);

        // Lets long update notes scroll inside the fixed-size dialog.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());

        ImageView cha = kfView.findViewById(R.id.cha);
        cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
    }

    /**
     * Sizes the update dialog from the display metrics: the width in dp is divided by 4 and the
     * height in dp by 2, each passed through DensityUtil.dip2px, and the result creates newDialog
     * around kfView. For a 1080 by 1920 pixel screen at density 2.0, the width is 540 dp giving
     * 135, and the height is 960 dp giving 480, before dip2px.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;     // 屏幕宽（像素，如：480px)
        int screenHeight = dm.heightPixels;
        float density = dm.density;    // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int screenDensity = dm.densityDpi;  // 屏幕密度（每寸像素：120/160/240/320）

        // The cast truncates the dp value before the integer division, so fractions from both
        // steps are dropped.
        int w = DensityUtil.dip2px(this, (int) (screenWidth / density) / 4);
        int h = DensityUtil.dip2px(this, (int) (screenHeight / density) / 2);
        // set dialog
        newDialog = new DialogCircle(this, w, h, kfView, R.style.dialog2);

    }

    @Override
    public void setListener() {

    }

    /**
     * Sets the clock to HH:MM and the date label to the date, two spaces, and the weekday for
     * offset 0.
     */
    @Override
    public void onGetDateTime() {
        timeTv.setText(dateTimeUtil.getCurrentTimeHHMM());
        date.setText(dateTimeUtil.getCurrentDate() + "  " + dateTimeUtil.getCurrentWeekDay(0));
    }


    /**
     * Three targets, the login row, the avatar and the name, open LoginActivity with flag login;
     * the other rows open ParentActivity with type student, NewEdActivity, or NewRjwActivity with
     * login false.
     */
    @OnClick({R.id.photo_icon, R.id.name_tv, R.id.rz_linear, R.id.teacher_linear, R.id.login_linear, R.id.course_relative})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.login_linear:
            case R.id.photo_icon:
            case R.id.name_tv:
                intent = new Intent(VisitorActivity.this, LoginActivity.class);
                intent.putExtra("flag", "login");
                startActivity(intent);
                break;
            case R.id.rz_linear:
                intent = new Intent(VisitorActivity.this, ParentActivity.class);
                intent.putExtra("type", "student");
                startActivity(intent);
                break;
            case R.id.teacher_linear:
                intent = new Intent(this, NewEdActivity.class);
                startActivity(intent);
                break;
            case R.id.course_relative:
                intent = new Intent(VisitorActivity.this, NewRjwActivity.class);
                intent.putExtra("login", "false");
                startActivity(intent);
                break;
        }
    }
}
