/*
 * Runs one multipart POST upload as an Observable: each subscription builds the HTTP request from
 * the ApiRequest, executes it synchronously on the subscribing thread and emits at most one parsed
 * result followed by completion, or one error. The call is stored on the ApiRequest and handed to
 * the observer inside its disposable. No event is delivered once that call reports itself
 * canceled. The finally block passes the response, or null if none arrived, to y.a.
 */
package unnamed;

import com.androidnetworking.error.ANError;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

public final class RetryingObservable<T> extends Observable<T> {

    public final ApiRequest source;

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // set right before onComplete so that a failure there is not reported through onError
        boolean doNotSendError = false;
        ChainContext chainContext = null;
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url(this.source.getUrl());
            HttpClientHolder.addHeaders(builder, this.source);
            HttpRequestBody body = this.source.getMultipartBody();
            body.contentLength();
            // The body is wrapped so upload progress reaches the request's listener.
            builder.method("POST", new UploadProgressBody(body, this.source.getUploadProgressListener()));
            if (this.source.cacheControl != null) {
                builder.cacheControl(this.source.cacheControl);
            }
            HttpRequest request = builder.build();
            // A request-specific client is rebuilt to share the global client's cache; otherwise
            // the shared client makes the call.
            if (this.source.okHttpClient != null) {
                HttpClient.Builder clientBuilder = this.source.okHttpClient.newBuilder();
                clientBuilder.cache(HttpClientHolder.client.cache);
                this.source.call = new HttpClient(clientBuilder).newCall(request);
            } else {
                this.source.call = HttpClientHolder.client.newCall(request);
            }
            // onSubscribe comes before execution so the observer holds the disposable while the
            // request is in flight.
            observer.onSubscribe(new SubscriptionDisposable(this.source.call, null));

            System.currentTimeMillis();
            chainContext = ((RealCall) this.source.call).execute();
            System.currentTimeMillis();
            this.source.onResponseReceived();
            // Status 400 and above becomes an ANError built from the response; lower codes go
            // through parseResponse, which decides between result and error.
            if (chainContext.code >= 400) {
                if (!((RealCall) this.source.call).isCanceled()) {
                    ANError error = new ANError(chainContext);
                    y.a(error, this.source, chainContext.code);
                    observer.onError(error);
                }
            } else {
                Response b = this.source.parseResponse(chainContext);
                if (b.isSuccess()) {
                    if (!((RealCall) this.source.call).isCanceled()) {
                        observer.onNext((T) b.result);
                    }
                    if (!((RealCall) this.source.call).isCanceled()) {
                        doNotSendError = true;
                        observer.onComplete();
                    }
                } else if (!((RealCall) this.source.call).isCanceled()) {
                    observer.onError(b.error);
                }
            }
        } catch (IOException e) {
            // Network failures are reported with detail "connectionError" and error code 0.
            if (!((RealCall) this.source.call).isCanceled()) {
                ANError aNError = new ANError(e);
                aNError.setErrorDetail("connectionError");
                aNError.setErrorCode(0);
                observer.onError(aNError);
            }
        } catch (Exception e) {
            // Fatal errors such as VirtualMachineError are rethrown rather than delivered.
            Exceptions.throwIfFatal(e);
            if (doNotSendError) {
                RxJavaPlugins.onError(e);
            } else if (!((RealCall) this.source.call).isCanceled()) {
                try {
                    ANError error = new ANError(e);
                    error.setErrorDetail("connectionError");
                    error.setErrorCode(0);
                    observer.onError(error);
                } catch (Exception inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(e, inner));
                }
            }
        } finally {
            y.a(chainContext, this.source);
        }
    }

    public RetryingObservable(ApiRequest source2) {
        this.source = source2;
    }
}
