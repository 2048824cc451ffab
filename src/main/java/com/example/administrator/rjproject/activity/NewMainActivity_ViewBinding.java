/*
 * Binds the views of a NewMainActivity layout to the activity's fields and routes clicks on 26 of
 * them into the activity's single onViewClicked handler. The main constructor looks up each id
 * under a source view and checks its type before assigning the target field. For clickable ids it
 * also keeps the view in a private field and attaches a debouncing click listener. unbind reverses
 * all of this: it clears the target's fields, detaches every listener and drops the stored views,
 * so a binding must be built once after the layout exists and unbound at most once.
 */
package com.example.administrator.rjproject.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.utils.ZQImageViewRoundOval;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * The target reference is non-null from construction until unbind. A null target is how unbind
 * detects that the binding was already cleared.
 */
public class NewMainActivity_ViewBinding implements Unbinder {
  /**
   * Only unbind reads this field, and only to null the activity's view fields. The click listeners
   * do not go through it.
   */
  private NewMainActivity target;

  /**
   * Each of the following 26 fields holds the exact view that received a click listener, so unbind
   * can detach it without searching the hierarchy again. messageView has no matching field on the
   * activity, so this binding holds the only reference to that view.
   */
  private View photoIconView;
  private View nameTvView;
  private View homeTvView;
  private View homeBackView;
  private View moreCourseView;
  private View morePreparationView;
  private View moreEnglishView;
  private View moreHonorView;
  private View moreWorkView;
  private View moreReviewView;
  private View moreWqView;
  private View moreChatView;
  private View classcircleView;
  private View moreCourseListView;
  private View morePersonalView;
  private View moreCollectView;
  private View moreTeacherHonorView;
  private View moreParentView;
  private View teacherLinearView;
  private View moreLinearView;
  private View classLinearView;
  private View workLinearView;
  private View sendWorkLinearView;
  private View wqLinearView;
  private View currentLinearView;
  private View messageView;

  /**
   * Convenience form that uses the activity window's decor view as the search root. The activity's
   * content must already be inflated into the window, for example after setContentView, or the
   * first required lookup below throws.
   */
  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup. Each block assigns it, casts it into the
    // target field, stores it, and then attaches the listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source. The quoted
    // description is used only in that error message, so a missing photo_icon reports the field
    // 'photoIcon' and the method 'onViewClicked'.
    view = Utils.findRequiredView(source, R.id.photo_icon, "field 'photoIcon' and method 'onViewClicked'");
    // castView throws if the found view is not a ZQImageViewRoundOval, so a layout change to a
    // plain ImageView fails here at bind time rather than later in the activity.
    target.photoIcon = Utils.castView(view, R.id.photo_icon, "field 'photoIcon'", ZQImageViewRoundOval.class);
    photoIconView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // drops any further click on any debounced view until a reset posted to the main thread runs,
    // so two quick taps on different buttons deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This target is the captured constructor parameter, not the field, so it stays non-null
        // even after unbind clears the field. Every clickable view calls the same handler with
        // itself as p0, so onViewClicked must tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
    nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the required lookup and the type check for views that get no
    // click handler. No private reference is kept for these, because unbind only has to null the
    // activity's field.
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'messageIv'", ImageView.class);
    target.newMessage = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'newMessage'", ImageView.class);
    // homeTv and homeBack are both clickable and both reach the same handler. Distinguishing them
    // depends entirely on which view arrives as p0.
    view = Utils.findRequiredView(source, R.id.home_tv, "field 'homeTv' and method 'onViewClicked'");
    target.homeTv = Utils.castView(view, R.id.home_tv, "field 'homeTv'", TextView.class);
    homeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_back, "field 'homeBack' and method 'onViewClicked'");
    target.homeBack = Utils.castView(view, R.id.home_back, "field 'homeBack'", ImageView.class);
    homeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topLinear is bound only as a field with no listener, so it does not reach onViewClicked
    // through this binding.
    target.topLinear = Utils.findRequiredViewAsType(source, R.id.top_linear, "field 'topLinear'", LinearLayout.class);
    // moreCourse is cast to ImageView, while the other clickable "more" entries below are cast to
    // LinearLayout containers. Changing its layout type means changing this class too.
    view = Utils.findRequiredView(source, R.id.more_course, "field 'moreCourse' and method 'onViewClicked'");
    target.moreCourse = Utils.castView(view, R.id.more_course, "field 'moreCourse'", ImageView.class);
    moreCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these groups binds an icon and a label as plain fields and makes their container
    // clickable. The view handed to onViewClicked is the container, for example morePreparation,
    // never morePreparationIv or morePreparationTv.
    target.morePreparationIv = Utils.findRequiredViewAsType(source, R.id.more_preparation_iv, "field 'morePreparationIv'", ImageView.class);
    target.morePreparationTv = Utils.findRequiredViewAsType(source, R.id.more_preparation_tv, "field 'morePreparationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_preparation, "field 'morePreparation' and method 'onViewClicked'");
    target.morePreparation = Utils.castView(view, R.id.more_preparation, "field 'morePreparation'", LinearLayout.class);
    morePreparationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same shape as the previous group: moreEnglishIv and moreEnglishTv are display-only, and
    // moreEnglish carries the listener.
    target.moreEnglishIv = Utils.findRequiredViewAsType(source, R.id.more_english_iv, "field 'moreEnglishIv'", ImageView.class);
    target.moreEnglishTv = Utils.findRequiredViewAsType(source, R.id.more_english_tv, "field 'moreEnglishTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_english, "field 'moreEnglish' and method 'onViewClicked'");
    target.moreEnglish = Utils.castView(view, R.id.more_english, "field 'moreEnglish'", LinearLayout.class);
    moreEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreHonorIv = Utils.findRequiredViewAsType(source, R.id.more_honor_iv, "field 'moreHonorIv'", ImageView.class);
    target.moreHonorTv = Utils.findRequiredViewAsType(source, R.id.more_honor_tv, "field 'moreHonorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_honor, "field 'moreHonor' and method 'onViewClicked'");
    target.moreHonor = Utils.castView(view, R.id.more_honor, "field 'moreHonor'", LinearLayout.class);
    moreHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moreWork follows the icon, label and container pattern. Only the container's stored view is
    // detached in unbind.
    target.moreWorkIv = Utils.findRequiredViewAsType(source, R.id.more_work_iv, "field 'moreWorkIv'", ImageView.class);
    target.moreWorkTv = Utils.findRequiredViewAsType(source, R.id.more_work_tv, "field 'moreWorkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_work, "field 'moreWork' and method 'onViewClicked'");
    target.moreWork = Utils.castView(view, R.id.more_work, "field 'moreWork'", LinearLayout.class);
    moreWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreReviewIv = Utils.findRequiredViewAsType(source, R.id.more_review_iv, "field 'moreReviewIv'", ImageView.class);
    target.moreReviewTv = Utils.findRequiredViewAsType(source, R.id.more_review_tv, "field 'moreReviewTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_review, "field 'moreReview' and method 'onViewClicked'");
    target.moreReview = Utils.castView(view, R.id.more_review, "field 'moreReview'", LinearLayout.class);
    moreReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moreWq uses the same pattern. Its ids are more_wq_iv, more_wq_tv and more_wq.
    target.moreWqIv = Utils.findRequiredViewAsType(source, R.id.more_wq_iv, "field 'moreWqIv'", ImageView.class);
    target.moreWqTv = Utils.findRequiredViewAsType(source, R.id.more_wq_tv, "field 'moreWqTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_wq, "field 'moreWq' and method 'onViewClicked'");
    target.moreWq = Utils.castView(view, R.id.more_wq, "field 'moreWq'", LinearLayout.class);
    moreWqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreChatIv = Utils.findRequiredViewAsType(source, R.id.more_chat_iv, "field 'moreChatIv'", ImageView.class);
    target.moreChatTv = Utils.findRequiredViewAsType(source, R.id.more_chat_tv, "field 'moreChatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_chat, "field 'moreChat' and method 'onViewClicked'");
    target.moreChat = Utils.castView(view, R.id.more_chat, "field 'moreChat'", LinearLayout.class);
    moreChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // studentLinear is bound without a listener. It sits between the chat and class circle groups
    // but takes no part in click routing here.
    target.studentLinear = Utils.findRequiredViewAsType(source, R.id.student_linear, "field 'studentLinear'", LinearLayout.class);
    target.moreClasscircleIv = Utils.findRequiredViewAsType(source, R.id.more_classcircle_iv, "field 'moreClasscircleIv'", ImageView.class);
    target.moreClasscircleTv = Utils.findRequiredViewAsType(source, R.id.more_classcircle_tv, "field 'moreClasscircleTv'", TextView.class);
    // The id is classcircle while the activity field is Classcircle and the stored view is
    // classcircleView. All three names must stay in step with the layout and the activity when one
    // of them is renamed.
    view = Utils.findRequiredView(source, R.id.classcircle, "field 'Classcircle' and method 'onViewClicked'");
    target.Classcircle = Utils.castView(view, R.id.classcircle, "field 'Classcircle'", LinearLayout.class);
    classcircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moreCourseList is a separate clickable container from moreCourse above. The two have
    // different ids and different view types (LinearLayout versus ImageView).
    target.moreCourseListIv = Utils.findRequiredViewAsType(source, R.id.more_course_list_iv, "field 'moreCourseListIv'", ImageView.class);
    target.moreCourseListTv = Utils.findRequiredViewAsType(source, R.id.more_course_list_tv, "field 'moreCourseListTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_course_list, "field 'moreCourseList' and method 'onViewClicked'");
    target.moreCourseList = Utils.castView(view, R.id.more_course_list, "field 'moreCourseList'", LinearLayout.class);
    moreCourseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.morePersonalIv = Utils.findRequiredViewAsType(source, R.id.more_personal_iv, "field 'morePersonalIv'", ImageView.class);
    target.morePersonalTv = Utils.findRequiredViewAsType(source, R.id.more_personal_tv, "field 'morePersonalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_personal, "field 'morePersonal' and method 'onViewClicked'");
    target.morePersonal = Utils.castView(view, R.id.more_personal, "field 'morePersonal'", LinearLayout.class);
    morePersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moreCollect binds its icon, label and container the same way. The container is the only one
    // of the three with a stored view.
    target.moreCollectIv = Utils.findRequiredViewAsType(source, R.id.more_collect_iv, "field 'moreCollectIv'", ImageView.class);
    target.moreCollectTv = Utils.findRequiredViewAsType(source, R.id.more_collect_tv, "field 'moreCollectTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_collect, "field 'moreCollect' and method 'onViewClicked'");
    target.moreCollect = Utils.castView(view, R.id.more_collect, "field 'moreCollect'", LinearLayout.class);
    moreCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The teacher honor group is bound apart from the moreHonor group above, with its own three
    // ids.
    target.moreTeacherHonorIv = Utils.findRequiredViewAsType(source, R.id.more_teacher_honor_iv, "field 'moreTeacherHonorIv'", ImageView.class);
    target.moreTeacherHonorTv = Utils.findRequiredViewAsType(source, R.id.more_teacher_honor_tv, "field 'moreTeacherHonorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_teacher_honor, "field 'moreTeacherHonor' and method 'onViewClicked'");
    target.moreTeacherHonor = Utils.castView(view, R.id.more_teacher_honor, "field 'moreTeacherHonor'", LinearLayout.class);
    moreTeacherHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linearTeacherHonor is a plain field with no listener, distinct from the clickable
    // moreTeacherHonor container bound just before it.
    target.linearTeacherHonor = Utils.findRequiredViewAsType(source, R.id.linear_teacher_honor, "field 'linearTeacherHonor'", LinearLayout.class);
    // moreParent is clickable but has no icon or label fields bound with it.
    view = Utils.findRequiredView(source, R.id.more_parent, "field 'moreParent' and method 'onViewClicked'");
    target.moreParent = Utils.castView(view, R.id.more_parent, "field 'moreParent'", LinearLayout.class);
    moreParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display-only views, the horizontal scroll view, the time and date labels and the
    // today-course label and list, get no listeners. A missing id or wrong type among them still
    // fails the whole binding.
    target.horizontal = Utils.findRequiredViewAsType(source, R.id.horizontal, "field 'horizontal'", HorizontalScrollView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.todayCourse = Utils.findRequiredViewAsType(source, R.id.today_course, "field 'todayCourse'", TextView.class);
    // todayCourseLv must be an LRecyclerView from the com.github.jdsjlzx library. A standard
    // RecyclerView in the layout fails this cast.
    target.todayCourseLv = Utils.findRequiredViewAsType(source, R.id.today_course_lv, "field 'todayCourseLv'", LRecyclerView.class);
    // teacherLinear is clickable and cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.teacher_linear, "field 'teacherLinear' and method 'onViewClicked'");
    target.teacherLinear = Utils.castView(view, R.id.teacher_linear, "field 'teacherLinear'", LinearLayout.class);
    teacherLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // courseRelative is required to be an ImageView whatever its name suggests. A layout with
    // another type at course_relative fails here.
    target.courseRelative = Utils.findRequiredViewAsType(source, R.id.course_relative, "field 'courseRelative'", ImageView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
    // moreLinear is cast to RelativeLayout, unlike most clickable containers in this class.
    view = Utils.findRequiredView(source, R.id.more_linear, "field 'moreLinear' and method 'onViewClicked'");
    target.moreLinear = Utils.castView(view, R.id.more_linear, "field 'moreLinear'", RelativeLayout.class);
    moreLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classIv = Utils.findRequiredViewAsType(source, R.id.class_iv, "field 'classIv'", ImageView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    // classLinear is the clickable container, while classIv and classTv above it are display-only.
    view = Utils.findRequiredView(source, R.id.class_linear, "field 'classLinear' and method 'onViewClicked'");
    target.classLinear = Utils.castView(view, R.id.class_linear, "field 'classLinear'", LinearLayout.class);
    classLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // workLinear is also a RelativeLayout. sendWorkLinear, wqLinear and currentLinear below are
    // LinearLayouts.
    view = Utils.findRequiredView(source, R.id.work_linear, "field 'workLinear' and method 'onViewClicked'");
    target.workLinear = Utils.castView(view, R.id.work_linear, "field 'workLinear'", RelativeLayout.class);
    workLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_work_linear, "field 'sendWorkLinear' and method 'onViewClicked'");
    target.sendWorkLinear = Utils.castView(view, R.id.send_work_linear, "field 'sendWorkLinear'", LinearLayout.class);
    sendWorkLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wq_linear, "field 'wqLinear' and method 'onViewClicked'");
    target.wqLinear = Utils.castView(view, R.id.wq_linear, "field 'wqLinear'", LinearLayout.class);
    wqLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_linear, "field 'currentLinear' and method 'onViewClicked'");
    target.currentLinear = Utils.castView(view, R.id.current_linear, "field 'currentLinear'", LinearLayout.class);
    currentLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // oneLinear has no listener, so it is reachable only through the activity field.
    target.oneLinear = Utils.findRequiredViewAsType(source, R.id.one_linear, "field 'oneLinear'", LinearLayout.class);
    // The numbered fields do not follow the id names. newMessage1 is more_new_message, newMessage2
    // is chat_new_message, newMessage3 is chat_new_message1, and newMessage4 is more_new_message4.
    target.newMessage1 = Utils.findRequiredViewAsType(source, R.id.more_new_message, "field 'newMessage1'", ImageView.class);
    target.newMessage2 = Utils.findRequiredViewAsType(source, R.id.chat_new_message, "field 'newMessage2'", ImageView.class);
    target.newMessage3 = Utils.findRequiredViewAsType(source, R.id.chat_new_message1, "field 'newMessage3'", ImageView.class);
    target.newMessage4 = Utils.findRequiredViewAsType(source, R.id.more_new_message4, "field 'newMessage4'", ImageView.class);
    // These four views are bound as icon and label pairs with no container listener. Any click on
    // them would have to be wired elsewhere.
    target.mIvMainZy = Utils.findRequiredViewAsType(source, R.id.iv_main_zy, "field 'mIvMainZy'", ImageView.class);
    target.mTvMainZy = Utils.findRequiredViewAsType(source, R.id.tv_main_zy, "field 'mTvMainZy'", TextView.class);
    target.mIvMainCtb = Utils.findRequiredViewAsType(source, R.id.iv_main_ctb, "field 'mIvMainCtb'", ImageView.class);
    target.mTvMainCtb = Utils.findRequiredViewAsType(source, R.id.tv_main_ctb, "field 'mTvMainCtb'", TextView.class);
    // message is bound only to the method, not to a field, so its description names just
    // 'onViewClicked'. The view is still required, and its absence throws like the others.
    view = Utils.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the nulling below can still reach
    // the activity's fields.
    NewMainActivity target = this.target;
    // A second unbind finds a null target and throws IllegalStateException. Callers must unbind
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step threw, a repeat call
    // would still be rejected rather than run twice.
    this.target = null;

    // After this point every bound field on the activity reads null. Code in the activity that
    // touches these views after unbind will get a NullPointerException.
    target.photoIcon = null;
    target.nameTv = null;
    target.messageIv = null;
    target.newMessage = null;
    target.homeTv = null;
    target.homeBack = null;
    target.topLinear = null;
    target.moreCourse = null;
    target.morePreparationIv = null;
    target.morePreparationTv = null;
    target.morePreparation = null;
    target.moreEnglishIv = null;
    target.moreEnglishTv = null;
    target.moreEnglish = null;
    target.moreHonorIv = null;
    target.moreHonorTv = null;
    target.moreHonor = null;
    target.moreWorkIv = null;
    target.moreWorkTv = null;
    target.moreWork = null;
    target.moreReviewIv = null;
    target.moreReviewTv = null;
    target.moreReview = null;
    target.moreWqIv = null;
    target.moreWqTv = null;
    target.moreWq = null;
    target.moreChatIv = null;
    target.moreChatTv = null;
    target.moreChat = null;
    target.studentLinear = null;
    target.moreClasscircleIv = null;
    target.moreClasscircleTv = null;
    target.Classcircle = null;
    target.moreCourseListIv = null;
    target.moreCourseListTv = null;
    target.moreCourseList = null;
    target.morePersonalIv = null;
    target.morePersonalTv = null;
    target.morePersonal = null;
    target.moreCollectIv = null;
    target.moreCollectTv = null;
    target.moreCollect = null;
    target.moreTeacherHonorIv = null;
    target.moreTeacherHonorTv = null;
    target.moreTeacherHonor = null;
    target.linearTeacherHonor = null;
    target.moreParent = null;
    target.horizontal = null;
    target.timeTv = null;
    target.date = null;
    target.todayCourse = null;
    target.todayCourseLv = null;
    target.teacherLinear = null;
    target.courseRelative = null;
    target.moreIv = null;
    target.moreLinear = null;
    target.classIv = null;
    target.classTv = null;
    target.classLinear = null;
    target.workLinear = null;
    target.sendWorkLinear = null;
    target.wqLinear = null;
    target.currentLinear = null;
    target.oneLinear = null;
    target.newMessage1 = null;
    target.newMessage2 = null;
    target.newMessage3 = null;
    target.newMessage4 = null;
    target.mIvMainZy = null;
    target.mTvMainZy = null;
    target.mIvMainCtb = null;
    target.mTvMainCtb = null;

    // Each anonymous listener captured the activity. Setting the listener to null removes that
    // capture from the view, and then nulling the stored view drops this binding's own reference.
    photoIconView.setOnClickListener(null);
    photoIconView = null;
    // These stored views cannot be null here. The constructor either assigned all 26 or threw, in
    // which case no binding object exists to unbind.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    homeTvView.setOnClickListener(null);
    homeTvView = null;
    homeBackView.setOnClickListener(null);
    homeBackView = null;
    moreCourseView.setOnClickListener(null);
    moreCourseView = null;
    morePreparationView.setOnClickListener(null);
    morePreparationView = null;
    moreEnglishView.setOnClickListener(null);
    moreEnglishView = null;
    moreHonorView.setOnClickListener(null);
    moreHonorView = null;
    moreWorkView.setOnClickListener(null);
    moreWorkView = null;
    moreReviewView.setOnClickListener(null);
    moreReviewView = null;
    moreWqView.setOnClickListener(null);
    moreWqView = null;
    moreChatView.setOnClickListener(null);
    moreChatView = null;
    classcircleView.setOnClickListener(null);
    classcircleView = null;
    moreCourseListView.setOnClickListener(null);
    moreCourseListView = null;
    morePersonalView.setOnClickListener(null);
    morePersonalView = null;
    moreCollectView.setOnClickListener(null);
    moreCollectView = null;
    moreTeacherHonorView.setOnClickListener(null);
    moreTeacherHonorView = null;
    moreParentView.setOnClickListener(null);
    moreParentView = null;
    // The detach order has no effect. Each view is cleared independently of the others.
    teacherLinearView.setOnClickListener(null);
    teacherLinearView = null;
    moreLinearView.setOnClickListener(null);
    moreLinearView = null;
    classLinearView.setOnClickListener(null);
    classLinearView = null;
    workLinearView.setOnClickListener(null);
    workLinearView = null;
    sendWorkLinearView.setOnClickListener(null);
    sendWorkLinearView = null;
    wqLinearView.setOnClickListener(null);
    wqLinearView = null;
    currentLinearView.setOnClickListener(null);
    currentLinearView = null;
    // messageView is detached last. Since the activity holds no field for it, this is the only
    // place its listener is removed.
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
