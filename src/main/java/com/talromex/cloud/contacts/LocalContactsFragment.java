/*
 * Shows the device's contacts in a letter-grouped list with a side letter bar, and swaps to a
 * second list for keyword search. onActivityCreated first sets up both adapters. It then loads
 * contacts if READ_CONTACTS is granted; otherwise it requests the permission and loads from
 * onRequestPermissionsResult. After that it wires the search box, the SearchPresenter and the
 * letter bar. Typing or pressing search runs performSearch, which resets paging, shows local
 * matches at once and asks the presenter for page 1; refreshSearchInfo appends and re-sorts every
 * batch, and loadMore fetches later pages for the same keyword. onViewClicked toggles between the
 * collapsed search label and the editable search box.
 */
package com.talromex.cloud.contacts;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.core.listener.ContactSelectListener;
import app.presenter2.SearchPresenter;

import com.library.utils.ContactsUtil;
import com.talromex.bean.PhoneContact;
import com.talromex.cloud.R;
import com.talromex.cloud.contacts.adapter.LocalContactAdapter;
import com.talromex.cloud.contacts.adapter.SearchContactDbAdapter;
import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.iview.ISearchView;
import com.talromex.util.PinyinUtil;
import com.talromex.util.contact.ContactSorter;
import com.talromex.util.contact.LocalContactSearcher;
import com.talromex.view.ClearEditTextView;
import com.talromex.widget.LetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The view fields are filled by LocalContactsFragment_ViewBinding from the inflated layout and set
 * back to null by its unbind, so they are only valid while the view is bound.
 */
@Deprecated
public class LocalContactsFragment extends Fragment implements ISearchView, ContactSelectListener {

    RecyclerView listLocalContact;
    ClearEditTextView etSearch;
    RecyclerView listSearchContact;
    LinearLayout letter;
    LetterBar letterBar;
    TextView tvLetter;
    TextView tvSearch;
    TextView tvCancel;
    View noEdit;
    LinearLayoutManager layoutManager;
    private Activity activity;
    LocalContactAdapter localContactAdapter;
    private View rootView;

    SearchPresenter searchPresenter;
    private SearchContactDbAdapter searchAdapter;
    /**
     * Holds every batch gathered for the current keyword. performSearch clears it, and
     * refreshSearchInfo replaces it with the list ContactSorter returns.
     */
    private List<CorphInfoBean> searchResults = new ArrayList<>();
    /**
     * 1-based page number for presenter searches. performSearch resets it to 1 and loadMore
     * increments it; each request asks for pageSize rows.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    /**
     * Keyword of the latest non-blank search, reused by loadMore so that extra pages belong to the
     * query on screen.
     */
    private String searchKeyword = "";

    @TargetApi(23)
    private boolean checkContactsPermission() {
        int hasReadPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
        if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                showPermissionRationale();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
            }
            return false;
        }
        return true;
    }

    String[] contactLines = new String[]{};
    private List<PhoneContact> contacts;


    /**
     * Reads contacts as '#'-separated lines and turns each into a PhoneContact, padding missing
     * trailing fields with "". For example, "a#b" yields a, b, "", "". Lines with fewer than 2 or
     * more than 4 fields are dropped. If none survive, the method returns early and the adapter
     * keeps its previous data.
     */
    private void loadLocalContacts() {
        contactLines = ContactsUtil.getPhoneContacts(activity);
        contacts = new ArrayList<>();
        for (String line : contactLines) {
            String[] value = line.split("#");
            if (value.length == 2) {
                contacts.add(new PhoneContact(value[0], value[1], "", ""));
            } else if (value.length == 3) {
                contacts.add(new PhoneContact(value[0], value[1], value[2], ""));
            } else if (value.length == 4) {
                contacts.add(new PhoneContact(value[0], value[1], value[2], value[3]));
            }
        }
        if (contacts.size() == 0) {
            return;
        }
        List<PhoneContact> phoneContacts = new ArrayList<>();
        for (PhoneContact contact : contacts) {
            // The sort letter must be set on every contact before sorting and before header
            // insertion, because both read it.
            contact.letter = PinyinUtil.getSortLetter(contact.userName);
        }
        Collections.sort(contacts, new LetterOrderComparator(this));
        // insertLetterHeaders opens a new group whenever the letter differs from the previous row,
        // so it relies on the sort having placed equal letters next to each other.
        phoneContacts = insertLetterHeaders(contacts);
        localContactAdapter.setContacts(phoneContacts);
        localContactAdapter.notifyDataSetChanged();
    }

    private void initSearchPresenter() {
        searchPresenter = new SearchPresenter(activity, this);
    }

    private void initLetterBar() {
        letterBar.setOnLetterChangeListener(new LetterBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setAlpha(0.7f);
                tvLetter.setText(letter);
            }

            @Override
            public void onLetterReleased(String letter) {
                tvLetter.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tvLetter.setVisibility(View.INVISIBLE);
                    }
                });
                List<PhoneContact> items = localContactAdapter.getContacts();
                // Finds the first row whose letter equals the released one. With no match, found
                // stays 0, the same as a match on the first row, and both skip the scroll.
                // Example: rows [A-header, A1, B-header, B1] with letter B give index 2.
                int found = 0;
                for (int pos = 0; pos < items.size(); pos++) {
                    if (letter.equals(items.get(pos).letter)) {
                        found = pos;
                        break;
                    }
                }
                final int index = found;
                if (index != 0) {
                    // Jump to the top first; after 300 ms the layout manager places the target row
                    // flush with the top (offset 0).
                    listLocalContact.scrollToPosition(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutManager.scrollToPositionWithOffset(index, 0);
                        }
                    }, 300);
                }
            }
        });

    }

    private void initSearchListeners() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(etSearch.getText().toString());
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {

                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);

                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke reruns the search from page 1. Clearing the box takes
                // performSearch's blank path, which brings back the local list.
                performSearch(etSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerViews() {
        // Must run before loadLocalContacts, which writes into localContactAdapter. The search
        // adapter receives this fragment as its ContactSelectListener.
        layoutManager = new LinearLayoutManager(activity);
        listLocalContact.setLayoutManager(layoutManager);
        localContactAdapter = new LocalContactAdapter(activity);
        listLocalContact.setAdapter(localContactAdapter);
        listSearchContact.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new SearchContactDbAdapter(activity);
        searchAdapter.setListener(this);
        listSearchContact.setAdapter(searchAdapter);
    }

    private void showPermissionRationale() {
        // The positive button has no handler of its own. Closing the dialog by any route fires the
        // dismiss listener, which requests READ_CONTACTS with code 1.
        new AlertDialog.Builder(getActivity())
                .setTitle("权限解释")
                .setMessage("因为您拒绝了通讯录权限，所以无法获取到本地联系人，请您点击允许")
                .setPositiveButton("我知道了", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
                    }
                })
                .create().show();
    }

    @Override
    public void loadMore() {
        // Asks for the next page of the stored keyword. After a fresh search at page 1, the first
        // call requests page 2 with 30 rows. Results come through refreshSearchInfo, which appends
        // rather than replaces.
        pageIndex++;
        searchPresenter.searchContacts(searchKeyword, pageIndex, pageSize);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Adapters are created before contacts load because loadLocalContacts uses
        // localContactAdapter. searchPresenter is created here, and both performSearch and
        // loadMore call it.
        initRecyclerViews();
        if (checkContactsPermission()) {
            loadLocalContacts();
        }
        initSearchListeners();
        initSearchPresenter();
        initLetterBar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.local_contacts_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.bind(this, rootView).unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Request code 1 is the only code this fragment sends. An empty grantResults array
                // counts as a denial and shows the failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadLocalContacts();
                } else {
                    Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshSearchInfo(List<CorphInfoBean> results, int pageIndex) {
        // Null batches are ignored. Otherwise the batch joins everything gathered since the last
        // performSearch, and the whole list is re-sorted. Local and presenter results therefore
        // appear in one combined order.
        if (results == null) return;
        searchResults.addAll(results);
        searchResults = ContactSorter.sort(searchResults);
        searchAdapter.setData(searchResults);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshSearchCorphbInfo(List<CorphbInfo> results, int pageIndex) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onViewClicked(View view) {
        // Switches between two states: collapsed, with noEdit and tvSearch shown, and editing,
        // with tvCancel and etSearch shown. Each branch acts only in its matching state, so
        // repeated clicks change nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (tvCancel.getVisibility() == View.VISIBLE) {
                    noEdit.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    etSearch.setVisibility(View.GONE);
                    // Clearing the text fires the TextWatcher, and performSearch's blank-keyword
                    // path then shows the local list again.
                    etSearch.setText("");
                }
                break;
            case R.id.noEdit:
                if (noEdit.getVisibility() == View.VISIBLE) {
                    noEdit.setVisibility(View.GONE);
                    tvSearch.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.VISIBLE);
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.setFocusable(true);
                    etSearch.setFocusableInTouchMode(true);
                    etSearch.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard for the box that just took focus.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    /**
     * 在每个新的首字母前插入一个字母标题项
     */
    private List<PhoneContact> insertLetterHeaders(List<PhoneContact> contacts) {
        // The result always starts with a header for the first contact's letter; the loop adds
        // another header only when the letter changes. Letters A, A, B give [A-header, A, A,
        // B-header, B]. An empty list yields a single header with letter "".
        List<PhoneContact> list = new ArrayList<>();
        String letter = "";
        if (!(contacts == null || contacts.size() <= 0)) {
            letter = contacts.get(0).letter;
        }
        list.add(new PhoneContact(letter));
        for (PhoneContact contact : contacts) {
            if (!letter.equals(contact.letter)) {
                list.add(new PhoneContact(contact.letter));
                letter = contact.letter;
            }
            list.add(contact);
        }
        return list;
    }

    final void performSearch(final String keyword) {
        // A blank or whitespace-only keyword only swaps back to the local list. searchResults and
        // pageIndex stay as they were until the next non-blank search.
        if ("".equals(keyword.trim())) {
            listLocalContact.setVisibility(View.VISIBLE);
            listSearchContact.setVisibility(View.GONE);
            return;
        }
        listLocalContact.setVisibility(View.GONE);
        listSearchContact.setVisibility(View.VISIBLE);
        searchResults.clear();
        pageIndex = 1;
        this.searchKeyword = keyword;
        // Local matches from LocalContactSearcher are shown right away through the same
        // append-and-sort path, before the presenter request for page 1 is sent.
        refreshSearchInfo(LocalContactSearcher.search(activity, keyword), 3);
        searchPresenter.searchContacts(keyword, pageIndex, pageSize);
    }
}
