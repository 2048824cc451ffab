/*
 * Shows a question sheet in a ListView, one Model per row, and collects the answers into one JSON
 * string. Type 1 rows show choices A–D, type 3 rows show true and false buttons, and types 2 and 4
 * show a text box. Answers go into four JSONObjects keyed by the question title: object_1 for
 * choice, object_3 for determine, object_2 for fill and object_4 for essay. After every change
 * setJson nests them under those names and pushes the whole string to the OnDeleteListener; this
 * includes the empty entries written while rows bind. Because row views are recycled, selections
 * are kept in each Model's check field and typed text in contents, by position.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.Model;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class STCSAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Model> mData;

    public STCSAdapter(Context mContext, ArrayList<Model> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // The outer object and the four section objects are created once here, so answers build up
        // across all getView calls for the adapter's whole life.
        jsonObject=new JSONObject();
        object_1=new JSONObject();
        object_2=new JSONObject();
        object_3=new JSONObject();
        object_4=new JSONObject();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Maps a row position to its typed text. The map outlives recycling, and it is how a reused
     * EditText gets its own row's text back.
     */
    public HashMap<Integer, String> contents = new HashMap<>();
    HashMap<Integer, Boolean> states =new HashMap<>();

    /**
     * bean is the Model changed by the last radio tap; itemBean is the Model of the row being
     * bound.
     */
    private Model bean;
    private Model itemBean;
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        itemBean=mData.get(position);
        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.scts_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // The watcher is added only when a view is first inflated, so each EditText has
            // exactly one. The watcher finds its current row through the tag set further down, not
            // through the type passed here.
            holder.editText.addTextChangedListener(new MyTextChangedListener(holder, contents,itemBean.getType()));
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.t.setText(mData.get(position).title + "");// 加"" -> R.id找不到
        // Binding a fill row puts an empty string under its title and publishes the JSON. Every
        // fill question is therefore in the output before it is answered; essay rows do the same
        // below with object_4.
        if(itemBean.getType()==2){
            holder.editText.setVisibility(View.VISIBLE);
            holder.group.setVisibility(View.GONE);
            try {
                Log.e("走哪2","走");
                object_2.put(holder.t.getText().toString(),"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setJson();
        }
        if(itemBean.getType()==4){
            Log.e("走哪4","走");
            holder.editText.setVisibility(View.VISIBLE);
            holder.group.setVisibility(View.GONE);
            try {
                object_4.put(holder.t.getText().toString(),"");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setJson();
        }
        // The tag and the title must be set before the setText below, because setText fires
        // afterTextChanged, which reads both to store the text; it also comes after the empty
        // entries above, so a restored answer is not blanked again.
        holder.editText.setTag(position);

        // An empty or missing entry clears the box, because a recycled EditText still holds the
        // text of the row it showed before.
        if(!TextUtils.isEmpty(contents.get(position))) {
            holder.editText.setText(contents.get(position));
        } else {
            holder.editText.getEditableText().clear();
        }
        // 加上这句不然有些item是选中的
        holder.group.setOnCheckedChangeListener(null);

        // Types 1 and 3 share the radio group and differ only in which buttons show: A–D for type
        // 1, true and false for type 3.
        if(itemBean.getType()==1||itemBean.getType()==3){
            int choiceVisibility = itemBean.getType()==1 ? View.VISIBLE : View.GONE;
            int judgeVisibility = itemBean.getType()==3 ? View.VISIBLE : View.GONE;
            holder.editText.setVisibility(View.GONE);
            holder.group.setVisibility(View.VISIBLE);
            holder.rba.setVisibility(choiceVisibility);
            holder.rbb.setVisibility(choiceVisibility);
            holder.rbc.setVisibility(choiceVisibility);
            holder.rbd.setVisibility(choiceVisibility);
            holder.rbtrue.setVisibility(judgeVisibility);
            holder.rbfalse.setVisibility(judgeVisibility);
        }
        // The codes 1–4 stand for A–D, 5 for true and 6 for false; any other value means
        // unanswered. An empty entry is registered for types 1 and 3 only when the row is
        // unanswered.
        switch (itemBean.check) {
            case 1:
                holder.group.check(R.id.rb_a);
                break;
            case 2:
                holder.group.check(R.id.rb_b);
                break;
            case 3:
                holder.group.check(R.id.rb_c);
                break;
            case 4:
                holder.group.check(R.id.rb_d);
                break;
            case 5:
                holder.group.check(R.id.rb_true);
                break;
            case 6:
                holder.group.check(R.id.rb_false);
                break;
            default:
                // With the listener detached, clearing changes no answer; only the empty entry
                // written below for this title reaches the JSON.
                holder.group.clearCheck();
                if(itemBean.getType()==1){
                    holder.editText.setVisibility(View.GONE);
                    holder.group.setVisibility(View.VISIBLE);
                    holder.rbfalse.setVisibility(View.GONE);
                    holder.rbtrue.setVisibility(View.GONE);
                    try {
                        Log.e("走哪1","走");
                        object_1.put(holder.t.getText().toString(),"");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    setJson();

                }
                if(itemBean.getType()==3){
                    holder.editText.setVisibility(View.GONE);
                    holder.group.setVisibility(View.VISIBLE);
                    holder.rba.setVisibility(View.GONE);
                    holder.rbb.setVisibility(View.GONE);
                    holder.rbc.setVisibility(View.GONE);
                    holder.rbd.setVisibility(View.GONE);
                    try {
                        Log.e("走哪3","走");
                        object_3.put(holder.t.getText().toString(),"");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    setJson();
                }
                break;
        }
        //按照position将radiogroup id与 radioGroup所代表的位置进行绑定，这样每个radiogroup就是独立的，而不是懒加载
        holder.group.setId(position);
        // The listener is attached only after the restore, so from here on only real taps are
        // recorded.
        holder.group.setOnCheckedChangeListener(OnCheckedChangeListener(holder, position));
        return view;
    }

    private JSONObject jsonObject;
    private JSONObject object_1;
    private JSONObject object_2;
    private JSONObject object_3;
    private JSONObject object_4;
    /**
     * Builds the listener for one bound row. The group's id, which was set to the row position,
     * picks the Model whose check code changes, and the title shown in holder is the key of the
     * answer. Choices store the letters a–d in object_1, while true and false store the numbers 1
     * and 2 in object_3. Each case then publishes the JSON again.
     */
    private RadioGroup.OnCheckedChangeListener OnCheckedChangeListener(final ViewHolder holder, final int position) {
        return new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                bean = mData.get(radioGroup.getId());
                // A checked id that matches no case, such as -1 after the group is cleared,
                // changes nothing.
                switch (i) {
                    case R.id.rb_a:
                        bean.check = 1;
                        try {
                            object_1.put(holder.t.getText().toString(),"a");
                            setJson();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.rb_b:
                        bean.check = 2;
                        try {
                            object_1.put(holder.t.getText().toString(),"b");
                            setJson();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.rb_c:
                        bean.check = 3;
                        try {
                            object_1.put(holder.t.getText().toString(),"c");
                            setJson();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.rb_d:
                        bean.check = 4;
                        try {
                            object_1.put(holder.t.getText().toString(),"d");
                            setJson();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.rb_false:
                        bean.check = 6;
                        try {
                            object_3.put(holder.t.getText().toString(),2);
                            setJson();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.rb_true:
                        bean.check = 5;
                        try {
                            object_3.put(holder.t.getText().toString(),1);
                            setJson();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };

    }

    /**
     * Puts the same four objects into jsonObject each time, so its string always reflects their
     * current contents. For example, answering B on a choice row titled Q1 adds "Q1":"b" under
     * choice. setOnDeleteListener must be called before the first row binds, because every call
     * ends by invoking the listener.
     */
    public void setJson(){
        try {
            jsonObject.put("choice",this.object_1);
            jsonObject.put("determine",this.object_3);
            jsonObject.put("fill",this.object_2);
            jsonObject.put("essay",this.object_4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonobject",jsonObject.toString());
        // The listener always receives the full answer sheet, not only the part that changed.
        mOnDeleteListener.delete(jsonObject.toString());
    }

    private OnDeleteListener mOnDeleteListener;

    public void setOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }

    /**
     * Receives the complete answer JSON after every change.
     */
    public interface OnDeleteListener {
        void delete(String json);
    }

    /**
     * Caches a row's title, its radio group with six buttons and its text box; it is stored as the
     * row view's tag.
     */
    class ViewHolder {
        TextView t;
        RadioGroup group;
        RadioButton rba,rbd,rbc,rbb,rbtrue,rbfalse;
        EditText editText;
        ViewHolder(View itemView) {
            t = itemView.findViewById(R.id.stcs_tv);
            group = itemView.findViewById(R.id.stcs_rg);
            rba=itemView.findViewById(R.id.rb_a);
            rbb = itemView.findViewById(R.id.rb_b);
            rbc = itemView.findViewById(R.id.rb_c);
            rbd = itemView.findViewById(R.id.rb_d);
            rbtrue=itemView.findViewById(R.id.rb_true);
            rbfalse = itemView.findViewById(R.id.rb_false);
            editText = itemView.findViewById(R.id.stcs_ed);
        }
    }

    /**
     * Watches one EditText. It writes the text to contents under the row held in the EditText's
     * tag, then into object_2 or object_4 under the title currently shown.
     */
    public class MyTextChangedListener implements TextWatcher {
        public HashMap<Integer, String> contents;
        public ViewHolder holder;
        int type;

        public MyTextChangedListener(ViewHolder holder, HashMap<Integer, String> contents,int type) {
            this.holder = holder;
            this.contents = contents;
            this.type=type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(holder != null && contents != null ) {
                // The tag gives the row currently bound to this EditText, not the row it was
                // created for; so does the type, as a recycled view may have been made for another.
                int pos = (Integer) holder.editText.getTag();
                contents.put(pos, s.toString());
                type = mData.get(pos).getType();
            }
            // Rows of other types store nothing here and only publish the JSON again unchanged.
            try {
                if(type==2){
                    object_2.put(holder.t.getText().toString(), holder.editText.getText().toString());
                }
                if(type==4){
                    object_4.put(holder.t.getText().toString(), holder.editText.getText().toString());
                }
                setJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }
}
