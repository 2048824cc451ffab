/*
 * Holds shared constants: an image folder path under the external storage root and the string keys
 * used to pass values between screens. KC_BEAN and HAWK_BEAN both equal kc_bean.
 */
package valmelio.net.chatroom.config;

import android.os.Environment;

public class Constant {
    /**
     *图谱存放地址
     */
    public static final String IMG_PATH= Environment.getExternalStorageDirectory()+"/rjw/img/";
    /**
     *课程传参
     */
    public static final String KC_BEAN="kc_bean";
    /**
     *课程传参
     */
    public static final String KC_TYPE="kc_type";
    /**
     *根据课程id查询列表
     */
    public static final String CID="cid";

    /**
     *课程传参键
     */
    public static final String HAWK_BEAN="kc_bean";
    /**
     *课程URL传参
     */
    public static final String KC_URL="url";
}
