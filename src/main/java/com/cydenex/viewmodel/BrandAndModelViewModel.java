/*
 * Runs a brand-then-model selection flow, filters model names through ModelRepository, and writes
 * a ring flag on the selected camera in Realm. It also sends two one-shot UDP queries to the local
 * host on port 6037. Each query builds a request from the selected camera's id and credentials,
 * opens its own socket and waits for one reply. It then emits the receive buffer and closes the
 * socket. Subscriptions collect in disposables so onCleared can cancel pending queries before
 * closing the Realm. setModelRepository must be called before any method that reads models or
 * drawables.
 */
package com.cydenex.viewmodel;

import android.content.Context;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.RemoveRequestBuilder;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.TlvPacketBuilder;
import unnamed.SelectionStep;
import unnamed.ModelRepository;
import unnamed.ResetTimeResponse;
import io.reactivex.ObservableOnSubscribe;
import unnamed.SingleLiveEvent;
import unnamed.BaseViewModel;
import unnamed.ViewHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class BrandAndModelViewModel extends BaseViewModel {

    public SingleLiveEvent<String> brandLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> modelLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<SelectionStep> stepLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<ResetTimeResponse> abusGatewayResult = new SingleLiveEvent<>();
    public SingleLiveEvent<ResetTimeResponse> daikinResult = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> abusGatewayError = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> daikinError = new SingleLiveEvent<>();

    /**
     * An empty string means no filter, and getModels then returns the full list.
     */
    public String modelFilter = "";
    public CompositeDisposable disposables = new CompositeDisposable();
    public Realm realm;
    public ModelRepository modelRepository;

    public BrandAndModelViewModel() {
        super();
        stepLiveData.setValue(SelectionStep.BRAND);
        realm = Realm.getDefaultInstance();
    }

    public void setModelFilter(String filter) {
        this.modelFilter = filter;
    }

    public void setBrand(String brand) {
        brandLiveData.setValue(brand);
    }

    public void setModel(String model) {
        modelLiveData.setValue(model);
    }

    public void setModelRepository(ModelRepository modelRepository) {
        this.modelRepository = modelRepository;
    }

    /**
     * A non-empty filter returns the repository's filtered list. Otherwise items is rebuilt from
     * source first, so a filter applied earlier no longer narrows the result.
     */
    public ArrayList<String> getModels() {
        if (modelFilter.length() != 0
                && !modelFilter.equals("")) {
            return modelRepository.filter(modelFilter);
        }
        modelRepository.rebuild(modelRepository.source);
        return modelRepository.items;
    }

    public ArrayList<String> getModelsForBrand() {
        // Uses the brand currently held in brandLiveData, so setBrand should come first.
        return modelRepository.getModelsOfBrand(brandLiveData.getValue());
    }

    public int getDrawableId(Context context, String model) {
        String brand = brandLiveData.getValue();
        String drawable = modelRepository.getDrawableName(brand, model);
        // getIdentifier returns 0 when the package has no drawable with the resolved name.
        return context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
    }

    // enable ring data in DB.
    public void enableRing() {
        // Runs synchronously in a Realm transaction; if getSelectedCamera throws, Realm cancels
        // the transaction and rethrows.
        realm.executeTransaction(realm -> getSelectedCamera().setIsRingEnable(1));
    }

    // disable ring data in DB.
    public void disableRing() {
        realm.executeTransaction(realm -> getSelectedCamera().setIsRingEnable(0));
    }

    public void queryAbusGateway() {
        CameraInfo camera = getSelectedCamera();
        String cid = camera.getCamId();
        String account = camera.getSave_account();
        String password = camera.getSave_password();
        // The whole 4096-byte buffer is emitted regardless of the reply's actual length, and
        // ResetTimeResponse parses from that buffer.
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            byte[] data = TlvPacketBuilder.buildTaggedRequest(cid, account, password);
            DatagramSocket socket = new DatagramSocket();
            // Disposal, including the 20-second timeout, closes the socket; a receive that is
            // still waiting then throws and the thread is freed.
            emitter.setCancellable(socket::close);
            byte[] receiveByte = new byte[4096];
            DatagramPacket datagramPacket = new DatagramPacket(receiveByte, receiveByte.length);
            try {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037));
                socket.receive(datagramPacket);
                emitter.onNext(receiveByte);
            } catch (SocketException e) {
                // tryOnError delivers nothing once the subscriber has disposed. Other IOExceptions
                // leave the lambda and Observable.create routes them to onError.
                emitter.tryOnError(e);
            } finally {
                socket.close();
            }
            // After an error this call is ignored because the stream has already terminated.
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packet -> abusGatewayResult.setValue(new ResetTimeResponse((byte[]) packet)), throwable -> {
                    // The error event carries no value; observers only learn that the query
                    // failed.
                    abusGatewayError.setValue(null);
                    ViewHelper.describe(throwable, new StringBuilder().append("AbusGateway remove error:"));
                }, () -> {
                }));
    }


    public void queryDaikin() {
        CameraInfo camera = getSelectedCamera();
        String cid = camera.getCamId();
        String account = camera.getSave_account();
        String password = camera.getSave_password();
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // Same flow as queryAbusGateway, except the request comes from RemoveRequestBuilder
            // and the result and error go to the daikin events.
            byte[] data = RemoveRequestBuilder.build(cid, account, password);
            DatagramSocket socket = new DatagramSocket();
            emitter.setCancellable(socket::close);
            byte[] receiveByte = new byte[4096];
            DatagramPacket datagramPacket = new DatagramPacket(receiveByte, receiveByte.length);
            try {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037));
                socket.receive(datagramPacket);
                emitter.onNext(receiveByte);
            } catch (SocketException e) {
                emitter.tryOnError(e);
            } finally {
                socket.close();
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packet -> {
                    ResetTimeResponse response = new ResetTimeResponse((byte[]) packet);
                    daikinResult.setValue(response);
                }, throwable -> {
                    daikinError.setValue(null);
                    ViewHelper.describe(throwable, new StringBuilder().append("Daikin remove error:"));
                }, () -> {
                }));
    }


    @Override
    public void onCleared() {
        if (disposables != null) {
            // Clearing disposes pending queries, which closes their sockets, before the Realm they
            // read from is closed.
            disposables.clear();
        }
        realm.close();
        super.onCleared();
    }

    public void setStep(SelectionStep step) {
        stepLiveData.setValue(step);
    }


    public SingleLiveEvent<String> getBrandLiveData() {
        return brandLiveData;
    }

    public SingleLiveEvent<String> getModelLiveData() {
        return modelLiveData;
    }

    public SingleLiveEvent<SelectionStep> getStepLiveData() {
        return stepLiveData;
    }

    public SingleLiveEvent<ResetTimeResponse> getAbusGatewayResult() {
        return abusGatewayResult;
    }

    public SingleLiveEvent<Void> getAbusGatewayError() {
        return abusGatewayError;
    }

    public CameraInfo getSelectedCamera() {
        // The query runs again on every call, so a changed selection is picked up. Both zero rows
        // and more than one row throw.
        RealmResults<SelectCameraInfo> cameraInfoRealmResults = realm.where(SelectCameraInfo.class).findAll();
        if (cameraInfoRealmResults.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        if (cameraInfoRealmResults.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        return cameraInfoRealmResults.first().getCameraInfo();
    }
}
