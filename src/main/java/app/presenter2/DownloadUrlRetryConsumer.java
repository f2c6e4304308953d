/*
 * Success callback that returns a DownloadInfo to the AddressBookPresenter's view along with the
 * index captured when it was built.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.DownloadInfo;

import io.reactivex.functions.Consumer;

class DownloadUrlRetryConsumer implements Consumer<DownloadInfo> {
    final AddressBookPresenter este;
    /**
     * This value is fixed at construction and passed back unchanged; created with 0, accept calls
     * getDownloadUrl(info, 0).
     */
    final int index;

    DownloadUrlRetryConsumer(AddressBookPresenter este, int i) {
        this.este = este;
        this.index = i;
    }

    @Override
    public void accept(DownloadInfo downloadInfo) {
        (este.view).getDownloadUrl(downloadInfo, index);
    }
}
