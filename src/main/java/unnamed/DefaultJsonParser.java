package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;

/**
 * The parser the app's deserializers read from: fastjson's DefaultJSONParser over a JSON text.
 */
public class DefaultJsonParser extends DefaultJSONParser {
    public DefaultJsonParser(String text) {
        super(text);
    }

    public DefaultJsonParser(String text, ParserConfig config, int features) {
        super(text, config, features);
    }
}
