// Stand-in for RxHttp's request base (not served): a request whose JSON reply is read into a class.
package rxhttp.wrapper.param;

import java.io.IOException;

public abstract class RxHttp {

    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }

    abstract <T> T execute(Class<T> type) throws IOException;

    public <T> ObservableCall<T> asClass(Class<T> type) {
        return new ObservableCall<>(this, type);
    }
}
