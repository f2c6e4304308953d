/*
 * Shows a customer list grouped by initial letter, with a letter index bar beside it. onCreateView
 * inflates the layout, looks up the views and starts a SearchPeopleTask with a
 * CustomManageEnterCallback bound to this fragment. setupList turns contacts into displayList, a
 * flat list with a title row before each letter group. It then maps letters to row positions,
 * draws the index once the list is measured and attaches the adapter. Row taps open contact
 * details, and the add row opens AddCustomActivity.
 */
package com.talromex.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.core.request.SearchPeopleTask;

import com.talromex.adapter.ContactListAdapter;
import com.talromex.cloud.contacts.ContactInfoActivity;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.CorpinhbGroup;
import com.talromex.global.Global;
import com.talromex.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class CustomManageEnterFragment extends Fragment implements View.OnClickListener {
    EditText etSearchEnterCustom;
    LinearLayout llEnterCustomAdd;
    ListView lvEnterCustom;
    LinearLayout letter;
    TextView word;
    /**
     * Pixels per index letter: the list's measured height divided by 27. It is zero until the list
     * is laid out.
     */
    int letterHeight;
    List<Corpinhb> spareList = new ArrayList<Corpinhb>();
    List<Corpinhb> contacts = new ArrayList<Corpinhb>();
    List<CorpinhbGroup> groups;
    HashMap<String, Integer> letterPositions;
    List<Corpinhb> displayList = new ArrayList<Corpinhb>();
    String[] letters = new String[] {"#", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private View rootView;
    private ContactListAdapter adapter;

    /**
     * Rebuilds displayList only while it is empty, so later calls keep the existing rows and only
     * redo the index bar, listeners and adapter; clear displayList first to show new contacts.
     */
    final void setupList() {
        if (contacts != null && displayList.size() == 0) {
            buildContactList();
            letterPositions = new HashMap<String, Integer>();
            // The inner loop never stops early, so each letter maps to the last display row whose
            // user name equals it; letters with no match get no entry.
            for (int i = 0; i < letters.length; i++) {
                for (int j = 0; j < displayList.size(); j++) {
                    if (displayList.get(j).getUserName().equals(letters[i])) {
                        letterPositions.put(letters[i], j);
                    }
                }
            }
        }
        // A list measured at 810 px gives 810 / 27 = 30 px per letter; an unmeasured list, or one
        // under 27 px, gives 0 and no bar is drawn.
        letterHeight = lvEnterCustom.getMeasuredHeight() / letters.length;
        if (letterHeight != 0) {
            drawLetterIndex();
        }
        lvEnterCustom.setOnItemClickListener(new EnterItemClickListener());
        adapter = new ContactListAdapter(getActivity(), displayList, groups);
        lvEnterCustom.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        lvEnterCustom.setOnFocusChangeListener(new EnterFocusChangeListener(this));
    }

    /**
     * Sets each contact's sort initial through PinyinUtil, sorts contacts in place with
     * CorpinhbNameComparator, then appends rows to displayList. Contacts with initials A, A, B
     * produce: title A, contact, contact, title B, contact.
     */
    private void buildContactList() {
        for (Corpinhb corpinhb : contacts) {
            corpinhb.setInitial(PinyinUtil.getSortLetter(corpinhb.getUserName()));
        }
        Collections.sort(contacts, new CorpinhbNameComparator(this));

        String last = "";
        for (Corpinhb corpinhb : contacts) {
            Corpinhb temp;
            // A title row is inserted before each new initial letter
            if ("".equals(last) || (!last.equals(corpinhb.getInitial()))) {
                temp = new Corpinhb(corpinhb.getInitial(), 0);
                displayList.add(temp);
                last = corpinhb.getInitial();
            }
            // displayList receives new copies built with 1 where title rows use 0, not the contact
            // objects themselves.
            temp =
                    new Corpinhb(corpinhb.getCustId(), corpinhb.getEntId(), corpinhb.getGroupId(),
                            corpinhb.getPhone1(), corpinhb.getPhone2(), corpinhb.getPhone3(), corpinhb.getUserName(),
                            corpinhb.getSex(), corpinhb.getDuty(), corpinhb.getDept(), corpinhb.getAddress(),
                            corpinhb.getPinYinName(), corpinhb.isChecked(), 1, corpinhb
                                    .getPbxPhone(), corpinhb.getExtPhone(), corpinhb.getMobilePhone1(), corpinhb
                                    .getCompanyName());
            displayList.add(temp);
        }

    }

    /**
     * Clears the bar first so repeated calls don't stack letters, then adds one TextView per
     * letter at letterHeight pixels, so the 27 letters together span about the list's height.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void drawLetterIndex() {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, letterHeight);
        letter.removeAllViews();
        for (int i = 0; i < letters.length; i++) {
            TextView letterText = new TextView(getActivity());
            letterText.setLayoutParams(params);
            letterText.setText(letters[i]);
            letterText.setPadding(10, 0, 10, 0);
            letter.addView(letterText);
            letter.setVisibility(View.VISIBLE);
            // Set on the container inside the loop, so each pass replaces the last and one
            // IndexTouchListener stays attached.
            letter.setOnTouchListener(new IndexTouchListener(this));

        }
    }

    public void bindViews() {
        etSearchEnterCustom = (EditText) rootView.findViewById(R.id.et_search_enter_custom);
        llEnterCustomAdd = (LinearLayout) rootView.findViewById(R.id.ll_enter_custom_add);
        lvEnterCustom = (ListView) rootView.findViewById(R.id.lv_enter_custom);
        letter = (LinearLayout) rootView.findViewById(R.id.letter);
        word = (TextView) rootView.findViewById(R.id.word);
        llEnterCustomAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_enter_custom_add:
                Intent add = new Intent(getActivity(), AddCustomActivity.class);
                add.putExtra("type", "add");
                startActivity(add);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_manage_enter, container, false);
        bindViews();

        // Empty query and status value, with corptype 2; started after bindViews so the views
        // already exist.
        loadContacts("", "2", false, "");

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding afresh and unbinding at once sets the five bound view fields back to null once
        // the view is gone.
        ButterKnife.bind(this, rootView).unbind();
    }

    /**
     * The request's parameter array is, in order: the logged-in user's session id, statusValue as
     * entId, groupId 1, num 0, paging values 1 and 1000000, and the query; corptype and
     * isManualRefreshing go only to the callback.
     */
    final void loadContacts(final String query, final String corptype, final boolean isManualRefreshing,
                            final String statusValue) {

        CustomManageEnterCallback callback =
                new CustomManageEnterCallback(this, query, corptype, isManualRefreshing, statusValue);

        final SearchPeopleTask http = new SearchPeopleTask(callback, getActivity());
        final String sessionId = Global.getGlobal().getLoginUser().getSessionId();
        final String entId = statusValue;
        final String groupId = "1";
        final String num = "0";
        final String page1 = "1";
        final String page2 = "1000000";
        final String[] param = new String[] {sessionId, entId, groupId, num, page1, page2, query};
        http.execute(param);
    }

    /**
     * position indexes displayList directly, title rows included; the row is sent serialized under
     * corpinhb with openContactInfoWay 5.
     */
    class EnterItemClickListener implements AdapterView.OnItemClickListener {

        public EnterItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Corpinhb corpinhb = displayList.get(position);
            Intent intent = new Intent(getActivity(), ContactInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("corpinhb", corpinhb);
            intent.putExtra("openContactInfoWay", 5);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
