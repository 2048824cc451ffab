/*
 * Loads one post by the id passed in the "dyid" extra and shows its author, time, text, up to
 * three images, a like list and a comment list. initData must run first, because it reads the
 * token, user id and name from the "user" preferences that every request here sends. httpPost
 * renders the post in its two-argument callback and wires the like, comment, reply and image taps
 * from there, since they need the loaded post. When dianZan or pinglun gets a reply through its
 * two-argument callback, it calls httpPost again, so the whole screen is rebuilt from a fresh copy
 * of the post.
 */
package com.example.administrator.rjproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.httpUrl.RetrofitBean;
import com.example.administrator.rjproject.javabean.Bean;
import com.example.administrator.rjproject.javabean.Dynamic;
import com.example.administrator.rjproject.javabean.Pinglun;
import com.example.administrator.rjproject.javabean.Zan;
import com.example.administrator.rjproject.utils.DztextView;
import com.example.administrator.rjproject.utils.GlideLoadUtils;
import com.example.administrator.rjproject.utils.PlDialog;
import com.example.administrator.rjproject.utils.PlView;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;
import com.example.administrator.rjproject.utils.SimpleCallBack;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The BaseActivity hooks drive this screen: intiLayout supplies the layout and initData starts the
 * load. The view fields are filled by DynamicActivity_ViewBinding before any callback touches
 * them.
 */
public class DynamicActivity extends BaseActivity {
    @BindView(R.id.fx_tx)
    CircleImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ll_image)
    LinearLayout images;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.dz_iv)
    ImageView ivDz;
    @BindView(R.id.pl_iv)
    ImageView ivPl;
    /**
     * Kept as a string. It blocks liking one's own post, marks the user's own like, and is sent as
     * the commenter id.
     */
    private String userId;
    private String userName;
    @BindView(R.id.lv_dz)
    DztextView lvDz;
    @BindView(R.id.lv_pl)
    PlView lvPl;
    /**
     * token goes with every request. dyid is the post id taken from the intent.
     */
    private SharedPreferencesHelper shared;
    private String token;
    private String dyid;
    /**
     * Only the most recently opened dialog is held here, so a sendBack callback dismisses
     * whichever dialog is current.
     */
    private PlDialog dialog;
    /**
     * Made visible when the two-argument callback renders a post and hidden when the one-argument
     * callback reports text.
     */
    @BindView(R.id.class_cricle_recycler)
    ScrollView sc;


    @Override
    public int intiLayout() {
        return R.layout.activity_dynamic;
    }

    @Override
    public void initData() {
        try {
            shared = new SharedPreferencesHelper(this, "user");
            token = shared.getSharedPreference("token", "").toString();
            // The default is the number 0, so a missing id becomes the string "0" and is never
            // equal to a real author id.
            userId = shared.getSharedPreference("userid", 0).toString();
            userName = shared.getSharedPreference("name", "").toString();
            dyid = getIntent().getStringExtra("dyid");
            httpPost();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    public void httpPost() {
        // The "circle_info" action with the post id in the fifth slot; the other filter slots are
        // sent empty.
        Call<ResponseBody> call = RetrofitBean.getApi2().getPyq("circle_info", token, "", "", dyid, "", "");
        call.enqueue(new SimpleCallBack("动态详情") {

            @Override
            protected void showData(final int code, String respose) {
                super.showData(code, respose);
                sc.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                Dynamic dy = gson.fromJson(respose, Dynamic.class);
                GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), dy.getResult().getPerson().getAvatar(), icon, R.mipmap.photo);
                name.setText(dy.getResult().getPerson().getUser_nicename());
                time.setText(dy.getResult().getDynamic().getCreatetime());

                // A null or empty text hides the text view, so it takes no space.
                if (TextUtils.isEmpty(dy.getResult().getDynamic().getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(dy.getResult().getDynamic().getContent());
                }
                // Each image path is prefixed with a fixed base address. Only the first three
                // images are shown, so a list of five fills iv1 to iv3. Unused slots are set
                // INVISIBLE rather than GONE, so the images that are shown keep their positions in
                // the row. For an empty list the size checks fall through to the final else, which
                // hides the whole row.
                if (dy.getResult().getDynamic().getImages() != null) {
                    images.setVisibility(View.VISIBLE);
                    List<Object> list = dy.getResult().getDynamic().getImages();
                    if (list.size() == 0) {
                        iv1.setVisibility(View.GONE);
                        iv2.setVisibility(View.GONE);
                        iv3.setVisibility(View.GONE);
                    }
                    if (list.size() == 1) {
                        GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.app.example/" + list.get(0), iv1, R.color.default_bg);
                        images.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.INVISIBLE);
                        iv3.setVisibility(View.INVISIBLE);
                    } else if (list.size() == 2) {
                        GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.app.example/" + list.get(0), iv1, R.color.default_bg);
                        GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.app.example/" + list.get(1), iv2, R.color.default_bg);
                        images.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.INVISIBLE);
                    } else if (list.size() >= 3) {
                        GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.app.example/" + list.get(0), iv1, R.color.default_bg);
                        GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.app.example/" + list.get(1), iv2, R.color.default_bg);
                        GlideLoadUtils.getInstance().glideLoad(MyApplication.getContextObject(), "http://api.app.example/" + list.get(2), iv3, R.color.default_bg);
                        images.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.VISIBLE);
                    } else {
                        images.setVisibility(View.GONE);
                    }
                } else {
                    images.setVisibility(View.GONE);
                }
                // The icons are reset on each load before the like loop below, so a user whose
                // like is gone gets dz1 back instead of keeping dz2.
                ivPl.setImageResource(R.mipmap.pl);
                ivDz.setImageResource(R.mipmap.dz1);
                ivDz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The author id is turned into a string by appending "". For example,
                        // userId "12" and author 12 give "12" on both sides, so the toast shows
                        // and no request is sent.
                        if (userId.equals(dy.getResult().getDynamic().getUser_id() + "")) {
                            Toast.makeText(MyApplication.getContextObject(), "不能给自己点赞哟", Toast.LENGTH_SHORT).show();
                        } else {
                            dianZan();
                        }
                    }
                });
                ivPl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dialog is made on each tap. The array of three nulls is never
                        // read, because the "pl" path in pinglun ignores it.
                        dialog = new PlDialog("评论：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String s) {
                                pinglun("pl", new String[3], s);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "dialog");

                    }
                });
                // The key of each listed comment, in list order; a reply is sent with the tapped one's.
                final List<String> keys = new ArrayList<>();
                // Comments come as JSON text in a string field. Null or whitespace-only text hides
                // the list.
                if (dy.getResult().getDynamic().getComment() == null) {
                    lvPl.setVisibility(View.GONE);
                } else {
                    String com = dy.getResult().getDynamic().getComment();
                    if (TextUtils.isEmpty(com.trim())) {
                        lvPl.setVisibility(View.GONE);
                    } else {
                        try {
                            lvPl.setVisibility(View.VISIBLE);
                            // Comments arrive as a keyed JSON object; entries with a to_id get the extra "true" flag
                            JSONObject jsonObject = new JSONObject(com);
                            Iterator it = jsonObject.keys();
                            List<Pinglun> list1 = new ArrayList<>();
                            // Each key and each Pinglun are appended in the same iteration order,
                            // so list position n matches keys.get(n). The reply handler relies on
                            // this.
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                keys.add(key);
                                JSONObject jobj = jsonObject.getJSONObject(key);
                                String toid = "";
                                // A missing to_id throws JSONException, which is swallowed here,
                                // leaving toid empty, so the entry counts as a top-level comment.
                                try {
                                    toid = jobj.getString("to_id");
                                } catch (Exception e) {
                                }
                                // Here to_id is absent or empty. optString gives "" for a missing
                                // to_id or to_name, and the five-argument constructor leaves the
                                // reply flag off.
                                if (TextUtils.isEmpty(toid)) {
                                    String fromId = jobj.getString("from_id");
                                    String fromName = fromId;
                                    // A missing from_name falls back to the sender's id, so the
                                    // list shows the id instead of failing.
                                    try {
                                        fromName = jobj.getString("from_name");
                                    } catch (Exception e) {
                                    }
                                    String toId = jobj.optString("to_id", "");
                                    String toName = jobj.optString("to_name", "");
                                    String content = jobj.getString("content");
                                    Pinglun pl = new Pinglun(fromId, fromName, toId, toName, content);
                                    list1.add(pl);
                                } else {
                                    String fromId = jobj.getString("from_id");
                                    String fromName = fromId;
                                    try {
                                        fromName = jobj.getString("from_name");
                                    } catch (Exception e) {
                                    }
                                    // to_name and content are required here. If any entry lacks
                                    // them, the JSON handler below catches the exception and
                                    // setList is not called for this load.
                                    String toId = jobj.getString("to_id");
                                    String toName = jobj.getString("to_name");
                                    String content = jobj.getString("content");
                                    Pinglun pl = new Pinglun(fromId, fromName, toId, toName, content, "true");
                                    list1.add(pl);
                                }

                            }
                            lvPl.setList(list1);
                            lvPl.setOnItemClickListener(new PlView.onItemClickListener() {
                                @Override
                                public void onItemClick(int position, Pinglun pinglun) {
                                    // The order is target id, target name, then the tapped
                                    // comment's key. pinglun sends them to the server as name, id,
                                    // key.
                                    final String[] huifu = {pinglun.getFromId(), pinglun.getFromName(), keys.get(position)};
                                    dialog=new PlDialog("回复"+pinglun.getFromName()+"：", new PlDialog.SendBackListener() {
                                        @Override
                                        public void sendBack(String s) {
                                            pinglun("hf", huifu, s);
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(),"dialog");

                                }
                            });
                            lvPl.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("jsonerror", e.getMessage() + "#");
                        }
                    }
                }

                // Likes are a JSON array of objects with "name" and integer "id". An entry without
                // these throws, and the list is then not set.
                if (dy.getResult().getDynamic().getZan() == null) {
                    lvDz.setVisibility(View.GONE);
                } else {
                    String zan = dy.getResult().getDynamic().getZan();
                    if (TextUtils.isEmpty(zan.trim())) {
                        lvDz.setVisibility(View.GONE);
                    } else {
                        try {
                            lvDz.setVisibility(View.VISIBLE);
                            JSONArray jsonArray = new JSONArray(zan);
                            List<Zan> list1 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String name = jsonObject.getString("name");
                                int id = jsonObject.getInt("id");
                                // For example, userId "7" and liker id 7 match, so the like icon
                                // switches to dz2, overriding the reset above.
                                if (userId.equals(id + "")) {
                                    ivDz.setImageResource(R.mipmap.dz2);
                                }
                                Zan zan1 = new Zan();
                                zan1.userName = name;
                                zan1.userId = id;
                                list1.add(zan1);
                            }
                            lvDz.setList(list1);
                            lvDz.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The post id and author id are passed to XQActivity as strings.
                images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MyApplication.getContextObject(), XQActivity.class);
                        intent.putExtra("dyid", dyid + "");
                        intent.putExtra("pluserid", dy.getResult().getDynamic().getUser_id() + "");
                        startActivity(intent);
                    }
                });
            }

            @Override
            protected void showData(String respose) {
                super.showData(respose);
                sc.setVisibility(View.GONE);
                Toast.makeText(MyApplication.getContextObject(), respose, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the "dianzan" action with the token and post id, toasts the msg of the parsed Bean,
     * then reloads so the like list and icon match the server.
     */
    public void dianZan() {
        Call<ResponseBody> dz = RetrofitBean.getApi2().dianZan("dianzan", token, dyid);
        dz.enqueue(new SimpleCallBack("点赞") {

            @Override
            protected void showData(int code, String respose) {
                super.showData(code, respose);
                Gson gson = new Gson();
                Bean bean = gson.fromJson(respose, Bean.class);
                Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                httpPost();
            }

            @Override
            protected void showData(String respose) {
                super.showData(respose);
                Toast.makeText(MyApplication.getContextObject(), respose, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * With "pl" a top-level comment is sent and strings is unused. With any other type, strings
     * must hold {target id, target name, comment key}.
     */
    private void pinglun(String pl, final String[] strings, String content) {
        Call<ResponseBody> com;
        if (pl.equals("pl")) {
            // The three reply-target slots are sent empty, which marks a comment that is not a
            // reply.
            com = RetrofitBean.getApi2().pinglun("pinglun", token, dyid, content, userId, userName, "", "", "");
        } else {
            com = RetrofitBean.getApi2().pinglun("pinglun", token, dyid, content, userId, userName, strings[1], strings[0], strings[2]);
        }

        com.enqueue(new SimpleCallBack("评论") {
            @Override
            protected void showData(String respose) {
                super.showData(respose);
                Toast.makeText(MyApplication.getContextObject(), respose, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int code, String respose) {
                super.showData(code, respose);
                Gson gson = new Gson();
                Bean bean = gson.fromJson(respose, Bean.class);
                Toast.makeText(MyApplication.getContextObject(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                // Reloading the post shows the new comment. It also rebinds the reply listener
                // with the new keys.
                httpPost();
            }
        });
    }

    /**
     * Nothing is wired here, because every listener needs the loaded post and is set in httpPost's
     * callback.
     */
    @Override
    public void setListener() {

    }
}
