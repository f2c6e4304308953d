package com.talromex.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The voicemail service polls the stored count of unread voicemails once started. */
@RunWith(RobolectricTestRunner.class)
public class LeaveWordServiceTest {

    @Test
    public void onceStartedItReadsTheUnreadVoicemailCount() throws Exception {
        // commit() writes synchronously, so the count is stored before the service starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putInt("leavewordCount", 3).commit();
        ServiceController<LeaveWordService> controller = Robolectric.buildService(LeaveWordService.class).create().startCommand(0, 1);

        long end = System.currentTimeMillis() + 3000;
        // The count is read in the background; this polls every 20 ms for up to 3 s, and the
        // assert below reports the last value seen.
        while (controller.get().tickCount != 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(3, controller.get().tickCount);
    }
}
