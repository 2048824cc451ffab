/*
 * Shows the outgoing-call screen while a real-time session with audio and data channels rings
 * another account. doBusiness starts the session, keeps the returned sessionId, and only then
 * registers the callee-answer observer, which is keyed by that id. If the callee accepts and the
 * channel is ready, control passes to RTSActivity; a rejection or a failed start closes the
 * screen. Leaving by back or the title button asks for confirmation, then closes the session. A
 * spinning image runs while the screen is resumed, and onDestroy removes the observer.
 */
package valmelio.net.chatroom.rts.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.rts.RTSCallback;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.constant.RTSEventType;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSCalleeAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.rts.model.RTSNotifyOption;
import com.netease.nimlib.sdk.rts.model.RTSOptions;
import com.valmelio.net.library.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.R;
import com.valmelio.net.library.util.LogUtils;
import valmelio.net.chatroom.widget.CustomPop;
import valmelio.net.chatroom.widget.GraduallyTextView;

public class CallRtsActivity extends BaseActivity {

    private static final String TAG = "CallRtsActivity";
    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvPingfen;
    private TextView mTvHdcs;
    private CircleImageView mCircleImageView;
    private String account;
    private String teacherName;
    private String teacherHead;
    private String score;
    private String answer_num;
    private TextView tv_teacher_name;
    private ImageView mMouse;
    private String sessionId;//会话Id，和服务器交互，能唯一标识一个会话的id
    GraduallyTextView mGraduallyTextView;//文字渐隐

    @Override
    public int bindLayout() {
        return R.layout.activity_callrts;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTvBack = findViewById(R.id.tv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvPingfen = findViewById(R.id.tv_pingfen);
        mTvHdcs = findViewById(R.id.tv_hdcs);
        mCircleImageView = findViewById(R.id.iv_teacher_head);
        tv_teacher_name = findViewById(R.id.tv_teacher_name);
        ImageView mIvRight = findViewById(R.id.iv_right);
        mMouse = findViewById(R.id.mouse);
        mGraduallyTextView=findViewById(R.id.graduallyTextView);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end();
            }
        });
        mIvRight.setVisibility(View.GONE);
        mTvTitle.setText("呼叫对方");
        // Turns the image a full circle around its own center every 1500 ms at linear speed,
        // repeating until cleared.
        operatingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        operatingAnim.setRepeatCount(Animation.INFINITE);
        operatingAnim.setDuration(1500);
        LinearInterpolator interpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(interpolator);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // startSession dials this account and the observer forwards it, so it has to be read
        // before startSession runs.
        account = getIntent().getStringExtra("account");
        teacherName = getIntent().getStringExtra("teacher_name");
        teacherHead = getIntent().getStringExtra("teacher_head_url");
        score = getIntent().getStringExtra("score");
        answer_num = getIntent().getStringExtra("answer_num");
    }

    @Override
    public void doBusiness() {

        // startSession must run first: it sets sessionId, and the observer registration below is
        // tied to that id.
        startSession();
        registerOutgoingObserver(true);
        Log.e(TAG, "doBusiness: "+teacherHead );
        Glide.with(this).load(teacherHead).into(mCircleImageView);
        // Concatenating with an empty string makes a missing extra show as the text null.
        mTvPingfen.setText(score + "");
        mTvHdcs.setText(answer_num + "");
        tv_teacher_name.setText(teacherName);
    }

    /**
     * Handles the callee's answer for this session; events other than agree or reject are ignored.
     */
    private Observer<RTSCalleeAckEvent> calleeAckEventObserver = new Observer<RTSCalleeAckEvent>() {
        @Override
        public void onEvent(RTSCalleeAckEvent event) {
            if (event.getEvent() == RTSEventType.CALLEE_ACK_AGREE) {
                // On a failed channel the screen stays open and only a log line is written.
                if (!event.isTunReady()) { //这里表示通道开启失败
                    LogUtils.e("通道开启失败!请查看LOG,");
                    return;
                }
                Log.e(TAG, "onEvent: 对方已经接受");
                //被叫方同意通话，进入会话界面
                RTSActivity.startSession(CallRtsActivity.this, account, teacherName, teacherHead, 1, sessionId);
                finish();
            } else if (event.getEvent() == RTSEventType.CALLEE_ACK_REJECT) {
                Toast.makeText(CallRtsActivity.this, R.string.callee_reject, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };
    /**
     *监听被叫方的应答
     */
    private void registerOutgoingObserver(boolean register) {
        RTSManager.getInstance().observeCalleeAckNotification(sessionId, calleeAckEventObserver, register);
    }

    //开启一个RTS会话，并发送呼叫到被呼叫方
    private void startSession() {
        List<RTSTunnelType> tunnelTypes = new ArrayList<>(1);
        //开启音频和数据两路通道
        tunnelTypes.add(RTSTunnelType.AUDIO);
        tunnelTypes.add(RTSTunnelType.DATA);
        String extendMessage = account + "发起一个会话";
        RTSOptions options = new RTSOptions()
                .setRecordAudioTun(false)//不录制音频通道
                .setRecordDataTun(true);//录制数据通道

        // 设置推送通知内容
        RTSNotifyOption notifyOption = new RTSNotifyOption();
        // The push text names the calling account; for example, account abc gives abc followed by
        // the fixed suffix.
        notifyOption.apnsContent = extendMessage;
        notifyOption.extendMessage = "extra_data";

        // start returns the session id at once and the callback reports the outcome later; both
        // failure paths close the screen.
        sessionId = RTSManager.getInstance().start(account, tunnelTypes, options, notifyOption, new RTSCallback<RTSData>() {
            @Override
            public void onSuccess(RTSData rtsData) {
                LogUtils.e("发起成功:" + rtsData.toString());
            }

            @Override
            public void onFailed(int code) {
                if (code == 11001) {
                    //无可送达的被叫方
                    LogUtils.e("无可送达的被叫方,e=");
                } else {
                    LogUtils.e("发起会话失败,code=" + code);
                }
                finish();
            }

            @Override
            public void onException(Throwable e) {
                LogUtils.e("发起会话异常,e=" + e.toString());
                finish();
            }
        });
        // A null id means start failed at once, so the user gets a toast and the screen closes.
        if (sessionId == null) {
            LogUtils.e("挂断请求错误，发起会话失败：");
            Toast.makeText(this, "发起会话失败!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Shows a confirm popup; only when the user confirms is the session closed, otherwise the call
     * keeps ringing.
     */
    private void end() {
        new XPopup.Builder(CallRtsActivity.this)
                .asCustom(new CustomPop(CallRtsActivity.this, "确定退出吗?", "确定", new CustomPop.ChatDelListener() {
                    @Override
                    public void onFinish(boolean isDel) {
                        if (isDel) {
                            endSession();
                        }
                    }
                })).show();
    }


    /**
     * 挂断会话
     */
    private void endSession() {
        // Close results are only logged, and the screen finishes right after the request without
        // waiting for the callback.
        RTSManager.getInstance().close(sessionId, new RTSCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int code) {
                LogUtils.e("挂断请求错误，code：" + code);
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title button instead of leaving at once.
        end();
    }
    /**
     * Created in initView and attached in onResume, so initView has to run before the first
     * resume.
     */
    Animation operatingAnim;
    @Override
    public void onResume() {
        super.onResume();
        mMouse.setAnimation(operatingAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset and clear stop the spin while paused, and onResume attaches it again.
        operatingAnim.reset();
        mMouse.clearAnimation();
    }

    @Override
    public void onDestroy() {
        // Passing false removes the answer observer for sessionId, so no event reaches a destroyed
        // screen.
        registerOutgoingObserver(false);
        super.onDestroy();
    }
}
