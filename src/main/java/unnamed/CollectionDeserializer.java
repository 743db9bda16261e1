/*
 * Reads a JSON value into a collection-typed bean property. The constructor takes the element type
 * from the field's generic type, and deserialize first resolves any type variable in it against
 * the actual field type, then reads either a sequence of items or a single value into a new
 * ArrayList. The item deserializer it looks up is kept in itemDeserializer, with its fast-match
 * token in itemTokenType, so later calls can reuse it. A parser context for the object and field
 * name is set before items are read and restored after, and the finished list is either set on the
 * object or put into fieldValuesMap under the field name.
 */
package unnamed;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CollectionDeserializer extends PropertySetter {
  public final Type elementType;
  public ObjectDeserializer itemDeserializer;
  public int itemTokenType;

  /**
   * Element type example: a field typed List<? extends Shape> gives Shape, because a wildcard with
   * exactly one upper bound is replaced by that bound; a wildcard with more bounds is kept as is,
   * and a raw or non-parameterized field type gives Object.class.
   */
  public CollectionDeserializer(Class<?> beanClass, FieldInfo fieldInfo) {
    super(beanClass, fieldInfo);

    Type fieldType = fieldInfo.genericType;
    if(fieldType instanceof ParameterizedType){
      Type actualTypeArgument = ((ParameterizedType) fieldType).getActualTypeArguments()[0];
      if (actualTypeArgument instanceof WildcardType) {
          WildcardType wildcardType = (WildcardType) actualTypeArgument;
          Type[] upperBounds = wildcardType.getUpperBounds();
          if (upperBounds.length == 1) {
            actualTypeArgument = upperBounds[0];
          }
      }

      elementType = actualTypeArgument;
    }else{
      elementType = Object.class;
    }
  }

  @Override
  public int getPriority() {
    return 14;
  }

  @Override
  public void deserialize(DefaultJsonParser parser, Object object, Type fieldType, Map<String, Object> fieldValuesMap) {
    JsonToken2 lexer = parser.lexer;
    // The lexer is cast to ByteCharMap to read its token, so a parser whose lexer is not a
    // ByteCharMap fails here with a ClassCastException.
    int token = ((ByteCharMap) lexer).token;
    Class rawClass = null;
    // a null or empty string value clears the property
    if (token == 8 || token == 4 && lexer.stringValue().length() == 0) {
      this.setValue(object, (Object) null);
      return;
    }
    // A new ArrayList is built on every call, whatever concrete collection the field declares.
    Collection collection = new ArrayList();
    JsonPath reference = parser.context;
    parser.setContext(reference, object, this.fieldInfo.name);
    // Local copies hold the resolved type and deserializer for this call only, so resolving
    // against one field type does not change the elementType field.
    Type elementType = this.elementType;
    ObjectDeserializer deserializer = this.itemDeserializer;
    if (fieldType instanceof ParameterizedType) {
      // Type variable case, matched by name: with elementType T and a field type Holder<Integer,
      // String> whose raw class declares <K, T>, T sits at index 1, so elementType becomes String.
      if (elementType instanceof TypeVariable) {
        // resolve the element type variable against the actual field type
        TypeVariable typeVariable = (TypeVariable) elementType;
        ParameterizedType parameterizedFieldType = (ParameterizedType) fieldType;
        if (parameterizedFieldType.getRawType() instanceof Class) {
          rawClass = (Class) parameterizedFieldType.getRawType();
        }
        int paramIndex = -1;
        if (rawClass != null) {
          int length = rawClass.getTypeParameters().length;
          for (int i = 0; i < length; i++) {
            if (rawClass.getTypeParameters()[i].getName().equals(typeVariable.getName())) {
              paramIndex = i;
              break;
            }
          }
        }
        if (paramIndex != -1) {
          elementType = parameterizedFieldType.getActualTypeArguments()[paramIndex];
          // The deserializer chosen earlier was for the declared element type, so a different
          // resolved type needs its own; this one is not stored in itemDeserializer.
          if (!elementType.equals(this.elementType)) {
            deserializer = parser.config.getDeserializer(elementType);
          }
        }
      } else if (elementType instanceof ParameterizedType) {
        // resolve a single type variable argument of the element type
        ParameterizedType parameterizedElementType = (ParameterizedType) elementType;
        Type[] typeArguments = parameterizedElementType.getActualTypeArguments();
        if (typeArguments.length == 1 && typeArguments[0] instanceof TypeVariable) {
          TypeVariable typeVariable = (TypeVariable) typeArguments[0];
          ParameterizedType parameterizedFieldType = (ParameterizedType) fieldType;
          if (parameterizedFieldType.getRawType() instanceof Class) {
            rawClass = (Class) parameterizedFieldType.getRawType();
          }
          int paramIndex = -1;
          if (rawClass != null) {
            int length = rawClass.getTypeParameters().length;
            for (int i = 0; i < length; i++) {
              if (rawClass.getTypeParameters()[i].getName().equals(typeVariable.getName())) {
                paramIndex = i;
                break;
              }
            }
          }
          if (paramIndex != -1) {
            typeArguments[0] = parameterizedFieldType.getActualTypeArguments()[paramIndex];
            elementType = new ParameterizedTypeImpl(typeArguments, parameterizedElementType.getOwnerType(), parameterizedElementType.getRawType());
          }
        }
      }
    } else if (elementType instanceof TypeVariable && fieldType instanceof Class) {
      // use the single bound of the matching type parameter
      Class clazz = (Class) fieldType;
      TypeVariable typeVariable = (TypeVariable) elementType;
      clazz.getTypeParameters();
      int length = clazz.getTypeParameters().length;
      for (int i = 0; i < length; i++) {
        TypeVariable tempType = clazz.getTypeParameters()[i];
        if (tempType.getName().equals(typeVariable.getName())) {
          Type[] bounds = tempType.getBounds();
          if (bounds.length == 1) {
            elementType = bounds[0];
          }
          break;
        }
      }
    }
    ByteCharMap tokenLexer = (ByteCharMap) parser.lexer;
    // With token 14 the value is read as a run of items; any other token is read as one item and
    // wrapped in a one-element list.
    if (tokenLexer.token == 14) {
      // The deserializer and its fast-match token are looked up only when none is known yet, and
      // then cached on the instance.
      if (deserializer == null) {
        deserializer = parser.config.getDeserializer(elementType);
        this.itemDeserializer = deserializer;
        this.itemTokenType = this.itemDeserializer.getFastMatchToken();
      }
      tokenLexer.nextToken(this.itemTokenType);
      int number = 0;
      while (true) {
        if (tokenLexer.isEnabled(DeserializeFeature.AllowArbitraryCommas)) {
          while (tokenLexer.token == 16) {
            tokenLexer.nextToken();
          }
        }
        // Token 15 ends the run; the lexer is advanced with 16 as the expected next token before
        // leaving the loop.
        if (tokenLexer.token == 15) {
          tokenLexer.nextToken(16);
          break;
        }
        // Each item is read with its zero-based index as the field name argument, and pending
        // resolve tasks are run against the list right after it is added.
        collection.add(deserializer.deserialize(parser, elementType, number));
        parser.handleResolveTask(collection);
        if (tokenLexer.token == 16) {
          tokenLexer.nextToken(this.itemTokenType);
        }
        number++;
      }
    } else {
      if (deserializer == null) {
        deserializer = parser.config.getDeserializer(elementType);
        this.itemDeserializer = deserializer;
      }
      // A single value is read with index 0 and treated as the list's only element.
      collection.add(deserializer.deserialize(parser, elementType, 0));
      parser.handleResolveTask(collection);
    }
    // Restores the context saved before the items were read, so later properties are parsed in the
    // outer context.
    parser.restoreContext(reference);
    // With no target object the list goes into fieldValuesMap under the field name instead of
    // being set.
    if (object == null) {
      fieldValuesMap.put(this.fieldInfo.name, collection);
      return;
    }
    this.setValue(object, collection);
  }

}
