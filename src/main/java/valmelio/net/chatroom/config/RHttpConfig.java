/*
 * Keeps the relative request paths of the course, grade, payment and answer services and sets up
 * the shared HTTP client. Each path is appended to the base URL given in init. That URL comes from
 * the rhttp.baseUrl system property, or from a built-in default when the property is unset.
 * Requests time out after 60 seconds and log their traffic.
 */
package valmelio.net.chatroom.config;

import android.app.Application;

import com.r.http.cn.RHttp;

import java.util.concurrent.TimeUnit;

public class RHttpConfig {
    //课程分类列表
    public static final String KC_LIST="live/index/course_list";
    //课程分类
    public static final String GET_GRADE_LIST="api/all/get_type_grade_list";
    //修改用户年级
    public static final String UPDATE_USER_GRADE="api/user/update_user_grade";
    //课程详情
    public static final String KC_DETAIL="index.php/live/course/index";
    //系列课程信息
    public static final String KC_SERIES="index.php/live/index/series_courseinfo";
    //课程密码
    public static final String KC_PASSWORD="index.php/live/course/checkClassPwd";
    //搜索课程
    public static final String SEARCH_KC="index.php/live/index/findTeacherCourse";
    //发起答疑
    public static final String APPPAY="live/payment/apppay";
    //添加答疑练币
    public static final String  ADD_REFILL="live/payment/add_refill";
    //发起英语解答
    public static final String  YNJD_APPPAY="answer/index/apppay";
    //增加英语解答换币
    public static final String  YNJD_ADD_REFILL="answer/index/add_refill";
    //获取英语解答时长和间隔
    public static final String  ANSWER_TYPE="answer/index/get_answer_type";
    //结束英语解答
    public static final String  END_ANSWER="answer/index/end_answer";
    /**
     * Requests built from the paths above depend on the base URL set here; the timeout value is
     * read in the unit given by timeUnit, so 60 means 60 seconds.
     */
    public static void init(Application application){
        RHttp.Configure.get()
                .baseUrl(System.getProperty("rhttp.baseUrl", "https://api.lesson-hub.example/"))
                .timeout(60)
                .timeUnit(TimeUnit.SECONDS)
                .showLog(true)
                .init(application);
    }
}
