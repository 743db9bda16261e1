/*
 * Lets the user edit a camera's email alarm settings: which trigger check boxes (schedule, motion,
 * DI, PIR, sound) raise an alarm, whether mail is sent, up to three recipients, the SMTP account,
 * two sensitivities and a trigger interval. On create it fetches the camera's supported types over
 * UDP unless they were passed in, then fetches the current settings, parses them into an
 * EmailAlarmData and fills the form in populateViews. Edits reveal the update button. Saving, from
 * that button or from the save prompt on back, validates the form, copies it into fields with
 * readFormValues and sends either the full email settings or only the trigger and sensitivity
 * values. Every request is one UDP datagram to this device's host address on port 6037, and every
 * reply must carry the two magic bytes and format version 1 before its body is scanned for a
 * response code and failure reason. A failed reply shows an error dialog whose OK closes the
 * screen.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prolink2u.mLiveView.R;
import com.cydenex.utility.ClearableEditText;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

import unnamed.LogUtils;
import unnamed.ByteListConverter;
import unnamed.ByteUtils;
import unnamed.CameraData;
import unnamed.EmailAlarmData;
import unnamed.CommandWriter;
import unnamed.DialogBuilder;
import unnamed.ErrorDialog;
import unnamed.FontLoader;
import unnamed.FunctionBitsUtil;
import unnamed.LoadingDialog;
import unnamed.SupportModel;
import unnamed.ViewHelper;
import unnamed.ZwaveShareData;

/**
 * Form state lives in public fields shared by the UI callbacks and the four AsyncTask inner
 * classes. The tasks read these fields on a background thread after readFormValues or
 * populateViews has filled them on the main thread.
 */
public class OtherSettingsscheduleEmailAlarm extends Activity {
   /**
    * Camera passed in as the CameraData extra; camId, save_account and save_password feed every
    * request, while support_zwave and function_bits decide which rows and options the form shows.
    */
   public CameraData cameraData;
   /**
    * Feature flags from the SupportModelData extra or parsed from the SupportTypesFetchTask reply;
    * populateViews reads support_PIR and support_DI to show those boxes.
    */
   public SupportModel supportModelData;
   /**
    * Parsed from the SettingsFetchTask reply; populateViews reads it, and closes the screen
    * instead when it is null.
    */
   public EmailAlarmData settings;
   public Bundle intentExtras;
   public ScrollView scrollView;
   /**
    * Visible means unsaved edits: onBackPressed and the back button both check its visibility to
    * decide whether to ask about saving.
    */
   public Button updateButton;
   public TextView emailTriggerText;
   public TextView motionText;
   public TextView sendEmailText;
   public TextView recipient1Text;
   public TextView recipient2Text;
   public TextView recipient3Text;
   /**
    * Sum of trigger bits sent under code 108: schedule 4, motion 1, DI 2, PIR 16, sound 256.
    * readFormValues builds it and populateViews reads the same masks back from
    * settings.motionTriggerType; 0 means no trigger.
    */
   public int motionTriggerBits = 0;
   /**
    * 1 when the send toggle is on, else 0; it is sent under code 135 and decides which save task
    * runs.
    */
   public int emailAlarmEnabled = 0;
   /**
    * Shared ZwaveShareData instance, used in onCreate only to apply the typeface to the root
    * layout.
    */
   public ZwaveShareData fontManager = ZwaveShareData.instance();
   public ClearableEditText email1Edit;
   public ClearableEditText email2Edit;
   public ClearableEditText email3Edit;
   public ClearableEditText triggerIntervalEdit;
   /**
    * Taken from settings in populateViews and replaced by onActivityResult, which stores -1 when
    * the SMTP screen returns no value.
    */
   public int smtpPort;
   public int smtpUseUser;
   public TextView smtpLinkView;
   /**
    * Index 0 is the account and 1 the password, copied from cameraData by SettingsFetchTask so
    * that both save tasks send the same credentials.
    */
   public String[] saveCredentials = new String[2];
   /**
    * Filled by readFormValues from the three address fields; an empty field gives an empty string.
    */
   public String[] emailAddresses = new String[3];
   /**
    * SMTP server, user and password in that order; readFormValues turns any null entry into an
    * empty string before a save.
    */
   public String[] smtpSettings = new String[3];
   /**
    * Set only after populateViews has run, so the setChecked calls made while restoring the form
    * do not reveal the update button.
    */
   public boolean settingsLoaded = false;
   /**
    * Shared by both sensitivity spinners: the first onItemSelected from either one only sets it,
    * and later callbacks may then show the update button.
    */
   public boolean spinnerTouched = false;
   /**
    * 1 to 10, written by the motion spinner callback as position + 1; it stays at its default 0
    * until that callback has fired.
    */
   public int motionSensitivity;
   /**
    * Spinner position restored from settings as the stored value minus 1, so a stored 3 selects
    * position 2.
    */
   public int motionSensitivityIndex;
   public int soundSensitivityIndex;
   public int soundSensitivity;
   /**
    * 0 after the schedule option is chosen, 1 after a trigger box is checked or the schedule
    * option is clicked without ending up checked.
    */
   public int selectedSendOption;
   /**
    * Read from the interval box by readFormValues and sent under code 115.
    */
   public int triggerInterval;
   /**
    * True when bit 2 of function_bits[3] is set; only then is the interval row shown and checked
    * against 1 to 600 before saving.
    */
   public boolean intervalEnabled = false;

   /**
    * Any text change in an address field reveals the update button. updateButton is assigned later
    * in populateViews than the address texts are filled in, so it may still be null when this
    * runs.
    */
   public ClearableEditText.OnTextChangeListener textChangeListener = new ClearableEditText.OnTextChangeListener() {

      @Override
      public void onTextChanged(CharSequence s) {
         if (updateButton != null) updateButton.setVisibility(View.VISIBLE);
      }


   };

   public OtherSettingsscheduleEmailAlarm() {
      new EmailAlarmData();
   }

   /**
    * Sends the whole email alarm setup (triggers, send flag, sensitivities, three recipients, SMTP
    * data, interval) as one write request built with CommandWriter and waits for a single reply.
    * It is chosen when sending is on or the camera supports zwave.
    */
   public class EmailSettingsSaveTask extends AsyncTask<String, Void, byte[]> {
      /**
       * Set when back is pressed while the request runs; onPostExecute then ignores the reply.
       */
      public boolean cancelled = false;
      public final LoadingDialog progressDialog = LoadingDialog.create(OtherSettingsscheduleEmailAlarm.this);
      /**
       * Raw list of ints that addField appends encoded fields to; it becomes the int array written
       * under code 249.
       */
      public ArrayList payloadItems = new ArrayList();

      @Override
      public byte[] doInBackground(String... params) {
         // Written under code 248; SettingsFetchTask sends the same five-element section with its
         // first element 0.
         int[] videoEnabledSection = { 1, 0, 0, 0, 0 };
         int[] authSection = { 0, 0 };

         String camId = params[0];
         DatagramSocket sockfd = null;
         try {
            sockfd = new DatagramSocket();
            // After 20 000 ms with no reply, receive throws SocketTimeoutException, an
            // InterruptedIOException, which the catch below turns into a null result.
            sockfd.setSoTimeout(2 * 10000); // timeout 20s
            byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);
            byte[] saveAccount = EncodingUtils.getAsciiBytes(saveCredentials[0]);
            byte[] savePassword = EncodingUtils.getAsciiBytes(saveCredentials[1]);

            byte[] camData1 = EncodingUtils.getAsciiBytes(emailAddresses[0]);
            byte[] camData2 = EncodingUtils.getAsciiBytes(emailAddresses[1]);
            byte[] camData3 = EncodingUtils.getAsciiBytes(emailAddresses[2]);
            byte[] smtpServer = EncodingUtils.getAsciiBytes(smtpSettings[0]);
            byte[] smtpAccount = EncodingUtils.getAsciiBytes(smtpSettings[1]);
            byte[] smtpPassword = EncodingUtils.getAsciiBytes(smtpSettings[2]);
            // CommandWriter.payload is a static list that SettingsFetchTask also builds into, so
            // it is replaced with a fresh list before the header bytes go in.
            CommandWriter.payload = new ArrayList<>();
            CommandWriter.payload.add((byte) 0xAB);
            CommandWriter.payload.add((byte) 0xCD);
            // Bytes 2 and 3 are length placeholders, overwritten once the whole packet is known.
            CommandWriter.payload.add((byte) 0x00);
            CommandWriter.payload.add((byte) 0x00);
            CommandWriter.payload.add((byte) 0x02);
            // The fixed sections go in this order: 253, then 1 with one element of authSection,
            // then camId and both credentials as wide strings under 2, 14 and 15, then 248.
            // SettingsFetchTask writes the same sequence.
            CommandWriter.writeShortCommand(253);
            CommandWriter.writeIntArrayCommand(1, authSection, 1);
            CommandWriter.writeWideStringCommand(2, camId);
            CommandWriter.writeWideStringCommand(14, saveCredentials[0]);
            CommandWriter.writeWideStringCommand(15, saveCredentials[1]);
            CommandWriter.writeIntArrayCommand(248, videoEnabledSection, videoEnabledSection.length);
            // A zwave camera always gets trigger value 4 and send flag 1, overwriting what
            // readFormValues stored from the form.
            if (1 == cameraData.support_zwave){
               motionTriggerBits = 4;
               emailAlarmEnabled = 1;
            }
            // Numbers go in as 4 big-endian bytes from toBytes with isString false; addresses and
            // SMTP strings go in as ASCII bytes with isString true, which adds a terminator.
            addField(CommandWriter.toTypeCode(108), toBytes(motionTriggerBits), false);
            addField(CommandWriter.toTypeCode(135), toBytes(emailAlarmEnabled), false);
            addField(CommandWriter.toTypeCode(134), toBytes(motionSensitivity), false);
            addField(CommandWriter.toTypeCode(168), toBytes(soundSensitivity), false);
            addField(CommandWriter.toTypeCode(136), camData1, true);
            addField(CommandWriter.toTypeCode(137), camData2, true);
            addField(CommandWriter.toTypeCode(138), camData3, true);
            addField(CommandWriter.toTypeCode(139), smtpServer, true);
            addField(CommandWriter.toTypeCode(140), toBytes(smtpPort), false);
            addField(CommandWriter.toTypeCode(141), smtpAccount, true);
            addField(CommandWriter.toTypeCode(142), smtpPassword, true);
            addField(CommandWriter.toTypeCode(162), toBytes(smtpUseUser), false);
            // Code 115 is passed as it is, without toTypeCode, just as it appears in the list
            // SettingsFetchTask requests.
            addField(115, toBytes(triggerInterval), false);
            // The second toIntArray call only supplies the element count that writeIntArrayCommand
            // takes.
            CommandWriter.writeIntArrayCommand(249, ByteListConverter.toIntArray(payloadItems), ByteListConverter.toIntArray(payloadItems).length);

            // The closing 0xFE is added before the size is taken, so the length below counts it.
            CommandWriter.payload.add((byte) 0xfe);

            // The stored length excludes the first four bytes: a 300-byte packet stores 296,
            // written high byte first as 0x01 then 0x28.
            int pktLen = CommandWriter.payload.size();
            int payLoadLen = pktLen - 4;
            CommandWriter.payload.set(2, (byte) (payLoadLen >> 8));
            CommandWriter.payload.set(3, (byte) (payLoadLen & 0xff));

            byte[] pktHex = CommandWriter.toByteArray();

            String pktLenText = "info pkt Len =" + pktLen;

            DatagramPacket pkt;
            try {
               // The request goes to this device's own host address on UDP port 6037, and the
               // reply is read on the same socket.
               InetAddress toAddr = InetAddress.getLocalHost();
               pkt = new DatagramPacket(pktHex, pktLen, toAddr, 6037);
            } catch (UnknownHostException uhe) {
               String strTmp = "UnknownHostException, uhe = " + uhe.toString();
               return null;
            }

            try {
               sockfd.send(pkt);
               // A reply longer than 1514 bytes is cut to the buffer by receive. The whole buffer
               // is returned, not just the received part, so parsing relies on the length in the
               // reply's header.
               final int RESPONSE_MSG_LEN = 1514;
               byte[] rcvbuf = new byte[RESPONSE_MSG_LEN];
               DatagramPacket recvpkt = new DatagramPacket(rcvbuf, RESPONSE_MSG_LEN);
               sockfd.receive(recvpkt);
               return rcvbuf;
            } catch (InterruptedIOException ie) {
               return null;
            } catch (IOException ie) {
               String strTmp = "IOException, ie = " + ie.toString();
               return null;
            }
         } catch (SocketException se) {
            String strTmp = "SocketException = " + se.toString();
            return null;
         } finally {
            if (sockfd != null) {
               sockfd.close();
            }
         }
      }

      /**
       * Runs on the main thread with the reply or null. Success closes the screen; any failure,
       * including no reply, shows a non-cancelable error whose OK also closes it.
       */
      @Override
      public void onPostExecute(byte[] retPkt) {
         // Skipped when back already closed the screen, because the cancelled flag is set and the
         // progress dialog dismissed.
         if (!cancelled && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Default text for every failure except reason 5, including the negative header
            // errors.
            int errId = R.string.settings_updated_failed;
            DialogBuilder dialog;

            // Null means no reply in time or a socket error.
            if (retPkt == null) {
               dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
               dialog.setMessage(R.string.settings_updated_failed);
            } else {
               byte fails;
               // Missing magic bytes give -1 and a format version other than 1 gives -2; this task
               // does not check the message type byte.
               if (!(retPkt[0] == (byte) 0xAB && retPkt[1] == (byte) 0xCD)) {
                  String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", retPkt[0], retPkt[1]);
                  fails = -1;
               } else if (1 != retPkt[4]) {
                  String.format("message format version %d incorrect", retPkt[4]);
                  fails = -2;
               } else {
                  // Bytes 2 and 3 are combined as unsigned bytes, as in the fetch tasks, which
                  // go through ByteUtils.toUnsigned.
                  int pktlen = ((retPkt[2] & 0xFF) << 8) + (retPkt[3] & 0xFF);
                  // Both start at 1, so a body that lacks code 9 counts as a failure even when it
                  // has no code 10.
                  byte responseCode = 1;
                  fails = 1;
                  byte modelID = 0;
                  // The body is scanned from offset 6 while the cursor is below the header length
                  // value. Each item has a code at the cursor and a value two bytes past it: code
                  // 9 gives the response code, 10 the failure reason and 40 a model id. The byte
                  // between code and value goes to nextOffset.
                  int pointData = 6; // point to first byte of body(payload)
                  while (pointData < pktlen) {
                     switch (retPkt[pointData]) {
                        case 1:
                           break;
                        case 40:
                           modelID = retPkt[pointData + 2];
                           break;
                        case 9:
                           responseCode = retPkt[pointData + 2];
                           break;
                        case 10:
                           fails = retPkt[pointData + 2];
                           break;
                        default:
                           String.format("unknown variable 0x%x", retPkt[pointData]);
                           break;
                     }
                     // ViewHelper.nextOffset derives the next cursor from the byte after the code
                     // and the current offset.
                     pointData = ViewHelper.nextOffset(retPkt[pointData + 1], 2, pointData);
                  }
                  // A response code of 0 means success whatever failure reason was read.
                  if (responseCode == 0) {
                     String.format("Play success! modelID = %d", modelID);
                     fails = 0;
                  } else {
                     String.format("responseCode = %d, failedReason = %d", responseCode, fails);
                  }
               }

               // Success closes the screen without any dialog.
               if (fails == 0) {
                  OtherSettingsscheduleEmailAlarm.this.finish();
                  return;
               }
               // Reason 5 is the only one with its own message in this task.
               if (fails == 5) {
                  errId = R.string.get_settings_failed;
               }
               ViewHelper.buildMessage("Faield reason = ", fails, ". errId = ", errId);
               dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
               dialog.setMessage(errId);
            }
            // Non-cancelable, so only OK leaves the dialog, and OK closes the screen.
            AlertDialog.Builder builder = dialog.builder;
            if (builder != null) {
               builder.setCancelable(false);
            }
            // LogUtils.showDialogAndCancel gets the OK label, a listener that finishes the screen,
            // and the error title.
            LogUtils.showDialogAndCancel(dialog, R.string.ok, (DialogBuilder.PositiveClickListener) (dialog12, which) -> OtherSettingsscheduleEmailAlarm.this.finish(), R.string.error);
            dialog.build();
            // Any exception thrown while showing is caught and ignored.
            try {
               dialog.show();
            } catch (Exception ex) {
            }
         }
      }

      /**
       * Appends one field to payloadItems as 0, code, 0, length, data. A number (isString false)
       * uses its byte count as the length and gets no terminator: a 4-byte value gives 0, code, 0,
       * 4, then the bytes. A string gets length + 1 and a trailing 0, so a 6-byte address gives
       * length 7. An empty array of either kind gives length 1 and a single 0.
       */
      public void addField(int code, byte[] str, boolean isString) {
         payloadItems.add(0);
         payloadItems.add(code);
         payloadItems.add(0);
         if (str.length != 0) {
            if (!isString) {
               payloadItems.add(str.length);
               // Each step takes its next index from ViewHelper.addByteToList.
               for (int y = 0; y < str.length; ) {
                  y = ViewHelper.addByteToList(str[y], payloadItems, y, 1);
               }
               // Returns early so numbers get no trailing 0.
               return;
            } else {
               // The extra 1 counts the 0 terminator added after the loop.
               payloadItems.add(str.length + 1);
               for (int y = 0; y < str.length; ) {
                  y = ViewHelper.addByteToList(str[y], payloadItems, y, 1);
               }
            }
         } else {
            // An empty value still takes one data byte, the 0 added next.
            payloadItems.add(1);
         }
         payloadItems.add(0);
      }

      /**
       * Runs on the main thread before doInBackground, so readFormValues can read the views and
       * store the values the background step then sends.
       */
      @Override
      public void onPreExecute() {
         readFormValues(); // it touches the views: on the main thread, before the request is sent
         // Back is the only way out of the progress dialog: it marks the task cancelled and closes
         // the screen, while the request itself still runs to its end in the background.
         progressDialog.setCanceledOnTouchOutside(false);
         progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
               if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                  cancelled = true;
                  dialog.dismiss();
                  finish();
                  return true;
               }
               return false;
            }
         });
         progressDialog.show();
      }

      /**
       * Splits a value into 4 big-endian bytes, filling the last index first: 600 (0x258) gives 0,
       * 0, 0x02, 0x58. The shift keeps the sign, so -1 gives four 0xFF bytes.
       */
      public byte[] toBytes(int newmontionsen) {
         int i = 0;
         int temp = 0;
         byte[] newbyte = new byte[4];
         for (i = 3; i > -1; i--) {
            temp = newmontionsen & 0xff;
            newbyte[i] = new Integer(temp).byteValue();
            newmontionsen = newmontionsen >> 8;
         }
         return newbyte;
      }
   }

   /**
    * Writes only the trigger bits, send flag and both sensitivities in a fixed-layout packet of
    * message type 0x5C. It is chosen when sending is off and the camera has no zwave support.
    */
   public class MotionTriggerSaveTask extends AsyncTask<String, Void, byte[]> {
      public boolean cancelled = false;
      public final LoadingDialog progressDialog = LoadingDialog.create(OtherSettingsscheduleEmailAlarm.this);

      @Override
      public byte[] doInBackground(String... params) {
         String camId = params[0];
         DatagramSocket sockfd = null;
         try {
            sockfd = new DatagramSocket();
            // Same 20 000 ms receive timeout as EmailSettingsSaveTask.
            sockfd.setSoTimeout(2 * 10000); // timeout 20s

            byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);
            byte[] saveAccount = EncodingUtils.getAsciiBytes(saveCredentials[0]);
            byte[] savePassword = EncodingUtils.getAsciiBytes(saveCredentials[1]);

            // 52 fixed bytes plus account and password: header 4, version and type 2, the 01 01 01
            // section 3, camId field 2 + 9 + 1, account and password fields 3 each beyond their
            // text, four 6-byte number fields 24, and the closing 0xFE.
            int pktLen = saveAccount.length + savePassword.length + 52;
            byte[] pktHex = new byte[pktLen];
            int idx = 0;

            pktHex[idx++] = (byte) 0xAB;
            pktHex[idx++] = (byte) 0xCD;
            pktHex[idx++] = 0x00;
            // The high length byte is always 0, so the whole length sits in this byte: a
            // 5-character account and 8-character password make a 65-byte packet and store 61.
            // This holds only while account plus password stay at or below 207 characters.
            pktHex[idx++] = (byte) (pktLen - 4);

            pktHex[idx++] = 0x01;

            pktHex[idx++] = 0x5C;

            pktHex[idx++] = 0x01;
            pktHex[idx++] = 0x01;
            pktHex[idx++] = 0x01;
            pktHex[idx++] = 0x02;
            pktHex[idx++] = 0x0A;
            // Exactly the first 9 ASCII bytes of camId are copied, so camId must have at least 9
            // characters; the 0x0A length byte counts those 9 plus the 0 after them.
            for (int y = 0; y < 9; y++) {
               pktHex[idx++] = camIdBytes[y];
            }
            pktHex[idx++] = 0x00;

            pktHex[idx++] = 0x0E;
            // The length byte counts the text plus the 0 terminator written after it.
            pktHex[idx++] = (byte) (saveAccount.length + 1);
            for (int y = 0; y < saveAccount.length; y++) {
               pktHex[idx++] = saveAccount[y];
            }
            pktHex[idx++] = 0x00;

            pktHex[idx++] = 0x0F;
            pktHex[idx++] = (byte) (savePassword.length + 1);
            for (int y = 0; y < savePassword.length; y++) {
               pktHex[idx++] = savePassword[y];
            }
            pktHex[idx++] = 0x00;

            // 0x6C, 0x87, 0x86 and 0xA8 are 108, 135, 134 and 168, the codes EmailSettingsSaveTask
            // passes to toTypeCode; each carries a length byte of 4 and the four bytes from
            // toBytes.
            pktHex[idx++] = (byte) 0x6C;
            pktHex[idx++] = 0x04;
            // toBytes is called once per byte written, and each call rebuilds the same four bytes.
            pktHex[idx++] = toBytes(motionTriggerBits)[0];
            pktHex[idx++] = toBytes(motionTriggerBits)[1];
            pktHex[idx++] = toBytes(motionTriggerBits)[2];
            pktHex[idx++] = toBytes(motionTriggerBits)[3];

            pktHex[idx++] = (byte) 0x87;
            pktHex[idx++] = 0x04;
            pktHex[idx++] = toBytes(emailAlarmEnabled)[0];
            pktHex[idx++] = toBytes(emailAlarmEnabled)[1];
            pktHex[idx++] = toBytes(emailAlarmEnabled)[2];
            pktHex[idx++] = toBytes(emailAlarmEnabled)[3];

            pktHex[idx++] = (byte) 0x86;
            pktHex[idx++] = 0x04;
            String tempMontion = "sss ==== "+motionSensitivity;
            pktHex[idx++] = toBytes(motionSensitivity)[0];
            pktHex[idx++] = toBytes(motionSensitivity)[1];
            pktHex[idx++] = toBytes(motionSensitivity)[2];
            pktHex[idx++] = toBytes(motionSensitivity)[3];

            pktHex[idx++] = (byte) 0xA8;
            pktHex[idx++] = 0x04;
            tempMontion = "ssss ==== "+soundSensitivity;
            pktHex[idx++] = toBytes(soundSensitivity)[0];
            pktHex[idx++] = toBytes(soundSensitivity)[1];
            pktHex[idx++] = toBytes(soundSensitivity)[2];
            pktHex[idx++] = toBytes(soundSensitivity)[3];

            pktHex[idx++] = (byte) 0xFE; // no check sum

            DatagramPacket pkt;
            try {
               InetAddress toAddr = InetAddress.getLocalHost();
               pkt = new DatagramPacket(pktHex, pktLen, toAddr, 6037);
            } catch (UnknownHostException uhe) {
               String strTmp = "UnknownHostException, uhe = " + uhe.toString();
               return null;
            }

            try {
               sockfd.send(pkt);
               final int RESPONSE_MSG_LEN = 1472 + 42;
               byte[] rcvbuf = new byte[RESPONSE_MSG_LEN];
               DatagramPacket recvpkt = new DatagramPacket(rcvbuf, RESPONSE_MSG_LEN);
               // The reply buffer holds 1472 + 42 = 1514 bytes, the same size as
               // EmailSettingsSaveTask's; longer replies are cut.
               sockfd.receive(recvpkt);
               return rcvbuf;
            } catch (InterruptedIOException ie) {
               return null;
            } catch (IOException ie) {
               String strTmp = "IOException, ie = " + ie.toString();
               return null;
            }
         } catch (SocketException se) {
            String strTmp = "SocketException = " + se.toString();
            return null;
         } finally {
            if (sockfd != null) {
               sockfd.close();
            }
         }
      }

      /**
       * Same reply handling as EmailSettingsSaveTask, except for the extra message type check and
       * the mapping of reasons to messages.
       */
      @Override
      public void onPostExecute(byte[] retPkt) {
         if (!cancelled && progressDialog.isShowing()) {
            progressDialog.dismiss();
            DialogBuilder dialog;
            if (retPkt == null) {
               dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
               dialog.setMessage(R.string.settings_updated_failed);
            } else {
               byte fails;
               if (!(retPkt[0] == (byte) 0xAB && retPkt[1] == (byte) 0xCD)) {
                  String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", retPkt[0], retPkt[1]);
                  fails = -1;
               } else if (1 != retPkt[4]) {
                  String.format("message format version %d incorrect", retPkt[4]);
                  fails = -2;
               } else if (93 != retPkt[5]) {
                  String.format("message type %d isn't GSS_MSG_SET_MOTION_DETECTION_TRIGGER_TYPE_REP(%d)", retPkt[5], 93);
                  fails = -3;
               } else {
                  // Length bytes are masked with 0xFF so that values of 0x80 and above do not turn
                  // negative.
                  int pktlen = ((retPkt[2] & 0xFF) << 8) + (retPkt[3] & 0xFF);
                  byte responseCode = 1;
                  fails = 1;
                  byte modelID = 0;
                  int pointData = 6; // point to first byte of body(payload)
                  while (pointData < pktlen) {
                     switch (retPkt[pointData]) {
                        case 1:
                           break;
                        case 40:
                           modelID = retPkt[pointData + 2];
                           break;
                        case 9:
                           responseCode = retPkt[pointData + 2];
                           break;
                        case 10:
                           fails = retPkt[pointData + 2];
                           break;
                        default:
                           String.format("unknown variable 0x%x", retPkt[pointData]);
                           break;
                     }
                     pointData = ViewHelper.nextOffset(retPkt[pointData + 1], 2, pointData);
                  }
                  if (responseCode == 0) {
                     String.format("Play success! modelID = %d", modelID);
                     fails = 0;
                  } else {
                     String.format("responseCode = %d, failedReason = %d", responseCode, fails);
                  }
               }

               // Success closes the screen with no dialog.
               if (fails == 0) {
                  OtherSettingsscheduleEmailAlarm.this.finish();
                  return;
               }
               int errId;
               // Reasons 4 and 5 have their own messages; any other value, including the negative
               // header errors, shows the video settings failure text.
               switch (fails) {
                  case 4:
                     errId = R.string.settings_updated_failed;
                     break;
                  case 5:
                     errId = R.string.get_settings_failed;
                     break;
                  default:
                     errId = R.string.setsettings_set_video_settings_failed;
                     break;
               }
               ViewHelper.buildMessage("Faield reason = ", fails, ". errId = ", errId);
               dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
               dialog.setMessage(errId);
            }
            AlertDialog.Builder builder = dialog.builder;
            if (builder != null) {
               builder.setCancelable(false);
            }
            LogUtils.showDialogAndCancel(dialog, R.string.ok, (DialogBuilder.PositiveClickListener) (dialog1, id) -> OtherSettingsscheduleEmailAlarm.this.finish(), R.string.error);
            dialog.build();
            try {
               dialog.show();
            } catch (Exception ex) {
            }
         }
      }

      @Override
      public void onPreExecute() {
         readFormValues(); // it touches the views: on the main thread, before the request is sent
         progressDialog.setCanceledOnTouchOutside(false);
         progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
               if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                  cancelled = true;
                  dialog.dismiss();
                  finish();
                  return true;
               }
               return false;
            }
         });
         progressDialog.show();
      }

      public byte[] toBytes(int newmontionsen) {
         int i = 0;
         int temp = 0;
         byte[] newbyte = new byte[4];
         for (i = 3; i > -1; i--) {
            temp = newmontionsen & 0xff;
            newbyte[i] = new Integer(temp).byteValue();
            newmontionsen = newmontionsen >> 8;
         }
         return newbyte;
      }
   }

   /**
    * Asks the camera which types it supports, using message type 0x58 and four zero-valued fields.
    * On success it parses supportModelData and chains SettingsFetchTask. Unlike the other tasks it
    * shows no progress dialog and has no cancelled flag.
    */
   public class SupportTypesFetchTask extends AsyncTask<String, Void, byte[]> {
      @Override
      public byte[] doInBackground(String... params) {
         String camId = params[0];
         DatagramSocket sockfd = null;
         try {
            sockfd = new DatagramSocket();
            // 10 000 ms receive timeout, half that of the save tasks.
            sockfd.setSoTimeout(2 * 5000); // timeout 10s
            byte[] camIdBytes = EncodingUtils.getAsciiBytes(camId);

            // Credentials come straight from cameraData, because saveCredentials is only filled
            // later by SettingsFetchTask.
            byte[] saveAccount = EncodingUtils.getAsciiBytes(cameraData.save_account);
            byte[] savePassword = EncodingUtils.getAsciiBytes(cameraData.save_password);

            // Same 52-byte layout as MotionTriggerSaveTask, with four different codes in place of
            // the settings values.
            int pktLen = saveAccount.length + savePassword.length + 52;
            byte[] pktHex = new byte[pktLen];
            int idx = 0;
            pktHex[idx++] = (byte) 0xAB;
            pktHex[idx++] = (byte) 0xCD;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = (byte) (pktLen - 4);

            pktHex[idx++] = 0x01;

            pktHex[idx++] = 0x58;

            pktHex[idx++] = 0x01;
            pktHex[idx++] = 0x01;
            pktHex[idx++] = 0x01;
            pktHex[idx++] = 0x02;
            pktHex[idx++] = 0x0A;
            for (int y = 0; y < 9; y++) {
               pktHex[idx++] = camIdBytes[y];
            }
            pktHex[idx++] = 0x00;

            pktHex[idx++] = 0x0E;
            pktHex[idx++] = (byte) (saveAccount.length + 1);
            for (int y = 0; y < saveAccount.length; y++) {
               pktHex[idx++] = saveAccount[y];
            }
            pktHex[idx++] = 0x00;

            pktHex[idx++] = 0x0F;
            pktHex[idx++] = (byte) (savePassword.length + 1);
            for (int y = 0; y < savePassword.length; y++) {
               pktHex[idx++] = savePassword[y];
            }
            pktHex[idx++] = 0x00;

            // 0xA3, 0xA4, 0xC8 and 0xE1 are 163, 164, 200 and 225, each sent with a length of 4
            // and a zero value.
            pktHex[idx++] = (byte) 0xA3;
            pktHex[idx++] = 0x04;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;

            pktHex[idx++] = (byte) 0xA4;
            pktHex[idx++] = 0x04;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;

            pktHex[idx++] = (byte) 0xC8;
            pktHex[idx++] = 0x04;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;

            pktHex[idx++] = (byte) 0xE1;
            pktHex[idx++] = 0x04;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;
            pktHex[idx++] = 0x00;

            pktHex[idx++] = (byte) 0xFE; // no check sum

            DatagramPacket pkt;
            try {
               InetAddress toAddr = InetAddress.getLocalHost();
               pkt = new DatagramPacket(pktHex, pktLen, toAddr, 6037);
            } catch (UnknownHostException uhe) {
               String strTmp = "UnknownHostException, uhe = " + uhe.toString();
               return null;
            }

            try {
               sockfd.send(pkt);
               final int RESPONSE_MSG_LEN = 1472 + 42;
               byte[] rcvbuf = new byte[RESPONSE_MSG_LEN];
               DatagramPacket recvpkt = new DatagramPacket(rcvbuf, RESPONSE_MSG_LEN);
               sockfd.receive(recvpkt);
               return rcvbuf;
            } catch (InterruptedIOException ie) {
               return null;
            } catch (IOException ie) {
               String strTmp = "IOException, ie = " + ie.toString();
               return null;
            }
         } catch (SocketException se) {
            String strTmp = "SocketException = " + se.toString();
            return null;
         } finally {
            if (sockfd != null) {
               sockfd.close();
            }
         }
      }

      @Override
      public void onPostExecute(byte[] retPkt) {
         // A null result (no answer: timed out or no network) shows the fetch error, whose OK
         // closes the screen.
         if (retPkt != null) { // success
            byte failedReason;
            if (!(retPkt[0] == (byte) 0xAB && retPkt[1] == (byte) 0xCD)) {
               String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", retPkt[0], retPkt[1]);
               failedReason = -1;
            } else if (1 != retPkt[4]) {
               String.format("message format version %d incorrect", retPkt[4]);
               failedReason = -2;
            } else if (89 != ByteUtils.toUnsigned(retPkt[5])) {
               String.format("message type %d isn't GSS_MSG_GET_ALL_SUPPORTED_TYPES_REP(%d)", retPkt[5], 89);
               failedReason = -3;
            } else {
               // Both length bytes are read unsigned, so 0x80 or more in either byte still gives a
               // positive length.
               int pktlen = (ByteUtils.toUnsigned(retPkt[2]) << 8) + ByteUtils.toUnsigned(retPkt[3]);
               byte responseCode = 1;
               failedReason = 1;
               byte modelID = 0;
               int pointData = 6; // point to first byte of body(payload)
               // Same item scan as the save tasks, but unknown codes are skipped silently.
               while (pointData < pktlen) {
                  switch (retPkt[pointData]) {
                     case 1:
                        break;
                     case 40:
                        modelID = retPkt[pointData + 2];
                        break;
                     case 9:
                        responseCode = retPkt[pointData + 2];
                        break;
                     case 10:
                        failedReason = retPkt[pointData + 2];
                        break;
                     default:
                        break;
                  }
                  pointData = ViewHelper.nextOffset(retPkt[pointData + 1], 2, pointData);
               }
               if (responseCode == 0) {
                  String.format("Play success! modelID = %d", modelID);
                  failedReason = 0;
               } else {
                  String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
               }
            }

            if (failedReason == 0) { // success
               // SupportModel.Parse reads the whole reply buffer; populateViews later reads its
               // support_PIR and support_DI flags.
               supportModelData = new SupportModel();
               supportModelData.Parse(retPkt);
               // Chains the settings fetch only after the support data is known, and only while
               // the screen is open (back during the query has finished it).
               if (!isFinishing()) new SettingsFetchTask().execute(cameraData.camId);
            } else {

               int errId;
               // Reason 26 maps to the user name error text and 4 and 5 as in the other tasks;
               // anything else, including the negative header errors, maps to the
               // get-other-settings failure.
               switch (failedReason) {
                  case 4:
                     errId = R.string.settings_updated_failed;
                     break;
                  case 5:
                     errId = R.string.get_settings_failed;
                     break;
                  case 26:
                     errId = R.string.usernameerror;
                     break;
                  default:
                     errId = R.string.getsettings_get_Other_settings_failed;
                     break;
               }

               ViewHelper.buildMessage("Faield reason = ", failedReason, ". errId = ", errId);

               DialogBuilder dialog;
               // Both branches build the same non-cancelable dialog; only errId, chosen above,
               // differs.
               if (failedReason == 26) {
                  dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
                  dialog.setMessage(errId);
                  AlertDialog.Builder builder = dialog.builder;
                  if (builder != null) {
                     builder.setCancelable(false);
                  }
               } else {
                  dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
                  dialog.setMessage(errId);
                  AlertDialog.Builder builder = dialog.builder;
                  if (builder != null) {
                     builder.setCancelable(false);
                  }
               }
               // OK closes the screen, since after a failure the settings fetch is never started
               // and the form is never shown.
               dialog.setPositiveButton(R.string.ok, (DialogBuilder.PositiveClickListener) (dialog12, id) -> OtherSettingsscheduleEmailAlarm.this.finish());
               dialog.hideCancelButton();
               dialog.setTitle(R.string.error);
               dialog.build();
               try {
                  dialog.show();
               } catch (Exception ex) {
               }
            }

         } else {
            // ErrorDialog takes the title and message as strings, and its okListener finishes the
            // screen.
            ErrorDialog error = new ErrorDialog(OtherSettingsscheduleEmailAlarm.this, getString(R.string.error), getString(R.string.getsettings_get_Other_settings_failed));
            error.okListener = which -> OtherSettingsscheduleEmailAlarm.this.finish();
            try {
               error.show();
            } catch (Exception ex) {
            }
         }
      }
   }

   /**
    * Shows a non-cancelable error with a single OK that only closes the dialog, leaving the screen
    * and form as they were; used for the form checks before saving.
    */
   public final void showErrorDialog(int err) {
      DialogBuilder dialog = new DialogBuilder(this);
      dialog.setMessage(err);
      dialog.setCancelable(false);
      dialog.setPositiveButton(R.string.ok, (DialogBuilder.PositiveClickListener) null);
      dialog.hideCancelButton();
      dialog.setTitle(R.string.error);
      dialog.build();
      try {
         dialog.show();
      } catch (Exception ex) {
      }
   }

   /**
    * Matches the whole string against Android's Patterns.EMAIL_ADDRESS; callers skip this check
    * for empty fields.
    */
   public final Boolean isValidEmail(String email) {
      return Patterns.EMAIL_ADDRESS.matcher(email).matches();
   }

   public final boolean hasDuplicateEmail() {
      boolean duplicate = false;
      HashMap hashMap = new HashMap();

      if (!email1Edit.getText().isEmpty()) hashMap.put(email1Edit.getText(), 1);
      if (!email2Edit.getText().isEmpty()) {
         if (hashMap.containsKey(email2Edit.getText())) duplicate = true;
         else hashMap.put(email2Edit.getText(), 2);
      }
      if (!email3Edit.getText().isEmpty()) {
         if (hashMap.containsKey(email3Edit.getText())) duplicate = true;
         else hashMap.put(email3Edit.getText(), 3);
      }

      return duplicate;
   }

   /**
    * More than 50 characters is too long; exactly 50 still passes.
    */
   public final Boolean isTooLong(String temp) {
      if (temp.length() > 50) return true;
      return false;
   }

   /**
    * Accepts 1 to 600 written in at most three characters: 600 passes, 601 and 0 fail. The length
    * test runs first, so longer text is rejected without parsing. An empty or non-numeric string
    * of three or fewer characters makes Integer.valueOf throw, so callers test for empty first.
    */
   public final Boolean isValidInterval(String triggerInterval) {
      if (triggerInterval.length() <= 3 && Integer.valueOf(triggerInterval) >= 1 && Integer.valueOf(triggerInterval) < 601) return true;
      return false;
   }

   /**
    * Copies the form into the fields the save tasks send. It finds the views again and reapplies
    * the change listeners, hints and the three-character limit on the interval box. It must run on
    * the main thread, which is why both save tasks call it from onPreExecute.
    */
   public void readFormValues() {
      RadioButton scheduleRB = (RadioButton) findViewById(R.id.scheduleRB);
      CheckBox DICB = (CheckBox) findViewById(R.id.DICB);
      CheckBox motionCB = (CheckBox) findViewById(R.id.motionCB);
      CheckBox PIRCB = (CheckBox) findViewById(R.id.PirCB);
      CheckBox soundCB = (CheckBox) findViewById(R.id.soundCB);
      ToggleButton emailTGBT = (ToggleButton) findViewById(R.id.emailTGBT);
      email1Edit = (ClearableEditText) findViewById(R.id.email1edit);
      email2Edit = (ClearableEditText) findViewById(R.id.email2edit);
      email3Edit = (ClearableEditText) findViewById(R.id.email3edit);

      email1Edit.setOnTextChangeListener(textChangeListener);
      email2Edit.setOnTextChangeListener(textChangeListener);
      email3Edit.setOnTextChangeListener(textChangeListener);

      triggerIntervalEdit = (ClearableEditText) findViewById(R.id.trigger_interval);
      triggerIntervalEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
      triggerIntervalEdit.setHint("1~600");
      triggerIntervalEdit.setMaxLength(3);

      email1Edit.setHint("example@email.com");
      email2Edit.setHint("example@email.com");
      email3Edit.setHint("example@email.com");

      emailAddresses[0] = email1Edit.getText().toString();
      emailAddresses[1] = email2Edit.getText().toString();
      emailAddresses[2] = email3Edit.getText().toString();
      // Integer.valueOf throws on empty or non-numeric text, so the interval box must hold a
      // number when a save starts; populateViews fills it from the fetched settings.
      triggerInterval = Integer.valueOf(triggerIntervalEdit.getText().toString());


      // Null SMTP entries become empty strings, so the save request encodes empty text rather than
      // null.
      smtpSettings[0] = null == smtpSettings[0] ? "" : smtpSettings[0];
      smtpSettings[1] = null == smtpSettings[1] ? "" : smtpSettings[1];
      smtpSettings[2] = null == smtpSettings[2] ? "" : smtpSettings[2];

      // Each checked option adds its bit to the current motionTriggerBits: starting from 0, motion
      // and sound give 1 + 256 = 257.
      if (scheduleRB.isChecked()) motionTriggerBits = motionTriggerBits + 4;
      if (motionCB.isChecked()) motionTriggerBits = motionTriggerBits + 1;
      if (DICB.isChecked()) motionTriggerBits = motionTriggerBits + 2;
      if (PIRCB.isChecked()) motionTriggerBits = motionTriggerBits + 16;
      if (soundCB.isChecked()) motionTriggerBits = motionTriggerBits + 256;
      // With nothing checked the value is cleared to 0.
      if ((!DICB.isChecked()) && (!motionCB.isChecked()) && (!PIRCB.isChecked()) && (!scheduleRB.isChecked()) && !soundCB.isChecked()) {
         motionTriggerBits = 0;
      }

      // With the email toggle off no trigger is sent, whatever is checked.
      if (!emailTGBT.isChecked()) motionTriggerBits = 0;
   }

   /**
    * Fills the form from settings and supportModelData, wires every listener and restores the
    * toggles, check boxes and spinners. SettingsFetchTask calls it and only then sets
    * settingsLoaded, so nothing here reveals the update button through the settingsLoaded checks.
    */
   public void populateViews() {
      // The form has been invisible since onCreate and appears only now that the settings have
      // arrived.
      scrollView.setVisibility(View.VISIBLE);

      emailTriggerText = (TextView) findViewById(R.id.email_trigger_txt);
      emailTriggerText.setSelected(true);
      motionText = (TextView) findViewById(R.id.motion_txt);
      motionText.setSelected(true);
      sendEmailText = (TextView) findViewById(R.id.send_email_txt);
      sendEmailText.setSelected(true);
      recipient1Text = (TextView) findViewById(R.id.recipient1);
      recipient1Text.setSelected(true);
      recipient2Text = (TextView) findViewById(R.id.recipient2);
      recipient2Text.setSelected(true);
      recipient3Text = (TextView) findViewById(R.id.recipient3);
      recipient3Text.setSelected(true);

      email1Edit = (ClearableEditText) findViewById(R.id.email1edit);
      email2Edit = (ClearableEditText) findViewById(R.id.email2edit);
      email3Edit = (ClearableEditText) findViewById(R.id.email3edit);

      email1Edit.setOnTextChangeListener(textChangeListener);
      email2Edit.setOnTextChangeListener(textChangeListener);
      email3Edit.setOnTextChangeListener(textChangeListener);

      // Bit 2 of function_bits[3], as read by ByteUtils.toBits, decides whether the interval row
      // is shown and later validated.
      if (ByteUtils.toBits(cameraData.function_bits[3]).get(2)) {
         intervalEnabled = true;
         findViewById(R.id.trigger_interval_title).setSelected(true);
      } else {
         findViewById(R.id.trigger_interval_layout).setVisibility(View.GONE);
         intervalEnabled = false;
      }
      triggerIntervalEdit = (ClearableEditText) findViewById(R.id.trigger_interval);
      triggerIntervalEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
      triggerIntervalEdit.setHint("1~600");

      // Filled before updateButton is assigned below; textChangeListener guards against that null.
      email1Edit.setText(settings.email1);
      email2Edit.setText(settings.email2);
      email3Edit.setText(settings.email3);
      // The stored interval number is shown as text by appending it to an empty builder.
      triggerIntervalEdit.setText(ViewHelper.newBuilderFrom( "").append(settings.motionTriggerInterval).toString());

      // These touch listeners return false so the edit still handles the touch itself; they reveal
      // the update button as soon as a field is touched, before any text changes.
      triggerIntervalEdit.editText.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            updateButton.setVisibility(View.VISIBLE);
            return false;
         }
      });
      email1Edit.editText.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            updateButton.setVisibility(View.VISIBLE);
            return false;
         }
      });
      email2Edit.editText.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            updateButton.setVisibility(View.VISIBLE);
            return false;
         }
      });
      email3Edit.editText.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            updateButton.setVisibility(View.VISIBLE);
            return false;
         }
      });

      // No view shows the SMTP values; they are held in fields, handed to OtherSettingsSMTP, and
      // come back through onActivityResult.
      smtpSettings[0] = settings.smtpServer;
      smtpSettings[1] = settings.smtpUser;
      smtpSettings[2] = settings.smtpPw;
      smtpPort = settings.smtpPort;
      smtpUseUser = settings.smtpUseUser;

      final RadioButton scheduleRB = (RadioButton) findViewById(R.id.scheduleRB);
      final CheckBox DICB = (CheckBox) findViewById(R.id.DICB);
      final CheckBox motionCB = (CheckBox) findViewById(R.id.motionCB);
      final CheckBox PIRCB = (CheckBox) findViewById(R.id.PirCB);
      final CheckBox soundCB = (CheckBox) findViewById(R.id.soundCB);

      // The PIR and DI boxes appear only when supportModelData flags them with 1.
      if (1 == supportModelData.support_PIR) PIRCB.setVisibility(View.VISIBLE);
      else PIRCB.setVisibility(View.GONE);
      if (1 == supportModelData.support_DI) {
         findViewById(R.id.paddingView).setVisibility(View.VISIBLE);
         DICB.setVisibility(View.VISIBLE);
      } else DICB.setVisibility(View.GONE);

      // The sound box depends on FunctionBitsUtil.hasSoundDetection over cameraData.function_bits.
      if (FunctionBitsUtil.hasSoundDetection(cameraData.function_bits)) {
         findViewById(R.id.paddingView).setVisibility(View.VISIBLE);
         soundCB.setVisibility(View.VISIBLE);
      } else soundCB.setVisibility(View.GONE);


      // other_settings_back button
      Button other_sttings_back = (Button) findViewById(R.id.other_settings_back);
      other_sttings_back.setSelected(true);
      other_sttings_back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The soft keyboard is hidden before any dialog or exit.
            View v0 = getCurrentFocus();

            if (v0 != null) {
               InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
               imm.hideSoftInputFromWindow(v0.getWindowToken(), 0);
            }
            // A visible update button means unsaved edits, so back asks whether to save first;
            // otherwise the screen simply closes.
            if (updateButton.getVisibility() == View.VISIBLE) {

               DialogBuilder dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
               dialog.setMessage(R.string.do_you_want_save);
               // Yes runs the same checks as the update button in the same order and stops at the
               // first error; that error's dialog leaves the screen open.
               dialog.setPositiveButton(R.string.yes, (DialogBuilder.PositiveClickListener) (dialogInterface, i) -> {
                  if (!email1Edit.getText().isEmpty() && !isValidEmail(email1Edit.getText())) {
                     showErrorDialog(R.string.invalid_email_address);
                  } else if (!email2Edit.getText().isEmpty() && !isValidEmail(email2Edit.getText())) {
                     showErrorDialog(R.string.invalid_email_address);

                  } else if (!email3Edit.getText().isEmpty() && !isValidEmail(email3Edit.getText())) {
                     showErrorDialog(R.string.invalid_email_address);
                  } else if (isTooLong(email1Edit.getText()) || isTooLong(email2Edit.getText()) || isTooLong(email3Edit.getText())) {
                     showErrorDialog(R.string.invalid_email_address_size);
                  } else {
                     // The interval is checked only when its row is shown; an empty box fails
                     // before isValidInterval would try to parse it.
                     if (intervalEnabled) {
                        if (triggerIntervalEdit.getText().isEmpty() || !isValidInterval(triggerIntervalEdit.getText())) {
                           showErrorDialog(R.string.email_range_email_interval);
                           return;
                        }
                     }
                     if (!hasDuplicateEmail()) {
                        // The else belongs to the inner if, so a null cameraData starts no task.
                        // Otherwise EmailSettingsSaveTask runs when sending is on or the camera
                        // supports zwave, and MotionTriggerSaveTask runs in every other case.
                        if (cameraData != null) if (1 == emailAlarmEnabled || 1 == cameraData.support_zwave) new EmailSettingsSaveTask().execute(cameraData.camId);
                        else new OtherSettingsscheduleEmailAlarm.MotionTriggerSaveTask().execute(cameraData.camId);
                     } else showErrorDialog(R.string.email_address_can_not_be_the_same);
                  }

               });
               // No discards the edits and closes the screen.
               dialog.setNegativeButton(R.string.no, (DialogBuilder.NegativeClickListener) (dialogInterface, i) -> OtherSettingsscheduleEmailAlarm.this.finish());
               dialog.setCancelable(false);
               dialog.build();
               dialog.show();

            } else finish();
         }

      });
      // Update Button
      updateButton = (Button) findViewById(R.id.emailalarm_update_button);
      updateButton.setSelected(true);
      // Starts hidden. The toggle, check box, radio and spinner handlers reveal it only once
      // settingsLoaded is true; the text, touch and SMTP handlers reveal it at any time.
      updateButton.setVisibility(View.INVISIBLE);
      updateButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Hidden at once; if a check below fails it stays hidden, so another edit is needed
            // before it shows again.
            updateButton.setVisibility(View.INVISIBLE);
            // Checks run in order: each non-empty address format, then lengths over 50, then the
            // interval if shown, then duplicates.
            if (!email1Edit.getText().isEmpty() && !isValidEmail(email1Edit.getText())) {
               showErrorDialog(R.string.invalid_email_address);
            } else if (!email2Edit.getText().isEmpty() && !isValidEmail(email2Edit.getText())) {
               showErrorDialog(R.string.invalid_email_address);

            } else if (!email3Edit.getText().isEmpty() && !isValidEmail(email3Edit.getText())) {
               showErrorDialog(R.string.invalid_email_address);
            } else if (isTooLong(email1Edit.getText()) || isTooLong(email2Edit.getText()) || isTooLong(email3Edit.getText())) {
               showErrorDialog(R.string.invalid_email_address_size);
            } else {
               if (intervalEnabled) {
                  if (triggerIntervalEdit.getText().isEmpty() || !isValidInterval(triggerIntervalEdit.getText())) {
                     showErrorDialog(R.string.email_range_email_interval);
                     return;
                  }
               }
               if (!hasDuplicateEmail()) {
                  if (cameraData != null) if (1 == emailAlarmEnabled || 1 == cameraData.support_zwave) new EmailSettingsSaveTask().execute(cameraData.camId);
                  else new OtherSettingsscheduleEmailAlarm.MotionTriggerSaveTask().execute(cameraData.camId);
               } else showErrorDialog(R.string.email_address_can_not_be_the_same);
            }
         }
      });

      ImageView forwardArrow = (ImageView) findViewById(R.id.forwardArrow);
      // The arrow and the SMTP link both open OtherSettingsSMTP with the current SMTP values and
      // mark the form changed, since the result may replace those values.
      forwardArrow.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            updateButton.setVisibility(View.VISIBLE);
            Intent intent = new Intent();
            intent.setClass(OtherSettingsscheduleEmailAlarm.this, OtherSettingsSMTP.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cameraData);
            bundle.putSerializable("smtpServer", smtpSettings[0]);
            bundle.putSerializable("smtpUser", smtpSettings[1]);
            bundle.putSerializable("smtpPw", smtpSettings[2]);
            bundle.putSerializable("smtpPort", smtpPort);
            bundle.putSerializable("smtp_use_user", smtpUseUser);
            intent.putExtras(bundle);
            // The string resource id doubles as the request code, and onActivityResult compares
            // against the same id.
            startActivityForResult(intent, R.string.schedule_smtp_settings);
         }
      });
      // Smtp Link
      smtpLinkView = (TextView) findViewById(R.id.other_settings_schedule_smtp);
      smtpLinkView.setSelected(true);
      smtpLinkView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            updateButton.setVisibility(View.VISIBLE);
            Intent intent = new Intent();
            intent.setClass(OtherSettingsscheduleEmailAlarm.this, OtherSettingsSMTP.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CameraData", cameraData);
            bundle.putSerializable("smtpServer", smtpSettings[0]);
            bundle.putSerializable("smtpUser", smtpSettings[1]);
            bundle.putSerializable("smtpPw", smtpSettings[2]);
            bundle.putSerializable("smtpPort", smtpPort);
            bundle.putSerializable("smtp_use_user", smtpUseUser);
            intent.putExtras(bundle);
            startActivityForResult(intent, R.string.schedule_smtp_settings);
         }
      });


      final RelativeLayout emailTriggerLayout = (RelativeLayout) findViewById(R.id.email_trigger_layout);
      final RelativeLayout mail_relativeLayout = (RelativeLayout) findViewById(R.id.mail_relativeLayout);
      final LinearLayout r_relativeLayout = (LinearLayout) findViewById(R.id.r_relativeLayout);
      final RelativeLayout smtp_relativeLayout = (RelativeLayout) findViewById(R.id.smtp_relativeLayout);
      final RelativeLayout send_email_relativeLayout = (RelativeLayout) findViewById(R.id.send_email_relativeLayout);
      final ToggleButton sendTGBT = (ToggleButton) findViewById(R.id.sendTGBT);
      final ToggleButton emailTGBT = (ToggleButton) findViewById(R.id.emailTGBT);


      // For a zwave camera the send and email trigger rows are hidden; the save path then forces
      // the trigger and send values itself.
      if (1 == cameraData.support_zwave){

         View sendview1 = findViewById(R.id.sendView1);
         View sendview2 = findViewById(R.id.sendView2);
         View sendview3 = findViewById(R.id.sendView3);

         sendview1.setVisibility(View.GONE);
         sendview2.setVisibility(View.GONE);
         sendview3.setVisibility(View.GONE);
         emailTriggerLayout.setVisibility(View.GONE);
         mail_relativeLayout.setVisibility(View.GONE);
         send_email_relativeLayout.setVisibility(View.GONE);


      }




      // Runs before the listeners below are attached: while the send toggle is off, the stored
      // emailAlarm value is taken as it is. A later setChecked on sendTGBT goes through its change
      // listener instead.
      if (!sendTGBT.isChecked()) emailAlarmEnabled = settings.emailAlarm;
      // setChecked fires these change listeners but not the click listeners, so the restore code
      // below updates the fields, while settingsLoaded, still false, keeps the update button
      // hidden.
      emailTGBT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (settingsLoaded) updateButton.setVisibility(View.VISIBLE);
            // Turning the toggle off clears the trigger bits at once; readFormValues clears them
            // again at save time.
            if (!isChecked) motionTriggerBits = 0;
         }
      });
      sendTGBT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (settingsLoaded) updateButton.setVisibility(View.VISIBLE);

            if (isChecked) emailAlarmEnabled = 1;
            else emailAlarmEnabled = 0;
         }
      });
      // The schedule option excludes the others: checking it unchecks every trigger box and turns
      // the email toggle on.
      scheduleRB.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (settingsLoaded) updateButton.setVisibility(View.VISIBLE);
            if (true == scheduleRB.isChecked()) {
               DICB.setChecked(false);
               selectedSendOption = 0;
               motionCB.setChecked(false);
               PIRCB.setChecked(false);
               emailTGBT.setChecked(true);
               soundCB.setChecked(false);
            } else {
               selectedSendOption = 1;
            }
         }
      });
      // Checking any trigger box clears the schedule option and turns the email toggle on; the DI,
      // motion and PIR boxes below work the same way.
      soundCB.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (settingsLoaded) updateButton.setVisibility(View.VISIBLE);
            if (soundCB.isChecked()) {
               scheduleRB.setChecked(false);
               emailTGBT.setChecked(true);
               selectedSendOption = 1;
            }
         }
      });
      DICB.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (settingsLoaded) updateButton.setVisibility(View.VISIBLE);
            if (DICB.isChecked()) {
               scheduleRB.setChecked(false);
               emailTGBT.setChecked(true);
               selectedSendOption = 1;
            }
         }
      });
      motionCB.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (settingsLoaded) updateButton.setVisibility(View.VISIBLE);
            if (motionCB.isChecked()) {
               scheduleRB.setChecked(false);
               emailTGBT.setChecked(true);
               selectedSendOption = 1;
            }
         }
      });
      PIRCB.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (settingsLoaded) updateButton.setVisibility(View.VISIBLE);
            if (PIRCB.isChecked()) {
               scheduleRB.setChecked(false);
               emailTGBT.setChecked(true);
               selectedSendOption = 1;
            }
         }
      });
      // Click handler for the email toggle that sets which rows are visible. The recipient and
      // SMTP rows also need the send toggle to be on.
      emailTGBT.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (settingsLoaded) updateButton.setVisibility(View.VISIBLE);

            if (emailTGBT.isChecked()) {
               // The mail row stays hidden for a zwave camera, matching the layout set up above.
               if (1 != cameraData.support_zwave) mail_relativeLayout.setVisibility(View.VISIBLE);

               // With no stored trigger type, turning email on pre-selects the schedule option.
               if (settings.motionTriggerType == 0) {
                  scheduleRB.setChecked(true);
               }
               smtp_relativeLayout.setVisibility(View.VISIBLE);
               r_relativeLayout.setVisibility(View.VISIBLE);
               send_email_relativeLayout.setVisibility(View.VISIBLE);
               if (sendTGBT.isChecked()) {
                  smtp_relativeLayout.setVisibility(View.VISIBLE);
                  r_relativeLayout.setVisibility(View.VISIBLE);
               } else {
                  smtp_relativeLayout.setVisibility(View.GONE);
                  r_relativeLayout.setVisibility(View.GONE);
               }
            } else {
               smtp_relativeLayout.setVisibility(View.GONE);
               r_relativeLayout.setVisibility(View.GONE);
               mail_relativeLayout.setVisibility(View.GONE);
               send_email_relativeLayout.setVisibility(View.GONE);
            }
         }
      });
      // The send toggle shows or hides only the SMTP and recipient rows.
      sendTGBT.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (settingsLoaded) updateButton.setVisibility(View.VISIBLE);
            if (sendTGBT.isChecked()) {
               smtp_relativeLayout.setVisibility(View.VISIBLE);
               r_relativeLayout.setVisibility(View.VISIBLE);
            } else {
               smtp_relativeLayout.setVisibility(View.GONE);
               r_relativeLayout.setVisibility(View.GONE);
            }
         }
      });

      // Restores the saved state; a null settings closes the screen instead.
      if (settings != null) {
         // Each set bit checks its option: a stored 273 (256 + 16 + 1) checks sound, PIR and
         // motion. A stored 0 turns the email toggle off.
         if (settings.motionTriggerType != 0) {
            emailTGBT.setChecked(true);
            DICB.setChecked(false);
            motionCB.setChecked(false);
            PIRCB.setChecked(false);
            scheduleRB.setChecked(false);
            soundCB.setChecked(false);
            if ((settings.motionTriggerType & 1) == 1) motionCB.setChecked(true);
            if ((settings.motionTriggerType & 2) == 2) DICB.setChecked(true);
            if ((settings.motionTriggerType & 4) == 4) scheduleRB.setChecked(true);
            if ((settings.motionTriggerType & 16) == 16) PIRCB.setChecked(true);
            if ((settings.motionTriggerType & 256) == 256) soundCB.setChecked(true);
         } else {
            emailTGBT.setChecked(false);
            // A zwave camera keeps its SMTP and recipient rows visible here.
            if(1 != cameraData.support_zwave){
              mail_relativeLayout.setVisibility(View.GONE);
              smtp_relativeLayout.setVisibility(View.GONE);
              r_relativeLayout.setVisibility(View.GONE);
              send_email_relativeLayout.setVisibility(View.GONE);
            }
         }

         // A stored emailAlarm of 1 checks the send toggle, whose change listener then sets
         // emailAlarmEnabled to 1.
         if (1 == settings.emailAlarm) {
            sendTGBT.setChecked(true);
         } else {
            if(1 != cameraData.support_zwave){
              sendTGBT.setChecked(false);
              smtp_relativeLayout.setVisibility(View.GONE);
              r_relativeLayout.setVisibility(View.GONE);
            }
         }

         // Stored sensitivities 1 to 10 map to spinner positions 0 to 9.
         motionSensitivityIndex = settings.motionSensitivyit - 1;

         Spinner spinner = (Spinner) findViewById(R.id.emailSpinner);
         // Both spinners take their entries from R.array.sensitivity, so positions line up with
         // the 1-to-10 values.
         ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this, R.array.sensitivity, R.layout.room_spinner_item);
         spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_layout);
         spinner.setAdapter(spinnerArrayAdapter);
         spinner.setSelection(motionSensitivityIndex);
         // The spinner reports the restored selection once after layout. That first call only sets
         // spinnerTouched and motionSensitivity, so the value sent matches what is shown. Position
         // p sets p + 1, and positions outside 0 to 9 leave the value unchanged.
         spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
               if (settingsLoaded && spinnerTouched) updateButton.setVisibility(View.VISIBLE);
               spinnerTouched = true;
               switch (position) {
                  case 0:
                     motionSensitivity = 1;
                     break;
                  case 1:
                     motionSensitivity = 2;
                     break;
                  case 2:
                     motionSensitivity = 3;
                     break;
                  case 3:
                     motionSensitivity = 4;
                     break;
                  case 4:
                     motionSensitivity = 5;
                     break;
                  case 5:
                     motionSensitivity = 6;
                     break;
                  case 6:
                     motionSensitivity = 7;
                     break;
                  case 7:
                     motionSensitivity = 8;
                     break;
                  case 8:
                     motionSensitivity = 9;
                     break;
                  case 9:
                     motionSensitivity = 10;
                     break;
               }
            } //end onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

         });
         String tempStr2 = "newmontionsen = " + motionSensitivity;
         // The sound spinner uses the same 1-to-10 mapping and shares spinnerTouched with the
         // motion spinner.
         soundSensitivityIndex = settings.soundSensitivyit - 1;
         Spinner soundSpinner = (Spinner) findViewById(R.id.soundSpinner);
         ArrayAdapter<CharSequence> soundSpinnerArrayAdapter = ArrayAdapter.createFromResource(this, R.array.sensitivity, R.layout.room_spinner_item);
         soundSpinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_layout);
         soundSpinner.setAdapter(soundSpinnerArrayAdapter);
         // The sound spinner's own first callback is what sets soundSensitivity from the stored
         // value.
         soundSpinner.setSelection(soundSensitivityIndex);
         soundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
               if (settingsLoaded && spinnerTouched) updateButton.setVisibility(View.VISIBLE);
               spinnerTouched = true;
               switch (position) {
                  case 0:
                     soundSensitivity = 1;
                     break;
                  case 1:
                     soundSensitivity = 2;
                     break;
                  case 2:
                     soundSensitivity = 3;
                     break;
                  case 3:
                     soundSensitivity = 4;
                     break;
                  case 4:
                     soundSensitivity = 5;
                     break;
                  case 5:
                     soundSensitivity = 6;
                     break;
                  case 6:
                     soundSensitivity = 7;
                     break;
                  case 7:
                     soundSensitivity = 8;
                     break;
                  case 8:
                     soundSensitivity = 9;
                     break;
                  case 9:
                     soundSensitivity = 10;
                     break;
               }
            } //end onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
         });
         String tempStr3 = "newsoundsen = " + soundSensitivity;
      } else {
         finish();
      }
   }

   public class SettingsFetchTask extends AsyncTask<String, Void, byte[]> {
      public final LoadingDialog progressDialog = LoadingDialog.create(OtherSettingsscheduleEmailAlarm.this);
      public boolean cancelled = false;

      /**
       * Requests the current email settings by listing the wanted codes under 249, using the same
       * header and fixed sections as EmailSettingsSaveTask. With a reply it parses EmailAlarmData
       * and fills the form.
       */
      @Override
      public byte[] doInBackground(String... params) {
         int[] videoEnabledSection = { 0, 0, 0, 0, 0 };
         int[] authSection = { 0, 0 };
         String camId = params[0];
         // Kept in saveCredentials so the later save request sends the same account and password.
         saveCredentials[0] = cameraData.save_account;
         saveCredentials[1] = cameraData.save_password;
         DatagramSocket sockfd = null;
         try {
            sockfd = new DatagramSocket();
            sockfd.setSoTimeout(2 * 5000); // timeout 10s
            // CommandWriter.expandToCommands turns the list of wanted codes into the int array
            // written under 249; 115 again goes in without toTypeCode.
            int[] commands = CommandWriter.expandToCommands(new int[] { CommandWriter.toTypeCode(108), CommandWriter.toTypeCode(135), CommandWriter.toTypeCode(134),
                  CommandWriter.toTypeCode(136), CommandWriter.toTypeCode(137), CommandWriter.toTypeCode(138), CommandWriter.toTypeCode(139), CommandWriter.toTypeCode(140), CommandWriter.toTypeCode(141), CommandWriter.toTypeCode(142), CommandWriter.toTypeCode(162), CommandWriter.toTypeCode(168),
                  115 });
            // The shared static payload list is replaced before building, as in the save task.
            CommandWriter.payload = new ArrayList<>();
            CommandWriter.payload.add((byte) 0xAB);
            CommandWriter.payload.add((byte) 0xCD);
            CommandWriter.payload.add((byte) 0x00);
            CommandWriter.payload.add((byte) 0x00);
            CommandWriter.payload.add((byte) 0x02);
            CommandWriter.writeShortCommand(253);
            CommandWriter.writeIntArrayCommand(1, authSection, 1);
            CommandWriter.writeWideStringCommand(2, camId);
            CommandWriter.writeWideStringCommand(14, saveCredentials[0]);
            CommandWriter.writeWideStringCommand(15, saveCredentials[1]);

            CommandWriter.writeIntArrayCommand(248, videoEnabledSection, videoEnabledSection.length);
            CommandWriter.writeIntArrayCommand(249, commands, commands.length);

            CommandWriter.payload.add((byte) 0xfe);

            // Same length rule as the save request: the size minus the four leading bytes, high
            // byte first.
            int pktLen = CommandWriter.payload.size();
            int payLoadLen = pktLen - 4;
            CommandWriter.payload.set(2, (byte) (payLoadLen >> 8));
            CommandWriter.payload.set(3, (byte) (payLoadLen & 0xff));

            byte[] pktHex = CommandWriter.toByteArray();

            String pktLenText = "info pkt Len =" + pktLen;

            DatagramPacket pkt;
            try {
               InetAddress toAddr = InetAddress.getLocalHost();
               pkt = new DatagramPacket(pktHex, pktLen, toAddr, 6037);
            } catch (UnknownHostException uhe) {
               String strTmp = "UnknownHostException, uhe = " + uhe.toString();
               return null;
            }

            try {
               sockfd.send(pkt);
               final int RESPONSE_MSG_LEN = 1472 + 42;
               byte[] rcvbuf = new byte[RESPONSE_MSG_LEN];
               DatagramPacket recvpkt = new DatagramPacket(rcvbuf, RESPONSE_MSG_LEN);
               sockfd.receive(recvpkt);
               return rcvbuf;
            } catch (InterruptedIOException ie) {
               return null;
            } catch (IOException ie) {
               String strTmp = "IOException, ie = " + ie.toString();
               return null;
            }
         } catch (SocketException se) {
            String strTmp = "SocketException = " + se.toString();
            return null;
         } finally {
            if (sockfd != null) {
               sockfd.close();
            }
         }
      }

      /**
       * Fills the form from the reply. It is skipped when back already closed the screen during
       * the fetch.
       */
      @Override
      public void onPostExecute(byte[] retPkt) {
         if (!cancelled && progressDialog.isShowing()) {
            progressDialog.dismiss();

            // No reply shows a non-cancelable error whose OK closes the screen; the form is never
            // shown.
            if (retPkt == null) {
               DialogBuilder dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
               dialog.setMessage(R.string.settings_updated_failed);
               AlertDialog.Builder builder = dialog.builder;
               if (builder != null) {
                  builder.setCancelable(false);
               }
               dialog.setPositiveButton(R.string.ok, (DialogBuilder.PositiveClickListener) (dialog1, id) -> OtherSettingsscheduleEmailAlarm.this.finish());
               dialog.hideCancelButton();
               dialog.setTitle(R.string.error);
               dialog.build();
               try {
                  dialog.show();
               } catch (Exception ex) {
               }
            } else {
               byte failedReason;
               if (!(retPkt[0] == (byte) 0xAB && retPkt[1] == (byte) 0xCD)) {
                  String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", retPkt[0], retPkt[1]);
                  failedReason = -1;
               } else if (1 != retPkt[4]) {
                  String.format("message format version %d incorrect", retPkt[4]);
                  failedReason = -2;
               } else {
                  byte messageType = retPkt[5];
                  int pktlen = (ByteUtils.toUnsigned(retPkt[2]) << 8) + ByteUtils.toUnsigned(retPkt[3]);
                  failedReason = 1; // default fail
                  byte responseCode = 1;
                  byte modelID = 0;

                  int pointData = 6; // point to first byte of body(payload)
                  // The extra pointData > 0 test ends the scan when nextOffset returns an offset
                  // that is not positive.
                  while ((pointData < pktlen) && (pointData > 0)) {
                     switch (retPkt[pointData]) {
                        case 9:
                           responseCode = retPkt[pointData + 2];
                           break;
                        case 10:
                           failedReason = retPkt[pointData + 2];
                           break;
                        case 40:
                           modelID = retPkt[pointData + 2];
                           break;
                        default:
                           break;
                     }
                     pointData = ViewHelper.nextOffset(retPkt[pointData + 1], 2, pointData);
                  }
                  if (responseCode == 0) {
                     String.format("Play success! modelID = %d", modelID);
                     failedReason = 0;
                  } else {
                     String.format("responseCode = %d, failedReason = %d", responseCode, failedReason);
                  }
               }

               // A failure shows an error whose OK closes the screen, but the reply is still
               // parsed and the form filled below.
               if (failedReason != 0) {
                  int errId;
                  switch (failedReason) {
                     case 4:
                        errId = R.string.settings_updated_failed;
                        break;
                     case 5:
                        errId = R.string.get_settings_failed;
                        break;
                     default:
                        errId = R.string.getsettings_get_Other_settings_failed;
                        break;
                  }

                  ViewHelper.buildMessage("Faield reason = ", failedReason, ". errId = ", errId);
                  DialogBuilder dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
                  dialog.setMessage(errId);
                  AlertDialog.Builder builder = dialog.builder;
                  if (builder != null) {
                     builder.setCancelable(false);
                  }
                  dialog.setPositiveButton(R.string.ok, (DialogBuilder.PositiveClickListener) (d, id) -> OtherSettingsscheduleEmailAlarm.this.finish());
                  dialog.hideCancelButton();
                  dialog.setTitle(R.string.error);
                  dialog.build();
                  try {
                     dialog.show();
                  } catch (Exception ex) {
                  }
               }
               // settingsLoaded is set only after populateViews, so the restore calls made there
               // keep the update button hidden.
               settings = new EmailAlarmData();
               settings.Parse(retPkt);
               populateViews();
               settingsLoaded = true;
            }
         }
      }

      /**
       * Back during the fetch marks the task cancelled and closes the screen, as in the save
       * tasks.
       */
      @Override
      public void onPreExecute() {
         progressDialog.setCanceledOnTouchOutside(false);
         progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
               if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                  cancelled = true;
                  dialog.dismiss();
                  finish();
                  return true;
               }
               return false;
            }
         });
         progressDialog.show();
      }
   }

   /**
    * Accepts only an OK result from the SMTP screen. The returned values replace the ones sent
    * there and go out with the next EmailSettingsSaveTask; a missing port or user flag comes back
    * as -1.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == R.string.schedule_smtp_settings && resultCode == Activity.RESULT_OK) {
         String smtpServer = data.getStringExtra("smtp_server");
         smtpPort = data.getIntExtra("smtp_port", -1);
         smtpUseUser = data.getIntExtra("smtpUseUser_return", -1);
         String smtpAccount = data.getStringExtra("smtp_user");
         String smtpPassword = data.getStringExtra("smtp_pw");

         smtpSettings[0] = smtpServer;
         smtpSettings[1] = smtpAccount;
         smtpSettings[2] = smtpPassword;
      }
   }

   /**
    * Hides the keyboard, then asks whether to save if the update button shows unsaved edits;
    * otherwise it leaves normally.
    */
   @Override
   public void onBackPressed() {
      View v = getCurrentFocus();

      if (v != null) {
         InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
      if (updateButton != null && updateButton.getVisibility() == View.VISIBLE) {

         DialogBuilder dialog = new DialogBuilder(OtherSettingsscheduleEmailAlarm.this);
         dialog.setMessage(R.string.do_you_want_save);
         // Yes checks each non-empty address format and, when its row is shown, the interval, then
         // picks a save task.
         dialog.setPositiveButton(R.string.yes, (DialogBuilder.PositiveClickListener) (dialogInterface, i) -> {
            if (!email1Edit.getText().isEmpty() && !isValidEmail(email1Edit.getText())) {
               showErrorDialog(R.string.invalid_email_address);
            } else if (!email2Edit.getText().isEmpty() && !isValidEmail(email2Edit.getText())) {
               showErrorDialog(R.string.invalid_email_address);

            } else if (!email3Edit.getText().isEmpty() && !isValidEmail(email3Edit.getText())) {
               showErrorDialog(R.string.invalid_email_address);
            } else {
               if (intervalEnabled) {
                  if (triggerIntervalEdit.getText().isEmpty() || !isValidInterval(triggerIntervalEdit.getText())) {
                     showErrorDialog(R.string.email_range_email_interval);
                     return;
                  }
               }
               // The else binds to the inner if, so no task starts when cameraData is null.
               if (cameraData != null) if (1 == emailAlarmEnabled || 1 == cameraData.support_zwave) new OtherSettingsscheduleEmailAlarm.EmailSettingsSaveTask().execute(cameraData.camId);
               else new MotionTriggerSaveTask().execute(cameraData.camId);
            }

         });
         dialog.setNegativeButton(R.string.no, (DialogBuilder.NegativeClickListener) (dialogInterface, i) -> finish());
         // The dialog is handed to LogUtils.setDialogCancelable with false; No closes the screen.
         LogUtils.setDialogCancelable(dialog, false);
      } else {
         super.onBackPressed();
         finish();
      }
   }

   /**
    * Reads CameraData and the optional SupportModelData from the extras, then starts the fetch
    * chain: straight to SettingsFetchTask when support data was passed, else SupportTypesFetchTask
    * first, which starts SettingsFetchTask itself on success.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      NewHomeListPage.skipNetworkCheck = true;
      this.setContentView(R.layout.other_settings_schedule_email_onoff);
      String fontPath = "fonts/HELVETICANEUELTPRO-TH.ttf";
      Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
      ViewGroup rootLayout = (ViewGroup) findViewById(R.id.relayout);
      // Applies the FontLoader typeface to the root layout through ZwaveShareData.setFont.
      fontManager.setFont(rootLayout, FontLoader.loadTypeface(this.getAssets()));
      scrollView = (ScrollView) findViewById(R.id.scrollView1);
      // Hidden until populateViews has settings to show.
      scrollView.setVisibility(View.INVISIBLE);
      intentExtras = this.getIntent().getExtras();
      cameraData = (CameraData) intentExtras.getSerializable("CameraData");
      // Null when the caller passed no support data, which sends onCreate through
      // SupportTypesFetchTask.
      supportModelData = (SupportModel) intentExtras.getSerializable("SupportModelData");


      // Without camera data the screen closes before any request is sent.
      if (intentExtras == null || cameraData == null) {
         finish();
      } else {
         if (supportModelData != null) {
            new SettingsFetchTask().execute(cameraData.camId);
         } else new SupportTypesFetchTask().execute(cameraData.camId);

         // The SMTP fields start empty; populateViews replaces them with the fetched values once
         // the asynchronous fetch completes.
         smtpSettings[0] = "";
         smtpSettings[1] = "";
         smtpSettings[2] = "";

      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

   }
}
