// Stand-in for RxHttp's request base (not served): a request whose JSON reply is read into a class.
package j.f.i;

import java.io.IOException;

public abstract class r {

    abstract <T> T execute(Class<T> type) throws IOException;

    public <T> ObservableCall<T> b(Class<T> type) {
        return new ObservableCall<>(this, type);
    }
}
