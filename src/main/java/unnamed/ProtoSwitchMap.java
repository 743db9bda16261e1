/*
 * Builds lookup tables that turn an enum constant's ordinal into a fixed case number, so a switch
 * can branch on `table[value.ordinal()]`. Each table is sized from its enum's `values().length`,
 * so every ordinal is a valid index. Each assignment has its own try that swallows
 * `NoSuchFieldError`, so a constant missing at run time only leaves its slot at 0 and does not
 * abort class initialization. A slot left at 0 matches no case.
 */
package unnamed;

// Ordinal lookup tables used by switches over ProtoFieldType and ProtoJavaType.
public final class ProtoSwitchMap {
    /**
     * Case numbers follow the order of the assignments below, not the enum's declaration order:
     * DOUBLE always maps to 1 wherever it sits.
     */
    public static final int[] $SwitchMap$unnamed$ProtoFieldType = new int[ProtoFieldType.values().length];
    /**
     * A blank final, so the static block must assign it exactly once before it ends.
     */
    public static final int[] $SwitchMap$unnamed$ProtoJavaType;

    static {
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoFieldType[ProtoFieldType.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        // This table is created only after all `ProtoFieldType` entries are filled; a failure in
        // one of those entries does not prevent its creation.
        $SwitchMap$unnamed$ProtoJavaType = new int[ProtoJavaType.values().length];
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            // MESSAGE gets 9 here but 10 in the other table, so the two tables' numbers must never
            // be mixed.
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
