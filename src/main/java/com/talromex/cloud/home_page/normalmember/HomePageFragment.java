/*
 * Home page fragment that inflates its layout, shows a bottom section only for user type "4", and
 * forwards two bound clicks to the hosting MainActivity. The ButterKnife binding in onCreateView
 * installs the click listeners, onActivityCreated supplies the activity, and onDestroyView
 * releases the listeners.
 */
package com.talromex.cloud.home_page.normalmember;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talromex.cloud.R;
import com.talromex.cloud.home_page.manager.MainActivity;
import com.talromex.global.Global;

public class HomePageFragment extends Fragment {
    private MainActivity mainActivity;
    private ConstraintLayout userTypeLayout;
    private View rootView;
    String userType;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so onViewClicked checks the activity for null before using
        // it.
        mainActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_homepage, container, false);
        ButterKnife.bind(this, rootView);
        userTypeLayout = rootView.findViewById(R.id.bottom_lllayout);
        // The login user's type is read once per view creation and kept as a string for both the
        // visibility check and the click filtering.
        userType = String.valueOf(Global.getGlobal().getLoginUser().getCorphbInfo().getUserType());
        if (userType.equals("4")) {
            userTypeLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding again builds a fresh binding on rootView, and its unbind removes the click
        // listeners from those views.
        ButterKnife.bind(this, rootView).unbind();
    }

    public HomePageFragment() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.multi_mode:
                // For user type "4" a multi_mode click does nothing.
                if (!userType.equals("4")) {
                    if (mainActivity != null) {
                        mainActivity.showCallTab();
                    }
                }
                break;
            case R.id.title_right_btn:
                if (mainActivity != null) {
                    mainActivity.showMorePopup();
                }
                break;
        }
    }
}
