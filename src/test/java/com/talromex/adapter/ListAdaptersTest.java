package com.talromex.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.listener.LoadMoreListener;
import com.google.gson.Gson;
import com.talromex.entity.CallInfo;
import com.talromex.entity.ChatListUserInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.DailyBillListInfo;
import com.talromex.entity.EnterListInfo;
import com.talromex.entity.SmsTempleteListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapters bind their items into the views of their item layouts. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a call whose caller and called numbers differ, so each assertion shows which of the
     * two a row displays. Direction 2 rows show the caller and direction 1 rows show the called
     * number.
     */
    private static CallInfo call(String start, int flag, int result, String name) {
        CallInfo call = new CallInfo();
        call.setStartTime(start);
        call.setCallFlag(flag);
        call.setCallResult(result);
        call.setCaller("13800000001");
        call.setCalled("13800000002");
        call.setCallUserName(name);
        return call;
    }

    /**
     * A day-header row. Its start time matters only for the date part the header shows; the clock
     * time is cut off.
     */
    private static CallInfo title(String start) {
        CallInfo title = call(start, 0, 0, null);
        title.setTitle(true);
        return title;
    }

    /**
     * Ids are looked up by name in the "com.talromex.cloud" package. getIdentifier returns 0 for
     * an unknown name, so a mistyped name fails here as a NullPointerException rather than as an
     * assertion.
     */
    private static String text(View row, String idName) {
        int id = row.getResources().getIdentifier(idName, "id", "com.talromex.cloud");
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void callRecordsShowDayHeadersAndEachCallsDirectionResultAndParty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CallInfo> calls = Arrays.asList(title("2026-12-10 09:15:00"),
                call("2026-12-10 09:15:30", 2, 1, "张三"),
                call("2026-12-10 10:20:00", 2, 0, null),
                call("2026-12-10 11:00:00", 1, 0, "李四"));
        CallRecordAdapter3 adapter = new CallRecordAdapter3(calls, activity);
        FrameLayout parent = new FrameLayout(activity);

        // Position 0 is the header, so the date is shown without its time.
        assertEquals("2026-12-10", text(adapter.getView(0, null, parent), "tv_date"));
        View answered = adapter.getView(1, null, parent);
        assertEquals("已接", text(answered, "tv_call_status"));
        assertEquals("13800000001", text(answered, "tv_call_name"));
        // Seconds are dropped: 09:15:30 shows as 09:15.
        assertEquals("09:15", text(answered, "tv_call_time"));
        assertEquals("张三", text(answered, "tv_user_name"));
        View missed = adapter.getView(2, null, parent);
        assertEquals("未接", text(missed, "tv_call_status"));
        // A call without a user name shows the placeholder text instead of an empty view.
        assertEquals("未知用户", text(missed, "tv_user_name"));
        View dialled = adapter.getView(3, null, parent);
        assertEquals("已拨", text(dialled, "tv_call_status"));
        assertEquals("13800000002", text(dialled, "tv_call_name"));
    }

    @Test
    public void theRecyclerCallListAsksForTheNextPageAtEachThirtiethCallUntilAllAreLoaded() {
        // One header plus 30 calls gives 31 items, so position 30 is the thirtieth call, the one
        // that asks for the next page.
        List<CallInfo> calls = new ArrayList<>();
        calls.add(title("2026-12-10 09:00:00"));
        for (int i = 0; i < 30; i++) {
            calls.add(call("2026-12-10 09:00:00", 1, 1, null));
        }
        CallRecordAdapter2 adapter = new CallRecordAdapter2(app, calls);
        adapter.setRecords(calls);
        // A one-element array lets the anonymous listener count while the local stays effectively
        // final.
        int[] asked = {0};
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // The view type of position 30 makes the holder a call row rather than a header row.
        CallRecordAdapter2.CallRecordViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(30));

        adapter.bindViewHolder(holder, 30);
        // One bind of position 30 asks exactly once.
        assertEquals(1, asked[0]);
        assertEquals("已拨", text(holder.itemView, "id_05e5"));
        assertEquals("09:00", text(holder.itemView, "id_0736"));

        // Once every page is in, rebinding the same position must not ask again, so the count
        // stays at 1.
        adapter.setAllLoaded(true);
        adapter.bindViewHolder(holder, 30);
        assertEquals(1, asked[0]);
    }

    @Test
    public void enterprisesShowTheirNamesAndOnlyTheChosenOneIsTicked() {
        Gson gson = new Gson();
        EnterListInfo first = gson.fromJson("{\"entName\":\"甲公司\",\"isClick\":true}", EnterListInfo.class);
        EnterListInfo second = gson.fromJson("{\"entName\":\"乙公司\"}", EnterListInfo.class);
        // Marks the first one chosen whatever the JSON key maps to. The second has no such key and
        // stays unchosen.
        first.setClick(true);
        EnterpriseListAdapter adapter = new EnterpriseListAdapter(app, Arrays.asList(first, second), true);
        FrameLayout parent = new FrameLayout(app);
        int check = app.getResources().getIdentifier("check", "id", "com.talromex.cloud");
        int divider = app.getResources().getIdentifier("divider", "id", "com.talromex.cloud");

        View chosen = adapter.getView(0, null, parent);
        View other = adapter.getView(1, null, parent);

        assertEquals("甲公司", text(chosen, "ent_name"));
        // The tick and the divider both follow the chosen flag: VISIBLE on the chosen row, GONE on
        // the other.
        assertEquals(View.VISIBLE, chosen.findViewById(check).getVisibility());
        assertEquals(View.VISIBLE, chosen.findViewById(divider).getVisibility());
        assertEquals("乙公司", text(other, "ent_name"));
        assertEquals(View.GONE, other.findViewById(check).getVisibility());
        assertEquals(View.GONE, other.findViewById(divider).getVisibility());
    }

    @Test
    public void theDailyBillStartsWithItsHeaderRowThenOneRowADay() {
        DailyBillListInfo day = new DailyBillListInfo("2026-12-09");
        day.setCallInCount(4);
        day.setCallOutDuration(12);
        DailyBillAdapter adapter = new DailyBillAdapter(app, Arrays.asList(day));
        FrameLayout parent = new FrameLayout(app);

        // The count is the days plus one header row, so the single day sits at position 1.
        assertEquals(2, adapter.getCount());
        assertEquals("日期", text(adapter.getView(0, null, parent), "id_0625"));
        View row = adapter.getView(1, null, parent);
        // A day shows only month and day, without the year.
        assertEquals("12-09", text(row, "id_0625"));
        assertEquals("4", text(row, "id_05d7"));
        assertEquals("12", text(row, "id_05df"));
    }

    @Test
    public void smsTemplatesShowTheTextWhenApprovedAndTheReviewStateOtherwise() {
        // The approved template has validation 1 and no status. The other two differ only in
        // status (0 pending, 2 rejected), which picks the review text they show.
        SmsTempleteListInfo approved = new SmsTempleteListInfo();
        approved.setValidation(1);
        approved.setContent("您好");
        SmsTempleteListInfo pending = new SmsTempleteListInfo();
        pending.setStatus(0);
        SmsTempleteListInfo rejected = new SmsTempleteListInfo();
        rejected.setStatus(2);
        SmsTemplateAdapter adapter = new SmsTemplateAdapter(app, Arrays.asList(approved, pending, rejected));
        FrameLayout parent = new FrameLayout(app);

        View shown = adapter.getView(0, null, parent);
        assertEquals("您好", text(shown, "item_paper_template_content_text"));
        // The content row is passed back in as the recycled view. The status row must build its
        // own view, as the tag checks below confirm.
        assertEquals("未审核", text(adapter.getView(1, shown, parent), "item_sms_template_status_text"));
        assertEquals("审核不通过", text(adapter.getView(2, null, parent), "item_sms_template_status_text"));
        // The two row kinds keep different holder types in their tags, so a view of one kind is
        // never filled as the other.
        assertFalse(adapter.getView(0, null, parent).getTag() instanceof SmsTemplateAdapter.StatusViewHolder);
        assertTrue(adapter.getView(1, null, parent).getTag() instanceof SmsTemplateAdapter.StatusViewHolder);
    }

    @Test
    public void chatsShowTheInitialLastWordAndABadgeWithTheUnreadCount() {
        // The unread count is a string. "0" hides the badge.
        ChatListAdapter adapter = new ChatListAdapter(app, Arrays.asList(
                new ChatListUserInfo("王五", "10:30", "明天见", "3", "g1"),
                new ChatListUserInfo("赵六", "09:00", "好的", "0", "g2")));
        LinearLayout parent = new LinearLayout(app);

        View row = adapter.getView(0, null, parent);
        // The initial is the first character of the name.
        assertEquals("王", text(row, "tv_initial"));
        assertEquals("明天见", text(row, "tv_lastword"));
        TextView target = row.findViewById(app.getResources().getIdentifier("tv_badge_target", "id", "com.talromex.cloud"));
        // The badge has no id of its own. It is found as the second child of the target's parent.
        TextView badge = (TextView) ((ViewGroup) target.getParent()).getChildAt(1);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        View read = adapter.getView(1, null, parent);
        target = read.findViewById(app.getResources().getIdentifier("tv_badge_target", "id", "com.talromex.cloud"));
        assertEquals(View.GONE, ((ViewGroup) target.getParent()).getChildAt(1).getVisibility());
    }

    @Test
    public void invitedMembersShowAnAddSlotWithThePhoneAndTheirDeleteButtonsReportTheRow() {
        // A member without a picture gets an ordinary member row. A picture of "add" turns the
        // entry into an add slot that shows its phone.
        CorphbInfo member = new CorphbInfo();
        member.setMobilePhone("13800000003");
        CorphbInfo bySlot = new CorphbInfo();
        bySlot.setUserPic("add");
        bySlot.setMobilePhone("13800000004");
        InviteMemberAdapter adapter = new InviteMemberAdapter(app, false);
        adapter.setMembers(Arrays.asList(member, bySlot));
        int[] deleted = {-1};
        adapter.setOnItemActionListener(new InviteMemberAdapter.OnItemActionListener() {
            @Override
            public void onItemDelete(int position) {
                deleted[0] = position;
            }
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));

        InviteMemberAdapter.MemberViewHolder first = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(first, 0);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.member_container).getVisibility());
        // Delete reports the position bound, 0 here.
        first.itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, deleted[0]);

        InviteMemberAdapter.MemberViewHolder slot = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(slot, 1);
        assertEquals(View.VISIBLE, slot.itemView.findViewById(R.id.add_container).getVisibility());
        assertEquals("13800000004", text(slot.itemView, "contact_phone"));
        // In an add slot the selected icon acts as delete and reports that row, 1.
        slot.itemView.findViewById(R.id.iv_selected).performClick();
        assertEquals(1, deleted[0]);
    }

    @Test
    public void editableStringRowsReportTheirPositionAndTheLastHasNoDivider() {
        StringListAdapter adapter = new StringListAdapter(Arrays.asList("常用语一", "常用语二"));
        int[] clicked = {-1};
        adapter.setOnItemClickListener(new StringListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked[0] = position;
            }
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        StringListAdapter.StringViewHolder last = adapter.createViewHolder(list, 0);

        // Position 1 is the last of two rows, so its divider is hidden.
        adapter.bindViewHolder(last, 1);
        last.itemView.findViewById(R.id.item_text_common_service_layout).performClick();

        assertEquals(1, clicked[0]);
        assertEquals("常用语二", text(last.itemView, "item_text_common_service_edit_text"));
        assertEquals(View.GONE, last.itemView.findViewById(R.id.item_text_common_service_divider).getVisibility());
    }
}
