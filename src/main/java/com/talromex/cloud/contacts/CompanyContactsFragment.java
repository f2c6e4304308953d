/*
 * Shows a company directory screen with two department lists, a search box, and entries that open
 * a card box and custom groups. onCreateView inflates the layout and binds its views.
 * onActivityCreated then creates a ContactsPresenter with this fragment as its view, sends the
 * directory requests, and sets up the adapters and the search text listener. The IContactsView
 * callbacks fill the adapters and switch between the department panel and the search result list,
 * while clicks toggle the search bar between an idle label and an editable field.
 */
package com.talromex.cloud.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.presenter2.ContactsPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talromex.cloud.CustomGroupActivity;
import com.talromex.cloud.attend.adapter.SearchContactAdapter;
import com.talromex.cloud.contacts.adapter.DepartmentAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.iview.IContactsView;
import com.talromex.view.ClearEditTextView;
import com.talromex.view.ContactItemListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CompanyContactsFragment extends Fragment implements IContactsView, ContactItemListener {

    @BindView(R.id.list_department_inside)
    RecyclerView listDepartmentInside;

    @BindView(R.id.list_department_outside)
    RecyclerView listDepartmentOutside;

    @BindView(R.id.et_search)
    ClearEditTextView etSearch;

    @BindView(R.id.rl_card_box)
    RelativeLayout rlCardBox;

    @BindView(R.id.rl_emplayer)
    RelativeLayout rlEmplayer;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.ll_no_search)
    LinearLayout llNoSearch;

    @BindView(R.id.list_search)
    RecyclerView listSearch;

    @BindView(R.id.root)
    ScrollView root;

    @BindView(R.id.vNoEdit)
    View vNoEdit;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.totalLine)
    View totalLine;

    @BindView(R.id.unitLine)
    View unitLine;

    @BindView(R.id.emplayerLine)
    View emplayerLine;
    @BindView(R.id.cardLine)
    View cardLine;


    private DepartmentAdapter insideAdapter;

    private DepartmentAdapter outsideAdapter;

    private SearchContactAdapter searchAdapter;

    ContactsPresenter contactsPresenter;

    Activity activity;

    private View rootView;

    /**
     * Holds the rows passed to showRearchInfo; the search adapter is handed this same list object
     * on every call.
     */
    List<CorphbInfo> searchResults = new ArrayList<>();

    /**
     * Sends two searchCorphb requests that differ only in the first argument, 2 then 1; onRefresh
     * repeats the same pair. In onActivityCreated this runs before initViews, so the requests go
     * out before the adapters are built.
     */
    private void initPresenter(){
        contactsPresenter = new ContactsPresenter(getActivity(), this);
        contactsPresenter.searchCorphb(2, "", "4", true, "0");
        contactsPresenter.searchCorphb(1, "", "4", true, "0");
    }
    private void initSearchListener(){
        etSearch.addTextChangedListener(new CompanySearchTextWatcher(this));
    }
    /**
     * Needs the views bound in onCreateView and the activity field set in onActivityCreated. Both
     * department lists turn off nested scrolling so the enclosing ScrollView root does the
     * scrolling, and both report item events to this fragment.
     */
    private void initViews(){
        listDepartmentInside.setLayoutManager(new LinearLayoutManager(activity));
        insideAdapter = new DepartmentAdapter(activity, false);
        insideAdapter = new DepartmentAdapter(activity, true);

        listDepartmentInside.setAdapter(insideAdapter);
        listDepartmentInside.setNestedScrollingEnabled(false);
        insideAdapter.setListener(this);

        listDepartmentOutside.setLayoutManager(new LinearLayoutManager(activity));
        outsideAdapter = new DepartmentAdapter(activity, false);
        listDepartmentOutside.setAdapter(outsideAdapter);
        listDepartmentOutside.setNestedScrollingEnabled(false);

        outsideAdapter.setListener(this);

        listSearch.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new SearchContactAdapter(activity);
        listSearch.setAdapter(searchAdapter);

        initSearchListener();
    }


    @Override
    public void onRefresh(){
        contactsPresenter.searchCorphb(2, "", "4", true, "0");
        contactsPresenter.searchCorphb(1,"","4",true, "0");
    }

    @Override
    public void refreshInsideContactsInfo(List<CorpFrameWork> list) {
        // When the search list is showing (llNoSearch hidden), new department data switches the
        // screen back to the department panel.
        if(llNoSearch.getVisibility() == View.GONE){
            llNoSearch.setVisibility(View.VISIBLE);
            listSearch.setVisibility(View.GONE);
        }
        // A null or empty list hides the inside header tvUnit and its divider, but the list is
        // still passed to the adapter.
        if(list == null || list.size() == 0){
            tvUnit.setVisibility(View.GONE);
            unitLine.setVisibility(View.GONE);
        } else {
            tvUnit.setVisibility(View.VISIBLE);
            unitLine.setVisibility(View.VISIBLE);
        }
        insideAdapter.setItems(list);
        insideAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFrequentContacts(List<CallInfo> list) {

    }

    @Override
    public void refreshOutsideContactsInfo(List<CorpFrameWork> list) {
        if(llNoSearch.getVisibility() == View.GONE){
            llNoSearch.setVisibility(View.VISIBLE);
            listSearch.setVisibility(View.GONE);
        }

        // Same rule for the outside section, which uses tvTotal and totalLine as its header and
        // divider.
        if(list == null || list.size() == 0){
            tvTotal.setVisibility(View.GONE);
            totalLine.setVisibility(View.GONE);
        } else {
            tvTotal.setVisibility(View.VISIBLE);
            totalLine.setVisibility(View.VISIBLE);

        }
        outsideAdapter.setItems(list);
        outsideAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCardContacrInfoShow(boolean enable) {
        // The card box entry and the custom group entry are shown or hidden together.
        if(enable){
            rlCardBox.setVisibility(View.VISIBLE);
            rlEmplayer.setVisibility(View.VISIBLE);
        }else{
            rlCardBox.setVisibility(View.GONE);
            rlEmplayer.setVisibility(View.GONE);
        }

    }

    @Override
    public void showRearchInfo(List<CorphbInfo> datas, boolean isSearch, int total) {
        // Appends datas to searchResults. This class never empties that list, so each call adds to
        // the rows the adapter already shows.
        searchResults.addAll(datas);
        // Showing results hides the department panel and reveals the search list, the reverse of
        // what the refresh callbacks do.
        llNoSearch.setVisibility(View.GONE);
        listSearch.setVisibility(View.VISIBLE);
        searchAdapter.setCorphbInfos(searchResults);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void serachMember(List<CorphInfoBean> datas, boolean isSearch, int total) {

    }
    @Override
    public void showMessage(String message) {
        // Posts the popup through the activity to the UI thread, so this can be called from
        // another thread. It relies on activity, which is set in onActivityCreated.
        activity.runOnUiThread(new PopupShowTask(this, message));
    }

    @Override
    public void refreshUpdateState(String updateState, double progress) {

    }

    @Override
    public void stopRequest() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity must be stored first because initViews builds its layout managers and adapters
        // with it.
        activity = this.getActivity();
        initPresenter();
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_companycontacts, container, false);
        // Binding here fills the @BindView fields and wires onViewClicked before onActivityCreated
        // uses those views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * rl_card_box and rl_emplayer open other screens, while vNoEdit and tv_cancel switch the
     * search bar between its two states.
     */
    @OnClick({R.id.rl_card_box, R.id.rl_emplayer, R.id.vNoEdit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_card_box:
                startActivity(new Intent(getActivity(), CardBoxActivity.class));
                break;
            case R.id.rl_emplayer:
                // 自定义分组
                startActivity(new Intent(getActivity(), CustomGroupActivity.class));
                break;
            case R.id.vNoEdit:
                // A tap on the vNoEdit overlay enters edit mode: the overlay and the tvSearch
                // label are hidden, and the edit field and cancel button appear. The visibility
                // check makes a tap on a hidden overlay do nothing.
                if(vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    etSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel:
                // Cancel restores the idle state and empties the field, so any typed query is
                // discarded.
                if(tvCancel.getVisibility() == View.VISIBLE){
                    vNoEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setText("");
                }
                break;
            default:
                break;
        }
    }

}
