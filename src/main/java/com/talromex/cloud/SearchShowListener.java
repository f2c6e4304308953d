/*
 * Reverses what SearchHideListener does on the enterprise group screen: it shows searchClearButton
 * and countView, hides etSearch and clearSearchView, and empties the search text. It acts on every
 * click without checking the current state.
 */
package com.talromex.cloud;

import android.view.View;

class SearchShowListener implements View.OnClickListener {

        final EnterpriseGroupActivity activity;

        SearchShowListener(EnterpriseGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.searchClearButton.setVisibility(View.VISIBLE);
            activity.countView.setVisibility(View.VISIBLE);
            activity.etSearch.setVisibility(View.GONE);
            activity.clearSearchView.setVisibility(View.GONE);
            // The text is cleared, so the field is empty the next time it is shown.
            activity.etSearch.setText("");
        }
    }
