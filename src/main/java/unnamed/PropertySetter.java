/*
 * Base for fastjson property setters that write one deserialized value into the property described
 * by fieldInfo. setValue prefers fieldInfo's method and otherwise uses the reflected field.
 * Non-final properties are assigned. Final ones are filled in place: atomics copy the value, maps
 * merge it, and collections are cleared and refilled. Null, shared empty or unmodifiable JDK
 * containers are left alone, and reflection failures become a JSONException naming class#property.
 * Subclasses supply deserialize.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class PropertySetter {
	public final Class<?> declaringClass;
    public final FieldInfo fieldInfo;

	public PropertySetter(Class<?> clazz, FieldInfo fieldInfo) {
		declaringClass = clazz;
		this.fieldInfo = fieldInfo;
	}
	
	public int getPriority() {
		return 0;
	}
	
	/**
	 * Routes Strings through the Object overload so the trim and final-property handling apply.
	 */
	public void setValue(Object object, String value) {
		setValue(object, (Object) value);
	}
    
    @SuppressWarnings("unchecked")
	public void setValue(Object object, Object value) {
		// null cannot go into a primitive, so the property keeps its value.
		if (value == null
				&& fieldInfo.valueType.isPrimitive()) {
			return;
		}
		
		if (fieldInfo.valueType == String.class) {
			String format = fieldInfo.formatPattern;
			// The "trim" pattern strips surrounding whitespace, only for String-typed properties.
			if (format != null && value != null && format.equals("trim")) {
				value = ((String) value).trim();
			}
		}

		try {
			Field field;
			Method method = fieldInfo.getterMethod;
			// For non-final properties the method is invoked with the value; for final ones it is
			// invoked with no arguments to fetch the existing holder.
			if (method != null) {

				if (!fieldInfo.isFinal) {
					method.invoke(object, value);
				} else if (fieldInfo.valueType == AtomicInteger.class) {
					// A null holder leaves the property unchanged; otherwise the incoming atomic's
					// value is copied into the existing one.
					AtomicInteger target = (AtomicInteger) method.invoke(object);
					if(target == null)
						return;
					
					target.set(((AtomicInteger) value).get());
				} else if (fieldInfo.valueType == AtomicLong.class) {
					AtomicLong target = ((AtomicLong) method.invoke(object));
					if(target == null)
						return;
						
					target.set(((AtomicLong) value).get());
				} else if (fieldInfo.valueType == AtomicBoolean.class) {
					AtomicBoolean target = ((AtomicBoolean) method.invoke(object));
					if(target == null)
						return;
					
					target.set(((AtomicBoolean) value).get());
				} else if (Map.class.isAssignableFrom(method.getReturnType())) {
					Map map = (Map) method.invoke(object);
					if (map == null) {
						return;
					}
					// Writing to the shared empty map or an unmodifiable wrapper would throw
					// UnsupportedOperationException, so those are skipped by identity or
					// class-name prefix.
					if (map == Collections.emptyMap()
							|| map.getClass().getName().startsWith("java.util.Collections$Unmodifiable")) {
						return;
					}
					map.putAll((Map) value);
				} else {
					Collection collection = (Collection) method.invoke(object);
					if (collection == null) {
						return;
					}
					
					if (value == null) {
						return;
					}
					
					if (collection == Collections.emptySet()
							|| collection == Collections.emptyList()
							|| collection.getClass().getName().startsWith("java.util.Collections$Unmodifiable")) {
						return;
					}
					// Replaces the contents, unlike the map branch, which merges into existing
					// entries.
					collection.clear();
					collection.addAll((Collection) value);
				}
			} else {
				field = fieldInfo.field;
				
				// A non-final property with neither method nor field is silently skipped.
				if (!fieldInfo.isFinal) {
					if (field != null) {
						field.set(object, value);
					}
				} else if (fieldInfo.valueType == AtomicInteger.class) {
					AtomicInteger target = (AtomicInteger) field.get(object);
					if(target == null)
						return;
					
					target.set(((AtomicInteger) value).get());
				} else if (fieldInfo.valueType == AtomicLong.class) {
					AtomicLong target = ((AtomicLong) field.get(object));
					if(target == null)
						return;
						
					target.set(((AtomicLong) value).get());
				} else if (fieldInfo.valueType == AtomicBoolean.class) {
					AtomicBoolean target = ((AtomicBoolean) field.get(object));
					if(target == null)
						return;
						
					target.set(((AtomicBoolean) value).get());
				} else if (Map.class.isAssignableFrom(fieldInfo.valueType)) {
					Map map = (Map) field.get(object);
					if (map == null)
						return;
						
					if (map == Collections.emptyMap()
							|| map.getClass().getName().startsWith("java.util.Collections$Unmodifiable")) {
						return;
					}
					map.putAll((Map) value);
				} else {
					@SuppressWarnings("rawtypes")
					Collection collection = (Collection) field.get(object);
					if (collection == null)
						return;
						
					if (value == null)
						return;
						
					if (collection == Collections.emptySet()
							|| collection == Collections.emptyList()
							|| collection.getClass().getName().startsWith("java.util.Collections$Unmodifiable")) {
						return;
					}
				
					collection.clear();
					collection.addAll((Collection) value);
				}
			}
		} catch (Exception e) {
			// For a property named id the message ends with the declaring class name, then #id.
			throw new JSONException("set property error, " + declaringClass.getName() + "#" + fieldInfo.name, e);
		}
	}
	
	public abstract void deserialize(DefaultJsonParser parser, Object object, Type type, Map<String, Object> fieldValues);
}
