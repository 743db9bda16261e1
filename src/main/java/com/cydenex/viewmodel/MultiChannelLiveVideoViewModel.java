/*
 * Drives a multi-camera live-view screen by sending TLV-built UDP datagrams to a service on this
 * device at port 6037 and tracking each channel's player state. The constructor loads the camera
 * list from the single selected group row in Realm. A channel number is a camera's index in that
 * list and is passed to the packet builders. Login replies update channelStates and raise
 * errorEvent, timeoutEvent or finishedEvent on the main thread, while settings replies fill
 * frameRates and micEnabledStates. Work runs on plain threads or on RxJava io-scheduler
 * observables whose subscriptions sit in requestDisposables.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraGroupInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseViewModel;
import unnamed.ChannelStates;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.CameraData;
import unnamed.DeviceUtils;
import unnamed.FunctionBitsUtil;
import unnamed.ResetTimeResponse;
import io.reactivex.schedulers.Schedulers;
import unnamed.SettingsData;
import unnamed.SingleLiveEvent;
import unnamed.TlvPacketBuilder2;
import unnamed.VideoPlayer;
import unnamed.VideoSettings;
import unnamed.ViewHelper;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

public class MultiChannelLiveVideoViewModel extends BaseViewModel {


    /**
     * Indexed by channel and filled by fetchCameraSettings. With four slots only channels 0 to 3
     * can be stored, and a channel not yet fetched reads as 0.
     */
    public int[] frameRates = new int[4] ;
    /**
     * Same indexing and 0 to 3 range as frameRates; holds the mic flag parsed from the settings
     * reply.
     */
    public int[] micEnabledStates = new int[4] ;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the subscriptions from connectSignalCamera and stopCamera. Disposing a login
     * subscription closes its socket through the emitter's cancellable, which ends a pending
     * receive.
     */
    public CompositeDisposable requestDisposables;
    public Realm realm;
    /**
     * Live Realm list from the selected group. A camera's position in it is the channel number
     * used by connectAllCameras and sendCameraPings.
     */
    public RealmList<CameraInfo> cameraInfos;
    public SingleLiveEvent<Void> finishedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ResetTimeResponse> errorEvent = new SingleLiveEvent<>();
    /**
     * Carries the channel whose login timed out or whose request failed.
     */
    public SingleLiveEvent<Integer> timeoutEvent = new SingleLiveEvent<>();
    public int currentChannel;
    /**
     * Per-channel VideoPlayer entries; setState, setChannelState and findNextActiveChannel all
     * index into its states list.
     */
    public ChannelStates channelStates;


    public MultiChannelLiveVideoViewModel() {
        requestDisposables = new CompositeDisposable();
        realm = Realm.getDefaultInstance();

        // Exactly one SelectCameraGroupInfo row must exist. Zero rows or several rows make
        // construction fail with a RuntimeException, so a group must be selected before this
        // ViewModel is created.
        RealmResults<SelectCameraGroupInfo> result = realm.where(SelectCameraGroupInfo.class).findAll();
        if (result.isEmpty()) {
            throw new RuntimeException("SelectGroupCameraList is empty");
        } else if (result.size() > 1) {
            throw new RuntimeException("SelectGroupCameraList size > 1");
        }
        cameraInfos = result.first().getSelectCameraGroupInfo().getCameraInfos();
        channelStates=new ChannelStates();
    }
    public void addChannelState(VideoPlayer VideoPlayer){
        channelStates.states.add(VideoPlayer);
    }

    /**
     * Clears all channel entries, then on a new thread sends one action packet per camera with
     * channel numbers 0, 1, 2 and so on, spaced 200 ms apart. Each channel is marked NONE after
     * its send. The method returns before any packet goes out, and no reply is read; for example,
     * three cameras are sent on channels 0, 1 and 2 over about 600 ms.
     */
    public void sendCameraPings() {
        channelStates.states.clear();
        if(requestDisposables.size()>0&&requestDisposables.isDisposed()){
            disposables.dispose();
            disposables.clear();
        }

        ArrayList<CameraData> newItems = new ArrayList<>();
        for (CameraInfo item : cameraInfos) {
            newItems.add(DeviceUtils.toCameraData(item));
        }
        // A one-element array lets the lambda advance the counter, because a plain local would
        // have to be effectively final.
        int[] currentChannel = {0};
        new Thread(() -> {
            DatagramSocket udpClient = null;
            try {
                udpClient = new DatagramSocket();
                for (CameraData cameraInfo : newItems) {

                    byte[] packetByte = TlvPacketBuilder2.buildActionPacket(cameraInfo.camId, currentChannel[0]);
                    // InetAddress.getLocalHost() resolves this device's own host name, so the
                    // datagram goes to a local service rather than to the camera directly.
                    DatagramPacket packet = new DatagramPacket(packetByte, packetByte.length, InetAddress.getLocalHost(), 6037);
                    udpClient.send(packet);
                    Thread.sleep(200L);
                    channelStates.setState(currentChannel[0], VideoPlayer.PlayerState.NONE);
                    currentChannel[0]++;
                }
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            finally {
                if (udpClient != null) {
                    udpClient.close();
                }
                currentChannel[0] = 0;
            }
        }).start();

    }

    /**
     * Returns the lowest-numbered channel other than currentChannel whose state is neither FAIL
     * nor NONE. If none qualifies, it returns currentChannel + 1, wrapping to 0 past the end. With
     * four channels and current 3, a CONNECTING channel 1 gives 1, and all FAIL gives 0; an empty
     * list gives 0 for any currentChannel of -1 or more.
     */
    public int findNextActiveChannel(int currentChannel) {
        int retChannel = 0;

        for (int channel = 0; channel < channelStates.states.size(); ++channel) {
            if ((channel != currentChannel) &&
                    (channelStates.states.get(channel).getState2() != VideoPlayer.PlayerState.FAIL && channelStates.states.get(channel).getState2() != VideoPlayer.PlayerState.NONE) ) {
                retChannel = channel;
                return retChannel;
            }
        }
        retChannel=(currentChannel+1 >= channelStates.states.size())?0:(currentChannel+1);
        return retChannel;
    }
    /**
     * Replaces the whole VideoPlayer entry. With an empty list the call does nothing, so it cannot
     * create entries; addChannelState adds them.
     */
    public void setChannelState(int channel, VideoPlayer state) {
        if(channelStates.states.size()>0)
        channelStates.states.set(channel,state);
    }

    public SingleLiveEvent<ResetTimeResponse> getErrorEvent() {
        return errorEvent;
    }

    /**
     * Logs one camera into a channel with the given token. It marks the channel CONNECTING, sends
     * a login packet on the io scheduler and waits for one reply, which is handled on the main
     * thread.
     */
    public void connectSignalCamera(CameraData cameraInfo,String token,int channel) {

        channelStates.setState(channel, VideoPlayer.PlayerState.CONNECTING);
        requestDisposables.add(Observable.create(emitter -> {

            DatagramSocket client = new DatagramSocket();
            // When the subscription is disposed, including by the 30-second timeout below, closing
            // the socket ends the blocking receive.
            emitter.setCancellable(client::close);
            byte[] packetByte = TlvPacketBuilder2.buildCameraLoginPacket(cameraInfo,token,channel);
            DatagramPacket packet = new DatagramPacket(packetByte, packetByte.length, InetAddress.getLocalHost(), 6037);
            client.send(packet);

            // 1 MiB receive buffer. ResetTimeResponse is built from the whole buffer, so bytes
            // past the received datagram stay zero.
            byte[] buffer = new byte[1048576];
            DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
            try {
                client.receive(datagramPacket);
                emitter.onNext(buffer);
            } catch (SocketException e) {
                e.printStackTrace();
                emitter.onComplete();
            } finally {
                client.close();
            }
            // Also reached after the SocketException path has already completed. RxJava drops
            // terminal events after the first, so finishedEvent is set only once.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ResetTimeResponse response = new ResetTimeResponse((byte[]) s);
                    // A nonzero responseCode marks the channel FAIL and reports the response; a
                    // zero code leaves the channel's state untouched.
                    if (response.responseCode != 0) {
                        // This uses the channel parameter, so it changes the channel that was
                        // logged in.
                        channelStates.setState(channel, VideoPlayer.PlayerState.FAIL);
                        // Posting from the main thread delivers the event on a later main-loop
                        // turn rather than inside this callback.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            errorEvent.setValue(response);
                        });
                    }
                }, throwable -> {
                    // Reached on the 30-second timeout and also on socket or send failures, so any
                    // error is reported through timeoutEvent with the channel number.
                    channelStates.setState(channel, VideoPlayer.PlayerState.FAIL);

                    new Handler(Looper.getMainLooper()).post(() -> {
                        timeoutEvent.setValue(channel);
                    });

                    StringBuilder builder = new StringBuilder();
                    builder.append("setupSignalCameraConnection:");
                    ViewHelper.appendThrowableMessage(throwable,builder);
                    return;
                }, () -> {
                    // Completion sets finishedEvent even when the reply carried an error code.
                    finishedEvent.setValue(null);
                    return;
                }));
    }
    /**
     * Sends a single action packet for camId and channel without waiting for a reply. The channel
     * becomes NONE only on completion, so a send failure leaves its state unchanged.
     */
    public void stopCamera(String camId,int channel) {

        requestDisposables.add(Observable.create(emitter -> {

            DatagramSocket client = new DatagramSocket();
            byte[] packetByte = TlvPacketBuilder2.buildActionPacket(camId,channel);
            DatagramPacket packet = new DatagramPacket(packetByte, packetByte.length, InetAddress.getLocalHost(), 6037);
            client.send(packet);
            client.close();

            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), throwable -> {
                    StringBuilder builder = new StringBuilder();
                    builder.append("stopSignalCameraConnection:");
                    ViewHelper.appendThrowableMessage(throwable,builder);
                }, () -> {
                    channelStates.setState(channel, VideoPlayer.PlayerState.NONE);
                }));
    }

    /**
     * 直播畫面設定  功能狀態
     */
    public void fetchCameraSettings(String camID, int functionBits, int version, int channel) {
        // Requests one camera's settings on a new thread and stores its frame rate and mic state
        // under channel, which must be 0 to 3 to fit the arrays. No event signals completion, and
        // callers read the values through getFrameRate and getMicEnabledState.
        new Thread(() -> {
            DatagramSocket client = null;
            try {
                client = new DatagramSocket();

                byte[] packetByte;

                // For NORMAL_AND_MOBILE, a nonzero version picks the mode packet and version 0
                // picks the id packet; for other kinds, only NORMAL picks the mode packet. The
                // parsing below follows the same cases, pairing mode replies with VideoSettings
                // and id replies with SettingsData. For example, NORMAL_AND_MOBILE with version 2
                // sends the mode packet and parses VideoSettings.
                if (FunctionBitsUtil.getModelKind(functionBits) == FunctionBitsUtil.ModelKind.NORMAL_AND_MOBILE ? version != 0 : FunctionBitsUtil.getModelKind(functionBits) == FunctionBitsUtil.ModelKind.NORMAL) {
                    packetByte = TlvPacketBuilder2.buildModePacket(camID, channel);

                } else {
                    packetByte = TlvPacketBuilder2.buildIdPacket(camID, channel);
                }
                DatagramPacket packet = new DatagramPacket(packetByte, packetByte.length, InetAddress.getLocalHost(), 6037);

                client.send(packet);
                byte[] buffer = new byte[1024];
                // On the 10-second timeout the SocketTimeoutException, being an IOException, lands
                // in the IOException catch and leaves the stored values unchanged.
                client.setSoTimeout(10000);
                DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                client.receive(datagramPacket);
                if (FunctionBitsUtil.getModelKind(functionBits) == FunctionBitsUtil.ModelKind.NORMAL_AND_MOBILE) {
                    if (version == 0) {
                        SettingsData cameraInfo = new SettingsData();
                        cameraInfo.Parse(buffer);

                        frameRates[channel] = cameraInfo.frameRate;
                        micEnabledStates[channel] = cameraInfo.micEnabled;
                    } else {
                        VideoSettings cameraInfo = new VideoSettings();
                        cameraInfo.Parse(buffer);

                        frameRates[channel] = cameraInfo.frameRate;
                        micEnabledStates[channel] = cameraInfo.micEnabled;
                    }
                } else if (FunctionBitsUtil.getModelKind(functionBits) == FunctionBitsUtil.ModelKind.NORMAL) {
                    VideoSettings cameraInfo = new VideoSettings();
                    cameraInfo.Parse(buffer);

                    frameRates[channel] = cameraInfo.frameRate;
                    micEnabledStates[channel] = cameraInfo.micEnabled;
                } else {
                    SettingsData cameraInfo = new SettingsData();
                    cameraInfo.Parse(buffer);

                    frameRates[channel] = cameraInfo.frameRate;
                    micEnabledStates[channel] = cameraInfo.micEnabled;
                }
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (client != null) {
                client.close();
            }
        }).start();
    }

    /**
     * 將username,password存入Db
     */
    public void saveCredentials(String camId, String username, String password) {
        // Runs synchronously on this ViewModel's Realm, so it must be called on the thread that
        // created it. Only the first CameraInfo with a matching camId is changed, and no match
        // changes nothing.
        realm.executeTransaction(realm -> {
            RealmResults<CameraInfo> cameraInfoList = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
            if (cameraInfoList.size() > 0) {
                cameraInfoList.first().setSave_account(username);
                cameraInfoList.first().setSave_password(password);
            }
        });
    }

    /**
     * Starts the native callback, then logs in every camera at once with one thread per channel.
     * tokenList must have an entry at every channel index.
     */
    public void connectAllCameras(ArrayList<String> tokenList) {

        NativeGSSc.native_start_callback();
        for (int i = 0; i < cameraInfos.size(); i++) {
            // Copied on each iteration so each thread captures its own effectively final channel.
            int                channel=i ;
            CameraData cameraInfo = DeviceUtils.toCameraData(cameraInfos.get(i));
            channelStates.setState(channel, VideoPlayer.PlayerState.CONNECTING);
            new Thread(() -> {
                DatagramSocket client =null;
                try {
                    client = new DatagramSocket();
                    byte[] packetByte = TlvPacketBuilder2.buildCameraLoginPacket(cameraInfo,tokenList.get(channel),channel);
                    DatagramPacket packet = new DatagramPacket(packetByte, packetByte.length, InetAddress.getLocalHost(), 6037);
                    client.send(packet);

                    byte[] buffer = new byte[1024];

                    client.setSoTimeout(25000);
                    DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
                    client.receive(datagramPacket);
                    ResetTimeResponse response = new ResetTimeResponse(buffer);
                    if (response.responseCode != 0) {
                        channelStates.setState(channel, VideoPlayer.PlayerState.FAIL);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            errorEvent.setValue(response);
                        });
                    }
                } catch (SocketTimeoutException e) {
                    channelStates.setState(channel, VideoPlayer.PlayerState.FAIL);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        timeoutEvent.setValue(channel);
                    });

                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (client != null) {
                    client.close();
                }
                // Every thread posts this whatever the outcome, so finishedEvent fires once per
                // camera.
                new Handler(Looper.getMainLooper()).post(() -> {
                    finishedEvent.setValue(null);
                });

            }).start();

        }
    }

    /**
     * Returns 0 until fetchCameraSettings has filled the slot; an id outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getFrameRate(int id){
        return frameRates[id] ;
    }
    public RealmList<CameraInfo> getCameraInfos2(){
        return cameraInfos;
    }
    /**
     * Uses the same first-match lookup as saveCredentials and stores type unchanged.
     */
    public void saveTemperatureScale(String camId, int type) {
        realm.executeTransaction(realm -> {
            RealmResults<CameraInfo> cameraInfoList = ViewHelper.findAllByField(realm, CameraInfo.class, "camId", camId);
            if (cameraInfoList.size() > 0) {
                cameraInfoList.first().setTemperature_scale_is_Celsius(type);
            }
        });
    }
    public int getMicEnabledState(int id)
    {
        return micEnabledStates[id];
    };
    public SingleLiveEvent<Integer> getTimeoutEvent() {
        return timeoutEvent;
    }
    public String getGroupName(){

        // Re-checks the constructor's single-row rule, so deleting or adding group rows later
        // makes this throw.
        RealmResults<SelectCameraGroupInfo> result = realm.where(SelectCameraGroupInfo.class).findAll();
        if (result.isEmpty()) {
            throw new RuntimeException("SelectGroupCameraList is empty");
        } else if (result.size() > 1) {
            throw new RuntimeException("SelectGroupCameraList size > 1");
        }
        return  result.first().getSelectCameraGroupInfo().getName();
    }
    public SingleLiveEvent<Void>getFinishedEvent() {
        return finishedEvent;
    }
    @Override
    public void onCleared() {
        // Closes the Realm opened in the constructor. cameraInfos is a managed Realm list, so it
        // cannot be read after this.
        realm.close();
        super.onCleared();
    }
}
