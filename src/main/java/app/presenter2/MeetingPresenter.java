/*
 * Issues conference requests for the logged-in session and routes each reply to an IMeetingView.
 * Every method takes the same path. It reads the session id from Global and builds a JSON body
 * with PampJsonRequests. It then posts the body through a MeetingApi proxy and binds the stream to
 * the view's lifecycle before applying the RxSchedulers transformers. Finally, it subscribes a
 * consumer that calls the view back, with ConferenceErrorHandler on every error path. The only
 * shared state is the view field, so calls are independent and may be made in any order or
 * overlap.
 */
package app.presenter2;

import com.talromex.global.Global;
import com.talromex.http.PampJsonRequests;
import com.talromex.http.RetrofitClient;
import com.talromex.http.RxSchedulers;
import com.talromex.http.api.MeetingApi;
import com.talromex.iview.IMeetingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class MeetingPresenter {

    /**
     * Read by each consumer and error handler when it runs; it must be a lifecycle provider, and
     * an RxAppCompatActivity for the methods that cast to that type.
     */
    IMeetingView view;
    public MeetingPresenter(IMeetingView view) {
        this.view=view;
    }

    /**
     * The address and conferenceid go into the body with the session id and are posted to
     * updateMeeting; on success, view.addAttendee receives the BaseBean.
     */
    public void addAttendee(String address, String conferenceid){
        MeetingApi presenter=RetrofitClient.getInstance().create(MeetingApi.class);

        RequestBody requestBody= null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAddAttendee(Global.getGlobal().getLoginUser().getSessionId(),address, conferenceid));
        } catch (JSONException e) {
            // When building the JSON fails, the trace is printed and requestBody stays null, and
            // that null is still passed to the API; each method below handles this the same way.
            e.printStackTrace();
        }
        // The RxAppCompatActivity cast throws ClassCastException for any view that is not such an
        // activity; bindToLifecycle ends the stream when that activity's lifecycle closes.
        presenter.updateMeeting(requestBody)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose( RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new AddAttendeeConsumer(this),
                        new ConferenceErrorHandler(this));
    }

    /**
     * This posts the address through buildEndConference to cancelMeeting, and
     * EndConferenceConsumer delivers the result to view.endConference.
     */
    public void endConference(String address){
        MeetingApi presenter=RetrofitClient.getInstance().create(MeetingApi.class);
        RequestBody requestBody=null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildEndConference(Global.getGlobal().getLoginUser().getSessionId(),address));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.cancelMeeting(requestBody)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose( RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new EndConferenceConsumer(this),
                        new ConferenceErrorHandler(this));
    }
    /**
     * This builds its body with buildEndConference, putting password where the address goes, posts
     * it to cancelMeeting, and reports through EndConferenceConsumer, so the view sees the reply
     * in endConference; the LifecycleProvider cast accepts any lifecycle provider.
     */
    public void getMeetingSettings(String password){
        MeetingApi presenter=RetrofitClient.getInstance().create(MeetingApi.class);
        RequestBody requestBody=null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildEndConference(Global.getGlobal().getLoginUser().getSessionId(),password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.cancelMeeting(requestBody)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new EndConferenceConsumer(this),
                        new ConferenceErrorHandler(this));
    }
    /**
     * This sends the same attendee-list request and consumer as getAttendeeList; the only
     * difference is that it requires an RxAppCompatActivity view instead of any LifecycleProvider.
     */
    public void getAttendeeDetail(String address){
        MeetingApi presenter=RetrofitClient.getInstance().create(MeetingApi.class);
        RequestBody requestBody=null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAttendeeList(Global.getGlobal().getLoginUser().getSessionId(),address));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.getAttendeeList(requestBody)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new AttendeeListConsumer(this),
                        new ConferenceErrorHandler(this));
    }

    /**
     * The address and session id go to buildAttendeeList and the reply is posted to
     * getAttendeeList, then handled by AttendeeListConsumer.
     */
    public void getAttendeeList(String address){
        MeetingApi presenter=RetrofitClient.getInstance().create(MeetingApi.class);
        RequestBody requestBody=null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildAttendeeList(Global.getGlobal().getLoginUser().getSessionId(),address));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.getAttendeeList(requestBody)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new AttendeeListConsumer(this),
                        new ConferenceErrorHandler(this));

    }

    /**
     * The address, conferenceid and userid go into a buildKickOut body posted to submitAttendee;
     * KickOutRelay receives the reply.
     */
    public void setAttendeeInfo(String address, String conferenceid, String userid){
        MeetingApi presenter=RetrofitClient.getInstance().create(MeetingApi.class);
        RequestBody requestBody= null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildKickOut(Global.getGlobal().getLoginUser().getSessionId(),address, conferenceid, userid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.submitAttendee(requestBody)
                .compose(((RxAppCompatActivity)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new KickOutRelay(this),
                        new ConferenceErrorHandler(this));
    }

    /**
     * Only the session id is sent, via buildMeetingPassword to getMeetingPassword, and
     * MeetingPasswordRelay handles the result.
     */
    public void getMeetingStatus(){
        MeetingApi presenter=RetrofitClient.getInstance().create(MeetingApi.class);
        RequestBody requestBody=null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildMeetingPassword(Global.getGlobal().getLoginUser().getSessionId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This method uses RxSchedulers.backgroundScheduler() where every other method here uses
        // subscribeScheduler(), before the same observeScheduler().
        presenter.getMeetingPassword(requestBody)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>)view).bindToLifecycle())
                .compose(RxSchedulers.backgroundScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new MeetingPasswordRelay(this),
                        new ConferenceErrorHandler(this));
    }

    /**
     * The five strings go into a buildHoldConference body with the session id in that order,
     * posted to holdConference and answered through HoldConferenceConsumer.
     */
    public void inviteAttendees(String address, String phone, String username,String conferenceType, String conferenceid){
        MeetingApi presenter=RetrofitClient.getInstance().create(MeetingApi.class);
        RequestBody requestBody=null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildHoldConference(Global.getGlobal().getLoginUser().getSessionId(),address, phone, username, conferenceType, conferenceid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.holdConference(requestBody)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new HoldConferenceConsumer(this),
                        new ConferenceErrorHandler(this));

    }
    /**
     * Only the conferenceid is sent, via buildConferenceStatus to the getMeetingStatus endpoint,
     * and ConferenceStatusConsumer receives the reply.
     */
    public void leaveMeeting(String conferenceid){
        MeetingApi presenter=RetrofitClient.getInstance().create(MeetingApi.class);

        RequestBody requestBody=null;
        try {
            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), PampJsonRequests.buildConferenceStatus(Global.getGlobal().getLoginUser().getSessionId(),conferenceid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.getMeetingStatus(requestBody)
                .compose(((com.trello.rxlifecycle2.LifecycleProvider<?>)view).bindToLifecycle())
                .compose(RxSchedulers.subscribeScheduler())
                .compose( RxSchedulers.observeScheduler())
                .subscribe(new ConferenceStatusConsumer(this),
                        new ConferenceErrorHandler(this));
    }
}
