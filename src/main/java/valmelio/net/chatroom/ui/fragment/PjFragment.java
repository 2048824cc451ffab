/*
 * Shows a fixed layout only. initView and initData do nothing, and the "param1" argument stored by
 * newInstance is not read in this class.
 */
package valmelio.net.chatroom.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.valmelio.net.library.base.BaseFragment;

import valmelio.net.chatroom.R;

public class PjFragment extends BaseFragment {

    public static PjFragment newInstance(String param1) {
        PjFragment fragment = new PjFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_pj;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

}
