/*
 * RxJava success callback for MeetingHistoryLoader that hands each MeetingList page, unchanged, to
 * the view through getMeetingList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.MeetingList;

import io.reactivex.functions.Consumer;

class MeetingListRelay implements Consumer<MeetingList> {
    final MeetingHistoryLoader presenter;

    MeetingListRelay(MeetingHistoryLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MeetingList list) {
        this.presenter.view.getMeetingList(list);
    }
}
