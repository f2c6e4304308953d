/*
 * Requests one page of conference history for the logged-in user's session and reports it to an
 * IMeetingHistoryView. The list reaches getMeetingList through MeetingListRelay, and failures
 * reach error through ErrorRelay7.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.ApiClient;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.MeetingListApi;
import com.talromex.iview.IMeetingHistoryView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class MeetingHistoryLoader {
    IMeetingHistoryView view;

    public MeetingHistoryLoader(IMeetingHistoryView view) {
        this.view = view;
    }

    /**
     * All five arguments go unchanged into the JSON body next to the session id. No range or order
     * check is made here on the times, page index or page size.
     */
    public void loadMeetingHistory(String startTime, String endTime, int pageIndex, int pageSize, int meetingType) {
        MeetingListApi api = ApiClient.getInstance().create(MeetingListApi.class);
        RequestBody body = null;

        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildConferenceHistory(Global.getGlobal().getLoginUser().getSessionId(), startTime, endTime, pageIndex, pageSize, meetingType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getMeetingList(body).compose(((RxAppCompatActivity) this.view).bindToLifecycle()).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new MeetingListRelay(this), new ErrorRelay7(this));
    }
}
