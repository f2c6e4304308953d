/*
 * Retry hook for the login dialog: it calls searchCorphb again with the type, keyword, parent id,
 * loading flag and corp id stored in the callback.
 */
package app.presenter2;

import com.talromex.util.DialogUtil.RetryListener;

class RetrySearchAction implements RetryListener {
    final SearchCorphbCallback searchTask;

    RetrySearchAction(SearchCorphbCallback searchTask) {
        this.searchTask = searchTask;
    }

    @Override
    public void onRetry() {
        searchTask.presenter.searchCorphb(searchTask.type, searchTask.keyword, searchTask.parentId, searchTask.showLoading, searchTask.corpId);
    }
}
