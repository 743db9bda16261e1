/*
 * Builds readable method signature strings from a '-'-separated encoded signature, decoding each
 * part on first use and memoising it in fields. format pulls modifiers, name, declaring type,
 * parameter, exception and result types from numbered segments and resolves class names through
 * ClassResolver with the object's class loader. It then caches the finished string per
 * SignatureFormat slot in a softly held array. Subclasses must be MethodSignatureInfo, since
 * format casts to it to store the parsed types.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;

public abstract  class MethodSignatureBase implements SignatureDescriptor {

    // turned off for good once the cache cannot be created
    public static boolean useCache = true;

    public String name;

    public Class returnType;

    public int modifiers;

    public String typeName;

    // encoded signature whose segments are separated by '-'
    public String signatureString;

    public Cache cache;

    /**
     * Three-slot string array held through a SoftReference, so the collector may drop it under
     * memory pressure; getValues then returns null and resetValues installs a fresh empty array.
     */
    public static final class SoftCache implements Cache {
        public SoftReference values;

        public SoftCache() {
            this.values = new SoftReference(new String[3]);
        }

        public final String[] getValues() {
            return (String[]) this.values.get();
        }

        public final String[] resetValues() {
            String[] strArr = new String[3];
            this.values = new SoftReference(strArr);
            return strArr;
        }
    }

    /**
     * Lazily resolves segment 2 and keeps it; format prints this class before the '.' and the
     * method name.
     */
    public Class getReturnType() {
        if (this.returnType == null) {
            this.returnType = getClassAt(2);
        } 
        return this.returnType;
    }

    public MethodSignatureBase(int modifiers, String name, Class returnType) {
        this.modifiers = -1;
        this.modifiers = modifiers;
        this.name = name;
        this.returnType = returnType;
    }

    /**
     * Walks past index separators from the start. For "9-run-Foo" and index 1: start 0, end 1; one
     * loop pass sets start 2 and end 5; the result is "run". When no separator follows the chosen
     * segment, end is -1 and the rest of the string is taken.
     */
    public String getSignatureSegment(int index) {
        int start = 0;
        int end = this.signatureString.indexOf('-');
        int remaining = index;
        while (true) {
            int next = remaining - 1;
            if (remaining <= 0) {
                break;
            }
            start = end + 1;
            end = this.signatureString.indexOf('-', start);
            remaining = next;
        }
        if (end == -1) {
            end = this.signatureString.length();
        }
        return this.signatureString.substring(start, end);
    }

    public String format(SignatureFormat style) {
        String str = null;
        // On the first call only an empty cache is made, so nothing can be read yet; if creating
        // it throws, caching is switched off for every instance.
        if (useCache) {
            if (this.cache == null) {
                try {
                    this.cache = new SoftCache();
                } catch (Throwable th) {
                    useCache = false;
                }
            } else {
                // The soft array may have been collected, in which case the string is rebuilt
                // below.
                String[] values = ((SoftCache) this.cache).getValues();
                str = values != null ? values[style.cacheOffset] : null;
            }
        }
        if (str == null) {
            MethodSignatureInfo signature = (MethodSignatureInfo) this;
            StringBuffer stringBuffer = new StringBuffer();
            // Modifiers are stored in segment 0 as hex: "9" parses to 9, PUBLIC|STATIC, and the
            // line below appends "public static " with a trailing space; 0 adds nothing.
            if (this.modifiers == -1) {
                this.modifiers = Integer.parseInt(getSignatureSegment(0), 16);
            }
            stringBuffer.append(style.includeModifiers ? Modifier.toString(this.modifiers).length() == 0 ? "" : new StringBuffer().append(Modifier.toString(this.modifiers)).append(" ").toString() : "");
            // With includeArgs the result type from segment 6 leads the string, followed by a
            // space.
            if (style.includeArgs) {
                if (signature.resultType == null) {
                    signature.resultType = getClassAt(6);
                }
                stringBuffer.append(style.makeTypeName(signature.resultType));
            }
            if (style.includeArgs) {
                stringBuffer.append(" ");
            }
            Class type = getReturnType();
            if (this.typeName == null) {
                this.typeName = getReturnType().getName();
            }
            stringBuffer.append(style.makePrimaryTypeName(type, this.typeName, style.shortPrimaryTypeNames));
            stringBuffer.append(".");
            if (this.name == null) {
                this.name = getSignatureSegment(1);
            }
            stringBuffer.append(this.name);
            if (signature.parameterTypes == null) {
                signature.parameterTypes = getClassesAt(3);
            }
            Class[] parameterTypes = signature.parameterTypes;
            // Parameter types from segment 3 are ':'-separated. Without includeArgs only their
            // count shows: "()" for none, "(..)" otherwise.
            if (parameterTypes != null) {
                if (!style.includeArgs) {
                    stringBuffer.append(parameterTypes.length == 0 ? "()" : "(..)");
                } else {
                    stringBuffer.append("(");
                    style.addTypeNames(stringBuffer, parameterTypes);
                    stringBuffer.append(")");
                }
            }
            if (signature.exceptionTypes == null) {
                signature.exceptionTypes = getClassesAt(5);
            }
            Class[] exceptionTypes = signature.exceptionTypes;
            // A throws clause from segment 5 appears only when the style asks for it and at least
            // one exception type exists.
            if (!(!style.includeThrows || exceptionTypes == null || exceptionTypes.length == 0)) {
                stringBuffer.append(" throws ");
                style.addTypeNames(stringBuffer, exceptionTypes);
            }
            str = stringBuffer.toString();
        }
        // Stores the result in its style slot, recreating the array if it was collected; skipped
        // once cache creation has failed.
        if (useCache) {
            String[] values2 = ((SoftCache) this.cache).getValues();
            if (values2 == null) {
                values2 = ((SoftCache) this.cache).resetValues();
            }
            values2[style.cacheOffset] = str;
        }
        return str;
    }
    public ClassLoader classLoader = null;

    public final String toString() {
        return format(SignatureFormat.defaultFormat);
    }

    /**
     * The class loader is taken from this object's runtime class on first need and reused for
     * every later lookup.
     */
    public Class getClassAt(int index) {
        String signatureSegment = getSignatureSegment(index);
        if (this.classLoader == null) {
            this.classLoader = getClass().getClassLoader();
        }
        return ClassResolver.resolve(signatureSegment, this.classLoader);
    }

    public Class[] getClassesAt(int index) {
        String signatureSegment = getSignatureSegment(index);
        // Splits on ':'; an empty segment yields no tokens and so a zero-length array.
        StringTokenizer stringTokenizer = new StringTokenizer(signatureSegment, ":");
        int countTokens = stringTokenizer.countTokens();
        Class[] classes = new Class[countTokens];
        for (int n = 0; n < countTokens; n++) {
            String nextToken = stringTokenizer.nextToken();
            if (this.classLoader == null) {
                this.classLoader = getClass().getClassLoader();
            }
            classes[n] = ClassResolver.resolve(nextToken, this.classLoader);
        }
        return classes;
    }

    public interface Cache {
    }


}
