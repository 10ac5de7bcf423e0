// Stand-in for the RxJava observer base that RxHttp callers extend (not served): d is onNext.
package f.a.m.g;

public abstract class a<T> {
    public abstract void d(T data);

    public abstract void onError(Throwable e);

    public abstract void onComplete();
}
