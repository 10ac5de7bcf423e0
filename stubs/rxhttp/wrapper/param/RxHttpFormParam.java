// Stand-in for RxHttp's form POST request (not served). The base URL is the system property
// "policy.baseUrl" (default http://127.0.0.1:8765/), read when the request is sent.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RxHttpFormParam extends RxHttp {
    private final String path;
    private final Map<String, Object> form = new LinkedHashMap<>();

    RxHttpFormParam(String path) {
        this.path = path;
    }

    public RxHttpFormParam add(String key, Object value) {
        form.put(key, value);
        return this;
    }

    @Override
    <T> T execute(Class<T> type) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> field : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        URL url = new URL(System.getProperty("policy.baseUrl", "http://127.0.0.1:8765/") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A reply outside 2xx becomes a plain IOException here, while RxHttp reports it as its
            // own HttpStatusCodeException carrying the status code.
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status);
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T result = new Gson().fromJson(in, type);
                if (result == null) {
                    throw new IOException("empty reply");
                }
                return result;
            }
        } finally {
            connection.disconnect();
        }
    }
}
