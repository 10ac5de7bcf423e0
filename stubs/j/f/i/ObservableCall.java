// Stand-in for RxHttp's typed call (not served): runs the request on RxJava's io scheduler.
package j.f.i;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ObservableCall<T> {
    private final r request;
    private final Class<T> type;

    ObservableCall(r request, Class<T> type) {
        this.request = request;
        this.type = type;
    }

    public f_2<T> g(h_2 scope) {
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
        return new f_2<>(source, scope);
    }
}
