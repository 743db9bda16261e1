/*
 * Declares the getter and setter pairs for every persisted field of a user account record, shared
 * by UserAccountInfo and its Realm proxy; the fields mix ints, single bytes, byte arrays and
 * Strings.
 */
package io.realm;

/** The realmGet$/realmSet$ accessors UserAccountInfo and its proxy share (what Realm's annotation processor made; not recovered). */
public interface com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface {
    public int realmGet$index();
    public void realmSet$index(int value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
    public String realmGet$userPassword();
    public void realmSet$userPassword(String value);
    public int realmGet$authority();
    public void realmSet$authority(int value);
    /**
     * totalUserCodeNodes is a single byte kept apart from the userCodeNodeId array; this interface
     * does not tie the count to the array's length.
     */
    public byte realmGet$totalUserCodeNodes();
    public void realmSet$totalUserCodeNodes(byte value);
    public byte[] realmGet$userCodeNodeId();
    public void realmSet$userCodeNodeId(byte[] value);
    public int realmGet$userAccountId();
    public void realmSet$userAccountId(int value);
    public byte realmGet$weekdayFlag();
    public void realmSet$weekdayFlag(byte value);
    public byte realmGet$scheduleMethod();
    public void realmSet$scheduleMethod(byte value);
    public byte[] realmGet$userCodeEnable();
    public void realmSet$userCodeEnable(byte[] value);
    /**
     * startTime and endTime are ints, while the schedule flags around them are single bytes.
     */
    public int realmGet$startTime();
    public void realmSet$startTime(int value);
    public int realmGet$endTime();
    public void realmSet$endTime(int value);
    public byte realmGet$user_code_index();
    public void realmSet$user_code_index(byte value);
    public String realmGet$userCode();
    public void realmSet$userCode(String value);
    /**
     * Three reserved byte fields are declared, named reserved1, reserved2 and reserved4.
     */
    public byte realmGet$reserved1();
    public void realmSet$reserved1(byte value);
    public byte realmGet$reserved2();
    public void realmSet$reserved2(byte value);
    public byte realmGet$reserved4();
    public void realmSet$reserved4(byte value);
}
