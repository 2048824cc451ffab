/*
 * Shows one wrong-question record and lets the user delete it. initData reads the saved token and
 * the id extra, then requests the record; the reply fills the title, options, answer and analysis
 * views. Deleting sends a second request through the same httpPost and, when the reply arrives,
 * returns result code 3 to the caller and closes.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.STXQ;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class WQXQActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.ct_tv)
    TextView ctTv;
    @BindView(R.id.a_tv)
    TextView aTv;
    @BindView(R.id.b_tv)
    TextView bTv;
    @BindView(R.id.c_tv)
    TextView cTv;
    @BindView(R.id.d_tv)
    TextView dTv;
    @BindView(R.id.true_tv)
    TextView trueTv;
    @BindView(R.id.delete_ct)
    TextView deleteCt;
    @BindView(R.id.wq_source)
    TextView wqSource;
    @BindView(R.id.wq_point)
    TextView wqPoint;
    @BindView(R.id.wq_analysis)
    TextView wqAnalysis;


    private SharedPreferencesHelper shared;
    private String token;
    private String id;
    /**
     * Holds the request httpPost last built; it is replaced on each call and enqueued right after.
     */
    private Call<ResponseBody> data;


    @Override
    public int intiLayout() {
        return R.layout.activity_wqxq;
    }

    @Override
    public void initData() {
        try {
            shared = new SharedPreferencesHelper(this, "user");
            // A missing token falls back to an empty string, which is still sent with the
            // requests.
            token = shared.getSharedPreference("token", "").toString();
            // id selects the record both for loading and for deletion.
            id = getIntent().getStringExtra("id");

            setData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {

    }

    private void setData() {
        httpPost("", "wqxq");
    }

    @OnClick({R.id.back, R.id.delete_ct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.delete_ct:
                httpPost("del_my_errors", "delete");
                break;

        }
    }

    /**
     * flag picks the request: wqxq calls getST with the token and id, delete calls getZY with
     * functionName as the action and the id, other arguments empty. functionName is used only for
     * delete, which is why setData passes an empty string.
     */
    public void httpPost(String functionName, String flag) {

        if (flag.equals("wqxq")) {
            data = RetrofitBean.getApi2().getST(token, id);
        }

        if (flag.equals("delete")) {
            data = RetrofitBean.getApi2().getZY(functionName, token, "", "", id, "", "");
        }

        data.enqueue(new SimpleCallBack("错题详情") {
            @Override
            protected void showData(int retCode, String retMsg) {
                super.showData(retCode, retMsg);

                try {
                    Gson gson = new Gson();
                    if (flag.equals("wqxq")) {
                        STXQ stxq = gson.fromJson(retMsg, STXQ.class);

                        ctTv.setText(stxq.getResult().getTitle());
                        // Only typeid 1 shows the four option labels, each prefixed with its
                        // letter; any other type hides all four.
                        if (stxq.getResult().getTypeid() == 1) {
                            aTv.setText("A " + stxq.getResult().getXa());
                            bTv.setText("B " + stxq.getResult().getXb());
                            cTv.setText("C " + stxq.getResult().getXc());
                            dTv.setText("D " + stxq.getResult().getXd());
                        } else {
                            aTv.setVisibility(View.GONE);
                            bTv.setVisibility(View.GONE);
                            cTv.setVisibility(View.GONE);
                            dTv.setVisibility(View.GONE);
                        }
                        trueTv.setText(stxq.getResult().getDaan());

                        wqAnalysis.setText(stxq.getResult().getAnalysis());
                    }

                    // Whenever showData runs for a delete, result code 3 is set for the caller, a
                    // toast is shown and the screen closes; the reply body is not parsed.
                    if (flag.equals("delete")) {
                        Intent intent = new Intent();
                        setResult(3, intent);
                        Toast.makeText(WQXQActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }


                } catch (Exception e) {
                    // Parse or view errors are printed and leave the screen as it was.
                    e.printStackTrace();
                }
            }
        });

    }


}
