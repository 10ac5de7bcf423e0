// Stand-in for RxHttp's typed call (not served): runs the request on RxJava's io scheduler.
package rxhttp.wrapper.param;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ObservableCall<T> {
    private final RxHttp request;
    private final Class<T> type;

    ObservableCall(RxHttp request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    public ObservableLife<T> to(RxLife scope) {
        Observable<T> source = Observable.<T>create(emitter -> {
            T result;
            try {
                result = request.execute(type);
            } catch (Exception e) {
                // tryOnError drops the failure quietly once the owner has disposed the call.
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
        return new ObservableLife<>(source, scope);
    }
}
