package com.jaltatia.clientservices.settingsfile;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsFileParserJobTest {
    @Test
    public void readsSettingsFileWithConditionsAndAdditionalFile() throws Exception {
        final Map<String, String> variables = new HashMap<String, String>();
        variables.put("MODEL", "J179");
        final List<String> log = new ArrayList<String>();
        SettingsFileParser parser = new SettingsFileParser() {
            @Override
            protected String getVariable(String name) {
                return variables.get(name);
            }

            @Override
            protected void onAdditionalFileRequested(String fileName) {
                log.add("GET " + fileName);
            }

            @Override
            protected void setVariable(String name, String value) {
                variables.put(name, value);
                log.add(name + "=" + value);
            }
        };

        // MODEL is J179, so the IF takes the GOTO to the "# J179" label and DIALPLAN is never set.
        // "## settings" produces nothing.
        parser.parseStream(stream("## settings\nSET SIPDOMAIN pbx.example\n"
                + "IF $MODEL SEQ J179 GOTO J179\nSET DIALPLAN \"x\"\n# J179\n"
                + "SET SIP_CONTROLLER_LIST \"127.0.0.1:5060;transport=tcp\"\nGET site.txt\nSET LAST done\n"));
        // The GET stops the first parse after asking for site.txt. That file is parsed here, and
        // continueParse then resumes after the GET. So SITE=2 is logged before LAST=done.
        parser.parseStream(stream("SET SITE 2\n"));
        parser.continueParse();

        assertEquals(Arrays.asList("SIPDOMAIN=pbx.example", "SIP_CONTROLLER_LIST=127.0.0.1:5060;transport=tcp",
                "GET site.txt", "SITE=2", "LAST=done"), log);
    }

    private static ByteArrayInputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
