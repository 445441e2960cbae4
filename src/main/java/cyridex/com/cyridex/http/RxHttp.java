package cyridex.com.cyridex.http;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Runs a request off the main thread and hands its reply to the subscriber on the main thread. */
public class RxHttp<T> {

    /**
     * R is the reply type. Unsubscribing the returned Subscription stops the reply from reaching a
     * finished screen.
     */
    public <R> Subscription send(Observable<R> observable, Subscriber<? super R> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
