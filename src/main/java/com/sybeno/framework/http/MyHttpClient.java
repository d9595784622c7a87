/*
 * Static HTTP helper built on the Apache HttpClient that Android ships. request() and download()
 * each build a fresh client from a RequestPackage through createHttpClient(), build a GET or POST
 * with createHttpUriRequest(), execute it and shut the client's connection manager down in
 * finally. request() hands the body to a ResponsePackage through setContext() and decompresses it
 * when the response is gzipped. download() streams the body to an IDownloadListener with a
 * percentage. The only shared state is the lazily built User-Agent string.
 */
package com.sybeno.framework.http;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sybeno.framework.preference.PreferenceOpenHelper;
import com.sybeno.framework.utils.GZIP;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Hashtable;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class MyHttpClient {
    private static final String TAG = "MyHttpClient";

    private static final int MAX_RETRY_NUM = 1;

    /**
     * User-Agent cache, built on the first getUserAgent() call and reused by every later request.
     */
    private static String sUserAgent = null;

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private MyHttpClient() {
    }

    /**
     * 通过HTTP协议传输RequestPackage对象，通常为GET/POST方法
     *
     * @param requestPackage：访问HTTP的协议
     * @param callback:HTTP协议访问的返回对象
     */
    public static void request(RequestPackage requestPackage,
            ResponsePackage<?> callback) {
        // Delegates to the three-argument overload with hasError set to true.
        request(requestPackage, callback, true);
    }

    /**
     * 通过HTTP协议传输RequestPackage对象
     *
     * @param requestPackage：访问HTTP的协议
     * @param callback:HTTP协议访问的返回对象
     * @param hasError
     */
    public static void request(RequestPackage requestPackage,
            ResponsePackage<?> callback, boolean hasError) {

        // Declared before the try so the finally block can shut the client down whichever path is
        // taken.
        HttpResponse response = null;
        HttpClient client = null;
        try {
            // 请求前的URL toast提示
            PreferenceOpenHelper.showUrlToast("准备请求接口:"
                    + requestPackage.getUrl());

            client = createHttpClient(requestPackage);
            HttpUriRequest request = createHttpUriRequest(requestPackage);
            response = client.execute(request);
            // Only 200, 201, 204 and 206 count as success; any other status throws a bare
            // Exception that the generic catch below logs, so the callback then receives nothing.
            int comCode = response.getStatusLine().getStatusCode();
            if (comCode == 200 || comCode == 201 || comCode == 204
                    || comCode == 206) {
                if (callback != null) {
                    Header[] heads = response.getHeaders("Content-Encoding");
                    // The whole entity is read into memory; the raw bytes go to the callback first
                    // and are replaced below only for gzip bodies.
                    byte[] b = EntityUtils.toByteArray(response.getEntity());
                    // 返回对象
                    callback.setContext(b);
                    // Only the first Content-Encoding header is checked; if its value contains
                    // "gzip" the body is decompressed with GZIP.unCompress and re-encoded as UTF-8
                    // before setContext is called again.
                    if (heads != null && heads.length > 0) {
                        if (heads[0].getValue().contains("gzip")) {
                            // 返回解压后的数据
                            String decompressin = GZIP.unCompress(b);
                            callback.setContext(decompressin.getBytes("utf-8"));
                        }
                    }
                }
            } else {
                throw new Exception();
            }

        } catch (SocketTimeoutException e) {
            // A timeout shows a short toast and returns without logging; the finally block still
            // runs and shuts the client down.
            ToastUtils.showShort("网络连接超时，请稍后重试");
            return;
        } catch (Exception e) {
            // Every other failure, including a non-success status, is only logged with the URL;
            // the caller is not told.
            LogUtils.e("request failed: " + requestPackage.getUrl(), e);
        } finally {
            if (client != null) {
                // Each call owns its client, so shutting its connection manager down here releases
                // its connections instead of keeping them open.
                client.getConnectionManager().shutdown();
                client = null;
            }
        }
    }

    /**
     * 下载数据，通过回调返回数据及下载进度
     *
     * @param request:下载协议
     * @param callBack:数据下载后数据处理类
     * @throws IOException when the request fails, times out or ends before the announced length
     */

    public static void download(RequestPackage request,
            IDownloadListener callBack) throws IOException {

        HttpClient client = null;
        try {
            client = createHttpClient(request);
            HttpResponse response = client.execute(createHttpUriRequest(request));
            int statusCode = response.getStatusLine().getStatusCode();
            // Unlike request(), any 2xx status is accepted here; other statuses throw an
            // IOException, which the catch below rethrows.
            if (statusCode < 200 || statusCode >= 300) {
                throw new IOException("Unexpected status " + statusCode);
            }
            // The content length is -1 when the server sends none. Progress then stays 0 and the
            // short-download check below is skipped.
            long totalLen = response.getEntity().getContentLength();
            long readed = 0;
            InputStream is = new BufferedInputStream(response.getEntity()
                    .getContent());
            // One 8 KB buffer is reused for every read, so the listener must use or copy the bytes
            // before onProgressChanged returns.
            byte[] buf = new byte[8 * 1024];
            int len;
            int progress = 0;
            while ((len = is.read(buf)) != -1) {
                readed = readed + len;
                if (totalLen > 0) {
                    // Truncated percentage of bytes read; for example, 4096 of 16384 bytes gives
                    // 0.25 * 100 = 25.
                    progress = (int) ((float) readed / totalLen * 100);
                }
                callBack.onProgressChanged(buf, 0, len, progress);
            }
            // A stream that ends before the announced length is reported as an IOException, not as
            // a finished download.
            if (totalLen > 0 && readed < totalLen) {
                throw new IOException("Download ended after " + readed + " of " + totalLen + " bytes");
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            // IOExceptions are printed and rethrown to the caller. Any other exception is only
            // printed and swallowed.
            throw ex;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
                client = null;
            }
        }
    }

    /**
     * 创建支持https的HttpClient，使用系统默认的证书及主机名验证
     *
     * @return
     */
    public static HttpClient getSSLHttpClient() {
        try {
            // Takes the Apache library's default SSLSocketFactory, so certificate and hostname
            // checks follow its defaults.
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            // Registers plain http on port 80 and https on port 443. These are the only two
            // schemes this client can reach.
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // A thread-safe connection manager lets the client be used from several threads at
            // once.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                    params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // If building the configured client fails, a DefaultHttpClient with library defaults
            // is returned instead, so callers get a client on both paths.
            return new DefaultHttpClient();
        }
    }

    private static HttpClient createHttpClient(RequestPackage request) {
        HttpClient client = getSSLHttpClient();
        HttpParams params = client.getParams();
        // Turns off Expect: 100-continue, so a POST body is sent at once without waiting for the
        // server's interim reply.
        params.setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

        Hashtable<String, Object> settings = request.getSettings();
        if (settings != null) {
            // Timeouts come from the request settings in milliseconds and are cast to Integer; a
            // value of any other type throws ClassCastException out of this method.
            if (settings.containsKey("conn-timeout")) {
                HttpConnectionParams.setConnectionTimeout(params,
                        (Integer) settings.get("conn-timeout"));
            }
            if (settings.containsKey("socket-timeout")) {
                HttpConnectionParams.setSoTimeout(params,
                        (Integer) settings.get("socket-timeout"));
            }
        }
        return client;
    }

    private static HttpUriRequest createHttpUriRequest(RequestPackage request) {
        String url = request.getUrl();

        HttpUriRequest httpUriRequest;
        String getParams = request.getGetRequestParams();
        if (request.getRequestType() == RequestPackage.TYPE_GET) {
            // The parameter string is appended as it is, with no separator, so it must carry its
            // own leading "?": "/api" plus "?id=1" gives "/api?id=1".
            httpUriRequest = new HttpGet(url + getParams);
            LogUtils.d("url=" + url + " getParams=" + getParams);
        } else {
            httpUriRequest = new HttpPost(url);
            ((HttpPost) httpUriRequest).setEntity(request.getPostRequestEntity());

            // POST bodies for URLs containing this path are not logged; every other POST entity is
            // written to the debug log.
            if (!url.contains("uploadBleRunningState")) {
                LogUtils.d("url=" + url + " postEntity="
                        + request.getPostRequestEntity());
            }
        }

        Hashtable<String, Object> settings = request.getSettings();
        if (settings != null) {
            // The socket timeout is also set on the request's own params, with the same value as
            // the client-level setting.
            if (settings.containsKey("socket-timeout")) {
                HttpConnectionParams.setSoTimeout(httpUriRequest.getParams(),
                        (Integer) settings.get("socket-timeout"));
            }
        }

        Hashtable<String, String> heads = request.getRequestHeaders();
        if (heads != null && heads.size() > 0) {
            for (String key : heads.keySet()) {
                // Caller-supplied Connection and User-Agent headers are skipped
                // case-insensitively, because both are set below to fixed values.
                if (!"Connection".equalsIgnoreCase(key)
                        && !"User-Agent".equalsIgnoreCase(key)) {
                    httpUriRequest.setHeader(key, heads.get(key));
                }
            }
        }

        httpUriRequest.setHeader("Connection", "Keep-Alive");
        httpUriRequest.setHeader("User-Agent", getUserAgent());
        return httpUriRequest;
    }

    public static String getUserAgent() {
        // Built on first use as "Android/<release>/<model>"; for example, release "12" and model
        // "ABC 1" give "Android/12/ABC 1".
        if (TextUtils.isEmpty(sUserAgent)) {
            sUserAgent = "Android" + "/"
                    + getPhoneInfo(Build.VERSION.RELEASE);
            sUserAgent += "/" + getPhoneInfo(Build.MODEL);

        }
        return sUserAgent;
    }

    private static String getPhoneInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            return "UNKNOWN";
        } else {
            // 去除空白字符
            return info.replace('\u3000', ' ').trim();
        }
    }

    /**
     * 下载进度显示
     */
    public interface IDownloadListener {
        /**
         * @param buffer
         *            :下载数据
         * @param offset
         *            :下载偏移量
         * @param len
         *            :下载长度
         * @param progress
         *            :百分比
         */
        public void onProgressChanged(byte[] buffer, int offset, int len,
                int progress);
    }
}
