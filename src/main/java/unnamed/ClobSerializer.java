/*
 * Serializes a JDBC Clob as a JSON string. A null value becomes JSON null; otherwise the whole
 * character stream is read into memory and handed to the serializer as one string. The class has
 * no instance state, so the shared INSTANCE can be used for every Clob.
 */
package unnamed;


import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.sql.Clob;
import java.sql.SQLException;

public class ClobSerializer implements ObjectSerializer {
    public static final ClobSerializer INSTANCE = new ClobSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        try {
            if (object == null) {
                serializer.writeNull();
                return;
            }
            Reader reader = ((Clob) object).getCharacterStream();
            StringBuilder buf = new StringBuilder();
            try {
                // Reads in 2048-char chunks until read returns -1, and appends only the len chars
                // each read actually filled.
                char[] chars = new char[2048];
                for (int len = -1; (len = reader.read(chars, 0, chars.length)) >= 0; ) {
                    buf.append(chars, 0, len);
                }
            } catch (Exception ex) {
                // Read failures surface as JSONException, not as the IOException this method
                // declares.
                throw new JSONException("read string from reader error", ex);
            }
            String text = buf.toString();
            reader.close();
            serializer.write(text);
        } catch (SQLException ex) {
            // A SQLException from getCharacterStream is rethrown as IOException, the exception
            // type this method declares.
            throw new IOException("write clob error", ex);
        }
    }
}
