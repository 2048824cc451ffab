package valmelio.net.chatroom.adapter.vp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import valmelio.net.chatroom.bean.KcDetailBean;
import valmelio.net.chatroom.ui.fragment.KcjsFragment;
import valmelio.net.chatroom.ui.fragment.KclbFragment;
import valmelio.net.chatroom.ui.fragment.KctyFragment;
import valmelio.net.chatroom.ui.fragment.PjFragment;

/**
 * One page per title, fed from the course detail. The title names the page, as in
 * KcDetailNewActivity: 课程介绍 (course image), 课程列表 (lessons), 课程体验 (trial video), any other
 * (评价) the reviews. A state adapter, so a new adapter with a new bean makes new fragments.
 */
public class KcDetailFragmentAdapter extends FragmentStatePagerAdapter {

    private KcDetailBean mBean;
    private String[] mTitles;

    public KcDetailFragmentAdapter(FragmentManager fm, KcDetailBean bean, String... titles) {
        super(fm);
        mBean = bean;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        String title = mTitles[position];
        if (title.equals("课程介绍")) {
            return KcjsFragment.newInstance(mBean.getProfile_photo());
        } else if (title.equals("课程列表")) {
            return KclbFragment.newInstance(mBean.getName(), mBean.getClasstime_begin(), mBean.getLive_status());
        } else if (title.equals("课程体验")) {
            return KctyFragment.newInstance(mBean.getExperience_url());
        }
        return PjFragment.newInstance("" + mBean.getCid());
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
