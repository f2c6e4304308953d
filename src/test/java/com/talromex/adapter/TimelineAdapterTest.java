package com.talromex.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talromex.widget.tree.KeyTreeNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The voice-menu key tree: keys hang under their parent key, drawn with dashed timeline lines. */
@RunWith(RobolectricTestRunner.class)
public class TimelineAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A key with its id and its parent's id. A parent id of "0" marks a top-level key.
     */
    private static KeyTreeNode key(String id, String pid, String name) {
        KeyTreeNode node = new KeyTreeNode();
        node.setId(id);
        node.setPid(pid);
        node.setName(name);
        return node;
    }

    /**
     * The list is in tree order: top key "1" with children "2" and "3", then top key "4".
     */
    private final List<KeyTreeNode> keys = Arrays.asList(key("1", "0", "按键1:销售"), key("2", "1", "按键1:华东"),
            key("3", "1", "按键2:华南"), key("4", "0", "按键2:客服"));

    private RecyclerView list() {
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        return list;
    }

    /**
     * A fresh holder for each position, so the visibility one bind sets never carries into the
     * next assertion.
     */
    private View bind(TimelineAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private int shown(View row, String idName) {
        return row.findViewById(app.getResources().getIdentifier(idName, "id", "com.talromex.cloud")).getVisibility();
    }

    @Test
    public void subKeysGetTheLeftLineAndOnlyTheLastOneUnderAParentEndsIt() {
        // Expand level 4 opens every level, so all four keys are counted.
        TimelineAdapter adapter = new TimelineAdapter(list(), app, keys, 4, -1, -1);
        assertEquals(4, adapter.getItemCount());

        View first = bind(adapter, 0);
        assertEquals("按键1:销售", ((TextView) first.findViewById(R.id.timeline_content_text)).getText().toString());
        // A top-level key gets no separator but does draw the middle line.
        assertEquals(View.GONE, shown(first, "timeline_left_dash_line_separator"));
        assertEquals(View.VISIBLE, shown(first, "timeline_left_dash_line_middle"));

        View child = bind(adapter, 1);
        assertEquals(View.VISIBLE, shown(child, "timeline_left_dash_line_left"));
        assertEquals(View.VISIBLE, shown(child, "timeline_left_dash_line_bottom"));
        assertEquals(View.INVISIBLE, shown(child, "timeline_left_dash_line_middle"));
        // Key "3" is the last child under "1", so its bottom line is hidden. INVISIBLE keeps the
        // space it takes.
        assertEquals(View.INVISIBLE, shown(bind(adapter, 2), "timeline_left_dash_line_bottom"));
        // Key "4" is top-level again, so it has no left line.
        assertEquals(View.GONE, shown(bind(adapter, 3), "timeline_left_dash_line_left"));
    }

    @Test
    public void keysBelowTheExpandLevelStayFoldedUntilTheirParentIsClicked() {
        // Level 0 folds every child: only the two top keys count until key "1" is clicked and its
        // two children join them.
        TimelineAdapter adapter = new TimelineAdapter(list(), app, keys, 0, -1, -1);
        assertEquals(2, adapter.getItemCount());

        bind(adapter, 0).performClick();
        assertEquals(4, adapter.getItemCount());
    }
}
