/*
 * Switches the enterprise group screen from showing searchClearButton and countView to showing
 * etSearch and clearSearchView. The switch happens only when searchClearButton is visible at the
 * time of the click.
 */
package com.talromex.cloud;

import android.view.View;

class SearchHideListener implements View.OnClickListener {

        final EnterpriseGroupActivity activity;

        SearchHideListener(EnterpriseGroupActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onClick(View v) {
            int visibility = activity.searchClearButton.getVisibility();
            // This check makes the click do nothing when etSearch is already showing.
            if (visibility == View.VISIBLE) {
                activity.searchClearButton.setVisibility(View.GONE);
                activity.countView.setVisibility(View.GONE);
                activity.etSearch.setVisibility(View.VISIBLE);
                activity.clearSearchView.setVisibility(View.VISIBLE);
            }
        }
    }
