/*
 * Screen for adding a member. It collects a name, department, position, a password generated by
 * the server and up to three phone numbers, then sends them through AddMemberPresenter. The
 * department and the phone list come back from child screens through onActivityResult and are kept
 * in selectedDept and phoneNumbers. On a successful add, a refresh event is posted and a popup
 * runnable is queued on the UI thread with the new user id and name.
 */
package com.talromex.cloud.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.event.RefreshEvent5;
import app.presenter2.AddMemberPresenter;
import com.talromex.adapter.PhoneNumberAdapter;
import com.talromex.base.BasicActivity;
import com.talromex.cloud.me.ModifyPhoneActivity;
import com.talromex.cloud.me.SelectDepartmentActivity;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.mvpResponse.AddMember;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.iview.IAddMemberView;
import com.talromex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddPeopleActivity extends BasicActivity implements IAddMemberView {
    EditText etName;
    Button btnAddSure;
    TextView tvDapart;
    RecyclerView phoneList;
    TextView tvPhone;
    TextView etPosition;
    TextView edPassword;
    RelativeLayout rlRoot;

    String parentCode;
    String phone1;
    String phone2;
    String phone3;
    String password;
    String memberName;
    String position;
    String deptName;
    AddMemberPresenter presenter;

    /**
     * This list is shared with the phone adapter and replaced whole when the number-editing screen
     * returns.
     */
    List<String> phoneNumbers = new ArrayList<>();
    PhoneNumberAdapter phoneAdapter;
    /**
     * Request code for the department picker; the phone editor uses the literal 15 instead.
     */
    private final int requestCode = 100;


    /**
     * Starts as an empty object so the intent's parent code can be written into it; the picker's
     * result replaces it.
     */
    private CorpFrameWork selectedDept = new CorpFrameWork();

    private void loadRandomPassword() {
        presenter.queryRandomPassword();
    }

    private void initData() {
        loadRandomPassword();
    }

    private void initViews() {
        // A parent code from the intent preselects that department; otherwise selectedDept stays
        // as constructed until the picker returns.
        parentCode = getIntent().getStringExtra("parentCode");
        if (!TextUtils.isEmpty(parentCode)) {
            selectedDept.setDeptCode(parentCode);
        }
        deptName = getIntent().getStringExtra("deptName");
        if (!TextUtils.isEmpty(deptName)) {
            tvDapart.setText(deptName);
        }
        phoneList.setLayoutManager(new LinearLayoutManager(this));
        phoneAdapter = new PhoneNumberAdapter(phoneNumbers);
        phoneList.setAdapter(phoneAdapter);
        // Name changes are watched from the start; the watcher receives this activity.
        etName.addTextChangedListener(new AddPeopleNameTextWatcher(this));
    }

    @Override
    public void addMember(AddMember response) {
        // Code 000 is treated as success, 006 triggers expired-session handling, and any other
        // code shows the server description.
        if (response.getRespCode().equals("000")) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent5());
            // The trimmed values saved in fields during submit are passed on, together with the
            // user id from the response.
            gotoAssignExtension("下一步请为该成员分配分机", response.getUserId(), memberName, position, password, phone1, phone2, phone3);
        } else if (response.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, response.getRespDesc());
        }
    }

    @Override
    public void error(String errMsg) {
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtil.show(this, 2131624206);
        } else {
            ToastUtil.show(this, errMsg);
        }
    }

    @Override
    public void getRandomPassword(RandomPassword response) {
        if (response.getRespCode().equals("000")) {
            String string = response.getPassword();
            // Two trailing spaces are appended for display; the submit path trims them off again
            // before sending.
            edPassword.setText(string + "  ");
        } else if (response.getRespCode().equals("006")) {
            handleSessionExpired();
        } else {
            ToastUtil.show(this, response.getRespDesc());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The department result is accepted only with RESULT_OK and non-null data. The phone
        // result (code 15) is accepted with any result code, as long as data is present.
        if (requestCode == this.requestCode && data != null && resultCode == RESULT_OK) {
            selectedDept = (CorpFrameWork) data.getSerializableExtra("selectDepart");
            tvDapart.setText(selectedDept.getDeptName().trim());

        } else if (requestCode == 15 && data != null) {
            // The list reference is replaced, so the adapter is handed the new list explicitly
            // below.
            phoneNumbers = data.getStringArrayListExtra("data");
            if (phoneNumbers != null && phoneNumbers.size() > 0) {
                // The placeholder prompt is cleared when numbers exist and restored when the list
                // is null or empty.
                tvPhone.setText("");
            } else {
                tvPhone.setText("请选择 ");
            }
            phoneAdapter.setPhones(phoneNumbers);
            phoneAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first because initData, two steps later, calls it at once to
        // request a password.
        presenter = new AddMemberPresenter(this);
        initViews();
        initData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.top_iv_back:
                finish();
                break;
            case R.id.btn_add_sure: {
                // Fields are validated in the order name, department, password, then phones. The
                // first blank one shows its message and nothing is sent.
                String trim = etName.getText().toString();
                String deptName = tvDapart.getText().toString();
                String phone = tvPhone.getText().toString();
                String name_em = etPosition.getText().toString();
                String password = edPassword.getText().toString();
                String memberName = trim.trim();

                if ("".equals(memberName)) {
                    Toast.makeText(context, "输入名字不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(deptName.trim())) {
                    Toast.makeText(context, "部门不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(password.trim())) {
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (phoneNumbers == null || phoneNumbers.size() == 0) {
                        Toast.makeText(context, "号码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // phone2 needs at least two entries, while phone3 is taken only when the
                        // list holds exactly three. With two numbers, for example, phone3 is sent
                        // as an empty string.
                        String phone1 = phoneNumbers.get(0);
                        String phone2 = phoneNumbers.size() >= 2 ? phoneNumbers.get(1) : "";
                        String phone3 = phoneNumbers.size() == 3 ? phoneNumbers.get(2) : "";

                        // The trimmed values are kept in fields because the addMember success
                        // callback reads them back.
                        this.memberName = trim.trim();
                        this.password = password.trim();
                        this.position = name_em.trim();
                        this.phone1 = phone1.trim();
                        this.phone2 = phone2.trim();
                        this.phone3 = phone3.trim();
                        // The department code comes from selectedDept, not from the displayed
                        // name, so either the intent's parent code or the picker result decides
                        // it.
                        presenter.addMember(memberName, selectedDept.getDeptCode(), position, this.password, this.phone1, this.phone2, this.phone3);
                    }
                }
                break;
            }
            case R.id.rl_dapart:
                Intent intentDapart = new Intent(context, SelectDepartmentActivity.class);
                // The picker is given the intent's original parent code and name, not the
                // department picked most recently.
                intentDapart.putExtra("deptCode", parentCode);
                intentDapart.putExtra("department", "department");
                intentDapart.putExtra("isAddMember", "isAddMember");
                intentDapart.putExtra("departmentName", deptName);
                startActivityForResult(intentDapart, requestCode);
                break;

            case R.id.rl_numbers:
                Intent intent = new Intent(this, ModifyPhoneActivity.class);
                // The cast relies on phoneNumbers being an ArrayList, which holds for both the
                // initial list and the one returned as a string-array-list extra.
                intent.putStringArrayListExtra("phones", (ArrayList<String>) phoneNumbers);
                startActivityForResult(intent, 15);
                break;

            case R.id.ed_password:
                // Tapping the password field requests another random password, which
                // getRandomPassword then displays.
                loadRandomPassword();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return 2131361823;
    }


    public void gotoAssignExtension(String confirmText, String id, String adm_name, String name_em, String password
            , String hp_no1, String hp_no2, String hp_no3) {

        // Posted through runOnUiThread so the popup is built on the main thread whichever thread
        // calls this.
        runOnUiThread(new AddPeoplePopupRunnable(this, confirmText, adm_name, id));
    }


}
