/*
 * Binds list rows in one of two modes, picked by the flag string given at construction. "classbj"
 * rows show a Bitmap with a close button. "circle" rows show a Circle.ResultBean post: either a
 * text-and-image card with comments and likes parsed from JSON strings, or a file-share card.
 * Every row action goes to the single OnAgreeListener.delete(position, flag) callback, and the
 * flag string says which action it was ("delete", "dianzan", "pinglun#…", "huifu…"). Rows read the
 * inherited mDataList and mContext, and the circle mode also reads the isChecked map, so it needs
 * the five-argument constructor.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.GRZLActivity;
import com.example.administrator.rjproject.activity.UserInfoActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.javabean.Circle;
import com.example.administrator.rjproject.javabean.Pinglun;
import com.example.administrator.rjproject.javabean.Zan;
import com.example.administrator.rjproject.utils.DztextView;
import com.example.administrator.rjproject.utils.GlideLoadUtils;
import com.example.administrator.rjproject.utils.PlView;
import com.example.administrator.rjproject.utils.SharedPreferencesHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindAdapter extends ListBaseAdapter{

    private Context context;
    private int layout;
    /**
     * Selects the binding mode in onBindItemHolder. It is compared with equals, so it must not be
     * null, and any value other than "classbj" or "circle" binds nothing.
     */
    private String flag;
    private OnAgreeListener mOnAgreeListener;

    /**
     * Per-position like state for circle rows: the value "0" shows the dz2 icon and any other
     * value shows dz1. When the map is non-empty it needs an entry for every bound position,
     * because get(position) is dereferenced directly.
     */
    public Map<Integer,String> isChecked ;
    public Map<Integer,String> isChecked2 ;


    /**
     * Leaves isChecked null, so this constructor only suits the "classbj" mode; binding a "circle"
     * row calls isChecked.size().
     */
    public FindAdapter(Context context, int layout,String flag) {
        super(context);
        this.context=context;
        this.layout=layout;
        this.flag=flag;
    }

    /**
     * The maps are kept by reference, so changes the caller makes to them show up on the next
     * bind.
     */
    public FindAdapter(Context context, int layout,String flag,Map<Integer,String> isChecked, Map<Integer,String> isChecked2) {
            super(context);
            this.context=context;
            this.layout=layout;
            this.flag=flag;
            this.isChecked = isChecked;
            this.isChecked2 = isChecked2;
    }

    /**
     * Every row click calls this listener directly, so set it before the rows can be tapped.
     */
    public void setOnAgreeListener(OnAgreeListener onkeyListener) {
        this.mOnAgreeListener = onkeyListener;
    }

    /**
     * One callback carries all row actions; flag names the action and, for comments and replies,
     * carries extra data after '#' separators.
     */
    public interface OnAgreeListener {
        void delete(int position, String flag);
    }

    @Override
    public int getLayoutId() {
        // Every row of this adapter uses the one layout passed to the constructor.
        return layout;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
       // In classbj mode each item is a Bitmap, and its close button reports "delete" with the row
       // position.
       if(flag.equals("classbj")){
           Bitmap bitmap=(Bitmap)mDataList.get(position);
         ImageView iv_close= (ImageView) holder.getView(R.id.iv_close);
           // Close buttons are only managed while isClick is set: every row but the last shows
           // one. With 4 items, positions 0–2 show it and position 3 does not. When isClick is
           // false, the visibility stays as the layout or an earlier bind left it.
           if(isClick){
               if(position ==mDataList.size()-1){
                   iv_close.setVisibility(View.GONE);
               }else {
                   iv_close.setVisibility(View.VISIBLE);
               }
           }
           iv_close.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                mOnAgreeListener.delete(position,"delete");
               }
           });
         ((ImageView) holder.getView(R.id.class_cricle_iv)).setImageBitmap(bitmap);
       }
        if(flag.equals("circle")){
            Log.e("friendCricle","@@"+mDataList.size());
            Circle.ResultBean friendCricle=(Circle.ResultBean)mDataList.get(position);

            Log.e("friendCricle",friendCricle.getUser_nicename()+"@@"+mDataList.size());
            TextView tv_content=holder.getView(R.id.content);
            TextView name=holder.getView(R.id.name);
            TextView filename=holder.getView(R.id.file_name);
            TextView time=holder.getView(R.id.time);
            ImageView plIv=holder.getView(R.id.pl_iv);
            ImageView dzIv=holder.getView(R.id.dz_iv);
            ImageView iv1=holder.getView(R.id.iv1);
            ImageView iv2=holder.getView(R.id.iv2);
            ImageView iv3=holder.getView(R.id.iv3);
            TextView file_count=holder.getView(R.id.file_count);
            TextView file_content=holder.getView(R.id.file_content);
            LinearLayout ll_image=holder.getView(R.id.ll_image);
            CircleImageView fx_tx=holder.getView(R.id.fx_tx);
            CircleImageView file_tx=holder.getView(R.id.file_tx);
            DztextView dzTextView=holder.getView(R.id.lv_dz);
            PlView plView=holder.getView(R.id.lv_pl);
            LinearLayout ll_dt=holder.getView(R.id.ll_dt);
            LinearLayout ll_file=holder.getView(R.id.ll_file);
            // This ends up as the last comment key iterated, or "" when there are no comments.
            // The comment click handler captures it; replies send the key of the tapped comment.
            String id="";
          // dytype 1 is a post with text, images, comments and likes; any other dytype is drawn as
          // a file-share card.
          if(friendCricle.getDytype()==1){
              ll_dt.setVisibility(View.VISIBLE);
              ll_file.setVisibility(View.GONE);
              // Empty content hides the text view instead of leaving a blank line in the card.
              if(TextUtils.isEmpty(friendCricle.getContent())){
                  tv_content.setVisibility(View.GONE);
              }else{
                  tv_content.setVisibility(View.VISIBLE);
              tv_content.setText(friendCricle.getContent());
              }
              name.setText(friendCricle.getUser_nicename());
              time.setText(friendCricle.getCreatetime().toString());
              GlideLoadUtils.getInstance().glideLoad(mContext,friendCricle.getAvatar(),fx_tx, R.mipmap.photo);
              //加载评论
           Object ct = friendCricle.getComment();
            // Comments arrive as a String holding a JSON object keyed by comment key; null or
            // blank hides the comment list.
            if(ct==null){
                plView.setVisibility(View.GONE);
            }else {
                // A non-null comment value must be a String for this cast.
                String ctjson=(String)ct;
                if(TextUtils.isEmpty(ctjson.trim())){
                    plView.setVisibility(View.GONE);
                }else{
                    try {
                        plView.setVisibility(View.VISIBLE);
                    // Each value needs from_id and content. from_name falls back to from_id, and
                    // to_id and to_name default to "". A "hui" array holds replies, which are
                    // listed right after their parent and marked with "true".
                    JSONObject object=new JSONObject(ctjson);
                    Iterator it0=object.keys();
                    List<Pinglun> plList=new ArrayList<Pinglun>();
                    final List<String> keys=new ArrayList<String>();
                    while(it0.hasNext()){

                    String key=it0.next().toString();
                    id=key;
                    JSONObject value = object.getJSONObject(key);

                    JSONArray hui = null;
                    // getJSONArray throws when "hui" is missing or is not an array, and both cases
                    // are treated as a plain comment.
                    try {
                    hui = value.getJSONArray("hui");
                    } catch (Exception e) {
                        hui=null;
                    }
                    if(hui==null){
                        String from_id=value.getString("from_id");
                        String from_name= null;
                        try {
                            from_name = value.getString("from_name");
                        } catch (Exception e) {
                            from_name=from_id;
                        }

                        String to_id=value.optString("to_id", "");
                        String to_name=value.optString("to_name", "");
                        String content=value.getString("content");
                        plList.add(new Pinglun(from_id,from_name,to_id,to_name,content));
                    }else{
                        String from_id=value.getString("from_id");
                        String from_name= null;
                        try {
                            from_name = value.getString("from_name");
                        } catch (Exception e) {
                            from_name=from_id;
                        }
                        String to_id=value.optString("to_id", "");
                        String to_name=value.optString("to_name", "");
                        String content=value.getString("content");
                        plList.add(new Pinglun(from_id,from_name,to_id,to_name,content));
                        JSONArray hui0 = value.getJSONArray("hui");
                        for(int j=0;j<hui0.length();j++){
                            JSONObject value0 = hui0.getJSONObject(j);
                            String from_id0=value0.getString("from_id");
                            String from_name0= null;
                            try {
                                from_name0 = value0.getString("from_name");
                            } catch (Exception e) {
                                from_name0=from_id0;
                            }
                            // Unlike top-level comments, replies must carry to_id and to_name; if
                            // one is missing, the JSONException hides the whole comment list.
                            String to_id0=value0.getString("to_id");
                            String to_name0=value0.getString("to_name");
                            String content0=value0.getString("content");
                            plList.add(new Pinglun(from_id0,from_name0,to_id0,to_name0,content0,"true"));
                        }
                    }
                    while(keys.size()<plList.size()) keys.add(key);
                }
                plView.setList(plList);
                plView.setOnItemClickListener(new PlView.onItemClickListener(){
                    @Override
                    public void onItemClick(int pos, Pinglun pl) {
                        // A tap on a comment or reply sends "huifu" + sender name + "#" + sender
                        // id + "#" + top-level key. For example, a reply from name n with id 12
                        // under key a sends "huifun#12#a".
                        mOnAgreeListener.delete(position,"huifu"+pl.getFromName()+"#"+pl.getFromId()+"#"+keys.get(pos));
                    }
                });
                plView.notifyDataSetChanged();
                    }catch(JSONException ex){
                        plView.setVisibility(View.GONE);
                        Log.e("jsonerror",ex.getMessage()+"#");
                    }
                    }
            }
              //点赞加载

            Object zn = friendCricle.getZan();
            if(zn==null){
                dzTextView.setVisibility(View.GONE);
            }else {
                // Likes are a JSON array of {"name": ..., "id": int}. A non-integer id throws and
                // hides the likes, so the previous post's like list is not left in place.
                String zan=(String)zn;
                // A blank like string hides the like list, just as null does.
                if(TextUtils.isEmpty(zan.trim())){
                    dzTextView.setVisibility(View.GONE);
                }else {
                      Log.e("pppppp", position + zan);
                    try {
                        dzTextView.setVisibility(View.VISIBLE);
                        JSONArray data = new JSONArray(zan);
                        List<Zan> list = new ArrayList<Zan>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject data0 = data.getJSONObject(i);
                            String name0=data0.getString("name");
                            int id0=data0.getInt("id");
                            Zan zan1 = new Zan();
                            zan1.userName = name0;
                            zan1.userId = id0;
                            list.add(zan1);
                        }
                        dzTextView.setList(list);
                        dzTextView.notifyDataSetChanged();
                    } catch (JSONException e) {
                        dzTextView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }


              // Images() is a JSON array of relative paths, each prefixed with the API host; at
              // most the first three are shown.
              List list= new ArrayList();
              if(friendCricle.Images()==null){
              ll_image.setVisibility(View.GONE);
              Log.e("positionnull",position+"size");
              }else{
              ll_image.setVisibility(View.VISIBLE);
                  if(TextUtils.isEmpty(friendCricle.Images().trim())){
                      ll_image.setVisibility(View.GONE);
                  }else{
                      ll_image.setVisibility(View.VISIBLE);
                      Log.e("imgs",friendCricle.Images());
                      try {
                          // If the array fails to parse, list stays empty, and the final else
                          // below hides the image row.
                          JSONArray images=new JSONArray(friendCricle.Images());
                          for(int i=0;i<images.length();i++){
                              list.add(images.get(i));
                          }
                      } catch (JSONException e) {
                          Log.e("ssssdsddsd","ssddd"+e.getMessage());
                          e.printStackTrace();
                      }

                      Log.e("listsize",list.size()+"$");

                      // Unused slots are set INVISIBLE rather than GONE, so the filled images keep
                      // their place and size. For example, two paths fill iv1 and iv2 and leave
                      // iv3 blank, and four or more paths still show only three.
                      if(list.size()==1){
                      GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.schoolapp.example/"+list.get(0),iv1,R.color.default_bg);
                      ll_image.setVisibility(View.VISIBLE);
                      iv1.setVisibility(View.VISIBLE);
                      iv2.setVisibility(View.INVISIBLE);
                      iv3.setVisibility(View.INVISIBLE);
                      }else if(list.size()==2){
                          GlideLoadUtils.getInstance().glideLoad(mContext,"http://api.schoolapp.example/"+ list.get(0),iv1,R.color.default_bg);
                          GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.schoolapp.example/"+list.get(1),iv2,R.color.default_bg);
                          ll_image.setVisibility(View.VISIBLE);
                          iv1.setVisibility(View.VISIBLE);
                          iv2.setVisibility(View.VISIBLE);
                          iv3.setVisibility(View.INVISIBLE);

                      }else if(list.size()>=3){
                          GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.schoolapp.example/"+ list.get(0),iv1,R.color.default_bg);
                          GlideLoadUtils.getInstance().glideLoad(mContext, "http://api.schoolapp.example/"+list.get(1),iv2,R.color.default_bg);
                          GlideLoadUtils.getInstance().glideLoad(mContext,"http://api.schoolapp.example/"+ list.get(2),iv3,R.color.default_bg);
                          ll_image.setVisibility(View.VISIBLE);
                          iv1.setVisibility(View.VISIBLE);
                          iv2.setVisibility(View.VISIBLE);
                          iv3.setVisibility(View.VISIBLE);
                      }else{
                          // Reached for an empty list, for example "[]" or unparseable images.
                          ll_image.setVisibility(View.GONE);
                      }
                      final List mlist=new ArrayList(list);
                  }
              }

              // The comment icon is reset on every bind.
              plIv.setImageResource(R.mipmap.pl);
              // An empty map leaves the like icon as the layout or an earlier bind set it;
              // otherwise "0" selects dz2.
              if(isChecked.size()>0){
                  if(isChecked.get(position).equals("0")){
                      dzIv.setImageResource(R.mipmap.dz2);
                  }else{
                      dzIv.setImageResource(R.mipmap.dz1);
                  }
              }
            dzIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A like tap reports "dianzan" for this row position.
                    mOnAgreeListener.delete(position,"dianzan");
                }
            });
              // Copied into a final local so the anonymous listener can capture it, because id is
              // reassigned in the loop. The comment tap sends "pinglun#" plus this key, or just
              // "pinglun#" when the post has no comments.
              final String key0=id;
              plIv.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      mOnAgreeListener.delete(position,"pinglun#"+key0);
                  }
              });
          fx_tx.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Compares the stored "userid" preference (default 0) as text with the author's
                  // id. A match opens GRZLActivity; otherwise UserInfoActivity opens with the
                  // author id in the "userid" extra. FLAG_ACTIVITY_NEW_TASK lets the start succeed
                  // when mContext is not an Activity.
                  SharedPreferencesHelper userloginInfoShare = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
                  Object object2 = userloginInfoShare.getSharedPreference("userid", 0);
                  if(object2.toString().equals(""+friendCricle.getUser_id())){
                      mContext.startActivity(new Intent(mContext,GRZLActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                  }else{
                      Intent intent=new Intent(mContext,UserInfoActivity.class);
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      intent.putExtra("userid",""+friendCricle.getUser_id());
                      mContext.startActivity(intent);
                  }
              }
          });
          }else{
              // A file-share card shows only the author, a fixed "shared a file" line and a file
              // count.
              ll_dt.setVisibility(View.GONE);
              ll_file.setVisibility(View.VISIBLE);
              filename.setText(friendCricle.getUser_nicename());
              file_content.setText(friendCricle.getUser_nicename()+"分享了文件");
              GlideLoadUtils.getInstance().glideLoad(mContext,friendCricle.getAvatar(),file_tx, R.mipmap.photo);
              // Routes to a profile screen the same way as the post avatar above.
              file_tx.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      SharedPreferencesHelper userloginInfoShare = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
                      Object object2 = userloginInfoShare.getSharedPreference("userid", 0);
                      if(object2.toString().equals(""+friendCricle.getUser_id())){
                          mContext.startActivity(new Intent(mContext,GRZLActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                      }else{
                          Intent intent=new Intent(mContext,UserInfoActivity.class);
                          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                          intent.putExtra("userid",""+friendCricle.getUser_id());
                          mContext.startActivity(intent);
                      }
                  }
              });
              try {
                  // Here content is a JSON array, and its length is shown as the file count, so
                  // three entries show "3". On a parse error the count text is not set.
                  JSONArray arr=new JSONArray(friendCricle.getContent());
                  file_count.setText(arr.length()+"");
              } catch (JSONException e) {
                  e.printStackTrace();
              }
          }
        }

    }
    /**
     * Switches close-button handling for classbj rows on or off. It takes effect at the next bind,
     * because this method does not refresh the rows itself.
     */
    public void setClick(boolean b) {
        isClick = b;
    }
    private boolean isClick=false;
}
