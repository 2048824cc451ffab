/*
 * Builds a daily token: today's date, formatted as yyyy-MM-dd, is MD5-hashed, and the lowercase
 * hex result is hashed again. The second hex string is returned, so the value changes only when
 * the local date changes.
 */
package com.example.administrator.rjproject.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MD5 {

    public String MD5() {
        String time = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        time = sdf.format(new Date(System.currentTimeMillis()));
        Log.e("date", time);
        // hash the date string twice
        for (int a = 0; a < 2; a++) {
            MessageDigest digest = null;
            try {
                digest = MessageDigest
                        .getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            //要转换的参数
            digest.update(time.getBytes());

            byte[] bytes = digest.digest();//摘要结果
            StringBuffer sb = new StringBuffer();//存储结果

            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, giving "ff" rather
                // than a negative value. A byte of 10 gives "a", which is padded to "0a", so each
                // of the 16 bytes adds exactly two characters.
                int str = bytes[i] & 0xFF;//整个结果转成int类型

                String hexString = Integer.toHexString(str);//转成16进制
                //判断长度
                if (hexString.length() == 1) {
                    sb.append("0");
                }
                sb.append(hexString);

                // After the inner loop, time holds the full 32-character hex string, which becomes
                // the input of the next round.
                time = sb.toString();
            }
        }
        Log.e("data", time);
        return time;
    }

}
