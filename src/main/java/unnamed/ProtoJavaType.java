package unnamed;

/**
 * The Java types protocol buffer field values are held in.
 */
public enum ProtoJavaType {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
