/*
 * Reads lines of the form "key" = "value"; from a stream into a HashMap. It drops the surrounding
 * quotes and an optional trailing semicolon, and skips lines that don't fit the form. parse
 * consumes the whole stream, closes it and prints the final map size.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class RawStringMap {

    public HashMap<String, String> values = new HashMap<String, String>();
    /** The same map under the names the add and remove device pages read. */
    public final HashMap<String, String> entries = values;
    public final HashMap<String, String> map = values;

    public RawStringMap() {

    }

    /**
     * Always drops the first character, and drops the last one only if it is a double quote, so
     * "abc" and "abc both become abc. An empty input throws StringIndexOutOfBoundsException.
     */
    public final String stripQuotes(String input) {
        String str = input.substring(1);
        if (str != null && str.length() > 0) {
            if (str.charAt((str.length() - 1)) == '"') {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    public void load(InputStream stream) throws IOException {
        parse(stream);
    }

    public void parse(InputStream stream) throws IOException {
        BufferedReader bffr = new BufferedReader(new InputStreamReader(stream));
        while (bffr.ready()) {
            String line = bffr.readLine();
            if (line == "") { // skip blank space
                continue;
            }
            if (line == null) {
                continue;
            }

            //trim the whitespace
            String trimmed = line.trim();
            char[] chars = trimmed.toCharArray();
            boolean keyValueFail = false;
            // A line is accepted only if, after trimming, it starts with a double quote and
            // splitting on '=' gives at most two pieces. Lines that are empty after trimming are
            // rejected.
            if (chars.length != 0) {
                String str = "" + chars[0];

                if (!(str.equals("\""))) {
                    keyValueFail = true;
                }

                //check to see how many equals there are
                //should only be one
                String[] numEquals = trimmed.split("=");
                if (numEquals.length > 2) {
                    keyValueFail = true;
                }
            } else {
                keyValueFail = true;
            }

            if (!keyValueFail) {
                //strip a trailing ';'
                int length = line.length();
                char terminator = ';';
                if (length > 0) {
                    if (line.charAt((length - 1)) == terminator) {
                        line = line.substring(0, line.length() - 1);
                    }
                }
                String[] newArr = line.split("=");
                // Skips lines with nothing after '='. For example, "k" = ; loses its semicolon,
                // splits into "k" and a blank part, and is dropped.
                if (newArr.length < 2 || newArr[1].trim().length() == 0) {
                    continue;
                }
                char[] key = newArr[0].trim().toCharArray();
                char[] value = newArr[1].trim().toCharArray();

                //and build the map
                values.put(stripQuotes(newArr[0].trim()), stripQuotes(newArr[1].trim()));
            }
        }

        // Closes the caller's stream, so the stream can't be used again after load or parse.
        stream.close();

        System.out.println("parse success, map size =" + values.size());

    }

}
