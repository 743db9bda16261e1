/*
 * Describes one property for JSON binding, backed by an accessor method, a field, or both, and
 * holds its name, feature bitmasks, annotation settings and resolved type. The main constructor
 * reads the annotation (the method's first, then the field's), takes the property's class and
 * generic type from the method signature or the field, and binds type variables using the owning
 * class and its generic type through resolveType and resolveTypeArguments. compareTo orders
 * properties, and get and set go through the method when one is present, otherwise through the
 * field. nameChars is built once so the quoted key need not be rebuilt.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * 
 * Field info
 */
public class FieldInfo implements Comparable<FieldInfo> {

    public final Class<?>      declaringClass;
    public final Method        getterMethod;
    public final Field         field;
    /**
     * Primary sort key in compareTo; both constructors clamp a negative ordinal to 0.
     */
    public int                 sortOrder = 0;

    public final String               name;

    public final Class<?>      fieldClass;
    public final Type          fieldType;
    public final int           features;
    public final int           parserFeatures;
    /**
     * The name in double quotes followed by a colon, built by genJsonKey from the final name.
     */
    public final char[]        nameChars;
    public final boolean       isEnum;
    public final boolean       isTransient;
    public final String        format;
    public final String        formatPattern;
    public final JSONField annotation;
    public final JSONField fieldAnnotation;
    public final boolean       isFinal;

    /**
     * True only when the annotation asks for jsonDirect and the property class is String.
     */
    public final boolean       isDirectString;
    public final boolean       isUnwrapped;
    /**
     * An empty array, never null, when there is no annotation.
     */
    public final String[] alternateNames;


    /**
     * Either method or field must be non-null, because with no method the field's type and
     * declaring class are read directly. clazz and type are the owning class and its possibly
     * parameterized type, used to bind type variables.
     */
    public FieldInfo(String name, Method method, Field field, //
                     Class<?> clazz, Type type, int ordinal, int serialzeFeatures, int parserFeatures,
                     JSONField annotation, JSONField fieldAnnotation, String format){
        if (field != null) {
            String fieldName = field.getName();
            if (fieldName.equals(name)) {
                name = fieldName;
            }
        }

        if (ordinal < 0) {
            ordinal = 0;
        }

        this.name = name;
        this.getterMethod = method;
        this.field = field;
        this.sortOrder = ordinal;
        this.features = serialzeFeatures;
        this.parserFeatures = parserFeatures;
        this.annotation = annotation;
        this.fieldAnnotation = fieldAnnotation;

        {
            // A field can be excluded by its transient modifier; the method is checked in both
            // branches, so a method-only property still gets a value.
            boolean isTransient;
            if (field != null) {
                int modifiers = field.getModifiers();
                boolean fieldIsPublic = Modifier.isPublic(modifiers);
                isTransient = Modifier.isTransient(modifiers) || TypeUtils.e(method);
            } else {
                isTransient = TypeUtils.e(method);
            }
            this.isTransient = isTransient;
        }

        // A null or empty format is stored as the empty string, so format is never null.
        if (format != null && format.length() > 0) {
            this.format = format;
        } else {
            this.format = "";
        }

        String label = null;

        // getAnnotation reads annotation and fieldAnnotation, which is why both are assigned
        // before this call.
        JSONField anno = getAnnotation();
        boolean jsonDirect = false;
        if (anno != null) {
            label = anno.format();
            // A blank annotation format such as "  " leaves formatPattern null rather than storing
            // whitespace.
            if (label.trim().length() == 0) {
                label = null;
            }
            jsonDirect = anno.jsonDirect();
            isUnwrapped = anno.unwrapped();
            alternateNames = anno.alternateNames();
        } else {
            isUnwrapped = false;
            alternateNames = new String[0];
        }
        this.formatPattern = label;

        {
            // Must follow the assignment of name, since it quotes the final value.
            this.nameChars = genJsonKey();
        }

        if (method != null) {
            TypeUtils.a((AccessibleObject) method);
        }
        if (field != null) {
            TypeUtils.a(field);
        }

        Type fieldType0;
        Class<?> fieldClass0;

        boolean isFinal0 = false;

        if (method != null) {
            // The method signature decides the property type: one parameter is read as a setter
            // and its parameter type is used; a (String, Object) pair takes String as the class;
            // anything else is read as a getter, whose return type is used and which marks the
            // property final.
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 1) {
                fieldClass0 = types[0];
                fieldType0 = method.getGenericParameterTypes()[0];
            } else if (types.length == 2
                    && types[0] == String.class
                    && types[1] == Object.class) {
                fieldClass0 = types[0];
                fieldType0 = fieldClass0;
            } else {
                fieldClass0 = method.getReturnType();
                fieldType0 = method.getGenericReturnType();
                isFinal0 = true;
            }
            this.declaringClass = method.getDeclaringClass();
        } else {
            fieldClass0 = field.getType();
            fieldType0 = field.getGenericType();
            this.declaringClass = field.getDeclaringClass();

            // Without a method, finality comes from the field's final modifier.
            isFinal0 = Modifier.isFinal(field.getModifiers());
        }

        this.isFinal = isFinal0;

        this.isDirectString = jsonDirect && fieldClass0 == String.class;

        // Handles a property declared as a bare type variable, for example T value in Box<T>,
        // whose raw class is Object; the concrete binding is looked up from clazz and type.
        if (clazz != null && fieldClass0 == Object.class
                && fieldType0 instanceof TypeVariable) {
            TypeVariable tv = (TypeVariable) fieldType0;

            Class getterDeclareClass = tv.getGenericDeclaration() instanceof Class ? (Class) tv.getGenericDeclaration() : null;

            // type arguments bound to the type variables of getterDeclareClass
            Type[] arguments = null;
            // When the variable belongs to clazz itself, the bindings come straight from the
            // parameterized type, for example Box<String> gives [String].
            if (getterDeclareClass == clazz) {
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    arguments = parameterizedType.getActualTypeArguments();
                }
            } else {
                // Otherwise it climbs from clazz toward the class that declares the variable,
                // taking each generic superclass's arguments with the bindings found so far
                // substituted in, so arguments ends up holding what the declaring class was given.
                // For class StringBox extends Box<String>, the first step yields [String] and the
                // loop stops at Box.
                Class superClass = clazz;
                while (superClass != null && superClass != Object.class
                        && superClass != getterDeclareClass) {
                    Type superType = superClass.getGenericSuperclass();
                    if (superType instanceof ParameterizedType) {
                        ParameterizedType parameterizedType = (ParameterizedType) superType;
                        Type[] superTypeArguments = parameterizedType.getActualTypeArguments();
                        TypeVariable[] typeVariables = superClass.getTypeParameters();
                        resolveTypeArguments(superTypeArguments, typeVariables, arguments);
                        arguments = superTypeArguments;
                    }

                    superClass = superClass.getSuperclass();
                }
            }

            Type genericFieldType = null;
            if (arguments != null && getterDeclareClass != null) {
                TypeVariable args[] = getterDeclareClass.getTypeParameters();
                // The variable's position among the declaring class's parameters selects the
                // argument: T at index 0 picks arguments[0].
                for (int j = 0; j < args.length; j++) {
                    if (tv.equals(args[j])) {
                        genericFieldType = arguments[j];
                        break;
                    }
                }
            }

            // A resolved binding ends construction here, skipping the general resolution below.
            if (genericFieldType != null) {
                this.fieldClass = TypeUtils.a(genericFieldType);
                this.fieldType = genericFieldType;
                this.isEnum = this.fieldClass.isEnum();
                return;
            }
        }

        Type type1;
        // A plain Class needs no resolution; any other generic type is resolved against type, or
        // against clazz when type is null.
        if (fieldType0 instanceof Class) {
            type1 = fieldType0;
        } else {
            if (type == null) {
                type = clazz;
            }
            type1 = resolveType(clazz, type, fieldType0);
            // The class is recomputed only when resolution produced a different parameterized type
            // or class; an unresolved variable keeps the raw class found above.
            if (type1 != fieldType0 && (type1 instanceof ParameterizedType || type1 instanceof Class)) {
                fieldClass0 = TypeUtils.a(type1);
            }
        }

        this.fieldType = type1;

        this.fieldClass = fieldClass0;
        this.isEnum = fieldClass0.isEnum();
    }

    /**
     * Builds a property from already-known classes without reading any method signature; the
     * annotation comes from the field if there is one, and format, pattern and flags take fixed
     * defaults.
     */
    public FieldInfo(String name, Class<?> declaringClass, Class<?> fieldClass, Type fieldType,
                     Field field, int ordinal, int serialzeFeatures, int parserFeatures){

        if (ordinal < 0) {
            ordinal = 0;
        }

        this.name = name;
        this.declaringClass = declaringClass;
        this.fieldClass = fieldClass;
        this.fieldType = fieldType;
        this.getterMethod = null;
        this.field = field;
        this.sortOrder = ordinal;
        this.features = serialzeFeatures;
        this.parserFeatures = parserFeatures;
        this.isEnum = fieldClass.isEnum();

        if (field != null) {
            this.isTransient = Modifier.isTransient(field.getModifiers());
        } else {
            this.isTransient = false;
        }

        this.nameChars = genJsonKey();

        if (field != null) {
            TypeUtils.a(field);
        }

        this.format = "";

        this.annotation = field == null ? null : TypeUtils.a(field, JSONField.class);
        this.formatPattern = null;
        this.fieldAnnotation = null;

        this.isFinal = false;
        this.isDirectString = false;
        this.isUnwrapped = false;
        this.alternateNames = new String[0];
    }

    /**
     * Replaces type variables in types, in place, with the argument at the same index in
     * superTypeArguments, recursing into parameterized arguments, and returns true if anything
     * changed. For types [List<T>], typeVariables [T] and superTypeArguments [String], types[0]
     * becomes List<String>. A null superTypeArguments or an empty typeVariables returns false and
     * leaves types as it was.
     */
    public static boolean resolveTypeArguments(Type[] types, TypeVariable[] typeVariables, Type[] superTypeArguments) {
        if (superTypeArguments == null || typeVariables.length == 0) {
            return false;
        }

        boolean success = false;

        for (int i = 0; i < types.length; ++i) {
            Type arg = types[i];
            if (arg instanceof ParameterizedType) {
                ParameterizedType paramType = (ParameterizedType) arg;
                Type[] typeArguments = paramType.getActualTypeArguments();
                if (resolveTypeArguments(typeArguments, typeVariables, superTypeArguments)) {
                    // The nested call has already rewritten typeArguments, so a new parameterized
                    // type is built around it with the same owner and raw type.
                    types[i] = new ParameterizedTypeImpl(
                            typeArguments,
                            paramType.getOwnerType(),
                            paramType.getRawType());

                    success = true;
                }
            } else if (arg instanceof TypeVariable) {
                for (int j = 0; j < typeVariables.length; ++j) {
                    if (arg.equals(typeVariables[j])) {
                        types[i] = superTypeArguments[j];
                        success = true;
                    }
                }
            }
        }

        return success;
    }

    @Override
    public int compareTo(FieldInfo o) {
        // Orders by sortOrder, then by name; only ties on both reach the declaring-class and type
        // checks below.
        if (sortOrder < o.sortOrder) {
            return -1;
        }

        if (sortOrder > o.sortOrder) {
            return 1;
        }

        int result = name.compareTo(o.name);
        if (result != 0) {
            return result;
        }

        Class<?> thisDeclaringClass = getDeclaringClass();
        Class<?> otherDeclaringClass = o.getDeclaringClass();
        // For the same name in related classes, the one declared in the superclass sorts first.
        if (thisDeclaringClass != null && otherDeclaringClass != null && thisDeclaringClass != otherDeclaringClass) {
            if (thisDeclaringClass.isAssignableFrom(otherDeclaringClass)) {
                return -1;
            }
            if (otherDeclaringClass.isAssignableFrom(thisDeclaringClass)) {
                return 1;
            }
        }

        // A property whose field type equals its resolved class sorts after one where the two
        // differ or where there is no field.
        boolean thisSameType = field != null && field.getType() == fieldClass;
        boolean otherSameType = o.field != null && o.field.getType() == o.fieldClass;
        if (thisSameType && !otherSameType) {
            return 1;
        }

        if (otherSameType && !thisSameType) {
            return -1;
        }

        // Primitive classes sort before others, then java.* classes before others, and the class
        // name breaks the last tie.
        if (o.fieldClass.isPrimitive() && !fieldClass.isPrimitive()) {
            return 1;
        }

        if (fieldClass.isPrimitive() && !o.fieldClass.isPrimitive()) {
            return -1;
        }

        if (o.fieldClass.getName().startsWith("java.") && !fieldClass.getName().startsWith("java.")) {
            return 1;
        }

        if (fieldClass.getName().startsWith("java.") && !o.fieldClass.getName().startsWith("java.")) {
            return -1;
        }

        return fieldClass.getName().compareTo(o.fieldClass.getName());
    }

    /**
     * The method takes precedence; with no method the field is read directly, so one of the two
     * must be set.
     */
    public Object get(Object javaObject) throws IllegalAccessException, InvocationTargetException {
        if (getterMethod != null) {
            return getterMethod.invoke(javaObject);
        }

        return field.get(javaObject);
    }

    public void set(Object javaObject, Object value) throws IllegalAccessException, InvocationTargetException {
        // When a method is present it is called with the value as its single argument, so it must
        // be a setter here.
        if (getterMethod != null) {
            getterMethod.invoke(javaObject, value);
            return;
        }

        field.set(javaObject, value);
    }

    /**
     * Reserves one slot for each quote and one for the colon: for name "id" the array has five
     * chars, "id":.
     */
    public char[] genJsonKey() {
        char[] chars = new char[name.length() + 3];
        name.getChars(0, name.length(), chars, 1);
        chars[0] = '"';
        chars[chars.length - 2] = '"';
        chars[chars.length - 1] = ':';
        return chars;
    }

    /**
     * get annotation from field or method
     */
    public JSONField getAnnotation() {
        // The method's annotation wins over the field's when both exist.
        if (annotation != null) {
            return annotation;
        }

        return fieldAnnotation;
    }

    public Class<?> getDeclaringClass() {
        // Comes from the method if present, otherwise the field, and is null when neither exists,
        // a case compareTo checks for.
        if (getterMethod != null) {
            return getterMethod.getDeclaringClass();
        }

        if (field != null) {
            return field.getDeclaringClass();
        }

        return null;
    }

    @Override
    public String toString() {
        return name;
    }

    public Member getMember() {
        if (getterMethod != null) {
            return getterMethod;
        }

        return field;
    }

    /**
     * Binds the type variables in fieldType using type and clazz, and returns fieldType unchanged
     * when clazz or type is null or when nothing can be bound.
     */
    public static Type resolveType(Class<?> clazz, Type type, Type fieldType) {
        if (clazz == null || type == null) {
            return fieldType;
        }

        // For a generic array such as T[], the component is resolved and, if it changed, an array
        // class is built from it, so T[] with T bound to String becomes String[].class.
        if (fieldType instanceof GenericArrayType) {
            GenericArrayType genericArrayType = (GenericArrayType) fieldType;
            Type componentType = genericArrayType.getGenericComponentType();
            Type componentTypeCp
                    = resolveType(clazz, type, componentType);
            if (componentType != componentTypeCp) {
                return Array.newInstance(TypeUtils.a(componentTypeCp), 0).getClass();
            }

            return fieldType;
        }

        if (!TypeUtils.f(type)) {
            return fieldType;
        }

        // A bare variable is matched by name against the parameters of the parameterized class,
        // and the argument at that index is returned.
        if (fieldType instanceof TypeVariable) {
            ParameterizedType paramType = (ParameterizedType) TypeUtils.d(type);
            Class<?> parameterizedClass = TypeUtils.a((Type) paramType);
            TypeVariable typeVar = (TypeVariable) fieldType;
            TypeVariable[] typeVariables = parameterizedClass.getTypeParameters();
            
            for (int j = 0; j < typeVariables.length; ++j) {
                TypeVariable typeVariable1 = typeVariables[j];
                if (typeVariable1.getName().equals(typeVar.getName())) {
                    return paramType.getActualTypeArguments()[j];
                }
            }
        }

        if (fieldType instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) fieldType;

            Type[] arguments = paramType.getActualTypeArguments();
            boolean changed = false;

            ParameterizedType type_ = null;
            TypeVariable[] typeVariables = null;

            // Bindings come from type when it is parameterized; otherwise from clazz's generic
            // superclass, paired with that superclass's parameters.
            if (type instanceof ParameterizedType) {
                type_ = (ParameterizedType) type;
                typeVariables = clazz.getTypeParameters();
            } else {
                Type superType = clazz.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    type_ = (ParameterizedType) clazz.getGenericSuperclass();
                    clazz = clazz.getSuperclass();
                    typeVariables = clazz.getTypeParameters();
                } else {
                    typeVariables = type.getClass().getTypeParameters();
                    type_ = paramType;
                }
            }

            changed = resolveTypeArguments(arguments, typeVariables, type_.getActualTypeArguments());

            // A new parameterized type is returned only when at least one argument was replaced.
            if (changed) {
                return new ParameterizedTypeImpl(arguments, paramType.getOwnerType(), paramType.getRawType());
            }
        }

        return fieldType;
    }
}
