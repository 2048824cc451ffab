/*
 * Collects a device and session snapshot (stored user id, OS release, model, Android ID, CPU, RAM,
 * network type, IP) plus a caller-supplied JSON string and posts it as form parameters with RHttp.
 * messageStr builds that JSON string for one request outcome, so callers usually pass its result
 * to uploadLog. Both methods are static and hold no state of their own.
 */
package com.valmelio.net.library;

import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;
import com.r.http.cn.RHttp;
import com.valmelio.net.library.net.RHttpCallback;
import com.valmelio.net.library.util.AppUtil;
import com.valmelio.net.library.util.LogUtils;
import com.valmelio.net.library.util.Utils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogCollect {

    /**
     * log日志收录
     */
    public static void uploadLog(String paramsData) {
        try {
            // Reads the user id from Hawk storage. It falls back to 0 when no value is stored, so
            // anonymous uploads still send a uid.
            final int uid = Hawk.get("userid", 0);
            // TreeMap keeps the parameters sorted by key, so they are sent in alphabetical order,
            // not in insertion order.
            TreeMap<String, Object> paramsMap = new TreeMap<>();
            paramsMap.put("logVer", "1.0.0");
            paramsMap.put("dataType", 101);
            paramsMap.put("uid", uid);//uid 用户
            paramsMap.put("agent", "Android (v2.6.1)");
            paramsMap.put("os", Build.VERSION.RELEASE);//系统版本号
            paramsMap.put("device", Build.MODEL);//设备型号
            paramsMap.put("devId", Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID));//设备唯一标识符
            paramsMap.put("cpuType", AppUtil.getCpuName());//CPU类型
            paramsMap.put("memSize", AppUtil.showRAMInfo());//设备内存大小
            paramsMap.put("mem", AppUtil.showRAMInfoRate());//当前设备内存占用量百分比
            paramsMap.put("net", AppUtil.getNetType());//网络类型
            paramsMap.put("lip",  AppUtil.getPhoneIp());//机主IP
            // paramsData is sent as-is; nothing here checks that it is valid JSON.
            paramsMap.put("data", paramsData);//数据包的Json的对象

            new RHttp.Builder().post()
                    .apiUrl("http://api.logcollect.example/log/index/collect")
                    .addParameter(paramsMap)
                    .build()
                    .request(new RHttpCallback<String>() {

                        // The callbacks only write the server reply or the error code and message
                        // to the log; nothing is retried or returned to the caller.
                        @Override
                        public void onSuccess(final String s) {
                            LogUtils.e("onSuccess: " + s.toString());

                        }

                        @Override
                        public void onError(final int code, final String msg) {
                            LogUtils.e("onError: " + code + msg);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public String convert(final JsonElement jsonElement) {
                            // Gson turns the response element into a plain String for onSuccess.
                            return new Gson().fromJson(jsonElement, String.class);
                        }
                    });

        } catch (Exception e) {
            // Any exception while gathering device info or building the request is printed and
            // swallowed, so the caller gets no failure signal.
            e.printStackTrace();
        }
    }


    /**
     * The delay argument is a start timestamp in milliseconds, not a duration.
     */
    public static String messageStr(String url, String action, int state, String message, long delay) {
        JSONObject jsonObject= new JSONObject();
        try {
            JSONObject single= new JSONObject();
            single.put("url", url);
            single.put("action", action);
            single.put("state", state);
            single.put("message", message);
            // The DNS delay is always reported as 0.
            single.put("dnsdelay",0 );
            // Elapsed time is now minus the start, cast to int. For example, a start of 1000 and a
            // current time of 1350 gives 350.
            single.put("delay", (int)(System.currentTimeMillis()-delay));
            jsonObject.put("single",single);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put fails, "single" is never attached and "{}" is returned.
        return jsonObject.toString();
    }

}
