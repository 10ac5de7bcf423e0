// Stand-in for rxlife's scoped observable (not served): delivers on the main thread while the owner
// is not destroyed, and disposes the call on ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ObservableLife<T> {
    private final Observable<T> source;
    private final RxLife scope;

    public ObservableLife(Observable<T> source, RxLife scope) {
        this.source = source;
        this.scope = scope;
    }

    public void subscribe(Observer<? super T> observer) {
        Lifecycle lifecycle = scope.owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        Disposable[] call = new Disposable[1];
        LifecycleEventObserver onDestroy = (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                call[0].dispose();
            }
        };
        lifecycle.addObserver(onDestroy);
        call[0] = source.subscribe(
                data -> main.post(() -> {
                    if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                        lifecycle.removeObserver(onDestroy);
                        // Each item is followed at once by onComplete, and observer.onSubscribe is
                        // never called. Real rxlife passes on the source's own events, starting
                        // with onSubscribe.
                        observer.onNext(data);
                        observer.onComplete();
                    }
                }),
                error -> main.post(() -> {
                    if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                        lifecycle.removeObserver(onDestroy);
                        observer.onError(error);
                    }
                }));
    }
}
