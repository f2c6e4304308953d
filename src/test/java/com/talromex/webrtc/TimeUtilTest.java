package com.talromex.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.talromex.webrtc.meeting.TimeUtil;

import org.junit.Test;

import java.util.TimeZone;

public class TimeUtilTest {

	@Test
	public void timestampsAreBeijingTimeWhateverTheZoneOfTheDevice() {
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
			assertEquals("19700101080000", TimeUtil.convertToShanghai(0L, "yyyyMMddHHmmss"));
		} finally {
			TimeZone.setDefault(zone);
		}
		assertNotEquals(TimeUtil.randomUuid(), TimeUtil.randomUuid());
	}
}
