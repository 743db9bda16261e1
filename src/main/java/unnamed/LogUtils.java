/*
 * Static helpers in a class with no fields, in five groups: building and showing `DialogBuilder`
 * dialogs; appending pieces to `StringBuilder`s and putting the result into views; setting view
 * colors and drawables from resources; Realm equality queries and proxy row indexes; and small
 * arithmetic and `ByteBuffer` header writes. The dialog creators return a builder that is not
 * shown yet, and `setDialogCancelable` and `showDialogNow` call `create()` before `show()`. Many
 * methods near the end are one-line aliases that forward to earlier ones, so changing an earlier
 * method changes each alias that calls it.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.mp4parser.RequiresParseDetailAspect;
import com.googlecode.mp4parser.h264.read.CAVLCReader;
import com.cydenex.viewmodel.models.CameraInfo;
import org.mp4parser.aspectj.lang.JoinPoint;
import com.cydenex.viewmodel.NewRoomPageViewModel;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.triggertrap.seekarc.SeekArc;

import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

// Shared helpers for dialogs, text building, Realm queries and byte buffers.
public class LogUtils {
    /**
     * Sets the cancelable flag only when `alertBuilder` is non-null, then always calls `create()`
     * and then `show()`. Every button and text must be set before this call, because the dialog
     * appears at once.
     */
    public static void setDialogCancelable(DialogBuilder builderInst, boolean isCancelabel) {
        AlertDialog.Builder builder = builderInst.alertBuilder;
        if (builder != null) {
            builder.setCancelable(isCancelabel);
        }

        builderInst.create();
        builderInst.show();
    }


    /**
     * Builds a message dialog with one positive button and the cancel button hidden. A null
     * `alertBuilder` skips the cancelable flag instead of failing. The builder is returned neither
     * created nor shown, so the caller passes it to `setDialogCancelable` or shows it another way.
     */
    public static DialogBuilder createCameraDialog(Context ctx, int msgResId, boolean isCancelabel, int positiveBtnTextResId,
                                                   DialogBuilder.DialogClickListener positiveBtnFunc ) {
        DialogBuilder builderInst = new DialogBuilder(ctx);
        builderInst.setMessage(msgResId);

        AlertDialog.Builder builder = builderInst.alertBuilder;
        if (builder != null) {
            builder.setCancelable(isCancelabel);
        }

        builderInst.setPositiveButton(positiveBtnTextResId, positiveBtnFunc);
        builderInst.hideCancelButton();

        return builderInst;
    }
    /**
     * Runs the same steps as `createCameraDialog`. The `final` on the listener changes nothing
     * here, because no inner class captures it.
     */
    public static DialogBuilder createSensorDialog(Context ctx, int msgResId, boolean isCancelabel, int positiveBtnTextResId,
                                                     final DialogBuilder.DialogClickListener positiveBtnFunc ) {
        DialogBuilder builderInst = new DialogBuilder(ctx);
        builderInst.setMessage(msgResId);

        AlertDialog.Builder builder = builderInst.alertBuilder;
        if (builder != null) {
            builder.setCancelable(isCancelabel);
        }

        builderInst.setPositiveButton(positiveBtnTextResId, positiveBtnFunc);
        builderInst.hideCancelButton();

        return builderInst;
    }

    /**
     * Same steps again; `messageDialog` forwards here unchanged.
     */
    public static DialogBuilder createNotificationDialog(Context ctx, int msgResId, boolean isCancelabel, int positiveBtnTextResId,
                                                         DialogBuilder.DialogClickListener positiveBtnFunc ) {
        DialogBuilder builderInst = new DialogBuilder(ctx);
        builderInst.setMessage(msgResId);

        AlertDialog.Builder builder = builderInst.alertBuilder;
        if (builder != null) {
            builder.setCancelable(isCancelabel);
        }

        builderInst.setPositiveButton(positiveBtnTextResId, positiveBtnFunc);
        builderInst.hideCancelButton();

        return builderInst;
    }

    /**
     * Looks up the character at index a+b+c, so arguments 2, 3 and 4 read position 9. The int sum
     * wraps on overflow before the lookup, and index checking is left to the map.
     */
    public static char mapSumToChar(int a, int b, int c, ByteCharMap map) {
        return map.charAt(a + b + c);
    }
    public static char mapSumToCharAlt(int a, int b, int c, IntCharMap map) {
        return map.charAt(a + b + c);
    }
    /**
     * Runs pending finalizers first, so objects they release can be collected, then asks the VM to
     * collect twice. Both gc calls are only requests that the VM may ignore.
     */
    public static void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Linear rescale: v=15, min=10, scaleFactor=2, offset=1 gives (15-10)*2+1 = 11.
     */
    public static float scaleOffsetFloat(float v, float min, float scaleFactor, float offset) {
        return (v - min) * scaleFactor + offset;
    }
    /**
     * Here the last argument divides instead of adding: v=15, min=10, scaleFactor=2, offset=4
     * gives 5*2/4 = 2.5. Dividing by 0 yields Infinity or NaN in double arithmetic rather than an
     * exception.
     */
    public static double proportionalDouble(double v, double min, double scaleFactor, double offset) {
        return (v - min) * scaleFactor / offset;
    }
    /**
     * The byte goes through `ByteUtils.toInt` before the sum, so that conversion decides how a
     * negative byte counts.
     */
    public static int sumNumColonVal(byte value4, int value1, int value2){
        return ByteUtils.toInt(value4) + value1 + value2;
    }
    /**
     * Appends the byte, boxed as `Byte`, to the raw list as a side effect. The return value is
     * just type+val and does not depend on the list.
     */
    public static int mapAppendNumVal(byte value2, ArrayList value, int type, int val){
        value.add(value2);
        return type + val;
    }
    public static int sumFourInt(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Takes the row index behind the proxy's `ProxyState` and appends it to the native list.
     * Returning tag+delta lets a caller advance a counter in the same expression.
     */
    public static int addRowFromProxy(RealmObjectProxy proxy, OsList list, int tag, int delta) {
        ProxyState proxyState = proxy.realmGet$proxyState();
        io.realm.internal.Row row = proxyState.getRow$realm();
        long localRowIndex = row.getIndex();
        list.addRow(localRowIndex);
        return tag + delta;
    }
    /**
     * Replaces the entry at position `prevRow` with `value0` and returns size+pos, like the other
     * list helpers here.
     */
    public static int updateNummWithTwo(Long value0, OsList list, long prevRow, int size, int pos){
        list.setRow(prevRow, value0);
        return size + pos;
    }
    /**
     * Same row-index lookup as `addRowFromProxy`, but it overwrites the entry at `prevRow` instead
     * of appending.
     */
    public static int setNumAndAccum(RealmObjectProxy proxy, OsList list, long prevRow, int size, int pos){
        ProxyState proxyState = proxy.realmGet$proxyState();
        io.realm.internal.Row row = proxyState.getRow$realm();
        long rowIndex = row.getIndex();
        list.setRow(prevRow, rowIndex);
        return size + pos;
    }
    /**
     * `size` is an end index, not a length: "0x1F" with offset 2, size 4 and base 16 parses "1F"
     * to 31. Bad digits throw `NumberFormatException`, and a bad range throws
     * `StringIndexOutOfBoundsException`.
     */
    public static int parseWithTen(String value, int offset, int size, int base) {
        return Integer.valueOf(value.substring(offset, size), base);
    }

    /**
     * Mutates the caller's builder, so the converter sees anything `sb` already held plus both new
     * strings.
     */
    public static int appendThenParse(StringBuilder sb, String decValue, String charVal, StringConverter stringConverter){

        sb.append(decValue);
        sb.append(charVal);
        return stringConverter.convert(sb.toString());
    }
    /**
     * `get()` first advances the position by one byte, and an empty buffer throws
     * `BufferUnderflowException`. The limit is then set, and limit minus position is returned:
     * position 0, limitTo 10 and gettedVal 4 give position 1, limit 14, result 13. A limit below
     * the new position pulls the position back to it, so the result is 0. A negative limit, or one
     * above capacity, throws `IllegalArgumentException`.
     */
    public static int bufferGetAndLimit(ByteBuffer byteBuffer, int limitTo, int gettedVal){
        byteBuffer.get();
        ((Buffer) byteBuffer).limit(limitTo + gettedVal);
        return byteBuffer.remaining();
    }
    /**
     * Sends the key's index to slot `pos`, then only returns the value's index and leaves sending
     * it to the caller.
     */
    public static int sendKeyAndConvert(IndexMapping.StringIndexer indexer, String key, MessageSender sender,
                                        int pos, String value){
        sender.putIndex(pos, indexer.indexOf(key));
        return indexer.indexOf(value);
    }
    /**
     * Gives the index of the Realm row that backs the proxy, read through its `ProxyState`.
     */
    public static long getProxyRowIndex(RealmObjectProxy proxy){
        ProxyState proxyState = proxy.realmGet$proxyState();
        io.realm.internal.Row row = proxyState.getRow$realm();
        return row.getIndex();
    }
    /**
     * Puts `obj` into `args` under `key`. The returned Intent is new and empty, and `args` is not
     * attached to it.
     */
    public static Intent putSerializableIntent(Bundle args, String key, CameraData obj){
        args.putSerializable(key, obj);
        return new Intent();
    }


    /**
     * String concatenation calls `toString` on the `SpannableString`, so its spans are dropped
     * before the combined text is parsed as HTML.
     */
    public static Spanned fromHtmlConcat(String first, SpannableString spannable){
        String fully = first + spannable;
        return Html.fromHtml(fully);
    }
    /**
     * Applies `prev` from index `obj` to the current end of the text with flags `val`. It then
     * returns a fresh span of `newSize`, ready for the caller's next range.
     */
    public static RelativeSizeSpan applyRelativeSizeSpan(SpannableString spannable, RelativeSizeSpan prev, int obj, int val, float newSize){
        spannable.setSpan(prev, obj, spannable.length(), val);
        return new RelativeSizeSpan(newSize);
    }
    /**
     * Sets the button's gravity, then returns a new size span that is not attached to the button.
     */
    public static RelativeSizeSpan setButtonGravityAndSize(Button button, final int obj, float newSize){
        button.setGravity(obj);
        return new RelativeSizeSpan(newSize);
    }
    /**
     * Adds the field to `coll` and returns a new empty list, so a caller can close one list and
     * start the next in one call.
     */
    public static TlvList addToCollection(TlvList coll, ResponseField field){
        coll.add(field);
        return new TlvList();
    }
    /**
     * Filters the device list of the camera with that name; if `getCamera` returns null, this
     * throws `NullPointerException`.
     */
    public static RealmQuery queryDeviceInfoByName(NewRoomPageViewModel model, String name){
        CameraInfo status= model.getCamera(name);
        return status.realmGet$deviceInfoList().where();
    }
    public static RealmQuery queryCameraDevices(SelectCameraInfo sInfo){
        CameraInfo camInfo = sInfo.getCameraInfo();
        return camInfo.realmGet$deviceInfoList().where();
    }
    /**
     * Matches an int field and returns every hit; `cameraNo` only copies the argument.
     */
    public static RealmResults findAllEqualInt(int equalTo, RealmQuery query, String fName){
        int cameraNo = equalTo;
        RealmQuery equalTo22 = query.equalTo(fName, cameraNo);
        return equalTo22.findAll();
    }
    public static RealmResults findAllByField(Realm realm, Class cls, String fName, String fVal){
        RealmQuery equalTo = realm.where(cls).equalTo(fName, fVal);
        return equalTo.findAll();
    }
    /**
     * Skips the current JSON value so the reader stands at the next token, and returns the
     * exception without throwing it. The caller must throw it.
     */
    public static IllegalArgumentException unexpectedJsonValue(JsonReader reader, String msg) throws IOException {
        reader.skipValue();
        return new IllegalArgumentException(msg);
    }
    public static String intToString(int value5){
        return new Integer(value5).toString();
    }
    /**
     * For example, (3, ":", 7) gives "3:7".
     */
    public static String concatIntStringInt(int first, String toAppend, int second){
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(toAppend);
        sb.append(second);
        return sb.toString();
    }
    /**
     * Returns the whole builder content, not only the digits just added.
     */
    public static String appendIntToBuilder(int val, StringBuilder sb){
        String str = String.valueOf(val);
        sb.append(str);
        return sb.toString();
    }
    /**
     * Throws `Resources.NotFoundException` if `id` names no string resource.
     */
    public static String appendResourceString(Context context, int id, StringBuilder sb){
        Resources res = context.getResources();
        String str0 = res.getString(id);
        sb.append(str0);
        return sb.toString();
    }
    /**
     * Builds " <view>, adapter:<adapter>, layout:<manager>, context:<context>" from each object's
     * `toString`, where a null part prints as "null".
     */
    public static String appendExceptionLabel(RecyclerView svObj, StringBuilder sb){
        String str = " " + svObj + ", adapter:" + svObj.getAdapter() + ", layout:" + svObj.getLayoutManager() + ", context:" + svObj.getContext();
        sb.append(str);
        return sb.toString();
    }
    /**
     * `getBytes()` uses the default charset, and the Base64 text is made from those bytes.
     */
    public static String encodeTextBytes(EditText camid){
        Editable text = camid.getText();
        String str = text.toString();
        byte[] bytes = str.getBytes();
        return Base64Util.encode(bytes);
    }
    /**
     * Names the table that holds the proxy's row.
     */
    public static String getRealmTableName(ProxyState proxyState){
        Row row = proxyState.getRow$realm();
        Table table = row.getTable();
        return table.getName();
    }
    public static String appendClassName(Class cls, StringBuilder sb){
        String name = cls.getName();
        sb.append(name);
        return sb.toString();
    }
    public static String concatStringLong(String first, long second){
        return first + second;
    }

    public static String concatWithFragment(String prefix, Fragment frag, String suffix){
        return prefix + frag + suffix;
    }
    public static String concatStringObject(String first, Object second){
        return first + second;
    }
    public static String concatThreeStrings(String first, String second, String third){
        return first + second + third;
    }
    /**
     * The int goes in as decimal digits, then the char: 12 and 'h' add "12h". The full builder
     * content is returned.
     */
    public static String appendIntChar(StringBuilder sb, int value5, char gText){
        sb.append(value5);
        sb.append(gText);
        return sb.toString();
    }
    public static String appendIntString(StringBuilder sb, int result, String itemType){
        sb.append(result);
        sb.append(itemType);
        return sb.toString();
    }
    public static String appendLongString(StringBuilder sb, long newTime, String itemType0){
        sb.append(newTime);
        sb.append(itemType0);
        return sb.toString();
    }
    public static String appendThreeStrings(StringBuilder sb, String itemType1, String dateInMill, String itemP){
        sb.append(itemType1);
        sb.append(dateInMill);
        sb.append(itemP);
        return sb.toString();
    }
    /**
     * `setText(int)` treats `value7` as a string resource id, not as a number to display.
     */
    public static StringBuilder setTextResAndStart(TextView textView, int value7, String curItemType){
        textView.setText(value7);
        return new StringBuilder().append(curItemType);
    }
    /**
     * ("A", 5, "B") gives a builder holding "A5B".
     */
    public static StringBuilder newBuilderWithParts(String alarmType, int value, String primaryValue){
        return new StringBuilder().append(alarmType).append(value).append(primaryValue);
    }
    public static StringBuilder newBuilderFiveParts(String where, int condition, String what, int then, String does){
        return new StringBuilder().append(where).append(condition).append(what).append(then).append(does);
    }
    public static StringBuilder newBuilderMixedParts(String current, String addManualState0, String doReset, int toResetIndex, String push43012){
        return new StringBuilder().append(current).append(addManualState0).append(doReset).append(toResetIndex).append(push43012);
    }
    /**
     * Passes the three strings to the sender under `value5`, then returns an empty builder.
     */
    public static StringBuilder logAndNewBuilder(MessageSender sender, int value5, String itemType2, String itemType3, String itemType4) {
        sender.putStrings(value5, itemType2, itemType3, itemType4);
        return new StringBuilder();
    }
    /**
     * Runs the aspect's before-advice for the join point first, and only then creates the builder
     * seeded with `alarmType0`.
     */
    public static StringBuilder beforeParseAndBuild(JoinPoint tracer, String alarmType0) {
        RequiresParseDetailAspect.aspectOf().before(tracer);
        return new StringBuilder(alarmType0);
    }
    /**
     * Writes a 7-byte header: two shorts in the default big-endian order, then three bytes. The
     * buffer is left at position 7 and not flipped, and a size below 7 throws
     * `BufferOverflowException`.
     */
    public static ByteBuffer allocatePacketBuffer(int size, short tag, short code,
                                                 byte flags, byte type, byte version) {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.putShort(tag);
        buffer.putShort(code);
        buffer.put(flags);
        buffer.put(type);
        buffer.put(version);
        return buffer;
    }
    /**
     * Writes two bytes into the buffer, then returns an iterator over `list`; the iterator does
     * not touch the buffer.
     */
    public static Iterator putBytesAndIterate(ByteBuffer buffer,
                                           byte seq, byte len,
                                           TlvList list){
        buffer.put(seq);
        buffer.put(len);
        Iterator<ResponseField> iterator = list.iterator();
        return iterator;
    }
    /**
     * Wraps the raw bytes in a `TlvList` of the given frame type and iterates its fields.
     */
    public static Iterator iterateBytes(byte[] bytes,
                                        ResponseField.FrameType type){
        TlvList list = new TlvList(bytes, type);
        return list.iterator();
    }

    /**
     * Sets the resource as the message.
     */
    public static DialogBuilder createActivityDialog(Activity activity, int resId){
        DialogBuilder builderInst = new DialogBuilder(activity);
        builderInst.setMessage(resId);
        return builderInst;
    }
    /**
     * Unlike `createActivityDialog`, this sets the resource as the title.
     */
    public static DialogBuilder createContextDialog(Context context, int resId) {
        DialogBuilder builderInst = new DialogBuilder(context);
        builderInst.setTitle(resId);
        return builderInst;
    }
    public static DialogBuilder createRoomCameraDialog(Context ctx, int msgResId) {
        DialogBuilder builderInst = new DialogBuilder(ctx);
        builderInst.setMessage(msgResId);
        return builderInst;
    }

    public static DialogBuilder createLiveVideoDialog(Context ctx, int msgResId) {
        DialogBuilder builderInst = new DialogBuilder(ctx);
        builderInst.setMessage(msgResId);
        return builderInst;
    }
    public static DialogBuilder createSettingsDialog(Context ctx, int msgResId) {
        DialogBuilder builderInst = new DialogBuilder(ctx);
        builderInst.setMessage(msgResId);
        return builderInst;
    }
    /**
     * Title, not message, as in `createContextDialog`.
     */
    public static DialogBuilder createSceneDialog(Context ctx, int msgResId) {
        DialogBuilder builderInst = new DialogBuilder(ctx);
        builderInst.setTitle(msgResId);
        return builderInst;
    }
    public static DialogBuilder createSceneDeviceDialog(Context ctx, int msgResId) {
        DialogBuilder builderInst = new DialogBuilder(ctx);
        builderInst.setTitle(msgResId);
        return builderInst;
    }

    /**
     * Writes the delimiter after every byte, so a run of calls ends with a trailing delimiter.
     */
    public static void appendHexByte(byte itemConvertValue3, StringBuilder sb, String delimiter){
        String hex = ZwaveMessageParser.toHex((itemConvertValue3));
        sb.append(hex);
        sb.append(delimiter);
    }
    /**
     * Pushes the value first, then stores `sender2` at `pos`.
     */
    public static void sendTwoValues(int value12, MessageSender sender, int pos, ValueSender sender2) {
        sender.pushValue(value12);
        sender.putValue(pos, sender2);
    }

    /**
     * A linear interpolator makes the animation run at a constant rate from start to end.
     */
    public static void setLinearInterpolator(ObjectAnimator animator) {
        Interpolator interpolator = new LinearInterpolator();
        animator.setInterpolator(interpolator);
    }

    /**
     * `getColor(int)` ignores the theme and throws `Resources.NotFoundException` for an unknown
     * id.
     */
    public static void setLayoutBackgroundColor(Context context, int colorId, LinearLayout layout) {
        Resources resources = context.getResources();
        int color = resources.getColor(colorId);
        layout.setBackgroundColor(color);
    }
    public static void setTextViewColor(Context context, int colorId, TextView textView) {
        Resources resources = context.getResources();
        int color = resources.getColor(colorId);
        textView.setTextColor(color);
    }
    /**
     * Appends the resource text, then the user code, with no separator.
     */
    public static void appendResourceAndString(Context context, int stringId, StringBuilder sb, String userCode) {
        Resources resources = context.getResources();
        String resString = resources.getString(stringId);
        sb.append(resString);
        sb.append(userCode);
    }
    /**
     * Copies the view's current text as plain characters, without spans.
     */
    public static void appendViewText(TextView textView, StringBuilder sb) {
        CharSequence text = textView.getText();
        String strText = text.toString();
        sb.append(strText);
    }
    public static void appendViewTextAndString(TextView textView, StringBuilder sb, String code) {
        CharSequence text = textView.getText();
        String strText = text.toString();
        sb.append(strText);
        sb.append(code);
    }
    public static void setConfioTextColor(final Context activity, int colorId, TextView textView) {
        Resources resources = activity.getResources();
        int color = resources.getColor(colorId);
        textView.setTextColor(color);
    }
    public static void setAbusLayoutBackground(Context activity, int colorId, RelativeLayout layout){
        Resources resources = activity.getResources();
        int color = resources.getColor(colorId);
        layout.setBackgroundColor(color);
    }
    public static void setAbusTextColor(Context activity, int colorId, TextView textView){
        Resources resources = activity.getResources();
        int color = resources.getColor(colorId);
        textView.setTextColor(color);
    }
    public static void setIngelecTextColor(Context activity, int colorId, TextView textView){
        Resources resources = activity.getResources();
        int color = resources.getColor(colorId);
        textView.setTextColor(color);
    }
    /**
     * `getDrawable(int)` resolves without a theme; the color and image setters below follow the
     * same pattern with other view types.
     */
    public static void setLiveVideoImage(Context activity, int drawableId, ImageView imageView) {
        Resources resources = activity.getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        imageView.setImageDrawable(drawable);
    }
    public static void setRoomCameraImage(Context activity, int drawableId, ImageView imageView) {
        Resources resources = activity.getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        imageView.setImageDrawable(drawable);
    }
    public static void setLiveVideoZImage(Context activity, int drawableId, ImageView imageView) {
        Resources resources = activity.getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        imageView.setImageDrawable(drawable);
    }
    public static void setMultiChannelImage(Context activity, int drawableId, ImageView imageView) {
        Resources resources = activity.getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        imageView.setImageDrawable(drawable);
    }
    /**
     * `setBackground` replaces any previous background of the button.
     */
    public static void setHomeButtonBackground(Context activity, int drawableId, Button button) {
        Resources resources = activity.getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        button.setBackground(drawable);
    }
    public static void setSettingsTextColor(Context activity, int colorId, TextView textView) {
        Resources resources = activity.getResources();
        int color = resources.getColor(colorId);
        textView.setTextColor(color);
    }
    public static void appendEventResource(Context activity, int stringId, StringBuilder sb, String eventCode) {
        Resources resources = activity.getResources();
        String resString = resources.getString(stringId);
        sb.append(resString);
        sb.append(eventCode);
    }
    /**
     * Adds `delta` to the current progress with no bounds check here; any clamping is up to
     * `SeekArc`.
     */
    public static void addSeekArcProgress(SeekArc arc, int delta){
        int currentProgress = arc.getProgress();
        arc.setProgress(currentProgress + delta);
    }
    /**
     * `toString()` gives the class name, plus ": message" when a message exists.
     */
    public static void appendExceptionMessage(Exception e, StringBuilder sb){
        String message = e.toString();
        sb.append(message);
        sb.toString();
    }
    public static void concatStringInt(String addrValue0, int addrValue){
        String combined = addrValue0 + addrValue;
    }
    public static void concatMixedFour(String addrValue1, int addrValue2, String addrValue3, int addrValue4){
        String combined = addrValue1 + addrValue2 + addrValue3 + addrValue4;
    }
    public static void concatStringFragment(String addrValue5, Fragment addrValue6){
        String combined = addrValue5 + addrValue6;
    }
    public static void concatTwoStrings(String nvmValue6, String nvmValue7){
        String combined = nvmValue6 + nvmValue7;
    }
    /**
     * The id is appended as decimal digits, and the whole builder becomes the field's text.
     */
    public static void setEditTextFromBuilder(StringBuilder sb, int mId, EditText editText){
        sb.append(mId);
        String str = sb.toString();
        editText.setText(str);
    }
    public static void setViewTextFromBuilder(StringBuilder sb, int value3, TextView textView){
        sb.append(value3);
        String str = sb.toString();
        textView.setText(str);
    }
    /**
     * Appends the serial, then the command, and shows the whole builder text in the view.
     */
    public static void setTextFromBuilderParts(StringBuilder sb, int cameraSerial, String command, TextView textView){
        sb.append(cameraSerial);
        sb.append(command);
        String str = sb.toString();
        textView.setText(str);
    }
    public static void appendIntStringBool(StringBuilder sb, int value4, String value5, boolean startTimeHr){
        sb.append(value4);
        sb.append(value5);
        sb.append(startTimeHr);
        sb.toString();
    }
    public static void setTextFromBuilder(StringBuilder sb, String value7, TextView textView){
        sb.append(value7);
        String value8 = sb.toString();
        textView.setText(value8);
    }
    public static void appendTwoStrings(StringBuilder sb, String value9, String value10){
        sb.append(value9);
        sb.append(value10);
        sb.toString();
    }
    public static void appendFourStrings(StringBuilder sb, String value11, String valueType, String itemType8, String itemType9){
        sb.append(value11);
        sb.append(valueType);
        sb.append(itemType8);
        sb.append(itemType9);
    }
    public static void appendThrowableMessage(Throwable e, StringBuilder sb){
        String message = e.toString();
        sb.append(message);
        sb.toString();
    }
    public static void appendSocketException(SocketException e, StringBuilder sb){
        String message = e.toString();
        sb.append(message);
        sb.toString();
    }
    public static void appendUnknownHost(UnknownHostException e, StringBuilder sb){
        String message = e.toString();
        sb.append(message);
        sb.toString();
    }
    /**
     * Exact, case-sensitive comparison; a null `camIdStrRef` gives false.
     */
    public static boolean textEquals(EditText camid, String camIdStrRef){
        Editable editable = camid.getText();
        String content = editable.toString();
        return content.equals(camIdStrRef);
    }
    /**
     * `exists()` is true for a directory too.
     */
    public static boolean fileExists(String dbPath){
        File file = new File(dbPath);
        return file.exists();
    }
    public static void putFourBytes(ByteBuffer tmpBuffer, byte seq, byte len, byte flags, byte type){
        tmpBuffer.put(seq);
        tmpBuffer.put(len);
        tmpBuffer.put(flags);
        tmpBuffer.put(type);
    }
    /**
     * Writes `seq`, then the string's default-charset bytes, then `len` and `flags`, for 3 bytes
     * plus the string's byte length in total.
     */
    public static void putBytesWithString(ByteBuffer tmpBuffer, byte seq, String vd, byte len, byte flags){
        tmpBuffer.put(seq);
        byte[] bData = vd.getBytes();
        tmpBuffer.put(bData);
        tmpBuffer.put(len);
        tmpBuffer.put(flags);
    }
    /**
     * Reads one byte, advancing the position, and appends it as a signed decimal, so 0xFF shows as
     * "-1".
     */
    public static void appendBufferByte(ByteBuffer byteBuffer, StringBuilder sb){
        byte data = byteBuffer.get();
        sb.append(data);
        sb.toString();
    }
    public static void appendListSize(ArrayList data, StringBuilder sb){
        int size = data.size();
        sb.append(size);
        sb.toString();
    }
    /**
     * The dialog itself is registered as the button's click listener.
     */
    public static void setButtonClickListener(AirControlDialog context, Button button){
        button.setOnClickListener(context);
    }
    /**
     * Finishes the setup and then creates and shows the dialog in one call.
     */
    public static void showDialogNow(DialogBuilder dialogInst, int msgResId, DialogBuilder.DialogClickListener listener){
        dialogInst.setPositiveButton(msgResId, listener);
        dialogInst.hideCancelButton();
        dialogInst.create();
        dialogInst.show();
    }
    /**
     * Only sets the button, hides cancel and sets the title; showing the dialog is left to the
     * caller.
     */
    public static void showDialogAndCancel(DialogBuilder dialogInst, int msgResId, DialogBuilder.DialogClickListener listener, int msgResId2){
        dialogInst.setPositiveButton(msgResId, listener);
        dialogInst.hideCancelButton();
        dialogInst.setTitle(msgResId2);
    }
    /**
     * Registers the value sender before writing the converted key's index at `pos`.
     */
    public static void addSenderAndSendIndex(MessageSender sender, ValueSender valueSender, StringConverter converter, String key, int pos){
        sender.addSender(valueSender);
        sender.putIndex(pos, converter.convert(key));
    }
    /**
     * Counts the matches by loading all of them into `RealmResults`.
     */
    public static int countEqualInt(int queryVal, RealmQuery query, String fieldName){
        RealmQuery realmQuery = query.equalTo(fieldName, queryVal);
        RealmResults rs = realmQuery.findAll();
        return rs.size();
    }
    /**
     * Parses decimal text: "12" with multiplier 5 gives 60. The product wraps on overflow.
     */
    public static int multiplyParsed(String sent, int multiplier){
        int converted = Integer.valueOf(sent);
        return converted * multiplier;
    }
    /**
     * data 7, min 2, scale 3, divisor 2 give 5*3/2 = 7.5, which `Math.round` turns into 8.
     */
    public static long roundProportional(double data, double min, double scale, double divisor){
        double proportion = (data - min) * scale / divisor;
        return Math.round(proportion);
    }
    /**
     * data 10, bias 3, scale 4, offset 0.4 give 7.5+0.4 = 7.9, rounded to 8.
     */
    public static long roundScaled(double data, double bias, double scale, double offset){
        double offset1 = data * bias / scale + offset;
        return Math.round(offset1);
    }
    /**
     * Returns null when nothing matches. The unchecked cast only fails, with `ClassCastException`,
     * where the caller assigns the result to a wrong T.
     */
    @SuppressWarnings("unchecked")
    public static <T> T findFirstEqualInt(int queryVal, RealmQuery query, String fieldName){
        RealmQuery realmQuery = query.equalTo(fieldName, queryVal);
        Object incidentAlarm0 = realmQuery.findFirst();
        return (T) incidentAlarm0;
    }
    public static Object findFirstByField(Realm realm, Class cls, String fName, String fVal){
        RealmQuery query = realm.where(cls);
        RealmQuery realmQuery = query.equalTo(fName, fVal);
        return realmQuery.findFirst();
    }
    /**
     * Gives the file path of the Realm that holds the proxy.
     */
    public static String getRealmPath(RealmObjectProxy proxy){
        ProxyState proxyState = proxy.realmGet$proxyState();
        return proxyState.getRealm$realm().getPath();
    }
    public static String joinStrings(String prefix, String id){
        return prefix + id;
    }
    public static String appendTwoStringsBuild(StringBuilder sb, String suffix, String mStatusCode){
        sb.append(suffix);
        sb.append(mStatusCode);
        return sb.toString();
    }
    /**
     * The int stays in the caller's builder. The returned builder is a new one that starts with
     * `querySlotNo`.
     */
    public static StringBuilder appendIntThenNew(StringBuilder sb, int cameraSerial, String querySlotNo){
        sb.append(cameraSerial);
        sb.toString();
        sb = new StringBuilder();
        return sb.append(querySlotNo);
    }
    public static StringBuilder newBuilderIntStringInt(int mCurHrValue, String query, int mCurrentHrValue){
        StringBuilder sb = new StringBuilder();
        return sb.append(mCurHrValue).append(query).append(mCurrentHrValue);
    }
    public static StringBuilder newBuilderFrom(String text){
        StringBuilder convertedText = new StringBuilder();
        convertedText.append(text);
        return convertedText;
    }
    public static StringBuilder newBuilderThreeStrings(String itemType13, String itemType14, String itemType15){
        StringBuilder dateParts = new StringBuilder();
        dateParts.append(itemType13).append(itemType14).append(itemType15);
        return dateParts;
    }
    /**
     * `String.valueOf` maps a null query to "null", so null adds 4.
     */
    public static int lengthPlusInt(String query, int accum){
        int convLength = String.valueOf(query).length();
        return accum + convLength;
    }
    /**
     * Empty or non-numeric text throws `NumberFormatException`.
     */
    public static int parseTextInt(EditText camid){
        Editable editable = camid.getText();
        String str = editable.toString();
        return Integer.valueOf(str);
    }
    public static double scaleAddDouble(double data, double bias, double scale, double offset){
        return data * bias / scale + offset;
    }
    public static StringBuilder newBuilderWithPair(String mBroadcastStartInfo, String queryType){
        StringBuilder queryString0 = new StringBuilder(mBroadcastStartInfo);
        return queryString0.append(queryType);
    }
    /**
     * The caller's builder keeps `queryType0`; the returned builder is new and holds only
     * `originQuery`.
     */
    public static StringBuilder appendThenNew(StringBuilder sb, String queryType0, String originQuery){
        sb.append(queryType0);
        sb.toString();
        sb = new StringBuilder();
        return sb.append(originQuery);
    }
    public static StringBuilder newBuilderAppendPair(String mBroadcastEndInfo, String conv){
        StringBuilder sb = new StringBuilder();
        return sb.append(mBroadcastEndInfo).append(conv);
    }
    public static String concatPrefixInt(String frag, int result){
        return frag + result;
    }

    /**
     * "5" with portNumInt 8000 gives 8005.
     */
    public static int parseAndAdd(String txtCamId, int portNumInt){
        int camId = Integer.valueOf(txtCamId);
        return camId + portNumInt;
    }

    /**
     * Builds the trace label as prefix + position + suffix, so "a", 3, "b" gives "a3b". The reader
     * then reads one flag bit under that label.
     */
    public static boolean readBoolFromParts(String rwByteValue, int pos_i, String intialTmp, CAVLCReader cavlcReader) throws IOException {
        StringBuilder sb = new StringBuilder(rwByteValue);
        sb.append(pos_i);
        sb.append(intialTmp);
        String name = sb.toString();
        return cavlcReader.readBool(name);
    }
    /**
     * Same label scheme; `readUE` reads an unsigned Exp-Golomb code.
     */
    public static int readUeFromParts(String rwByteValue, int pos_i, String intialTmp, CAVLCReader cavlcReader) throws IOException {
        StringBuilder sb = new StringBuilder(rwByteValue);
        sb.append(pos_i);
        sb.append(intialTmp);
        String name = sb.toString();
        return cavlcReader.readUE(name);
    }

    // The forms the screens call these helpers by.
    public static StringBuilder newBuilder(String text) { return newBuilderFrom(text); }
    public static StringBuilder startBuilder(String text) { return newBuilderFrom(text); }
    public static StringBuilder builder(String text) { return newBuilderFrom(text); }
    public static StringBuilder builderOf(String text) { return newBuilderFrom(text); }
    public static StringBuilder Builder(String text) { return newBuilderFrom(text); }
    public static StringBuilder createBuilder(String text) { return newBuilderFrom(text); }
    public static StringBuilder joinBuilder(String a, String b) { return newBuilderWithPair(a, b); }
    public static StringBuilder newStringBuilder(String a, String b) { return newBuilderWithPair(a, b); }
    public static StringBuilder joinBuilder(String a, String b, String c) { return newBuilderThreeStrings(a, b, c); }
    public static StringBuilder joinBuilder(String a, int value, String b) { return newBuilderWithParts(a, value, b); }
    public static StringBuilder concatBuilder(String a, int value, String b) { return newBuilderWithParts(a, value, b); }
    /**
     * The byte widens to int, so it is appended as a signed decimal.
     */
    public static StringBuilder newBuilderWith(String a, byte value, String b) { return newBuilderWithParts(a, value, b); }
    public static StringBuilder appendInt(StringBuilder sb, int value, String next) { return appendIntThenNew(sb, value, next); }
    /**
     * Same name as the overload above but a different parameter order. This one returns a String,
     * not a builder.
     */
    public static String appendInt(int value, StringBuilder sb) { return appendIntToBuilder(value, sb); }
    /**
     * Appends to the caller's builder and returns that same builder for chaining.
     */
    public static StringBuilder appendIntAndString(StringBuilder sb, int value, String text) { return sb.append(value).append(text); }
    public static StringBuilder appendIntThen(StringBuilder sb, int value, String text) { return appendIntAndString(sb, value, text); }
    public static StringBuilder append(StringBuilder sb, int value, String text) { return appendIntAndString(sb, value, text); }
    public static String appendAndBuild(StringBuilder sb, String a, String b) { return appendTwoStringsBuild(sb, a, b); }
    public static void appendError(Throwable e, StringBuilder sb) { appendThrowableMessage(e, sb); }
    public static void appendBuffer(ByteBuffer buffer, StringBuilder sb) { appendBufferByte(buffer, sb); }
    public static void appendByte(ByteBuffer buffer, StringBuilder sb) { appendBufferByte(buffer, sb); }
    public static String appendToString(StringBuilder sb, String a, String b, String c) { return appendThreeStrings(sb, a, b, c); }
    public static RealmQuery deviceQuery(NewRoomPageViewModel model, String name) { return queryDeviceInfoByName(model, name); }
    public static Object findFirstEqualTo(int value, RealmQuery query, String field) { return findFirstEqualInt(value, query, field); }
    public static RealmResults findAllEqualTo(int value, RealmQuery query, String field) { return findAllEqualInt(value, query, field); }
    public static int countEqualTo(int value, RealmQuery query, String field) { return countEqualInt(value, query, field); }
    public static Object findFirstByString(Realm realm, Class cls, String field, String value) { return findFirstByField(realm, cls, field, value); }
    public static double scaleAndAdd(double v, double a, double b, double c) { return scaleAddDouble(v, a, b, c); }
    public static double subtractAndScale(double v, double a, double b, double c) { return proportionalDouble(v, a, b, c); }
    /**
     * `capacity` only presizes the builder: (16, "n=", 5) gives "n=5".
     */
    public static String buildString(int capacity, String text, int value) { return new StringBuilder(capacity).append(text).append(value).toString(); }
    public static String concat(String a, String b) { return joinStrings(a, b); }
    public static void concat(String text, int value) { concatStringInt(text, value); }
    public static void concatInt(String text, int value) { concatStringInt(text, value); }
    public static void concatMixedTwo(String text, int value) { concatStringInt(text, value); }
    public static void logValue(String text, int value) { concatStringInt(text, value); }
    /**
     * The byte widens to int before the concatenation.
     */
    public static void log(String text, byte value) { concatStringInt(text, value); }
    public static void joinValue(String text, byte value) { concatStringInt(text, value); }
    public static void concatStringString(String a, String b) { concatTwoStrings(a, b); }
    public static void join(String a, String b) { concatTwoStrings(a, b); }
    public static void concat(String a, int b, String c, int d) { concatMixedFour(a, b, c, d); }
    public static void concatFour(String a, byte b, String c, int d) { concatMixedFour(a, b, c, d); }
    public static void concatTwoPairs(String a, byte b, String c, int d) { concatMixedFour(a, b, c, d); }
    public static void concatParts(String a, byte b, String c, int d) { concatMixedFour(a, b, c, d); }
    public static void appendThrowable(Throwable e, StringBuilder sb) { appendThrowableMessage(e, sb); }
    public static void appendExceptionBuild(Throwable e, StringBuilder sb) { appendThrowableMessage(e, sb); }
    public static void appendSize(ArrayList data, StringBuilder sb) { appendListSize(data, sb); }
    public static void appendList(ArrayList data, StringBuilder sb) { appendListSize(data, sb); }
    public static void appendParts(StringBuilder sb, byte value, String text, boolean flag) { appendIntStringBool(sb, value, text, flag); }
    public static void finishText(StringBuilder sb, String text, TextView textView) { setTextFromBuilder(sb, text, textView); }
    public static void appendAndSetText(StringBuilder sb, byte value, String text, TextView textView) { setTextFromBuilderParts(sb, value, text, textView); }
    public static int sumCodedByte(byte b, int step, int offset) { return sumNumColonVal(b, step, offset); }
    public static int nextOffset(byte b, int step, int offset) { return sumNumColonVal(b, step, offset); }
    public static int sum(byte b, int step, int offset) { return sumNumColonVal(b, step, offset); }
    public static int addOffset(byte b, int step, int offset) { return sumNumColonVal(b, step, offset); }
    public static int addOffsets(byte b, int step, int offset) { return sumNumColonVal(b, step, offset); }
    public static int offsetAfterRow(byte b, int step, int offset) { return sumNumColonVal(b, step, offset); }
    public static int nextFieldOffset(byte b, int step, int offset) { return sumNumColonVal(b, step, offset); }
    public static int nextTagOffset(byte b, int step, int offset) { return sumNumColonVal(b, step, offset); }
    public static int nextOffset(int a, int b, int c, int d) { return sumFourInt(a, b, c, d); }
    public static int offsetAfterItem(int a, int b, int c, int d) { return sumFourInt(a, b, c, d); }
    public static int sumFourInts(int a, int b, int c, int d) { return sumFourInt(a, b, c, d); }
    public static int addByteToList(byte b, ArrayList list, int index, int step) { return mapAppendNumVal(b, list, index, step); }
    public static int addByteAndStep(byte b, ArrayList list, int index, int step) { return mapAppendNumVal(b, list, index, step); }
    public static int parseSubstringInt(String value, int start, int end, int radix) { return parseWithTen(value, start, end, radix); }
    public static int limitBufferRemaining(ByteBuffer buffer, int limit, int extra) { return bufferGetAndLimit(buffer, limit, extra); }
    public static int computeFrameLength(ByteBuffer buffer, int limit, int extra) { return bufferGetAndLimit(buffer, limit, extra); }
    public static int payloadLength(ByteBuffer buffer, int limit, int extra) { return bufferGetAndLimit(buffer, limit, extra); }
    public static int parseInt(EditText editText) { return parseTextInt(editText); }
    /**
     * Reads the field's current text without parsing it.
     */
    public static String textOf(EditText editText) { return editText.getText().toString(); }
    public static double multiplyDivideAdd(double v, double a, double b, double c) { return scaleAddDouble(v, a, b, c); }
    public static double subtractMultiplyDivide(double v, double a, double b, double c) { return proportionalDouble(v, a, b, c); }
    public static Intent intentWith(Bundle args, String key, CameraData obj) { return putSerializableIntent(args, key, obj); }
    public static IllegalArgumentException nullFieldException(JsonReader reader, String msg) throws IOException { return unexpectedJsonValue(reader, msg); }
    public static TlvList appendAndCreateList(TlvList list, ResponseField field) { return addToCollection(list, field); }
    public static Iterator putHeaderAndIterate(ByteBuffer buffer, byte seq, byte len, TlvList list) { return putBytesAndIterate(buffer, seq, len, list); }
    public static void applyInterpolator(ObjectAnimator animator) { setLinearInterpolator(animator); }
    public static void prepareAnimator(ObjectAnimator animator) { setLinearInterpolator(animator); }
    public static void setupAnimator(ObjectAnimator animator) { setLinearInterpolator(animator); }
    public static DialogBuilder messageDialog(Context ctx, int msgResId, boolean isCancelabel, int positiveBtnTextResId,
                                              DialogBuilder.DialogClickListener positiveBtnFunc) {
        return createNotificationDialog(ctx, msgResId, isCancelabel, positiveBtnTextResId, positiveBtnFunc);
    }
    public static void setCancelableAndShow(DialogBuilder dialog, boolean cancelable) { setDialogCancelable(dialog, cancelable); }
    public static void setButtonAndTitle(DialogBuilder dialog, int buttonResId, DialogBuilder.DialogClickListener listener, int titleResId) { showDialogAndCancel(dialog, buttonResId, listener, titleResId); }
    public static void applyButtons(DialogBuilder dialog, int buttonResId, DialogBuilder.DialogClickListener listener, int titleResId) { showDialogAndCancel(dialog, buttonResId, listener, titleResId); }

    /** Sets the drawable resource as the text view's background. */
    public static void setBackgroundDrawable(Context context, int drawableRes, TextView view) {
        view.setBackground(android.support.v4.content.ContextCompat.getDrawable(context, drawableRes));
    }
}
