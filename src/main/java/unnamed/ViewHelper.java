/*
 * Holds no state: every member is static and works only on its arguments. Text members either
 * return a new builder or string or append to a builder the caller passes in and keeps using, so a
 * builder often passes through several calls before its text is read. Many names are aliases that
 * forward to one base member, such as nextOffset, limitBufferRemaining, addToCollection,
 * getRowIndex, unexpectedJsonValue and findFirstByField, so changing a base member changes all its
 * aliases. The packet members expect a buffer whose position the caller advances in protocol
 * order.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;

/**
 * The app's shared outlined snippets (text building, temperature scales, TLV packet bytes, views),
 * the same kind of helpers as LogUtils. Each member does the few steps its name tells. OutlineHelper
 * and Outlines are this class under the other names the code gives it.
 */
public class ViewHelper {

    // ---- text building ----

    public static StringBuilder newBuilderFrom(String s) { return new StringBuilder().append(s); }
    /**
     * Unlike newBuilderFrom, which appends and so turns a null s into the text "null", new
     * StringBuilder(s) throws NullPointerException on null.
     */
    public static StringBuilder newBuilder(String s) { return new StringBuilder(s); }
    public static StringBuilder newStringBuilder(String s) { return new StringBuilder(s); }
    public static StringBuilder stringBuilder(String s) { return new StringBuilder(s); }
    public static StringBuilder builder(String s) { return new StringBuilder(s); }
    public static StringBuilder startBuilder(String s) { return new StringBuilder(s); }
    /**
     * A null a throws here; newBuilderAppendPair and newBuilderJoined append instead, so a null a
     * becomes "null".
     */
    public static StringBuilder newStringBuilder(String a, String b) { return new StringBuilder(a).append(b); }
    public static StringBuilder newBuilderWithPair(String a, String b) { return new StringBuilder(a).append(b); }
    public static StringBuilder newBuilderAppendPair(String a, String b) { return new StringBuilder().append(a).append(b); }
    public static StringBuilder newBuilderJoined(String a, String b) { return new StringBuilder().append(a).append(b); }
    public static StringBuilder builderOf(String a, String b) { return new StringBuilder(a).append(b); }
    public static StringBuilder newBuilderThreeStrings(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * Same name as the builder-returning overload above, but this one appends to the caller's
     * builder and returns the text.
     */
    public static String newBuilderThreeStrings(StringBuilder sb, String b, String c) { return sb.append(b).append(c).toString(); }
    public static StringBuilder concatToBuilder(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * The ints are appended as decimal text: ("cam", 2, "/", 10, "") gives "cam2/10".
     */
    public static StringBuilder concatToBuilder(String a, int b, String c, int d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    /**
     * The byte is appended as a signed decimal, so (byte) 200 appears as -56.
     */
    public static StringBuilder newBuilderMixedParts(String a, String b, String c, byte d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static StringBuilder joinParts(String a, String b, String c, byte d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static StringBuilder concatWithByte(String a, String b, String c, byte d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static StringBuilder joinToBuilder(String a, String b, String c, byte d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static StringBuilder buildMessage(String a, String b, String c, byte d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }

    /**
     * String concatenation writes a null argument as "null", so concat(null, "x") gives "nullx".
     */
    public static String concat(String a, String b) { return a + b; }
    public static String concat(String a, int b) { return a + b; }
    public static String concatStrings(String a, String b) { return a + b; }
    public static String concatTwoStrings(String a, String b) { return a + b; }
    public static String joinStrings(String a, String b) { return a + b; }
    public static String concat(String a, String b, String c) { return a + b + c; }
    public static String concatThreeStrings(String a, String b, String c) { return a + b + c; }
    public static String concatInt(String a, int b) { return a + b; }
    public static String concatStringInt(String a, int b) { return a + b; }
    public static String concatStringAndInt(String a, int b) { return a + b; }
    public static String concatPrefixInt(String a, int b) { return a + b; }
    /**
     * Only concatenates, with no pattern: format("v", 5) gives "v5".
     */
    public static String format(String a, int b) { return a + b; }
    public static String concat(String a, int b, String c, int d) { return a + b + c + d; }
    /**
     * The byte comes out signed, as in concatWithByte.
     */
    public static String concat(String a, byte b, String c, int d) { return a + b + c + d; }
    public static String concatMixedFour(String a, int b, String c, int d) { return a + b + c + d; }
    public static String concatLogParts(String a, int b, String c, int d) { return a + b + c + d; }
    public static String joinMessage(String a, int b, String c, int d) { return a + b + c + d; }
    public static String buildMessage(String a, int b, String c, int d) { return a + b + c + d; }
    public static String joinByteParts(String a, byte b, String c, byte d) { return a + b + c + d; }
    public static String joinParts(String a, byte b, String c, byte d) { return a + b + c + d; }
    public static String intToString(int v) { return Integer.toString(v); }
    /**
     * A null s is turned into "null" by String.valueOf, so lengthPlus(null, 3) gives 7.
     */
    public static int lengthPlus(String s, int n) { return String.valueOf(s).length() + n; }

    /**
     * The SpannableString is joined by its plain text, so its spans are lost, and HTML tags in the
     * joined text are parsed into new spans.
     */
    public static Spanned fromHtmlConcat(String prefix, SpannableString s) { return Html.fromHtml(prefix + s); }
    public static Spanned withPrefix(String prefix, SpannableString s) { return Html.fromHtml(prefix + s); }

    // Appends to the caller's builder, then returns its text.
    public static String appendTwoStringsBuild(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
    /**
     * The appended parts stay in the caller's builder, so reusing that builder carries them into
     * later text.
     */
    public static String appendAndBuild(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
    public static String appendAndToString(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
    public static String buildString(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
    public static String appendTwo(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) { return sb.append(a).append(b).append(c).toString(); }
    public static String appendAndBuild(StringBuilder sb, String a, String b, String c) { return sb.append(a).append(b).append(c).toString(); }
    public static String appendAll(StringBuilder sb, String a, String b, String c) { return sb.append(a).append(b).append(c).toString(); }
    /**
     * Same name as the string overloads but the int comes first and the builder second.
     */
    public static String appendAndBuild(int v, StringBuilder sb) { return sb.append(v).toString(); }
    public static String appendIntToBuilder(int v, StringBuilder sb) { return sb.append(v).toString(); }
    public static String appendLongString(StringBuilder sb, long v, String s) { return sb.append(v).append(s).toString(); }
    /**
     * getName gives the binary name, so a nested class shows as Outer$Inner.
     */
    public static String appendClassName(Class<?> cls, StringBuilder sb) { return sb.append(cls.getName()).toString(); }
    /**
     * The resource lookup throws Resources.NotFoundException for an id the context does not hold.
     */
    public static String appendResourceString(Context context, int id, StringBuilder sb) { return sb.append(context.getResources().getString(id)).toString(); }
    public static String appendResourceAndBuild(Context context, int id, StringBuilder sb) { return appendResourceString(context, id, sb); }

    // Appends to the caller's builder (log text), returns nothing.
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) { sb.append(a).append(b).append(c).append(d); }
    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) { sb.append(a).append(b).append(c).append(d); }
    public static void logMsg(StringBuilder sb, String a, String b) { sb.append(a).append(b); }
    public static void append(StringBuilder sb, int v, String s) { sb.append(v).append(s); }
    public static void appendIntAndText(StringBuilder sb, int v, String s) { sb.append(v).append(s); }
    /**
     * The boolean is written as true or false: (sb, (byte) 3, " ok=", true) appends "3 ok=true".
     */
    public static void appendIntStringBool(StringBuilder sb, byte v, String s, boolean flag) { sb.append(v).append(s).append(flag); }
    public static void appendByteAndFlag(StringBuilder sb, byte v, String s, boolean flag) { sb.append(v).append(s).append(flag); }
    public static void appendParts(StringBuilder sb, byte v, String s, boolean flag) { sb.append(v).append(s).append(flag); }
    public static void appendResult(StringBuilder sb, byte v, String s, boolean flag) { sb.append(v).append(s).append(flag); }
    public static void appendMixedParts(StringBuilder sb, byte v, String s, boolean flag) { sb.append(v).append(s).append(flag); }
    public static void appendResourceAndString(Context context, int id, StringBuilder sb, String s) { sb.append(context.getResources().getString(id)).append(s); }
    /**
     * Appends t.toString(): the class name and, if present, ": " and the message, as in
     * "java.io.IOException: timeout"; a null t appends "null".
     */
    public static void appendThrowable(Throwable t, StringBuilder sb) { sb.append(t); }
    public static void appendThrowableMessage(Throwable t, StringBuilder sb) { sb.append(t); }
    public static void appendExceptionMessage(Throwable t, StringBuilder sb) { sb.append(t); }
    public static void appendError(Throwable t, StringBuilder sb) { sb.append(t); }
    public static void appendUnknownHost(Throwable t, StringBuilder sb) { sb.append(t); }
    public static void describe(Throwable t, StringBuilder sb) { sb.append(t); }
    public static void logError(Throwable t, StringBuilder sb) { sb.append(t); }
    /**
     * Appends the count as decimal; a null collection throws NullPointerException.
     */
    public static void appendSize(Collection<?> c, StringBuilder sb) { sb.append(c.size()); }
    public static void appendListSize(Collection<?> c, StringBuilder sb) { sb.append(c.size()); }
    /**
     * Appends whatever the collection's toString returns.
     */
    public static void appendCollection(Collection<?> c, StringBuilder sb) { sb.append(c); }
    // One byte each, read from where the buffer stands (signed, as StringBuilder shows a byte).
    public static void appendBufferByte(ByteBuffer buf, StringBuilder sb) { sb.append(buf.get()); }
    public static void appendNextByte(ByteBuffer buf, StringBuilder sb) { sb.append(buf.get()); }
    public static void appendRemaining(ByteBuffer buf, StringBuilder sb) { sb.append(buf.get()); }
    public static void appendRemainingBytes(ByteBuffer buf, StringBuilder sb) { sb.append(buf.get()); }

    // The int goes into the caller's builder; the returned builder is new and holds only s.
    public static StringBuilder appendIntThenNew(StringBuilder sb, int v, String s) { sb.append(v); return new StringBuilder().append(s); }
    public static StringBuilder appendThenNew(StringBuilder sb, String v, String s) { sb.append(v); return new StringBuilder().append(s); }
    // Two hex digits of the byte go into the caller's builder; the returned builder holds only s.
    public static StringBuilder appendHexThenNew(byte v, StringBuilder sb, String s) { sb.append(String.format("%02X", v & 0xFF)); return new StringBuilder().append(s); }

    // ---- views ----

    public static void appendText(TextView view, StringBuilder sb) { sb.append(view.getText().toString()); }
    public static void appendTextWithSeparator(TextView view, StringBuilder sb, String sep) { sb.append(view.getText().toString()).append(sep); }
    public static void appendViewTextAndString(TextView view, StringBuilder sb, String s) { sb.append(view.getText().toString()).append(s); }
    /**
     * The suffix stays in the builder, so calling twice with one builder shows the suffix twice.
     */
    public static void appendAndSetText(StringBuilder sb, String s, TextView view) { view.setText(sb.append(s).toString()); }
    public static void appendToText(StringBuilder sb, String s, TextView view) { view.setText(sb.append(s).toString()); }
    public static void setTextFromBuilder(StringBuilder sb, String s, TextView view) { view.setText(sb.append(s).toString()); }
    public static void setTextWithSuffix(StringBuilder sb, String s, TextView view) { view.setText(sb.append(s).toString()); }
    /**
     * The int and byte overloads differ only in how v is written; a byte shows signed.
     */
    public static void setTextFromBuilderParts(StringBuilder sb, int v, String s, TextView view) { view.setText(sb.append(v).append(s).toString()); }
    public static void setTextFromBuilderParts(StringBuilder sb, byte v, String s, TextView view) { view.setText(sb.append(v).append(s).toString()); }
    public static void setTextWithNumber(StringBuilder sb, byte v, String s, TextView view) { view.setText(sb.append(v).append(s).toString()); }
    public static void setEditTextFromBuilder(StringBuilder sb, int v, TextView view) { view.setText(sb.append(v).toString()); }
    public static void setViewTextFromBuilder(StringBuilder sb, int v, TextView view) { view.setText(sb.append(v).toString()); }
    public static void appendIntAndSetText(StringBuilder sb, int v, TextView view) { view.setText(sb.append(v).toString()); }
    public static void showCount(StringBuilder sb, int v, TextView view) { view.setText(sb.append(v).toString()); }
    // The int is a string resource id; the returned builder starts with s.
    public static StringBuilder setTextResAndStart(TextView view, int resId, String s) { view.setText(resId); return new StringBuilder(s); }

    /**
     * colorId is a color resource, looked up into a color int before it is set on the view.
     */
    public static void setTextViewColor(Context context, int colorId, TextView view) { view.setTextColor(context.getResources().getColor(colorId)); }
    public static void setAbusTextColor(Context context, int colorId, TextView view) { view.setTextColor(context.getResources().getColor(colorId)); }
    public static void setLayoutBackgroundColor(Context context, int colorId, View view) { view.setBackgroundColor(context.getResources().getColor(colorId)); }
    /**
     * drawableId is a drawable resource; the looked-up drawable replaces the view's current image.
     */
    public static void setLiveVideoImage(Context context, int drawableId, ImageView view) { view.setImageDrawable(context.getResources().getDrawable(drawableId)); }
    public static void setRoomCameraImage(Context context, int drawableId, ImageView view) { view.setImageDrawable(context.getResources().getDrawable(drawableId)); }
    public static void setMultiChannelImage(Context context, int drawableId, ImageView view) { view.setImageDrawable(context.getResources().getDrawable(drawableId)); }
    public static void setImageDrawable(Context context, int drawableId, ImageView view) { view.setImageDrawable(context.getResources().getDrawable(drawableId)); }
    /**
     * Makes the animator's progress change at a constant rate over its duration.
     */
    public static void setLinearInterpolator(ObjectAnimator animator) { animator.setInterpolator(new LinearInterpolator()); }

    // Sets the span on the text from start to its end; the returned span (newSize) is not set yet.
    public static RelativeSizeSpan applyRelativeSizeSpan(SpannableString s, RelativeSizeSpan span, int start, int flags, float newSize) {
        // The span covers start up to the text's end, and flags are the Spanned SPAN_ constants;
        // the returned span is meant for the caller's next setSpan.
        s.setSpan(span, start, s.length(), flags);
        return new RelativeSizeSpan(newSize);
    }
    public static RelativeSizeSpan buildSizeSpan(SpannableString s, RelativeSizeSpan span, int start, int flags, float newSize) {
        return applyRelativeSizeSpan(s, span, start, flags, newSize);
    }
    /**
     * Only the gravity changes on the button; the returned span is for the caller to apply.
     */
    public static RelativeSizeSpan setButtonGravityAndSize(Button button, int gravity, float newSize) { button.setGravity(gravity); return new RelativeSizeSpan(newSize); }
    public static RelativeSizeSpan measureTextSize(Button button, int gravity, float newSize) { return setButtonGravityAndSize(button, gravity, newSize); }

    /**
     * An exact, case-sensitive comparison with the current text.
     */
    public static boolean textEquals(EditText text, String s) { return text.getText().toString().equals(s); }
    /**
     * Throws NumberFormatException on empty text or text such as "12a"; a leading + or - sign is
     * accepted.
     */
    public static int parseTextInt(EditText text) { return Integer.valueOf(text.getText().toString()); }

    // The object goes into the bundle; the returned Intent is new and empty.
    public static Intent putSerializableIntent(Bundle extras, String key, Serializable value) { extras.putSerializable(key, value); return new Intent(); }
    public static Intent putAndCreateIntent(Bundle extras, String key, Serializable value) { return putSerializableIntent(extras, key, value); }

    // ---- numbers ----

    public static int multiplyParsed(String s, int factor) { return Integer.valueOf(s) * factor; }
    /**
     * Parses then adds: ("12", 3) gives 15, with the same NumberFormatException as parseTextInt.
     */
    public static int parseAndAdd(String s, int add) { return Integer.valueOf(s) + add; }
    // End index exclusive, radix last: ("101001", 0, 3, 2) parses "101" as 5.
    public static int parseSubstringInt(String s, int start, int end, int radix) { return Integer.valueOf(s.substring(start, end), radix); }
    public static int sumFourInts(int a, int b, int c, int d) { return a + b + c + d; }
    /**
     * A plain sum of four ints; unlike nextOffset, nothing here is read as unsigned.
     */
    public static int nextStringOffset(int length, int header, int end, int index) { return length + header + end + index; }

    // The offset of the next one-byte TLV: index + header size + the unsigned length byte.
    public static int nextOffset(byte length, int header, int index) { return (length & 0xFF) + header + index; }
    /**
     * This and the aliases below return nextOffset: a length byte of (byte) 200, which is -56
     * signed, with header 2 and index 10 gives 200 + 2 + 10 = 212.
     */
    public static int nextIndex(byte length, int header, int index) { return nextOffset(length, header, index); }
    public static int nextTagOffset(byte length, int header, int index) { return nextOffset(length, header, index); }
    public static int nextParameterOffset(byte length, int header, int index) { return nextOffset(length, header, index); }
    public static int advanceIndex(byte length, int header, int index) { return nextOffset(length, header, index); }
    public static int sum(byte length, int header, int index) { return nextOffset(length, header, index); }
    public static int sumCodedByte(byte length, int header, int index) { return nextOffset(length, header, index); }
    public static int sumUnsigned(byte length, int header, int index) { return nextOffset(length, header, index); }
    /**
     * This overload parses nothing; it only returns nextOffset.
     */
    public static int parseSubstringInt(byte length, int header, int index) { return nextOffset(length, header, index); }
    // Adds the byte to the list; returns index + step.
    public static int addByteToList(byte b, Collection<Object> list, int index, int step) { list.add(b); return index + step; }

    // Temperature scales: (v - a) * b / c and v * a / b + c.
    public static double convertToCelsius(double v, double a, double b, double c) { return (v - a) * b / c; }
    /**
     * With (212, 32, 5, 9): (212 - 32) * 5 / 9 = 100.
     */
    public static double fahrenheitToCelsius(double v, double a, double b, double c) { return (v - a) * b / c; }
    public static double toCelsius(double v, double a, double b, double c) { return (v - a) * b / c; }
    public static double proportionalDouble(double v, double a, double b, double c) { return (v - a) * b / c; }
    public static double subtractMultiplyDivide(double v, double a, double b, double c) { return (v - a) * b / c; }
    /**
     * With (100, 9, 5, 32): 100 * 9 / 5 + 32 = 212.
     */
    public static double convertToFahrenheit(double v, double a, double b, double c) { return v * a / b + c; }
    public static double celsiusToFahrenheit(double v, double a, double b, double c) { return v * a / b + c; }
    public static double toFahrenheit(double v, double a, double b, double c) { return v * a / b + c; }
    public static double scaleAddDouble(double v, double a, double b, double c) { return v * a / b + c; }
    public static double multiplyDivideAdd(double v, double a, double b, double c) { return v * a / b + c; }
    /**
     * Math.round rounds half up: (99, 32, 5, 9) gives 37.22, so 37.
     */
    public static long roundProportional(double v, double a, double b, double c) { return Math.round((v - a) * b / c); }
    /**
     * (37, 9, 5, 32) gives 98.6, so 99.
     */
    public static long roundScaled(double v, double a, double b, double c) { return Math.round(v * a / b + c); }

    // ---- packets ----

    // Header: magic, length, then three bytes; big-endian, position left after them.
    public static ByteBuffer allocatePacketBuffer(int size, short magic, short length, byte a, byte b, byte c) {
        // ByteBuffer.allocate starts big-endian, so each short goes high byte first.
        ByteBuffer buffer = ByteBuffer.allocate(size);
        // Writes 7 bytes, 2 + 2 + 1 + 1 + 1, so the position ends at 7; a size under 7 throws
        // BufferOverflowException.
        buffer.putShort(magic).putShort(length).put(a).put(b).put(c);
        return buffer;
    }
    public static ByteBuffer buildPacketHeader(int size, short magic, short length, byte a, byte b, byte c) { return allocatePacketBuffer(size, magic, length, a, b, c); }
    /**
     * Writes the four bytes in argument order at the buffer's position, moving it on by 4.
     */
    public static void putFourBytes(ByteBuffer buf, byte a, byte b, byte c, byte d) { buf.put(a).put(b).put(c).put(d); }
    public static void putBytes(ByteBuffer buf, byte a, byte b, byte c, byte d) { buf.put(a).put(b).put(c).put(d); }
    // A length byte, the string's bytes, then two bytes (the string's 0 end and the next tag).
    public static void putBytesWithString(ByteBuffer buf, byte length, String s, byte a, byte b) { buf.put(length).put(s.getBytes()).put(a).put(b); }
    /**
     * The length byte is written as given, not computed from s; s is encoded with the default
     * charset, which on Android is UTF-8.
     */
    public static void putStringTlv(ByteBuffer buf, byte length, String s, byte a, byte b) { putBytesWithString(buf, length, s, a, b); }
    // Writes the flag and command bytes, then hands back the fields for the caller to write.
    public static Iterator<ResponseField> putBytesAndIterate(ByteBuffer buf, byte flag, byte command, TlvList list) { buf.put(flag).put(command); return list.iterator(); }
    /**
     * Like the aliases below, this writes 2 bytes and returns an iterator over the list's fields.
     */
    public static Iterator<ResponseField> putHeader(ByteBuffer buf, byte flag, byte command, TlvList list) { return putBytesAndIterate(buf, flag, command, list); }
    public static Iterator<ResponseField> putHeaderAndIterate(ByteBuffer buf, byte flag, byte command, TlvList list) { return putBytesAndIterate(buf, flag, command, list); }
    public static Iterator<ResponseField> writeHeaderAndIterate(ByteBuffer buf, byte flag, byte command, TlvList list) { return putBytesAndIterate(buf, flag, command, list); }
    /**
     * After magic, length and frame type: skips the code byte and limits the buffer to the end the
     * packet's length gives (length + extra); returns the TLV bytes left. Past the buffer's
     * capacity this throws.
     */
    public static int limitBufferRemaining(ByteBuffer buf, int length, int extra) {
        // Skips the one code byte at the current position.
        buf.get();
        ((Buffer) buf).limit(length + extra);
        // The remaining count is the limit minus the position: if the position is 6, length 20 and
        // extra 5 make the limit 25 and leave 19; a limit below the position moves the position
        // back to it and gives 0.
        return buf.remaining();
    }
    public static int bodyLength(ByteBuffer buf, int length, int extra) { return limitBufferRemaining(buf, length, extra); }
    public static int payloadLength(ByteBuffer buf, int length, int extra) { return limitBufferRemaining(buf, length, extra); }
    /**
     * A new TlvList is built from the bytes and frame type on every call.
     */
    public static Iterator<ResponseField> iterateBytes(byte[] bytes, ResponseField.FrameType type) { return new TlvList(bytes, type).iterator(); }
    public static Iterator<ResponseField> iterateFields(byte[] bytes, ResponseField.FrameType type) { return iterateBytes(bytes, type); }
    public static Iterator<ResponseField> fieldIterator(byte[] bytes, ResponseField.FrameType type) { return iterateBytes(bytes, type); }
    // Adds the field to the list and returns a new, empty list for the nested fields.
    public static TlvList addToCollection(TlvList list, ResponseField field) { list.add(field); return new TlvList(); }
    /**
     * Like newSublist and addAndStartList, this forwards to addToCollection.
     */
    public static TlvList addAndCreateList(TlvList list, ResponseField field) { return addToCollection(list, field); }
    public static TlvList addAndStartList(TlvList list, ResponseField field) { return addToCollection(list, field); }
    public static TlvList newSublist(TlvList list, ResponseField field) { return addToCollection(list, field); }

    // ---- misc ----

    public static boolean fileExists(String path) { return new File(path).exists(); }
    /**
     * System.gc and Runtime.getRuntime().gc are the same request, which the runtime may ignore.
     */
    public static void runGarbageCollection() { System.runFinalization(); Runtime.getRuntime().gc(); System.gc(); }

    // Skips the bad value so the reader can go on; the caller throws the returned exception.
    public static IllegalArgumentException unexpectedJsonValue(android.util.JsonReader reader, String msg) throws IOException { reader.skipValue(); return new IllegalArgumentException(msg); }
    /**
     * skipValue moves past the current value, a whole nested object or array included, so the
     * reader stands at the next name; it throws IOException on malformed JSON.
     */
    public static IllegalArgumentException createJsonError(android.util.JsonReader reader, String msg) throws IOException { return unexpectedJsonValue(reader, msg); }
    public static IllegalArgumentException createNullFieldException(android.util.JsonReader reader, String msg) throws IOException { return unexpectedJsonValue(reader, msg); }
    public static IllegalArgumentException newReaderException(android.util.JsonReader reader, String msg) throws IOException { return unexpectedJsonValue(reader, msg); }
    public static IllegalArgumentException nonNullableFieldException(android.util.JsonReader reader, String msg) throws IOException { return unexpectedJsonValue(reader, msg); }

    // ---- Realm ----

    public static String getRealmPath(RealmObjectProxy proxy) { return proxy.realmGet$proxyState().getRealm$realm().getPath(); }
    /**
     * Returns the path of the Realm file that holds the managed object.
     */
    public static String getProxyRealmPath(RealmObjectProxy proxy) { return getRealmPath(proxy); }
    public static String realmPathOf(RealmObjectProxy proxy) { return getRealmPath(proxy); }
    /**
     * The index of the object's row in its table.
     */
    public static long getRowIndex(RealmObjectProxy proxy) { return proxy.realmGet$proxyState().getRow$realm().getIndex(); }
    public static long getProxyRowIndex(RealmObjectProxy proxy) { return getRowIndex(proxy); }
    public static long rowIndexOf(RealmObjectProxy proxy) { return getRowIndex(proxy); }
    /**
     * The name of the table that holds the proxy's row.
     */
    public static String getRealmTableName(ProxyState<?> state) { return state.getRow$realm().getTable().getName(); }
    public static String getTableName(ProxyState<?> state) { return getRealmTableName(state); }
    public static String tableNameOf(ProxyState<?> state) { return getRealmTableName(state); }

    // Adds (or sets at pos) the proxy's row in the list; returns i + step for the caller's loop.
    public static int addRowFromProxy(RealmObjectProxy proxy, OsList list, int i, int step) { list.addRow(getRowIndex(proxy)); return i + step; }
    /**
     * addRow appends the proxy's row at the end of the list.
     */
    public static int addProxyRowAndAdvance(RealmObjectProxy proxy, OsList list, int i, int step) { return addRowFromProxy(proxy, list, i, step); }
    public static int addProxyRowAndNext(RealmObjectProxy proxy, OsList list, int i, int step) { return addRowFromProxy(proxy, list, i, step); }
    /**
     * setRow replaces the row at pos instead of adding one; the result is still i + step.
     */
    public static int setRowFromProxy(RealmObjectProxy proxy, OsList list, int pos, int i, int step) { list.setRow(pos, getRowIndex(proxy)); return i + step; }
    public static int setProxyRowAndAdvance(RealmObjectProxy proxy, OsList list, int pos, int i, int step) { return setRowFromProxy(proxy, list, pos, i, step); }
    public static int setProxyRowAndNext(RealmObjectProxy proxy, OsList list, int pos, int i, int step) { return setRowFromProxy(proxy, list, pos, i, step); }
    /**
     * The Long row is unboxed, so a null row throws NullPointerException.
     */
    public static int setRowAndAdvance(Long row, OsList list, int pos, int i, int step) { list.setRow(pos, row); return i + step; }
    public static int setRowAndNext(Long row, OsList list, int pos, int i, int step) { return setRowAndAdvance(row, list, pos, i, step); }
    public static int setRowFromIndex(Long row, OsList list, int pos, int i, int step) { return setRowAndAdvance(row, list, pos, i, step); }
    public static int setRowFromLong(Long row, OsList list, int pos, int i, int step) { return setRowAndAdvance(row, list, pos, i, step); }
    public static int setRowIndex(Long row, OsList list, int pos, int i, int step) { return setRowAndAdvance(row, list, pos, i, step); }

    // The selected camera's devices.
    public static RealmQuery<DeviceInfo> queryCameraDevices(SelectCameraInfo selected) { return selected.getCameraInfo().realmGet$deviceInfoList().where(); }
    /**
     * The query covers only the selected camera's device list, not every DeviceInfo in the Realm.
     */
    public static RealmQuery<DeviceInfo> deviceQuery(SelectCameraInfo selected) { return queryCameraDevices(selected); }

    // Narrow the query to field == value (the query keeps the condition), then fetch.
    @SuppressWarnings("unchecked")
    public static <T> T findFirstEqualInt(int value, RealmQuery query, String field) { return (T) query.equalTo(field, value).findFirst(); }
    /**
     * The result is cast to whatever T the caller assigns; findFirst gives null when no row
     * matches.
     */
    public static <T> T findFirstByInt(int value, RealmQuery query, String field) { return findFirstEqualInt(value, query, field); }
    /**
     * findAll returns empty results, not null, when nothing matches.
     */
    public static RealmResults findAllEqualInt(int value, RealmQuery query, String field) { return query.equalTo(field, value).findAll(); }
    public static RealmResults findAllByInt(int value, RealmQuery query, String field) { return findAllEqualInt(value, query, field); }
    public static RealmResults findAllEqualTo(int value, RealmQuery query, String field) { return findAllEqualInt(value, query, field); }
    /**
     * Loads all matching rows and returns their count: three matches give 3.
     */
    public static long countEqualInt(int value, RealmQuery query, String field) { return findAllEqualInt(value, query, field).size(); }
    public static long countByInt(int value, RealmQuery query, String field) { return countEqualInt(value, query, field); }
    /**
     * equalTo on a string compares case-sensitively by default; null when no row matches.
     */
    public static <E extends RealmModel> E findFirstByField(Realm realm, Class<E> cls, String field, String value) { return realm.where(cls).equalTo(field, value).findFirst(); }
    public static <E extends RealmModel> E findFirst(Realm realm, Class<E> cls, String field, String value) { return findFirstByField(realm, cls, field, value); }
    public static <E extends RealmModel> E findFirstByString(Realm realm, Class<E> cls, String field, String value) { return findFirstByField(realm, cls, field, value); }
    public static <E extends RealmModel> E findFirstEqualTo(Realm realm, Class<E> cls, String field, String value) { return findFirstByField(realm, cls, field, value); }
    public static <E extends RealmModel> E findFirstEqualString(Realm realm, Class<E> cls, String field, String value) { return findFirstByField(realm, cls, field, value); }
    /**
     * Returns all rows of the class whose field equals value; empty, not null, when there are
     * none.
     */
    public static <E extends RealmModel> RealmResults<E> findAllByField(Realm realm, Class<E> cls, String field, String value) { return realm.where(cls).equalTo(field, value).findAll(); }
    public static <E extends RealmModel> RealmResults<E> findAllEqualTo(Realm realm, Class<E> cls, String field, String value) { return findAllByField(realm, cls, field, value); }
}
