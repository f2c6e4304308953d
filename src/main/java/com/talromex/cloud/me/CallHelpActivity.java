/*
 * Three-page call tutorial. step holds the page shown; the next, back and close buttons move
 * between pages or finish the activity. initViews sets the first page's image and the title.
 */
package com.talromex.cloud.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.base.BasicActivity;

public class CallHelpActivity extends BasicActivity {
    /**
     * Current page, 0 to 2; each click branch sets the image for the page it moves to.
     */
    int step = 0;

    ImageView ivHelp;

    TextView next;

    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * The view fields must already be bound, or these calls throw NullPointerException.
     */
    protected void initViews() {
        this.ivHelp.setImageResource(2131165949);
        this.tvTitle.setText(getString(2131623990));
    }

    @Override
    protected int getLayoutId() {
        return 2131361830;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back button (id from the binding): page 0 stays, page 1 goes to 0, and page 2 goes
            // to 1 and restores the next button's label.
            case 2131231420:
                int i = this.step;
                if (i != 0) {
                    if (i == 1) {
                        this.ivHelp.setImageResource(2131165949);
                        this.step = 0;
                        return;
                    }
                    this.ivHelp.setImageResource(2131165950);
                    this.step = 1;
                    this.next.setText("下一步");
                    return;
                }
                return;
            // Next button: page 0 goes to 1; page 1 goes to 2 and relabels the button as ending
            // the tutorial; a press on page 2 finishes.
            case 2131231694:
                i = this.step;
                if (i == 0) {
                    this.ivHelp.setImageResource(2131165950);
                    this.step = 1;
                    return;
                } else if (i == 1) {
                    this.ivHelp.setImageResource(2131165951);
                    this.step = 2;
                    this.next.setText("结束教程");
                    return;
                } else {
                    finish();
                    return;
                }
            // The close button finishes the activity on any page.
            case 2131232191:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * No-argument overload with an empty body.
     */
    public void onViewClicked() {}
}
