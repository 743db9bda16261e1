/*
 * Reads and writes JSON strings, and also builds StringBuffer or StringBuilder targets. On
 * reading, lexer token 4 yields the string value directly; other tokens fall back to a full parse
 * whose result's toString is used, and a null result stays null. On writing, null goes to
 * writeNull and other strings are quoted according to the writer's quote setting.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class StringCodec implements ObjectSerializer, ObjectDeserializer {
    public static StringCodec INSTANCE = new StringCodec();

    /**
     * Token 2 also takes a shortcut, returning the lexer's number text; both shortcuts advance the
     * lexer with 16 as the expected next token.
     */
    public static <T> T readString(DefaultJsonParser defaultJSONParser) {
        T t;
        JsonToken2 lexer = defaultJSONParser.lexer;
        if (((JsonLexerBase) lexer).token == 4) {
            t = (T) lexer.stringVal();
            ((JsonLexerBase) lexer).nextToken(16);
        } else if (((JsonLexerBase) lexer).token == 2) {
            t = (T) lexer.numberString();
            ((JsonLexerBase) lexer).nextToken(16);
        } else {
            Object r = defaultJSONParser.parse();
            if (r == null) {
                t = null;
            } else {
                t = (T) r.toString();
            }
        }
        return t;
    }

    @Override
    public <T> T deserialize(DefaultJsonParser defaultJSONParser, Type type, Object obj) {
        T t;
        // StringBuffer and StringBuilder take only token 4 directly, so a number goes through the
        // full parse and its toString.
        if (type == StringBuffer.class) {
            JsonToken2 lexer = defaultJSONParser.lexer;
            if (((JsonLexerBase) lexer).token == 4) {
                String r = lexer.stringVal();
                ((JsonLexerBase) lexer).nextToken(16);
                t = (T) new StringBuffer(r);
            } else {
                Object r2 = defaultJSONParser.parse();
                if (r2 == null) {
                    t = null;
                } else {
                    t = (T) new StringBuffer(r2.toString());
                }
            }
            return t;
        } else if (type != StringBuilder.class) {
            return (T) readString(defaultJSONParser);
        } else {
            JsonToken2 lexer2 = defaultJSONParser.lexer;
            if (((JsonLexerBase) lexer2).token == 4) {
                String r3 = lexer2.stringVal();
                ((JsonLexerBase) lexer2).nextToken(16);
                t = (T) new StringBuilder(r3);
            } else {
                Object r4 = defaultJSONParser.parse();
                if (r4 == null) {
                    t = null;
                } else {
                    t = (T) new StringBuilder(r4.toString());
                }
            }
            return t;
        }
    }

    public void writeString(JSONSerializer jSONSerializer, String str) {
        SerializeWriter jsonWriter2 = jSONSerializer.out;
        // Null goes to writeNull with the empty-string feature passed; non-null strings use single
        // quotes only when the writer is set to.
        if (str == null) {
            jsonWriter2.writeNull(SerializerFeature.WriteNullStringAsEmpty);
        } else if (jsonWriter2.useSingleQuotes) {
            jsonWriter2.writeStringWithSingleQuote(str);
        } else {
            jsonWriter2.writeStringWithDoubleQuote(str, (char) 0);
        }
    }

    @Override
    public void write(JSONSerializer jSONSerializer, Object obj, Object obj2, Type type, int i) throws IOException {
        // Expects a String value; the cast rejects other types.
        writeString(jSONSerializer, (String) obj);
    }

    /**
     * 4 is the same token that readString takes as a string value.
     */
    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
