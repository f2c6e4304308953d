/*
 * Lets the user pick attendees for an audio or video meeting and counts them against a per-mode
 * limit. onCreate first binds views and runs initViews, which reads meetType and participants from
 * the intent. It then attaches the enterprise contact fragment for audio and audioOnline, or the
 * custom contact fragment for video and videoOnline, and passes them a shared argument bundle.
 * Selection changes come back as Intents over EventBus into handleBroadcast, which rebuilds the
 * selected list from cached JSON contact lists, refreshes the horizontal strip and rewrites the
 * confirm label. Invite results from RequestSender are handed to InviteHandler, and the static
 * selectedPersonKeys list carries invitee keys into showInviteDialog.
 */
package com.talromex.cloud;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talromex.adapter.InviteMemberAdapter;
import com.talromex.adapter.UserListAdapter;
import com.talromex.entity.ContactsInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;
import com.talromex.entity.LoginUser;
import com.talromex.global.Global;
import com.talromex.http.RequestSender;
import com.talromex.util.PreferenceUtil;
import contact.select.listener.OnSelectChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class AttendeeContactActivity extends FragmentActivity implements OnSelectChangeListener, InviteMemberAdapter.OnItemActionListener, View.OnClickListener{

    private String inviteGroupId;//邀请列表中的Id
    ImageView ivBack;
    LinearLayout llChooseBack;
    TextView tvTitel;
    RelativeLayout rlChooseTitle;
    View viewChooseTitle;
    RelativeLayout rlSearch;
    View viewAttendeeLine;
    ImageView ivEditPhone;
    RelativeLayout rlEditPhone;
    View viewLineChoose;
    ImageView ivCustomItem;
    RelativeLayout rlCustomItem;
    FrameLayout fragmentChooseUser;
    TextView tvChooseTip;
    TextView tvChoose;
    private TextView tvChooseCount;
    private LinearLayout llChooseTop;
    TextView tvChooseSure;
    TextView confirmView;
    RecyclerView recuclerCount;
    RelativeLayout rlBottomChoose;
    FrameLayout frameSearch;
    AttendEnterContactFragment enterContactFragment;
    ListView lvSearch;
    EditText etSearch;
    RecyclerView recyclerView;
    List<ContactsInfo> selectedContacts = new ArrayList<>();
    private List<ContactsInfo> participants;
    private String meetType;
    UserListAdapter searchAdapter;
    private int selectedEntCount = 0;
    private int selectedCusCount = 0;
    AttendCustomContactFragment customContactFragment;
    Dialog chooseDialog;
    /**
     * Deserialized lazily by buildSelectedList from JSON stored in preferences on first use and
     * then reused for the life of the activity, so later changes to the stored JSON are not seen
     * here.
     */
    private List<CorphbInfo> corpInfoCache;
    private List<Corpinhb> corpHbCache;
    private final int typeEnterprise = 0;
    private final int typeCustomer = 1;
    private UpdateReceiver updateReceiver;
    /**
     * Ids of the currently selected entries; handleBroadcast replaces the whole list on each
     * update and onItemDelete removes from it.
     */
    private ArrayList<String> selectedEntIds = new ArrayList<>();
    /**
     * Ids already in the online meeting, read from the intent only in the audioOnline and
     * videoOnline modes; each one lowers the selection cap by one.
     */
    private List<String> addedPbxUserIds = new ArrayList<>();

    /**
     * Static, so these values belong to the class and outlive any single activity instance;
     * selectedPersonKeys is also read by the static showInviteDialog.
     */
    static String personList;
    static String currentKey;
    static List<String> selectedPersonKeys = new ArrayList<>();
    /**
     * Evaluated once, when the class is initialized, so it holds whatever login user Global
     * returned at that moment.
     */
    static LoginUser loginUser = Global.getGlobal().getLoginUser();

    class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    List<ContactsInfo> checkedContacts;
    List<ContactsInfo> invitedContacts;

    @Override
    public void onGroupCreated(String json) {
        // sendToTarget queues the JSON as message 0 for InviteHandler instead of handling it
        // inline on the caller's thread.
        handler.obtainMessage(0, json).sendToTarget();
    }

    @Override
    public void onInviteResult(String tip) {
        // Same path as onGroupCreated but as message 1, carrying the tip text.
        handler.obtainMessage(1, tip).sendToTarget();
    }

    @Override
    public void onItemDelete(int position) {
        // position indexes selectedCorpInfos, the list the strip adapter was last given in
        // handleBroadcast, so this is reached only after at least one selection update.
        CorphbInfo corpInfo = selectedCorpInfos.get(position);
        Iterator<String> iterator = selectedEntIds.iterator();
        // Every id equal to the tapped entry's user id is dropped and unchecked in the enterprise
        // fragment; removing through the iterator keeps the loop valid while it deletes.
        while (iterator.hasNext()){
            String entId = iterator.next();
            if (entId.equals(corpInfo.getUserId())){
                iterator.remove();
                enterContactFragment.uncheckUser(entId);
            }
        }
        personAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // onCreate hides rl_customItem in every mode except audio, so this path runs only
            // there; the picked group member comes back to onActivityResult under
            // selectRequestCode.
            case R.id.rl_customItem:
                Intent intentPhone = new Intent(this, CustomGroupActivity.class);
                intentPhone.putExtra("type", 1);
                startActivityForResult(intentPhone,selectRequestCode);
                break;
            case R.id.rl_editPhone:
                showAddDialog();
                break;
        }
    }

    private final int selectRequestCode = 100;

    // 选择分组成员后的返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent under this request code is processed;
        // a return without data is skipped by the null check.
        if (requestCode == selectRequestCode && data != null) {
            Corpinhb bean = (Corpinhb) data.getSerializableExtra("select_people_list");
            if (bean!=null){
                // Maps the picked Corpinhb the same way buildSelectedList does: custId becomes the
                // user id, entId the extension number and the first mobile number the phone.
                CorphbInfo corpinhb=new CorphbInfo();
                corpinhb.setUserId(bean.custId);
                corpinhb.setUserName(bean.userName);
                corpinhb.setExtNo(bean.entId);
                corpinhb.setMobilePhone(bean.getMobilePhone1());
                enterContactFragment.selectPerson(corpinhb);
            }

        }
    }

    List<CorphbInfo> selectedCorpInfos;
    List<ContactsInfo> inviteContacts = new ArrayList<ContactsInfo>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new InviteHandler(this);

    /**
     * Set in initViews so other classes can reach the activity; it keeps pointing at the most
     * recently created instance.
     */
    public static AttendeeContactActivity instance;
    /**
     * Any Intent posted to the default EventBus reaches here, which is why handleBroadcast filters
     * by action and ignores the rest.
     */
    @Subscribe
    public void getEventBus(Intent intent){handleBroadcast(intent);}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attendeecontact);

        // Fills the view fields through AttendeeContactActivity_ViewBinding; etSearch and
        // lvSearch, used at the end of onCreate, are set only this way.
        ButterKnife.bind(this);
        // Must run before the branches below, since it sets meetType, participants and
        // confirmView, which they read.
        initViews();

        //注册EventBus
        EventBus.getDefault().register(this);

        Bundle bundle = new Bundle();
        if (participants != null) {
            // participants comes from the same contactparticipantsCount extra that the next lines
            // also put into the bundle under its own key.
            bundle.putSerializable("VideoMeetInviteInfo", (Serializable) participants);
        }
        bundle.putString("meetType", this.getIntent().getStringExtra("meetType"));
        bundle.putSerializable("contactparticipantsCount", (Serializable) (List<ContactsInfo>) this.getIntent().getSerializableExtra("contactparticipantsCount"));
        // Both fragment fields start null on a new instance, so this block always runs from
        // onCreate; an unrecognised meetType builds both fragments but attaches neither.
        if (enterContactFragment == null || customContactFragment == null) {
            enterContactFragment = new AttendEnterContactFragment();
            customContactFragment = new AttendCustomContactFragment();
           if("audio".equals(meetType)){
               // commit() only schedules the transaction, so arguments set on the following line
               // are in place before the fragment is created.
               getSupportFragmentManager().beginTransaction().add(R.id.fragment_chooseUser, enterContactFragment).commit();
               enterContactFragment.setArguments(bundle);
            }else if ("audioOnline".equals(meetType)) {
               getSupportFragmentManager().beginTransaction().add(R.id.fragment_chooseUser, enterContactFragment).commit();
               rlEditPhone.setVisibility(View.GONE);
               rlCustomItem.setVisibility(View.GONE);
              // The caller must supply this extra in audioOnline mode because its size is used at
              // once; the cap is 9 minus the users already added, so 3 added gives the label
              // 确定（0/6).
              addedPbxUserIds = (List<String>) getIntent().getSerializableExtra("addPbxUserId");
                confirmView.setText("确定（0/" + (9-addedPbxUserIds.size()) + ")");
                bundle.putSerializable("addUserPbxIdList",(Serializable) addedPbxUserIds);
                enterContactFragment.setArguments(bundle);
            } else if ("video".equals(meetType)) {
                rlEditPhone.setVisibility(View.GONE);
                rlCustomItem.setVisibility(View.GONE);
                confirmView.setText("确定（0/5）");
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_chooseUser, customContactFragment).commit();
               customContactFragment.setArguments(bundle);
           } else if ("videoOnline".equals(meetType)) {
                 // videoOnline reads the addUserPbxId extra under the key addUserPbxId and caps at
                 // 5 minus its size, so 2 added users give 确定（0/3).
                 addedPbxUserIds = (List<String>) getIntent().getSerializableExtra("addUserPbxId");
                rlEditPhone.setVisibility(View.GONE);
                rlCustomItem.setVisibility(View.GONE);
                confirmView.setText("确定（0/" + (5-addedPbxUserIds.size()) + ")");
                bundle.putSerializable("addUserPbxIdList",(Serializable) addedPbxUserIds);
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_chooseUser, customContactFragment).commit();
                customContactFragment.setArguments(bundle);
            }
        }

        checkedContacts = new ArrayList<>();
        invitedContacts = new ArrayList<>();
        // Group id sent along with the invite in updatePersonList.
        inviteGroupId = getIntent().getStringExtra("InviteGroupId");
        confirmView.setOnClickListener(new ConfirmClickListener(this));
        rlEditPhone.setOnClickListener(this);
        rlCustomItem.setOnClickListener(this);
        // One dialog object is reused; each showAddDialog call replaces its content view with a
        // freshly inflated layout.
        chooseDialog = new Dialog(this, R.style.AudioDialog);
        etSearch.addTextChangedListener(new AttendeeSearchWatcher(this));
        lvSearch.setOnItemClickListener(new AttendeeItemClickListener(this));
        }

    //用逗号拼接
    public static String joinKeys(List<String> array) {
        // Returns null for a null list and an empty string for an empty one; ["a","b"] gives
        // "a,b". Items go through StringBuilder.append, so a null item becomes the text null.
        if (array == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String item : array) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            sb.append(item);
        }
        return sb.toString();
    }

    List<String > entList = new ArrayList<>();
    List<String > cusList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(updateReceiver != null){
            this.unregisterReceiver(updateReceiver);
        }
        // Balances the register call in onCreate so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Built at construction with this activity; initViews attaches the delete listener and
     * handleBroadcast supplies its members.
     */
    InviteMemberAdapter personAdapter = new InviteMemberAdapter(this, false);

    List<String> addedEntKeys = new ArrayList<>();
    List<String> addedCusKeys = new ArrayList<>();

    List<String> selectedKeys = new ArrayList<>();
    List<String> numbers = new ArrayList<>();
    List<String> kinds = new ArrayList<>();
    List<String> types = new ArrayList<>();
    List<String> addedNumbers = new ArrayList<>();

    private List<CorphbInfo> pendingCorpInfos = new ArrayList<>();
    List<CorphbInfo> searchResults = new ArrayList<>();

    // 按名称筛选已排序的成员并显示在搜索列表中
    public void searchContacts(String keyword) {
        // Matching is a case-sensitive substring test on user names in allCorpInfos, which stays
        // empty until an update_sort_ent_count_action arrives; an empty keyword matches every
        // entry.
        searchResults.clear();
        for (CorphbInfo info : allCorpInfos) {
            if (info.getUserName().contains(keyword)) {
                searchResults.add(info);
            }
        }
        // A new adapter is built for each search and is also given selectedCorpInfos.
        searchAdapter = new UserListAdapter(this, searchResults, selectedCorpInfos);
        lvSearch.setAdapter(searchAdapter);
    }

    //弹框
    public void showAddDialog() {
        // The layout is inflated again on every call, so both input fields start empty each time
        // the dialog opens.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_phone, null);
        EditText userNameView = (EditText) view.findViewById(R.id.et_name);
        // nameView holds the et_phone field, so AddContactClickListener receives the phone field
        // first and the name field second.
        EditText nameView = (EditText) view.findViewById(R.id.et_phone);
        TextView addView = (TextView) view.findViewById(R.id.tv_add_send);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_add_cancel);
        userNameView.addTextChangedListener(new NameLengthWatcher(this,userNameView));
       addView.setOnClickListener(new AddContactClickListener(this,nameView,userNameView));
        cancelView.setOnClickListener(new AttendeeDismissListener(this));
        chooseDialog.setContentView(view);
        Window dialogWindow = chooseDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        chooseDialog.show();
    }

    // 处理选中人数变化和排序结果的通知
    private void handleBroadcast(Intent intent) {
        // A selection update: the selectEntCount extra replaces selectedEntIds, and the strip is
        // rebuilt from it through buildSelectedList.
        if ("update_select_ent_count_action".equals(intent.getAction())) {
            addedEntKeys = new ArrayList<>();
            addedCusKeys = new ArrayList<>();

            selectedKeys.clear();
            checkedContacts.clear();
             selectedEntIds = intent.getStringArrayListExtra("selectEntCount");
            selectedCorpInfos=buildSelectedList(selectedEntIds);
            personAdapter.setMembers(selectedCorpInfos);
            recyclerView.setAdapter(personAdapter);
            personAdapter.notifyDataSetChanged();
            selectedEntCount=selectedEntIds.size();


            int size = selectedEntIds.size();
            // Above the cap only a toast is shown and the label keeps its previous value; within
            // it, for example, 4 selected in audio mode shows 确定（4/9）. meetType must be non-null
            // here, since equals is called on it.
            if (meetType.equals("audio")) {
                if (size > 9) {
                    Toast.makeText(this, "参会人数不能超过9个人", Toast.LENGTH_SHORT).show();
                } else {
                    confirmView.setText("确定（" + size + "/9）");
                    confirmView.setTextColor(getResources().getColor(R.color.red));
                }
            }else if (meetType.equals("audioOnline")){
                // In audioOnline the cap shrinks by the users already added: with 2 added, 7
                // selected shows 确定（7/7） and 8 shows the toast.
                if (size > 9-addedPbxUserIds.size()) {
                    Toast.makeText(this, "参会人数不能超过9个人", Toast.LENGTH_SHORT).show();
                } else {
                    confirmView.setText("确定（" + size + "/" + (9 - addedPbxUserIds.size()) + "）");
                    confirmView.setTextColor(getResources().getColor(R.color.red));
                }
            }

        }else if ("update_select_cus_count_action".equals(intent.getAction())){
            addedEntKeys = new ArrayList<>();
            addedCusKeys = new ArrayList<>();

            selectedKeys.clear();
            checkedContacts.clear();
            selectedEntIds = intent.getStringArrayListExtra("selectEntCount");
            selectedCorpInfos=buildSelectedList(selectedEntIds);
            personAdapter.setMembers(selectedCorpInfos);
            recyclerView.setAdapter(personAdapter);
            personAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(personAdapter);
            personAdapter.notifyDataSetChanged();
            selectedCusCount=selectedEntIds.size();


            int size = selectedEntIds.size();
            if (meetType.equals("video")) {
                if (size > 5) {
                    Toast.makeText(this, "参会人数不能超过5个人", Toast.LENGTH_SHORT).show();
                } else {
                    confirmView.setText("确定（" + size + "/5）");
                    confirmView.setTextColor(getResources().getColor(R.color.red));
                }
            }else if (meetType.equals("videoOnline")){
                // With 1 user already added in videoOnline, up to 4 can be selected before the
                // toast takes the place of the label update.
                if (size > 5-addedPbxUserIds.size()) {
                    Toast.makeText(this, "参会人数不能超过5个人", Toast.LENGTH_SHORT).show();
                } else {
                    confirmView.setText("确定（" + size + "/" + (5 - addedPbxUserIds.size()) + "）");
                    confirmView.setTextColor(getResources().getColor(R.color.red));

                }
            }
        }else if("update_sort_ent_count_action".equals(intent.getAction())){
            // Replaces the list that searchContacts filters; the extra is cast without a type
            // check.
            allCorpInfos = (List<CorphbInfo>) intent.getSerializableExtra("sort");
        }
    }

    private List<CorphbInfo> allCorpInfos = new ArrayList<>();
    private List<CorphbInfo> sortedCorpInfos = new ArrayList<>();



    /**
     * Turns selected ids into display entries from two JSON caches: Corpinhb entries are converted
     * first, then matching CorphbInfo entries are appended as they are. Order follows the caches,
     * not the id list: with ids [a, b], b in the Corpinhb cache and a in the other, the result is
     * [b, a]. An id found in both caches yields two entries, while a repeated id still adds each
     * cache entry once because of the break.
     */
    private List<CorphbInfo> buildSelectedList(ArrayList<String> stringArrayList) {
        List<CorphbInfo> selectedCorpInfos = new ArrayList<CorphbInfo>();
        if (corpInfoCache == null) {
            // Loaded only on first use; the Gson target type comes from the TypeToken subclasses
            // given this activity.
            String corpInfoStrCache = PreferenceUtil.getCorphbListJson(this);
            corpInfoCache = new Gson().fromJson(corpInfoStrCache,
                    new CorpInfoTypeToken(this).getType());
        }
        if (corpHbCache == null) {
            String corpHbInfoStrCache = PreferenceUtil.getCorpinhbListJson(this);
            corpHbCache = new Gson().fromJson(corpHbInfoStrCache, new CorpHbTypeToken(this).getType());
        }
        // Gson returns null for a null JSON string, so when nothing is stored this loop is
        // skipped.
        if (corpHbCache != null) {
            for (Corpinhb corpinhb : corpHbCache) {
                for(String entId :stringArrayList){
                    if (entId.equals(corpinhb.custId)) {
                        CorphbInfo info = new CorphbInfo();
                        info.setUserId(corpinhb.custId);
                        info.setUserName(corpinhb.userName);
                        info.setExtNo(corpinhb.entId);
                        info.setMobilePhone(corpinhb.getMobilePhone1());
                        selectedCorpInfos.add(info);
                        break;
                    }
                }
            }
        }
        for (CorphbInfo info : corpInfoCache) {
            for (String entId : stringArrayList) {
                if (entId.equals(info.getUserId())) {
                    selectedCorpInfos.add(info);
                    break;
                }
            }
        }
        return selectedCorpInfos;
    }

    public void updatePersonList() {
        // Adds the enterprise fragment's current selection to invitedContacts and turns each
        // contact into an id&name key; for example 12&A and 15&B are joined to 12&A,15&B.
        // invitedContacts and the static selectedPersonKeys both keep their earlier entries, so
        // each call's key string also includes those from previous calls.
        invitedContacts.addAll(enterContactFragment.getSelectedContacts());
        for (ContactsInfo info : invitedContacts) {
            String str = info.getContactsId() + "&" + info.getContactsName();
            selectedPersonKeys.add(str);

        }
        String personKeys = joinKeys(selectedPersonKeys);

        // Sends the invitePersons request with the logged-in user's id and the group id from the
        // intent; RequestSender was given this activity as its state listener in initViews.
        RequestSender.sendGroupUsers("invitePersons",
                loginUser.getCorphbInfo().getUserId(), inviteGroupId, personKeys);

    }


    public void sendSearchBroadcast(List<ContactsInfo> contactsInfos, CorphbInfo children ,String delete,String addUserPhone){
        // Sent through LocalBroadcastManager rather than EventBus, so handleBroadcast in this
        // class does not receive it; delete and addUserPhone travel as plain string extras.
        Intent intent = new Intent("update_search_ent_count_action");
        intent.putExtra("contactsInfos", (Serializable) contactsInfos);
        intent.putExtra("searchInfos", children);
        intent.putExtra("delete", delete);
        intent.putExtra("addUserPhone", addUserPhone);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);  //发送这个广播
    }


    public void initViews(){
        // Looks up the selection strip and bottom views by id and reads the meeting mode and
        // participants from the intent; onCreate relies on these fields being set before it
        // branches.
        tvChooseCount = (TextView) findViewById(R.id.tv_choose_count);
        llChooseTop = (LinearLayout) findViewById(R.id.ll_choose_top);
        confirmView = (TextView) findViewById(R.id.tv_choose_sure);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_choose) ;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the selected people show as one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        personAdapter.setOnItemActionListener(this);

        llChooseTop.setOnClickListener(new AttendeeBackClickListener(this));
        participants = (List<ContactsInfo>) getIntent().getSerializableExtra("contactparticipantsCount");
        meetType = getIntent().getStringExtra("meetType");
        RequestSender.setStateListener(this);

        instance=this;


    }



    /**
     * 请求弹框
     * @param context 上下文(activity)
     */
    public static void showInviteDialog(final Context context){
        // Static, so it can be opened with any context; the invitee list it sends is
        // selectedPersonKeys joined at the moment the dialog opens, so keys added later are not
        // included.
        LayoutInflater inflater = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppCompatAlertDialogStyle));
        View layout = inflater.inflate(R.layout.invite_dialog, null);
        layout.setBackgroundResource(R.drawable.main_title_bg_shape);
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it, so its buttons are the way to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        EditText codeEditText = (EditText) layout.findViewById(R.id.editTextInviteCode);
        String personList = joinKeys(selectedPersonKeys);
        Button buttonCancel = (Button) layout.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new DialogCancelListener(dialog));

        Button buttonSubmit = (Button) layout.findViewById(R.id.buttonSubmit);
        // DialogConfirmListener receives the entered code field, the joined key list and the
        // dialog.
        buttonSubmit.setOnClickListener(new DialogConfirmListener(codeEditText,personList,dialog));




        dialog.show();


    }




}
