/*
 * A stand-in for the native library avayaclientservices, which can't be had: its settings-file interpreter
 * (46xxsettings format). It runs the lines of the file: "SET NAME value" hands a variable to setVariable(),
 * "IF $NAME SEQ value GOTO LABEL" jumps to the line "# LABEL" when getVariable(NAME) equals the value, and
 * "GET file" asks for an additional file and pauses until continueParse(). "##" starts a comment.
 */
package standin.jaltatia;

import com.jaltatia.clientservices.settingsfile.SettingsFileParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(SettingsFileParser.class)
public class ShadowSettingsFileParser {
    @RealObject
    private SettingsFileParser realParser;

    /** A file being run: its lines and the next line to run. */
    private static final class Frame {
        final String[] lines;
        int next;

        Frame(String[] lines) {
            this.lines = lines;
        }
    }

    private final Deque<Frame> files = new ArrayDeque<Frame>();

    @Implementation
    protected boolean nativeParse(byte[] file, int fileLen) {
        files.push(new Frame(new String(file, 0, fileLen, StandardCharsets.UTF_8).split("\r?\n")));
        return run();
    }

    @Implementation
    protected boolean nativeContinue() {
        return files.isEmpty() || run();
    }

    /** @return true when the file on top is done, false when it waits for an additional file */
    private boolean run() {
        Frame frame = files.peek();
        while (frame.next < frame.lines.length) {
            String line = frame.lines[frame.next++].trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] words = line.split("\\s+", 3);
            String command = words[0].toUpperCase(java.util.Locale.US);
            if (command.equals("SET") && words.length >= 2) {
                Engine.call(realParser, "setVariable", words[1], words.length > 2 ? unquote(words[2]) : "");
            } else if (command.equals("GET") && words.length >= 2) {
                Engine.call(realParser, "onAdditionalFileRequested", words[1]);
                return false;
            } else if (command.equals("IF")) {
                String[] parts = line.split("\\s+");
                if (parts.length == 6 && parts[1].startsWith("$") && parts[2].equalsIgnoreCase("SEQ")
                        && parts[4].equalsIgnoreCase("GOTO")) {
                    Object value = Engine.call(realParser, "getVariable", parts[1].substring(1));
                    if (parts[3].equals(value)) {
                        jump(frame, parts[5]);
                    }
                }
            }
        }
        files.pop();
        return true;
    }

    private static void jump(Frame frame, String label) {
        for (int i = frame.next; i < frame.lines.length; i++) {
            String line = frame.lines[i].trim();
            if (line.startsWith("#") && !line.startsWith("##") && line.substring(1).trim().equals(label)) {
                frame.next = i + 1;
                return;
            }
        }
        frame.next = frame.lines.length;
    }

    private static String unquote(String value) {
        String v = value.trim();
        return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
    }
}
