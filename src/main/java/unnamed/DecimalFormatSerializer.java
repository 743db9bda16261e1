/*
 * Writes a Double as a JSON number, either through the writer's default double output or, when a
 * pattern was given, through a DecimalFormat built from that pattern; null goes through the
 * writer's null handling, and NaN or infinity become the literal null.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;

public class DecimalFormatSerializer implements ObjectSerializer {

	public static final DecimalFormatSerializer DEFAULT = new DecimalFormatSerializer();

	public DecimalFormat format = null;

	public DecimalFormatSerializer() {
		this.format = null;
	}

	public DecimalFormatSerializer(String pattern) {
		DecimalFormat decimalFormat = new DecimalFormat(pattern);
		this.format = null;

		this.format = decimalFormat;
	}

	@Override
	public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
		SerializeWriter out = serializer.out;

		if (object == null) {
			out.writeNull(SerializerFeature.WriteNullNumberAsZero);
			return;
		}

		// Any value that is not a Double fails this cast with a ClassCastException.
		double doubleValue = (Double) object;
		if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
			out.write("null");
		} else {
			if (format == null) {
				out.writeDouble(doubleValue, true);
			} else {
				String text = format.format(doubleValue);
				out.write(text);
			}
		}
	}
}
