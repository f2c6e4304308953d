/*
 * Shows contacts as a letter-indexed list with a side letter bar, used to pick meeting attendees.
 * onCreateView binds views, registers with EventBus, sets up both RecyclerViews, reads the host's
 * selected list and starts a people search handled by SearchResponseCallback. setupAdapter sorts
 * contacts and builds indexedContacts and letterPositions once. It then sizes and draws the letter
 * bar and fills the adapter with CorphbInfo rows grouped under letter headers. A checked row goes
 * straight to MeetingAttendActivity.onItemChecked, so the host must be a MeetingAttendActivity.
 */
package com.talromex.cloud.attend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.core.request.SearchPeopleTask;
import com.talromex.cloud.R;
import com.talromex.cloud.attend.adapter.AttendPeopleAdapter;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.CorpinhbGroup;
import com.talromex.global.Global;
import com.talromex.iview.IAttendView;
import com.talromex.util.LogUtil;
import com.talromex.util.PinyinUtil;
import com.talromex.view.ClearEditTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CustomGroupFragment extends Fragment implements IAttendView, AttendPeopleAdapter.LoadMoreListener {
    AttendPeopleAdapter peopleAdapter;

    View vNoEdit;
    TextView tvCancel;
    LinearLayout letter;

    TextView count;

    RecyclerView lists;
    RecyclerView lvSearch;
    ClearEditTextView etSearch;
    TextView word;

    View rootView;
    private AttendPeopleAdapter adapter;
    List<CorpinhbGroup> groups;
    List<Corpinhb> allContacts = new ArrayList<>();
    List<Corpinhb> contacts = new ArrayList<>();
    /**
     * Holds header rows, one per initial, interleaved with copies of the sorted contacts. It is
     * built only once, because setupAdapter rebuilds it only while it is empty.
     */
    List<Corpinhb> indexedContacts = new ArrayList<>();
    List<CorphbInfo> corphbInfos = new ArrayList<>();
    private List<CorphbInfo> infoList = new ArrayList<>();
    /**
     * Has 27 entries, "#" followed by A to Z. This count divides the list height to size each
     * letter cell.
     */
    String[] letters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I"
            , "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Maps a letter to the index in indexedContacts of the last row whose user name equals that
     * letter. Letters with no matching row get no key.
     */
    HashMap<String, Integer> letterPositions;

    /**
     * Pixel height of each letter cell. It is shared with CustomGroupFocusListener, which
     * recalculates it before rebuilding the bar.
     */
    int letterHeight;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_group, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so each view creation is paired with
        // exactly one unregister.
        EventBus.getDefault().register(this);
        initRecyclerViews();
        loadSelectedInfo();
        // Initial load, with a blank keyword and the search flag false. The callback built in
        // searchPeople carries these same values.
        searchPeople("", "1", false, "");
        return rootView;
    }

    List<CorphbInfo> selectedInfos = new ArrayList<>();

    private void loadSelectedInfo() {
        // Takes the host's selected list, which is used later to mark adapter rows as checked. If
        // the host is not a MeetingAttendActivity, the cast throws ClassCastException.
        selectedInfos = ((MeetingAttendActivity)getActivity()).getSelectedList();
        LogUtil.log("selectCorphbInfoList", "selectCorphbInfoList   " + selectedInfos.size());
    }

    public void buildLetterBar() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, letterHeight);
        // Removes the old cells first, so a rebuild after a height change replaces the bar rather
        // than adding a second set.
        letter.removeAllViews();
        for (int i = 0; i < letters.length; i++) {
            TextView tv = new TextView(getActivity());

            tv.setLayoutParams(params);
            tv.setText(letters[i]);

            tv.setPadding(10, 0, 10, 0);

            letter.addView(tv);
            letter.setVisibility(View.VISIBLE);
            letter.setOnTouchListener(new CustomGroupTouchListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.bind(this, rootView).unbind();
    }

    private void initRecyclerViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lists.setLayoutManager(linearLayoutManager);

        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getActivity());
        searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvSearch.setLayoutManager(searchLayoutManager);
        // SearchTextWatcher receives this fragment, so edits to the search box can call back into
        // it.
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void initPeopleInfo(List<CorphbInfo> corphbInfoList) {

    }

    @Override
    public void initDepartmentInfo(List<CorpFrameWork> corpFrameWorkList) {

    }

    @Override
    public void showRearchInfo(List<CorphbInfo> corphbInfoList) {

    }

    @Override
    public void selectPeople(CorphbInfo corphbInfo) {
        ((MeetingAttendActivity) getActivity()).onItemChecked(corphbInfo);
    }

    // the search asks for every match at once, so there is no further page
    @Override
    public void onLoadMore() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vNoEdit:
                if (vNoEdit.getVisibility() == View.VISIBLE) {
                    vNoEdit.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    vNoEdit.setVisibility(View.VISIBLE);
                    // Clearing the text also triggers the watcher added in initRecyclerViews.
                    etSearch.setText("");
                }
                break;
        }
    }

    final void setupAdapter() {
        // The index is built only while indexedContacts is empty. Later calls reuse the first
        // result even if contacts has changed since then.
        if (contacts != null && indexedContacts.size() == 0) {
            prepareContacts();

            // For each letter, a later matching row overwrites an earlier one. For example, if
            // rows 0 and 5 are both named "A", the map ends with A → 5.
            letterPositions = new HashMap<String, Integer>();
            for (int i = 0; i < letters.length; i++) {
                for (int j = 0; j < indexedContacts.size(); j++) {
                    if (indexedContacts.get(j).getUserName()
                            .equals(letters[i])) {
                        letterPositions.put(letters[i], j);
                    }
                }
            }
        }

        // Integer division by 27: a measured height of 540 px gives 20 px per letter. Before
        // layout the height is 0, so the bar is skipped here, and the focus listener installed
        // below can build it later.
        letterHeight = lists.getMeasuredHeight()
                / letters.length;
        if (letterHeight != 0) {
            buildLetterBar();
        }

        // A new adapter is created on every call, but it is attached to the list only when
        // contacts has entries.
        adapter = new AttendPeopleAdapter(getActivity());
        adapter.setAttendView(this);
        if (contacts != null && contacts.size() > 0) {
            infoList.clear();
            for (int i = 0; i < contacts.size(); i++) {
                // Only the id, the name and the first mobile phone are copied into each displayed
                // row.
                CorphbInfo corpinhb = new CorphbInfo();
                corpinhb.setUserId(contacts.get(i).getCustId());
                corpinhb.setUserName(contacts.get(i).getUserName());
                corpinhb.setBindingPhone(contacts.get(i).getMobilePhone1());
                infoList.add(corpinhb);
            }
            // infoList is replaced by the version that includes header rows. The clear above
            // empties that version on the next call.
            infoList = addLetterHeaders(infoList);
            adapter.setCorphbInfos(infoList);
            // Rows that appear in the host's selected list are marked as checked.
            adapter.markChecked(selectedInfos);
            lists.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        lists.setOnFocusChangeListener(new CustomGroupFocusListener(this));
    }

    /**
     * The task receives a string array in this fixed order: the logged-in user's session id, num,
     * type, three fixed values, and finally the keyword.
     */
    final void searchPeople(String keyword, String type, boolean isSearch, String num) {
        (new SearchPeopleTask(new SearchResponseCallback(this, isSearch, keyword, type, num), getActivity())).execute(new String[]{
                Global.getGlobal().getLoginUser().getSessionId(), num, type, "2", "1", "1000000", keyword});
    }

    private void prepareContacts() {
        for (Corpinhb corpinhb : contacts) {
            // Each contact first receives its sort letter, taken from its user name. The grouping
            // loop below compares these letters.
            corpinhb.setInitial(PinyinUtil.getSortLetter(corpinhb.getUserName()));
        }
        Collections.sort(contacts, new CustomGroupComparator(this));

        // item tracks the current initial, and a header row is added at the start and whenever the
        // initial changes. Sorted initials A, A, B produce header A, two rows, header B, one row.
        String item = "";
        for (Corpinhb corpinhb : contacts) {
            if ("".equals(item)
                    || !item.equals(corpinhb.getInitial())) {
                indexedContacts.add(new Corpinhb(corpinhb.getInitial(), 0));
                item = corpinhb.getInitial();
            }
            // Each contact is copied field by field, keeping its checked state, with 1 where
            // header rows are given 0.
            Corpinhb corpinhb1 = new Corpinhb(corpinhb.getCustId(), corpinhb.getEntId(), corpinhb.getGroupId(),
                    corpinhb.getPhone1(), corpinhb.getPhone2(), corpinhb.getPhone3(), corpinhb.getUserName(),
                    corpinhb.getSex(), corpinhb.getDuty(), corpinhb.getDept(), corpinhb.getAddress(), corpinhb.getPinYinName()
                    , corpinhb.isChecked(), 1, corpinhb.getPbxPhone(), corpinhb.getExtPhone(), corpinhb.getMobilePhone1()
                    , corpinhb.getCompanyName());

            indexedContacts.add(corpinhb1);
        }
    }

    /**
     * Expects a non-empty list, because get(0) seeds the first header; setupAdapter calls it only
     * when contacts has entries. A header is added whenever a row's sort letter differs from the
     * previous row's, so input lettered A, B, A gives three headers. Each person row also stores
     * its letter through setFirstChar.
     */
    public List<CorphbInfo> addLetterHeaders(List<CorphbInfo> corpinhbList) {
        List<CorphbInfo> resultList = new ArrayList<>();
        String item = PinyinUtil.getSortLetter(corpinhbList.get(0).getUserName());
        resultList.add(new CorphbInfo(item));
        for (CorphbInfo pdAlarms : corpinhbList) {
            final String initial = PinyinUtil.getSortLetter(pdAlarms.getUserName());
            if (!item.equals(initial)) {
                item = initial;
                resultList.add(new CorphbInfo(item));
            }
            pdAlarms.setFirstChar(initial);
            resultList.add(pdAlarms);
        }
        return resultList;
    }

}
