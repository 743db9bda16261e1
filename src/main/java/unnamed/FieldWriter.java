/*
 * Serializes one bean property as a JSON name/value pair. The constructor folds class-level and
 * field-level annotation features into flags and a format string. writePrefix emits the name in
 * the writer's quoting style, getValue or getOmittableValue read the property, and writeValue
 * emits the value. The first writeValue call picks a serializer and caches it together with the
 * class it was chosen for. Later calls reuse that serializer while the value's class still
 * matches.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class FieldWriter implements Comparable {

	/**
	 * Double-quoted name plus colon, e.g. name id gives "id":. It is built eagerly and used
	 * whenever names are quoted and single quotes are off.
	 */
	public final String quotedPrefix;
	/**
	 * Null until writePrefix first needs unquoted output, then built once and kept.
	 */
	public String unquotedPrefix;
	/**
	 * Null until writePrefix first needs single-quoted output, then built once and kept.
	 */
	public String singleQuotePrefix;
	public final FieldInfo fieldInfo;

	/**
	 * Null means no format; a blank annotation format is normalised to null. writeValue uses it to
	 * pick number formatters, and getValue uses it to format dates.
	 */
	public String format;
	/**
	 * True when any field-annotation feature shares a bit with WRITE_MAP_NULL_FEATURES.
	 */
	public final boolean writeMapNull;
	public boolean writeEnumUsingToString = false;
	public boolean writeEnumUsingName     = false;

	/**
	 * Set when the annotation's serializeUsing class is instantiated. From then on writeValue
	 * keeps the cached serializer even when the runtime class changes.
	 */
	public boolean usesCustomSerializer;
	/**
	 * True for collection or array getters; getOmittableValue then turns empty values into null.
	 */
	public boolean omitEmptyValue;
	public boolean disableCircularRef;
	/**
	 * Null until the first writeValue call, which fills it; it is reused after that.
	 */
	public SerializerEntry cachedSerializer;
	public ExpressionContext typeInfo;
	/**
	 * Feature bitmask ORed into the per-call features in writeValue; writeNullFeature also
	 * receives it directly.
	 */
	public int features;
	public boolean browserCompatible;

	public FieldWriter(Class<?> clazz, FieldInfo fieldInfo) {
		this.fieldInfo = fieldInfo;

		this.typeInfo = new ExpressionContext(clazz, fieldInfo);

		// Class-level JSONType features are read only for enum, long, Long, BigInteger and
		// BigDecimal fields. For any other field type they leave these flags unset.
		if ((clazz != null)
				&& (fieldInfo.isEnum ||
						(fieldInfo.valueType == long.class)
						|| (fieldInfo.valueType == Long.class) 
						|| (fieldInfo.valueType == BigInteger.class)
						|| (fieldInfo.valueType == BigDecimal.class))) {
			JSONType jsonType = TypeUtils.getAnnotation(clazz, JSONType.class);
			if (jsonType != null) {
				for (SerializerFeature feature : jsonType.serialzeFeatures()) {
					if (feature == SerializerFeature.WriteEnumUsingToString) {
						this.writeEnumUsingToString = true;
					} else if (feature == SerializerFeature.WriteEnumUsingName) {
						writeEnumUsingName = true;
					} else if (feature == SerializerFeature.DisableCircularReferenceDetect) {
						this.disableCircularRef = true;
					} else if (feature == SerializerFeature.BrowserCompatible) {
						// Besides setting the flag, records the BrowserCompatible bit in features.
						this.features |= SerializerFeature.BrowserCompatible.mask;
						this.browserCompatible = true;
					}
				}
			}
		}

		{
			// Prefers the getter and falls back to the field, then hands that member to
			// TypeUtils.setAccessible before any read.
			final AccessibleObject member =  fieldInfo.getterMethod == null ? fieldInfo.field : fieldInfo.getterMethod;
			TypeUtils.setAccessible(member);
		}
		
		{
			quotedPrefix = new StringBuilder()
					.append('"')
					.append(fieldInfo.name)
					.append("\":")
					.toString();

			JSONField annotation = fieldInfo.getAnnotation();
			// Collected in a local and assigned once below, because writeMapNull is final and must
			// be assigned on every path.
			boolean writeMapNull1 = false;

			if (annotation != null) {
				SerializerFeature[] serialzeFeatures = annotation.serialzeFeatures();
				for (SerializerFeature feature : serialzeFeatures) {
					// Stops at the first feature whose mask overlaps the null-writing group.
					if ((feature.getMask() & SerializerFeature.WRITE_MAP_NULL_FEATURES) != 0) {
						writeMapNull1 = true;
						break;
					}
				}
				format = annotation.format();
				// A format such as "  " trims to empty and counts as no format.
				if (format.trim().length() == 0) {
					format = null;
				}

				// Field-level features can only turn these flags on, never off, so a flag already
				// set from the class annotation stays set.
				for (SerializerFeature feature : annotation.serialzeFeatures()) {
					if (feature == SerializerFeature.WriteEnumUsingToString) {
						this.writeEnumUsingToString = true;
					} else if (feature == SerializerFeature.WriteEnumUsingName) {
						writeEnumUsingName = true;
					} else if (feature == SerializerFeature.DisableCircularReferenceDetect) {
						this.disableCircularRef = true;
					} else if (feature == SerializerFeature.BrowserCompatible) {
						this.browserCompatible = true;
					}
				}

				// Replaces, rather than ORs into, any mask set from the class annotation above.
				// With no field annotation, features keeps whatever the class loop put there.
				features = SerializerFeature.of(annotation.serialzeFeatures());
			} else {
				format = null;
			}

			writeMapNull = writeMapNull1;
		}

		{
			// Both checks look only at the getter method.
			final boolean isCollectionType1 = TypeUtils.isCollectionType(fieldInfo.getterMethod);
			final boolean isArrayType1 = TypeUtils.isArrayType(fieldInfo.getterMethod);
			omitEmptyValue = isCollectionType1 || isArrayType1;
		}
		
	}

	/**
	 * Picks the serializer on the first call and handles nulls by the cached value class. It then
	 * tries enum shortcuts, format, unwrapping, WriteClassName and the browser long rule in that
	 * order before the default serializer write.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void writeValue(JSONSerializer serializer, Object propertyValue) throws Exception {
		final SerializeWriter out = serializer.out;

		// The value class is the runtime class of the value or, for null, the declared type with
		// primitives boxed. For example, a null int field caches the Integer serializer.
		if (cachedSerializer == null) {
			Class<?> runtimeValueClass;
			if (propertyValue == null) {
				runtimeValueClass = fieldInfo.valueType;
				if (runtimeValueClass == byte.class) {
					runtimeValueClass = Byte.class;
				} else if (runtimeValueClass == short.class) {
					runtimeValueClass = Short.class;
				} else if (runtimeValueClass == int.class) {
					runtimeValueClass = Integer.class;
				} else if (runtimeValueClass == long.class) {
					runtimeValueClass = Long.class;
				} else if (runtimeValueClass == float.class) {
					runtimeValueClass = Float.class;
				} else if (runtimeValueClass == double.class) {
					runtimeValueClass = Double.class;
				} else if (runtimeValueClass == boolean.class) {
					runtimeValueClass = Boolean.class;
				}
			} else {
				runtimeValueClass = propertyValue.getClass();
			}

			ObjectSerializer ser = null;
			JSONField annotation = fieldInfo.getAnnotation();
			if ((annotation != null) && (annotation.serializeUsing() != Void.class)) {
				// newInstance needs an accessible no-argument constructor on the annotation's
				// class and throws otherwise.
				ser = (ObjectSerializer) annotation.serializeUsing().newInstance();
				usesCustomSerializer = true;
			}
			else {

				// A format changes the serializer choice only for double and float; other types
				// fall through to the registry lookup.
				if (format != null) {
					if ((runtimeValueClass == double.class) || (runtimeValueClass == Double.class) ) {
						ser = new DecimalFormatSerializer(format);
					} else if ((runtimeValueClass == float.class) || (runtimeValueClass == Float.class) ) {
						ser = new FloatCodec(format);
					}
				}
				
				
				
				if (ser == null) {
					ser = serializer.getObjectWriter(runtimeValueClass);
				}
			}

			// The entry is cached even when the first value is null, in which case valueClass is
			// the declared boxed type.
			cachedSerializer = new SerializerEntry(ser, runtimeValueClass);
		}

		final SerializerEntry serializerEntry = cachedSerializer;

		// Per-call features start from fieldInfo.ordinal, gain the circular-reference bit when
		// disabled, then gain the annotation mask.
		int fieldFeatures = disableCircularRef
				? (fieldInfo.ordinal | SerializerFeature.DisableCircularReferenceDetect.mask)
						: fieldInfo.ordinal;
		fieldFeatures |= features;

		if (propertyValue == null) {
			// An Object-typed null prints literally when any null-writing feature is on for the
			// writer.
			if ((fieldInfo.valueType == Object.class) && out.isEnabled(SerializerFeature.WRITE_MAP_NULL_FEATURES)) {
				out.write("null");
				return;
			}

			final Class<?> serializerValueClass = serializerEntry.valueClass;

			// Nulls are dispatched by the cached class. Numbers, strings, booleans and collections
			// each pass their own null-substitution feature to writeNullFeature.
			if (Number.class.isAssignableFrom(serializerValueClass)) {
				out.writeNullFeature(features, SerializerFeature.WriteNullNumberAsZero.mask);
				return;
			}

			if (String.class == serializerValueClass) {
				out.writeNullFeature(features, SerializerFeature.WriteNullStringAsEmpty.mask);
				return;
			}

			if (Boolean.class == serializerValueClass) {
				out.writeNullFeature(features, SerializerFeature.WriteNullBooleanAsFalse.mask);
				return;
			}

			if (Collection.class.isAssignableFrom(serializerValueClass)) {
				out.writeNullFeature(features, SerializerFeature.WriteNullListAsEmpty.mask);
				return;
			}

			{
				// encode null.
				final ObjectSerializer valueSerializer = serializerEntry.serializer;
				// Other nulls print null directly only for a ContextObjectSerializer under
				// null-writing features. Otherwise the serializer itself receives null.
				if (out.isEnabled(SerializerFeature.WRITE_MAP_NULL_FEATURES) && 
						valueSerializer instanceof ContextObjectSerializer) {
					out.write("null");
				} else {
					valueSerializer.write(serializer, null, fieldInfo.name, fieldInfo.genericType, fieldFeatures);
				}
				return;
			}
		}

		{
			
			if (fieldInfo.isEnum) {
					
				// Name wins when both enum flags are set, so an enum whose toString differs from
				// its name is written by name.
				if (writeEnumUsingName) {
					serializer.out.writeString(((Enum) propertyValue).name());
					return;
				} else
				if (writeEnumUsingToString) {
					serializer.out.writeString(((Enum) propertyValue).toString());
					return;
				}
			}
		}

		final Class<?> propertyValueClass = propertyValue.getClass();
		
		// Reuses the cached serializer when the class matches or a custom serializer is fixed;
		// otherwise it looks one up on every call. For example, a field first seen as ArrayList
		// and later holding a LinkedList triggers a lookup.
		ObjectSerializer valueSerializer = (propertyValueClass == serializerEntry.valueClass || usesCustomSerializer)
				? serializerEntry.serializer           // fast invoke
						: serializer.getObjectWriter(propertyValueClass);

		// With a format set, serializers other than the two number formatters hand off.
		// MessageWriter2 receives typeInfo, and anything else goes through writeWithFormat.
		if ((format != null) && !(valueSerializer instanceof DecimalFormatSerializer || valueSerializer instanceof FloatCodec)) {
			
			if (valueSerializer instanceof MessageWriter2) {
				((MessageWriter2)valueSerializer).writeTo(serializer, propertyValue, this.typeInfo);
			} else {
				serializer.writeWithFormat(propertyValue, format);
			}
			
			return;
		}

		// Unwrapped fields use the six-argument write with true. Other serializer kinds fall
		// through to the later branches.
		if (fieldInfo.isUnwrapped) {
			if (valueSerializer instanceof ContextObjectSerializer) {
				ContextObjectSerializer objectSerializer = (ContextObjectSerializer) valueSerializer;
				objectSerializer.write(serializer, propertyValue, fieldInfo.name, fieldInfo.genericType, fieldFeatures, true);
				return;
			} else
			if (valueSerializer instanceof AsArraySerializer) {
				AsArraySerializer arraySerializer = (AsArraySerializer) valueSerializer;
				arraySerializer.write(serializer, propertyValue, fieldInfo.name, fieldInfo.genericType, fieldFeatures, true);
				return;
			}
		}

		// Only the annotation mask is checked for WriteClassName, and only when the runtime class
		// differs from the declared type.
		if (((features & SerializerFeature.WriteClassName.mask) != 0)
				&& propertyValueClass != fieldInfo.valueType 
				&& ContextObjectSerializer.class.isInstance(valueSerializer)) {
			ContextObjectSerializer objectSerializer = (ContextObjectSerializer) valueSerializer;
			objectSerializer.write(serializer, propertyValue, fieldInfo.name, fieldInfo.genericType, fieldFeatures, false);
			return;
		}

		// longs outside the JavaScript safe integer range are written as strings
		if (browserCompatible) {
			if ((fieldInfo.valueType == long.class) || (fieldInfo.valueType == Long.class) ) {
				// Example: 9007199254740992 is past the bound and is written as the string
				// "9007199254740992", while 9007199254740991 stays a number.
				long value = ((Long) propertyValue).longValue();
				if ((value > 9007199254740991L) 
						|| (value < -9007199254740991L)) {
					serializer.out.writeString(Long.toString(value));
					return;
				}
			}
		}

		valueSerializer.write(serializer,
				                     propertyValue,
				                     fieldInfo.name,
				                     fieldInfo.genericType,
				                     fieldFeatures);
	}

	/**
	 * Orders writers by their FieldInfo; a non-FieldWriter argument throws ClassCastException at
	 * the cast.
	 */
	@Override
	public int compareTo(Object o) {
		FieldWriter right = (FieldWriter) o;
		return fieldInfo.compareTo(right.fieldInfo);
	}

	/**
	 * With a format and a declared Date type, returns the date as a string in the default locale
	 * and time zone. A new SimpleDateFormat is built on each call, so none is shared between
	 * callers.
	 */
	public Object getValue(Object object) throws InvocationTargetException, IllegalAccessException {
		Object propertyValue = fieldInfo.get(object);

		String format = this.format;

		if ((format != null) && (propertyValue != null)) {
			if (fieldInfo.valueType == Date.class) {
				final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, JSONDefaults.defaultLocale);
				simpleDateFormat.setTimeZone(JSONDefaults.defaultTimeZone);
				propertyValue = simpleDateFormat.format(propertyValue);
			}
		}

		return propertyValue;
	}

	/**
	 * Double-quoted when names are quoted and single quotes are off, single-quoted when
	 * UseSingleQuotes is enabled for this field's ordinal, otherwise unquoted. For name id these
	 * are "id":, 'id': and id:.
	 */
	public void writePrefix(JSONSerializer serializer) throws IOException {
		final SerializeWriter out = serializer.out;

		String prefix;

		if (out.quoteFieldNames) {
			if (SerializerFeature.isEnabled(out.features, fieldInfo.ordinal, SerializerFeature.UseSingleQuotes)) {
				if (singleQuotePrefix == null) {
					singleQuotePrefix = new StringBuilder()
							.append('\'')
							.append(fieldInfo.name)
							.append("':")
							.toString();
				}
				prefix = singleQuotePrefix;
			} else {
				prefix = quotedPrefix;
			}

		} else {
			if (unquotedPrefix == null) {
				unquotedPrefix = new StringBuilder()
						.append(fieldInfo.name)
						.append(":")
						.toString();
			}
			prefix = unquotedPrefix;
		}

		out.write(prefix);
	}

	/**
	 * Returns null in place of a value that TypeUtils.isNonEmpty rejects, but only when
	 * omitEmptyValue is set. Other values pass through unchanged.
	 */
	public Object getOmittableValue(Object object) throws InvocationTargetException, IllegalAccessException {
		Object propertyValue = fieldInfo.get(object);

		if (omitEmptyValue && (!TypeUtils.isNonEmpty(propertyValue))) {
			return null;
		} else {
			return propertyValue;
		}
	}

	/**
	 * Lets writeValue check whether a later value's class still matches the class the serializer
	 * was chosen for.
	 */
	public static class SerializerEntry {
		public final ObjectSerializer serializer;
		public final Class<?>         valueClass;

		public SerializerEntry(ObjectSerializer serializer, Class<?> valueClass) {
			this.serializer = serializer;
			this.valueClass = valueClass;
		}
	}
}
