/*
 * Finds gateways through a local UDP service on port 6037 and lets the user connect the camera in
 * cameraInfo to one of them or disconnect it, with dialogs at each step. The constructor starts a
 * search. searchGateways stores the parsed reply in gatewayList and calls showGatewayList, where a
 * row click sets selectedGateway and leads either to showManualInput and then connectGateway, or
 * to disconnectGateway. Each exchange sends one packet and waits on an io thread for one reply,
 * with a 15-second timeout, then parses it on the main thread. All subscriptions go into
 * disposables, which dismissAndDispose cancels, and a successful connect or disconnect finishes
 * the callback's activity with a result code.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.BrandAndModel.BrandAndModelActivity;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

public class NessGatewayConnector {
  public CameraInfo cameraInfo;
  /**
   * Shown while a connect or disconnect is pending, and in remove mode while the first search
   * runs; every success, error and cancel path dismisses it.
   */
  public LoadingDialog progressDialog;
  /**
   * True when the user is choosing a gateway to connect to, and false when listing gateways to
   * disconnect from; it also travels in the search packet and picks the texts, row layout and
   * click actions.
   */
  public boolean isSelectMode;
  /**
   * Built lazily by startSearch and reused on every retry, so repeated searches never stack copies
   * of it.
   */
  public DialogBuilder searchDialog;
  /**
   * Holds the list dialog last shown by showGatewayList; a row click dismisses it after starting
   * the chosen action.
   */
  public DialogBuilder gatewayDialog;
  /**
   * Filled by searchGateways from the nested 0x109 field; showGatewayList builds its rows from it,
   * and showManualInput reads it, so it must be set before either runs.
   */
  public GatewayList gatewayList;
  public Context context;
  /**
   * Maps the device model the user picks to the integer sent in the connect packet, so D8 sends 1
   * and D16 sends 2.
   */
  public enum ModelType {
    D8(1),
    D16(2);

    public int value;

    ModelType(int value) {
      this.value = value;
    }

    public int getValue() {
      return this.value;
    }
  };
  /**
   * Defaults to D8 and keeps the last radio choice across repeated manual input dialogs, because
   * only the radio listeners change it.
   */
  public ModelType modelType = ModelType.D8;
  /**
   * The success dialogs cast this to ActivityResultHandler to reach its activity, so any non-null
   * value must be of that type.
   */
  public ConnectCallback callback = null;
  /**
   * Set by a row click in showGatewayList; connect, disconnect, the manual input dialog and the
   * error texts all read its ip, so it must be set before any of them runs.
   */
  public Gateway selectedGateway;
  /**
   * Collects every UDP subscription so dismissAndDispose can cancel all pending network work at
   * once.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  /**
   * In select mode the search dialog covers the search; otherwise the progress dialog does. Either
   * way the search begins at once, so building this object starts network traffic.
   */
  public NessGatewayConnector(Context context, CameraInfo cameraInfo, boolean isSelectMode,ConnectCallback
      callback) {
    this.context = context;
    this.isSelectMode = isSelectMode;
    this.callback = callback;
    this.cameraInfo = cameraInfo;
    progressDialog = LoadingDialog.create(context);
    if (isSelectMode) {
      startSearch();
    } else {
      if (progressDialog != null && !progressDialog.isShowing()) {
        progressDialog.show();
      }
      searchGateways();
    }
  }

  /**
   * Called from nearly every cancel or OK path to end the whole flow: it hides the progress dialog
   * and cancels every pending subscription. dispose is only called when at least one subscription
   * is held, and clear then drops them all.
   */
  public final void dismissAndDispose() {
    if(progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }

    if(disposables != null) {
      if(disposables.size() > 0) {
        disposables.dispose();
      }
      disposables.clear();
    }
  }

  /**
   * Sends a disconnect request for the camera to the local service on port 6037 and shows a
   * success or error dialog on the main thread. The account and password are read once on the
   * calling thread, so later edits to cameraInfo do not reach this request.
   */
  public final void disconnectGateway(final Gateway selectGateway) {
    if (progressDialog != null && !progressDialog.isShowing()) {
      progressDialog.show();
    }
    final String cameraId = cameraInfo.getCamId();
    final String account = cameraInfo.getSave_account();
    final String password = cameraInfo.getSave_password();

    disposables.add(
        Observable.create((ObservableOnSubscribe<Object>) e -> {
          // The gateway address comes from the parameter, while the dialogs below read
          // selectedGateway.ip; the two agree when the call comes from a row click or from a
          // retry.
          byte[] sendingData = TlvPacketBuilder.buildDisconnectPacket(cameraId, account, password, selectGateway
              .ip);
          DatagramSocket socket = new DatagramSocket();
          // The packet goes to the device's own address rather than to the gateway, so the local
          // service on port 6037 does the network work.
          DatagramPacket sendPacket = new DatagramPacket(sendingData, sendingData.length, InetAddress
              .getLocalHost(), 6037);
          socket.send(sendPacket);
          // One datagram of up to 400 bytes is read, and a longer reply is cut to that size. The
          // whole array is passed on, so bytes past the received length stay zero.
          final byte[] receivedData = new byte[400];
          DatagramPacket receivePacket = new DatagramPacket(receivedData, receivedData
              .length);
          // receive blocks with no socket timeout of its own; if no reply arrives, the 15-second
          // Rx timeout sends a TimeoutException to the error handler. If a SocketException is
          // thrown, nothing is emitted and the stream just completes.
          try {
            socket.receive(receivePacket);
            e.onNext(receivedData);
          } catch (SocketException se) { }
          finally {
            socket.close();
          }
          e.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(15L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
          // Each reply is a list of typed fields, and each field's data is read through its own
          // ByteBuffer so that the reads in one case do not affect the others.
          byte[] receiveData = (byte[])data;
          ResponseParser responseParser = new ResponseParser(receiveData);
          String cameraIdStr = "";
          byte responseCode = 0;
          byte failReason = 0;
          boolean hasFailCode = false;
          for (ResponseField responseField : responseParser.fields) {
            ByteBuffer bb = ByteBuffer.wrap(responseField.data, 0, responseField.data.length);
            switch (responseField.type) {
              case 0x01:
                if (bb.hasRemaining()) {
                  byte enable = bb.get();
                }
                break;
              case 0x02:
                if (bb.hasRemaining()) {
                  // Reads exactly nine bytes as the camera id. ByteBuffer.get throws
                  // BufferUnderflowException when fewer than nine remain, and that exception
                  // leaves this handler.
                  byte[] c = new byte[9];
                  bb.get(c, 0, c.length);
                  try {
                    cameraIdStr = new String(c, "UTF-8").intern();
                  } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                  }
                }
                break;
              case 0x09:
                // Only the first byte of field 0x09 is used. It stays 0 when no such field is
                // present, and 0 takes the success branch below.
                if (bb.hasRemaining()) {
                  responseCode = bb.get();
                }
                break;
              case 0x0A:
                if (bb.hasRemaining()) {
                  failReason = bb.get();
                }
                break;
              case 0xCC:
                // camera fail reason
                if (bb.hasRemaining()) {
                  new StringBuilder("CameraFailReasonParseData: fail code = ").append(bb.get()).toString();
                  hasFailCode = true;
                }
                break;
              case 0xDD:
                if (responseField.length >= 4) {
                  // camera info
                  CameraInfoManager.getInstance().handleData(responseField.data);
                }
                // falls through
              default:
                new StringBuilder("unknow type:").append(responseField.type).toString();
                break;
            }
          }
          new StringBuilder("cameraId:").append(cameraIdStr).append(" ,responseCode:").append(responseCode)
              .append(" ,failReason:").append(failReason).append(" ,hasFailCode:").append(hasFailCode).toString();
          if (progressDialog != null
              && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
          // A response code of 0 means success. Any other value, for example 3, leads to the retry
          // or cancel error dialog.
          if (responseCode == 0) {
            String message;
            String title = context.getResources().getString(R.string.success);
            message = context.getResources().getString(R.string
                .ness_gateway_disconnect_success)
                + " " + selectedGateway.ip + " " + context.getResources().getString(
                R.string.playback_removed);
            AlertDialogBuilder dialog = new AlertDialogBuilder(context, title, message);
            // The OK listener sets the activity result to 36 when its removeDeviceFlag is 0 or
            // below, for example 0 gives 36, and to 37 otherwise, for example 2 gives 37, and then
            // finishes the activity.
            dialog.listener = (which) -> {
              if (callback != null) {
                BrandAndModelActivity activity = ((ActivityResultHandler) callback).activity;
                activity.setResult(activity.removeDeviceFlag <= 0 ? 36 : 37);
                ((ActivityResultHandler) callback).activity.finish();
              }
            };
            dialog.show();
          } else {
            showDisconnectError();
          }
          new StringBuilder("doDisconnectGateway response:").append(responseCode).append(",failReason:")
              .append(failReason).toString();
        }, error -> {
          // The timeout, socket errors and parse errors all end here. The progress dialog is not
          // dismissed on this path, unlike the success and complete paths.
          showDisconnectError();
          new StringBuilder().append("doDisconnectGateway error: ").append(error.getMessage()).toString();
        },() -> {
          // Runs on completion, including the case where receive failed and nothing was emitted,
          // so the spinner always goes away.
          if (progressDialog != null
              && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
        }));
  }

  /**
   * Offers a retry, which calls disconnectGateway again with the same selectedGateway, or a cancel
   * that ends the whole flow. It needs selectedGateway to be set, because the message appends its
   * ip.
   */
  public final void showDisconnectError() {
    String title = context.getResources().getString(R.string.error);
    String message = context.getResources().getString(R.string.ness_gateway_disconnect_error)
        + " " + selectedGateway.ip;
    DialogBuilder dialog = new DialogBuilder(context);
    dialog.setTitle(title);
    dialog.setMessage(message);
    dialog.setCancelable(false);
    dialog.setPositiveButton(R.string.download_retry, (dialogInterface, which) ->
        disconnectGateway(selectedGateway));
    dialog.setNegativeButton(R.string.cancel, (dialogInterface, which) -> dismissAndDispose());
    dialog.setOnCancelListener(d -> {
      d.dismiss();
      dismissAndDispose();
    });
    dialog.create();
    dialog.show();
  }

  /**
   * Sends the connect request with the master code, port and modelType, and shows success, a retry
   * prompt, or a timeout dialog. The caller shows the progress dialog first.
   */
  public void connectGateway(Gateway selectGateway, String masterCodeStr, String portStr) {
    StringBuilder builder = new StringBuilder("setConnectChannel GatewayInfo NESS IP:");
    builder.append(selectGateway.ip);
    builder.append(",masterCode:").append(masterCodeStr);
    builder.append(",port:").append(portStr);
    builder.append(",modelType:").append(modelType.toString()).toString();

    final String cameraId = cameraInfo.getCamId();
    final String account = cameraInfo.getSave_account();
    final String password = cameraInfo.getSave_password();
    // Runs on the calling thread, so a port text that is not an integer throws
    // NumberFormatException here before any packet is sent.
    final int port = Integer.valueOf(portStr);
    disposables.add(
        Observable.create((ObservableOnSubscribe<Object>) e -> {
          // modelType is read when the packet is built on the io thread, so a radio change made
          // after the OK button is pressed can still reach this packet.
          byte[] sendingData = TlvPacketBuilder.buildConnectPacket(cameraId, account, password, selectGateway
              .ip, masterCodeStr, port, modelType.getValue());
          DatagramSocket socket = new DatagramSocket();
          DatagramPacket sendPacket = new DatagramPacket(sendingData, sendingData.length, InetAddress
              .getLocalHost(), 6037);
          socket.send(sendPacket);
          final byte[] receivedData = new byte[400];
          DatagramPacket receivePacket = new DatagramPacket(receivedData, receivedData.length);
          try {
            socket.receive(receivePacket);
            e.onNext(receivedData);
          } catch (SocketException se) {
          } finally {
            socket.close();
          }
          e.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(15L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
              byte[] receiveData = (byte[])data;
              // Parses the reply with the same field switch as disconnectGateway; only field 0x09
              // decides which branch runs below.
              ResponseParser responseParser = new ResponseParser(receiveData);
              String cameraIdStr = "";
              byte responseCode = 0;
              byte failReason = 0;
              boolean hasFailCode = false;
              for (ResponseField responseField : responseParser.fields) {
                ByteBuffer bb = ByteBuffer.wrap(responseField.data, 0, responseField.data.length);
                switch (responseField.type) {
                  case 0x01:
                    if (bb.hasRemaining()) {
                      byte enable = bb.get();
                    }
                    break;
                  case 0x02:
                    if (bb.hasRemaining()) {
                      byte[] c = new byte[9];
                      bb.get(c, 0, c.length);
                      try {
                        cameraIdStr = new String(c, "UTF-8").intern();
                      } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                      }
                    }
                    break;
                  case 0x09:
                    if (bb.hasRemaining()) {
                      responseCode = bb.get();
                    }
                    break;
                  case 0x0A:
                    if (bb.hasRemaining()) {
                      failReason = bb.get();
                    }
                    break;
                  case 0xCC:
                    // camera fail reason
                    if (bb.hasRemaining()) {
                      new StringBuilder("CameraFailReasonParseData: fail code = ").append(bb.get()).toString();
                      hasFailCode = true;
                    }
                    break;
                  case 0xDD:
                    if (responseField.length >= 4) {
                      // camera info
                      CameraInfoManager.getInstance().handleData(responseField.data);
                    }
                    // falls through
                  default:
                    new StringBuilder("unknow type:").append(responseField.type).toString();
                    break;
                }
              }
              new StringBuilder("cameraId:").append(cameraIdStr).append(" ,responseCode:").append(responseCode)
                  .append(" ,failReason:").append(failReason).append(" ,hasFailCode:").append(hasFailCode).toString();
              if (progressDialog != null
                  && progressDialog.isShowing()) {
                progressDialog.dismiss();
              }
              if (responseCode == 0) {
                String message;
                String title = context.getResources().getString(R.string.success);
                message = context.getResources().getString(R.string
                    .ness_gateway_connect_success) + " " +
                    selectedGateway.ip;
                AlertDialogBuilder dialog = new AlertDialogBuilder(context, title, message);
                dialog.listener = (which) -> {
                  if (callback != null) {
                    BrandAndModelActivity activity = ((ActivityResultHandler) callback).activity;
                    activity.setResult(activity.removeDeviceFlag <= 0 ? 36 : 37);
                    ((ActivityResultHandler) callback).activity.finish();
                  }
                };
                dialog.show();
              } else {
                // A non-zero code sends the user back to the manual input dialog through retry, so
                // the master code and port can be typed again.
                DialogBuilder dialog = new DialogBuilder(context);
                dialog.setTitleRes(R.string.error);
                dialog.setMessageRes(R.string.master_code_or_port_error);
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.download_retry, (d, which) -> showManualInput());
                dialog.setNegativeButton(R.string.cancel, (d, which) -> {
                  dismissAndDispose();
                });
                dialog.setOnCancelListener((d) -> {
                  d.dismiss();
                  dismissAndDispose();
                });
                dialog.create();
                dialog.show();
              }
              new StringBuilder("setConnectChannel response:").append(responseCode).append(",failReason:")
                  .append(failReason).toString();
            }, error -> {
              // Here the positive button cancels and the negative button retries with the same
              // gateway, code and port, which is the reverse of the other error dialogs.
              DialogBuilder dialog = new DialogBuilder(context);
              dialog.setTitleRes(R.string.error);
              dialog.setMessageRes(R.string.ness_connect_timeout);
              dialog.setCancelable(false);
              dialog.setPositiveButton(R.string.cancel, (d, which) -> dismissAndDispose());
              dialog.setNegativeButton(R.string.download_retry, (d, which) -> connectGateway(selectGateway,
                  masterCodeStr, portStr));
              dialog.setOnCancelListener( (d) -> {
                dismissAndDispose();
                d.dismiss();
              });
              dialog.create();
              dialog.show();
              if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
              }
              new StringBuilder("setConnectChannel error: ").append(error.getMessage()).toString();
            }, () -> { }));
  }

  /**
   * Asks for the master code and port in a shared manual input layout. The OK button connects only
   * when both fields are non-empty.
   */
  public final void showManualInput() {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View layout = layoutInflater.inflate(R.layout.add_sv_gw_manual_input_layout, null);
    // The layout's id row is hidden and its admin fields are reused, with the admin field holding
    // the master code and the admin password field holding the port.
    layout.findViewById(R.id.inputIdLayout).setVisibility(View.GONE);
    layout.findViewById(R.id.inputAdminLayout).setVisibility(View.VISIBLE);
    final EditText masterCodeET = (EditText) layout.findViewById(R.id.adminEditText);
    final EditText portET = (EditText) layout.findViewById(R.id.adminPWEditText);
    final TextView ipTV = (TextView) layout.findViewById(R.id.gatewayIdText);
    ipTV.setText(new StringBuilder("IP: ").append(selectedGateway.ip).toString());

    masterCodeET.setHint(R.string.master_code);
    // MaxLengthWatcher is built with 6 for the master code field.
    masterCodeET.addTextChangedListener(new MaxLengthWatcher(context, 6, masterCodeET));
    portET.setHint(R.string.port);
    // The port field starts at 2401, and its filter is built with the bounds 0 and 65535.
    portET.setText(String.valueOf(2401));
    portET.setFilters(new InputFilter[]{new NumberRangeFilter("0", "65535")});
    portET.setInputType(InputType.TYPE_CLASS_NUMBER);

    // The device model radios appear only when selecting a gateway and the list is non-empty;
    // otherwise modelType keeps its current value.
    if (isSelectMode && gatewayList.entries.size() > 0) {
      final View deviceTypeLayout = layoutInflater.inflate(R.layout
          .select_ness_device_model_layout, null);
      RadioButton d8RadioButton = (RadioButton) deviceTypeLayout.findViewById(R.id
          .d8RadioButton);
      RadioButton d16RadioButton = (RadioButton) deviceTypeLayout.findViewById(R.id
          .d16RadioButton);
      d8RadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          modelType = ModelType.D8;
        }
      });
      d16RadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
        if (isChecked) {
          modelType = ModelType.D16;
        }
      });
      LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.linelayout);
      linearLayout.addView(deviceTypeLayout);
    }

    DialogBuilder dialog = new DialogBuilder(context);
    dialog.setMessageRes(R.string.Pleaseenteryourmastercodeandport);
    dialog.setView(layout);
    dialog.setCancelable(false);
    // The empty listener is replaced below once the dialog exists; the dialog is then dismissed
    // only after valid input, so an empty field leaves it open.
    dialog.setPositiveButton(R.string.ok, (d, which) -> { });
    dialog.setNegativeButton(R.string.cancel, (d, which) -> {
      ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(portET.getWindowToken(), 0);
      dismissAndDispose();
    });
    dialog.setOnCancelListener((d) -> {
      ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(portET.getWindowToken(), 0);
      dismissAndDispose();
      d.dismiss();
    });
    dialog.create();
    dialog.show();
    ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    // getButton is called after show, since the button exists only then.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
      String masterCodeStr = masterCodeET.getText().toString();
      String portStr = portET.getText().toString();
      boolean inputError = false;
      // The master code is checked first. If both fields are empty, only the master code error is
      // shown.
      if (masterCodeStr == null || masterCodeStr.isEmpty() || masterCodeStr
          .equals("")) {
        showErrorDialog(R.string.ness_master_code_letters_loss).show();
      } else if (portStr == null || portStr.isEmpty() || portStr.equals("")) {
        showErrorDialog(R.string.ness_port_letters_loss).show();
      } else {
        // Set true only when both fields are filled, and then the connect request is sent.
        inputError = true;
      }
      if (inputError) {
        if (progressDialog != null && progressDialog
            .isShowing() == false) {
          progressDialog.show();
        }
        connectGateway(selectedGateway, masterCodeStr, portStr);
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(portET.getWindowToken(), 0);
        dialog.dismiss();
      }
    });
  }

  /**
   * Builds and creates the error dialog but does not show it, so the caller must call show. Its
   * only button is OK, with no action attached.
   */
  public final DialogBuilder showErrorDialog(int msgID) {
    DialogBuilder errorDialog = new DialogBuilder(context);
    errorDialog.setTitleRes(R.string.error);
    errorDialog.setMessageRes(msgID);
    errorDialog.setPositiveButton(R.string.ok, null);
    errorDialog.hideCancelButton();
    errorDialog.create();
    return errorDialog;
  }

  /**
   * Shows the reusable searching dialog and sends a new search. It is the entry point in select
   * mode and the retry target after a search error.
   */
  public final void startSearch() {
    if (searchDialog == null) {
      DialogBuilder dialog = new DialogBuilder(context);
      dialog.setTitleRes(R.string.extension_ness_gateway);
      dialog.setMessageRes(R.string.searching_ness_gateway);
      dialog.setCancelable(false);
      dialog.setPositiveButton(R.string.cancel, (d, which) -> dismissAndDispose());
      dialog.setOnCancelListener((d) -> {
        d.dismiss();
        dismissAndDispose();
      });
      dialog.create();
      searchDialog = dialog;
    }
    searchDialog.show();
    searchGateways();
  }

  /**
   * Sends a search packet and turns the reply into gatewayList. The search dialog is dismissed on
   * completion or error, and the flow goes on to showGatewayList or an error dialog.
   */
  public final void searchGateways() {
    final String cameraId = cameraInfo.getCamId();
    final String account = cameraInfo.getSave_account();
    final String password = cameraInfo.getSave_password();

    disposables.add(
        Observable.create((ObservableOnSubscribe<Object>) e -> {
          byte[] sendingData = TlvPacketBuilder.buildSearchPacket(cameraId, account, password, isSelectMode);
          DatagramSocket socket = new DatagramSocket();
          DatagramPacket sendPacket = new DatagramPacket(sendingData, sendingData.length, InetAddress
              .getLocalHost(), 6037);
          socket.send(sendPacket);

          // A search reply can list many gateways, so this buffer is 4096 bytes, larger than the
          // 400 used for connect and disconnect replies.
          final byte[] receivedData = new byte[4096];
          DatagramPacket receivePacket = new DatagramPacket(receivedData, receivedData
              .length);
          try {
            socket.receive(receivePacket);
            e.onNext(receivedData);
          } catch (SocketException se) {
          } finally {
            socket.close();
          }
          // Parsing into ResponseParser happens in map, before observeOn, so it runs on the io
          // thread and the main thread only walks the fields.
          e.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(15L, TimeUnit.SECONDS)
        .map(response -> new ResponseParser((byte[])response))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          ResponseParser responseParser = response;
          for (ResponseField responseField : responseParser.fields) {
            switch (responseField.type) {
              // Only field 0xF9 matters here; its data holds nested fields, parsed with
              // FrameType.TWO.
              case 0xF9:
                TlvList tlvList = new TlvList(responseField.data, ResponseField
                    .FrameType.TWO);
                gatewayLoop:
                for (ResponseField gwtList : tlvList) {
                  switch (gwtList.type) {
                    case 0x109:
                      // The first nested 0x109 field replaces gatewayList, and the labeled break
                      // skips any later entries. The outer loop still runs, so a second 0xF9 field
                      // would rebuild the list.
                      gatewayList = new GatewayList(gwtList.data);
                      // When the count is 0, the error text depends on the mode, and OK or cancel
                      // ends the flow.
                      if (gatewayList.count > 0) {
                        for (Gateway gateway : gatewayList.entries) {
                          new StringBuilder("gateway IP:").append(gateway.ip).append(",status:").append(gateway.status).toString();
                        }
                        showGatewayList();
                      } else {
                        if (isSelectMode) {
                          DialogBuilder dialog = new DialogBuilder(context);
                          dialog.setTitleRes(R.string.error);
                          dialog.setMessageRes(R.string.search_ness_gateway_fail);
                          dialog.setCancelable(false);
                          dialog.setPositiveButton(R.string.ok, (d, which) -> dismissAndDispose());
                          dialog.setOnCancelListener((d) -> {
                            d.dismiss();
                            dismissAndDispose();
                          });
                          dialog.create();
                          dialog.show();
                        } else {
                          DialogBuilder dialog = new DialogBuilder(context);
                          dialog.setTitleRes(R.string.error);
                          dialog.setMessageRes(R.string.search_connected_ness_gateway_fail);
                          dialog.setCancelable(false);
                          dialog.setPositiveButton(R.string.ok, (d, which) -> dismissAndDispose());
                          dialog.setOnCancelListener((d) -> {
                            d.dismiss();
                            dismissAndDispose();
                          });
                          dialog.create();
                          dialog.show();
                        }
                      }
                      break gatewayLoop;
                  }
                }
                break;
            }
          }
        }, error -> {
          DialogBuilder dialog = new DialogBuilder(context);
          dialog.setTitleRes(R.string.error);
          dialog.setMessageRes(R.string.ness_connect_timeout);
          dialog.setCancelable(false);
          dialog.setPositiveButton(R.string.cancel, (d, which) -> dismissAndDispose());
          // Retry goes through startSearch in both modes, so the search dialog appears even in
          // remove mode.
          dialog.setNegativeButton(R.string.download_retry, (d, which) -> startSearch());
          dialog.setOnCancelListener((d) -> {
            dismissAndDispose();
            d.dismiss();
          });
          dialog.create();
          dialog.show();

          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
          }
          if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
          }
          new StringBuilder("startSearchGateway error: ").append(error.getMessage()).toString();
        },() -> {
          // Runs after onNext, so by now the list or error dialog has replaced the search dialog.
          if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
          }
        }));
  }

  /**
   * Shows one clickable row per gateway in gatewayList. In select mode a row shows its status only
   * when that status is non-zero; in remove mode every row shows online or offline.
   */
  public final void showGatewayList() {
    if (progressDialog != null
        && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View layout = layoutInflater.inflate(R.layout.add_abus_search_layout, null);
    LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.linelayout);

    for (final Gateway gateway : gatewayList.entries) {
      View gatewayItemView = layoutInflater.inflate(R.layout
          .select_sv_gateway_item_layout, null);
      TextView ipTV = (TextView) gatewayItemView.findViewById(R.id.gatewayId);
      ipTV.setText(new StringBuilder("IP:").append(gateway.ip).toString());

      if (isSelectMode) {
        if (gateway.status == 0) {
          gatewayItemView.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
        } else {
          gatewayItemView.findViewById(R.id.gatewayStatus).setVisibility(View.VISIBLE);
        }
      } else {
        gatewayItemView.findViewById(R.id.gatewayStatus).setVisibility(View.VISIBLE);
        if (gateway.status == 0) {
          ((TextView) gatewayItemView.findViewById(R.id.gatewayStatus)).setText(R
              .string.sv_gateway_offline);
        } else {
          ((TextView) gatewayItemView.findViewById(R.id.gatewayStatus)).setText(R
              .string.sv_gateway_online);
        }
      }

      // A click stores the gateway. With status 0, it opens manual input in select mode or
      // disconnects otherwise. With a non-zero status, select mode shows an already-connected
      // notice whose OK reopens the list, and remove mode disconnects. The list dialog then closes
      // in every case.
      gatewayItemView.setOnClickListener(v -> {
        selectedGateway = gateway;
        if (gateway.status == 0) {
          if (isSelectMode) {
            showManualInput();
          } else {
            disconnectGateway(selectedGateway);
          }
        } else {
          if (isSelectMode) {
            String ipStr = gateway.ip;
            String title = context.getResources().getString(R.string.abus_gateway_already_connected);
            String message = context.getResources().getString(R.string.ness_gateway_has_be_connected1) + " " + ipStr + "\n"
                + context.getResources().getString(R.string.ness_gateway_has_be_connected2);
            DialogBuilder dialog = new DialogBuilder(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.setPositiveButton(R.string.ok, (d, which) -> showGatewayList());
            dialog.setNegativeButton(R.string.cancel, (d, which) -> dismissAndDispose());
            dialog.setOnCancelListener((d) -> {
              dismissAndDispose();
              d.dismiss();
            });
            dialog.create();
            dialog.show();
          } else {
            disconnectGateway(selectedGateway);
          }
        }
        gatewayDialog.dismiss();
      });
      linearLayout.addView(gatewayItemView);
    }

    // The tip is built from resource strings and the entry count. For example, select mode with 2
    // entries gives found1, then 2, then the plural word, a newline and the select hint. Remove
    // mode with 1 entry gives 1, the singular word, the lowercased connected word with a period, a
    // newline and the remove hint.
    String tip = context.getResources().getString(R.string.abus_found1);
    tip = tip + " " + gatewayList.entries.size();
    if (!isSelectMode) {
      tip = String.valueOf(gatewayList.entries.size());
    }

    String str = (gatewayList.entries.size() > 1) ?
        context.getResources().getString(R.string.ness_found3)
        : context.getResources().getString(R.string.ness_found2);
    tip += " " + str;

    tip = !isSelectMode ? tip + " " + context.getResources().getString
        (R.string.abus_gateway_connected)
        .toLowerCase() + "." : tip;
    tip += "\n" + (isSelectMode ? context.getResources().getString(R.string.abus_found4) :
        context.getResources().getString(R.string.sv_found4));

    // When the display language is German, the tip is rebuilt in the order count, word, found1 and
    // hint. For 2 entries that is 2, two spaces and the plural word, with no newline before the
    // hint.
    if (Locale.getDefault().getDisplayLanguage().equals("Deutsch")) {
      String devCount = "" + String.valueOf(gatewayList.entries.size()) + " ";
      String devStr = (gatewayList.entries.size() > 1) ?
          context.getResources().getString(R.string.ness_found3)
          : context.getResources().getString(R.string.ness_found2);
      devCount += " " + devStr;

      tip = devCount + context.getResources().getString(R.string.abus_found1);
      tip += (isSelectMode ? context.getResources().getString(R.string.abus_found4) :
          context.getResources().getString(R.string.sv_found4));
    }

    // Each entry adds one row, so no children means an empty list, and in remove mode that
    // replaces the tip with the not-found text.
    boolean lastSearh = !isSelectMode && linearLayout.getChildCount() == 0;
    if (lastSearh) {
      tip = context.getResources().getString(R.string.cannot_found_connected_gateway);
    }

    DialogBuilder dialog = new DialogBuilder(context);
    dialog.setTitleRes(isSelectMode ? R.string.select_ness_gateway_title
        : R.string.select_ness_gateway_remove_title);
    dialog.setMessage(tip);
    dialog.setView(layout);
    dialog.setCancelable(false);
    dialog.setPositiveButton(R.string.cancel, (d, which) -> dismissAndDispose());
    dialog.setOnCancelListener((d) -> {
      d.dismiss();
      dismissAndDispose();
    });
    dialog.create();
    // Saved so a row click can dismiss this dialog.
    gatewayDialog = dialog;
    gatewayDialog.show();
  }

  public interface ConnectCallback {
  }
}
