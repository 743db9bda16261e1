/*
 * Loads json-simple's scanner tables once, by reflection, at class initialisation. If Yylex or any
 * field is missing the class fails to initialise, and every later use of it fails too. Each
 * instance holds the reader, a 16384-char buffer and the scan positions the parser advances.
 */
package unnamed;

import java.io.Reader;
import java.lang.reflect.Field;

/**
 * json-simple's lexer (org.json.simple.parser.Yylex, package-private there) with its state in
 * public fields, as JsonParser runs its scanning loop inline. The tables are json-simple's own,
 * read from Yylex.
 */
public class JsonLexer {
    public static final char[] CHAR_MAP = (char[]) table("ZZ_CMAP");
    public static final int[] ACTION = (int[]) table("ZZ_ACTION"), ROW_MAP = (int[]) table("ZZ_ROWMAP"),
            TRANSITIONS = (int[]) table("ZZ_TRANS"), ATTRIBUTES = (int[]) table("ZZ_ATTRIBUTE"),
            LEX_STATE = (int[]) table("ZZ_LEXSTATE");
    public static final String[] ERROR_MESSAGES = (String[]) table("ZZ_ERROR_MSG");

    public Reader reader;
    public char[] buffer = new char[16384];
    public int endRead, startRead, currentPos, markedPos, position, state, lexicalState;
    public boolean atEof;
    public StringBuffer stringBuffer = new StringBuffer();

    public JsonLexer(Reader reader) {
        this.reader = reader;
    }

    public final void begin(int newState) {
        lexicalState = newState;
    }

    public final String text() {
        // The current token runs from startRead up to, but not including, markedPos; e.g.
        // startRead 4 and markedPos 9 give five chars.
        return new String(buffer, startRead, markedPos - startRead);
    }

    static Object table(String name) {
        try {
            Field field = Class.forName("org.json.simple.parser.Yylex").getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
