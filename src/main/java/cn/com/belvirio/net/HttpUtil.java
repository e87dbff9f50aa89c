/*
 * Static helpers that send HTTP GET and POST requests through the Apache client and return the
 * response body as a String. Every request method builds a new client through createClient, which
 * reads MainActivity.networkType to decide whether to route through proxyHost. The signed variants
 * merge ApiUtils common parameters into the caller's own map and, in most cases, add a "sign"
 * entry before encoding, so the map passed in is modified. Responses are decoded by checking the
 * El-Content-Encryption header first (AES through AesUtils), then Content-Encoding gzip, and
 * otherwise reading text. Most methods report failure as the fixed string "网络超时", while doGet
 * returns null and postFormTolerant returns an empty string.
 */
package cn.com.belvirio.net;

import android.net.Uri;
import android.util.Log;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.utils.AesUtils;
import cn.com.belvirio.utils.DesUtils;
import cn.com.belvirio.utils.LogUtils;
import cn.com.belvirio.utils.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

    private static final String TAG = HttpUtil.class.getSimpleName();

    // 代理，MainActivity.networkType为1时使用
    static HttpHost proxyHost = new HttpHost("10.0.0.172", 80);

    /**
     * 不带参数的GET请求
     *
     * @param url
     * @return
     */
    public static String get(String url) {
        // Inherits doGet's contract: null for any non-200 status or transport failure.
        return doGet(url);
    }

    /**
     * 用来判断接口被请求的时间及返回结果
     */
    public static String requestTimed(String url,HashMap<String, String> params, int requestMethod) {
        // requestMethod 0 calls signedGet and any other value calls signedPost, so params is
        // modified in both cases. The elapsed time is a second currentTimeMillis read minus
        // startTime; for example, a start of 1000 and a read of 1250 logs 250ms.
        LogUtils.debug("Time_Test","@@@开始请求@@@");
        Long startTime = System.currentTimeMillis();
        LogUtils.debug("Time_Test_URL","Url="+url+",当前时间="+startTime);
        String result = null;
        // Any non-zero value, not just 1, takes the POST branch.
        if (requestMethod == 0) {// 0--get 	1--post
        	result = signedGet(url,params);
        	LogUtils.debug("Time_Test_JSON","得到数据,当前时间="+System.currentTimeMillis()+",用时="+(System
                    .currentTimeMillis()
                    - startTime)+"ms");
        	LogUtils.debug("Time_Test","@@@请求结束@@@");
        	LogUtils.info(TAG, "json**********************   " + result);
        	LogUtils.debug("Time_Test",result);
        } else {
        	result = signedPost(url,params);
        	Log.d("Time_Test_JSON","得到数据,当前时间="+System.currentTimeMillis()+",用时="+(System
                    .currentTimeMillis()
                    - startTime)+"ms");
        	Log.d("Time_Test","@@@请求结束@@@");
        	LogUtils.info(TAG, "json**********************   " + result);
        }

        return result;
    }


    /**
     * 带参数的请求
     *
     * @param url
     * @param params
     * @return
     */
    public static String postLogged(String url,HashMap<String, String> params) {
        // No common parameters or signature are added here; doPost sends params as given, plus its
        // own device and member headers.
        String result = doPost(url, params);
        LogUtils.info(TAG, "json**********************   " + result);
        return result;
    }


    /**
     * Returns the body only for status 200; every other status and every caught exception falls
     * through to result, which stays null.
     */
    public static String doGet(String url) {
        HttpResponse response;
        String result = null;
        HttpGet httpGet = new HttpGet(url);
        try {
            DefaultHttpClient client = createClient();
            response = client.execute(httpGet);

            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream in = response.getEntity().getContent();
                // Scanner.next() returns whitespace-separated tokens and they are appended with no
                // separator, so all spaces and line breaks are dropped: "a b\nc" becomes "abc".
                Scanner scanner = new Scanner(in);
                StringBuilder sb = new StringBuilder();
                while (scanner.hasNext()) {
                    sb.append(scanner.next());
                }
                return sb.toString();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
    
    public static String doPost(String posturl, HashMap<String, String> params) {
        HttpPost httpPost = new HttpPost(posturl);
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        HttpResponse response;
        LogUtils.info(TAG, String.valueOf(params));
        // With null params the form body is empty but the request is still sent.
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    values.add(new BasicNameValuePair(key, params.get(key)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String result = null;
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(values, "UTF-8"));
        	httpPost.setHeader("Content-type","text/html");  
        	httpPost.setHeader("El-Um-Permit","YOUR_EL_UM_PERMIT");  
        	httpPost.setHeader("El-Um-App","0");  
        	httpPost.setHeader("El-Content-Encryption","aes"); 
        	// Device and member identity travel as headers, not form fields.
        	httpPost.setHeader("mobileId",BaseActivity.deviceId); 
 
        	String mobileId = BaseActivity.deviceId;
        	httpPost.setHeader("TerminalType","0"); 
        	
        	// Without a session, memberNo is sent as an empty string rather than left out.
        	httpPost.setHeader("memberNo",BaseActivity.session!=null?BaseActivity.session.memberNo:""); 
            DefaultHttpClient client = createClient();
            response = client.execute(httpPost);

            if (response.getStatusLine().getStatusCode() == 200) {
                // The AES check runs before the gzip check, so a response carrying both headers is
                // only decrypted and never gunzipped.
                if (isAesEncrypted(response)) {
                    byte[] data = EntityUtils.toByteArray(response.getEntity());
                    // The 1024-byte array is replaced by whatever decrypt returns. A decrypt
                    // failure is rethrown as IOException so the outer catch turns it into "网络超时".
                    byte[] plain = new byte[1024];
                    try {
                        plain = AesUtils.decrypt(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new IOException(e.getMessage());
                    }

                    // new String(byte[]) decodes with the platform default charset, not an
                    // explicit UTF-8.
                    result = new String(plain);
                } else if (isGzipped(response)) {
                    result = gunzip(EntityUtils.toByteArray(response.getEntity()));

                } else {
                    InputStream in = response.getEntity().getContent();
                    Scanner scanner = new Scanner(in);
                    StringBuilder sb = new StringBuilder();
                    while (scanner.hasNext()) {
                        sb.append(scanner.next());
                    }
                    result = sb.toString();
                }
            } else {
                // A non-200 status produces the same text as a transport failure, so callers
                // cannot tell the two apart.
                result = "网络超时";
            }
        } catch (ClientProtocolException e) {
            result = "网络超时";
            e.printStackTrace();
        } catch (IOException e1) {
        	result = "网络超时";
        	LogUtils.info(TAG, "json**********************   " + result);
            e1.printStackTrace();
        }

        return result;
    }

    /**
     * Header name and value are compared ignoring case, but the value must be exactly "gzip"; a
     * list such as "gzip, br" does not match.
     */
    private static boolean isGzipped(HttpResponse response) {
        Header[] headers = response.getAllHeaders();
        for (Header h : headers) {
            String key = h.getName();
            String value = h.getValue();
            if ("Content-Encoding".toLowerCase().equals(key.toLowerCase())) {
                if ("gzip".equals(value.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same matching rule as isGzipped, applied to the El-Content-Encryption header with value
     * "aes".
     */
    private static boolean isAesEncrypted(HttpResponse response) {

        Header[] headers = response.getAllHeaders();
        for (Header h : headers) {
            String key = h.getName();
            String value = h.getValue();
            if ("El-Content-Encryption".toLowerCase().equals(key.toLowerCase())) {
                if ("aes".equals(value.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Size of each read chunk during decompression; it does not limit the output size.
     */
    private static final int GZIP_BUFFER = 256;
    private static final String CHAR_ENCODEING = "UTF-8";

    /**
     * Returns null for null or empty input instead of throwing. The loop stops when read returns
     * -1 at end of stream, and the collected bytes are decoded as UTF-8.
     */
    public static String gunzip(byte[] bytes) throws IOException {
        if (null == bytes || bytes.length == 0) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        GZIPInputStream ungzip = new GZIPInputStream(in);
        byte[] buffer = new byte[GZIP_BUFFER];
        int n;
        while ((n = ungzip.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(CHAR_ENCODEING);
    }

    /**
     * Null or empty input is returned unchanged, so an empty array stays empty rather than
     * becoming a bare gzip header and trailer.
     */
    public static byte[] gzip(byte[] bytes) throws IOException {
        if (null == bytes || bytes.length == 0) {
            return bytes;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(bytes);
        // close() must come before toByteArray: it finishes the deflate stream and writes the gzip
        // trailer, and without it the output would be cut short.
        gzip.close();
        return out.toByteArray();
    }

    /**
     * A new connection manager and client are made on every call, so connections are not pooled
     * across requests.
     */
    static DefaultHttpClient createClient() {

        HttpParams params = new BasicHttpParams();

        // Connection timeout of 30 seconds.
        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
        // Both the connect timeout and the socket read timeout are 30000 ms.
        HttpConnectionParams.setSoTimeout(params, 30 * 1000);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        // Makes the client send Expect: 100-continue on requests that have a body.
        HttpProtocolParams.setUseExpectContinue(params, true);

        SchemeRegistry reg = new SchemeRegistry();
        reg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        // 支持https
        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
        // https uses the library's default SSLSocketFactory, not TrustAllSocketFactory.
        reg.register(new Scheme("https", sf, 443));

        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, reg);
        DefaultHttpClient httpClient = new DefaultHttpClient(manager, params);

         
        // 判断网络类型
        if (MainActivity.networkType == 1 ) {
            // The proxy is read at build time, so a change to networkType affects only clients
            // created afterwards.
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);
        }

        return httpClient;
    }

    /**
     * Each byte is masked with 0xFF so negative bytes map to 0..255, and single-digit results get
     * a leading zero: -1 gives "FF" and 10 gives "0A".
     */
    public static String bytesToHex(byte[] bArr) {
        StringBuffer buffer = new StringBuffer();
        String sTemp;
        for (int i = 0; i < bArr.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArr[i]);
            if (sTemp.length() == 1) {
                sTemp = "0" + sTemp;
            }
            buffer.append(sTemp.toUpperCase());
        }
        return buffer.toString();
    }

    /**
     * An empty string returns null. Each pair of characters is high*16+low, so "3F" gives 3*16+15
     * = 63. With an odd length the last character is ignored ("ABC" gives one byte, 0xAB), and a
     * non-hex character throws NumberFormatException.
     */
    public static byte[] hexToBytes(String bits) {
        if (bits.length() < 1) {
            return null;
        } else {
            byte[] bytes = new byte[bits.length() / 2];
            for (int i = 0; i < bits.length() / 2; i++) {
                bytes[i] = (byte) (Integer.parseInt(bits.substring(i * 2, i * 2 + 1), 16) * 16
                        + Integer.parseInt(bits.substring(i * 2 + 1, i * 2 + 2), 16));
            }
            return bytes;
        }
    }

    /**
     * 生成摘要字符串：超过指定长度时截取拼接为10位，不足时补0
     *
     * @param person_number
     * @param length
     * @return
     * @throws Exception
     */
    public static String digestTruncated(String person_number, int length) throws Exception {
        // The input's UTF-8 bytes are DES-encrypted and hex-encoded. When the hex is longer than
        // length, the result joins the slices [0,2), [4,7), [6,9) and [5,7), which is always 10
        // characters whatever length is: "0123456789AB" gives "0145667856". When it is equal, it
        // is returned as is. When it is shorter, it is right-padded with "0" up to length. Null or
        // empty input returns null.
        if (StringUtils.isEmptyOrNull(person_number))
            return null;
        String locale = DesUtils.toHexString(DesUtils.encryptDes(person_number
                .getBytes("UTF-8")));
        int word_len = locale.length();
        String temp = "";
        if (word_len > length) {
            temp = locale.substring(0, 2) + locale.substring(4, 7)
                    + locale.substring(6, 9) + locale.substring(5, 7);
        } else if (word_len == length) {
            temp = locale;
        } else {
            for (int i = word_len; i < length; i++) {
                temp = temp + "0";
            }
            temp = locale + temp;
        }
        return temp;
    }

    /**
     * With a length of 10, every branch of digestTruncated yields exactly 10 characters.
     */
    public static String digestShort(String person_number) throws Exception {
        return digestTruncated(person_number, 10);
    }
    /**
     * 带参数的GET请求，自动生成签名
     *
     * @param url
     * @param params
     * @return
     */
    public static String signedGet(String url,HashMap<String, String> params) {



        HttpGet httpGet ;
        // putAll must run before getSign so that the signature covers the common parameters as
        // well.
        if (params!=null) {
        	params.putAll(ApiUtils.getCommonParams(url));
        	params.put("sign",  ApiUtils.getSign(params));
            // Pairs are appended directly after url with no "?" added, so url must already end
            // with "?" or "&".
            String urlTemp = url;
            StringBuilder builder = new StringBuilder(urlTemp);
            // Values are Uri-encoded but keys are not, and HashMap iteration makes the parameter
            // order unspecified.
            for (String key : params.keySet()) {
				builder = builder.append(key).append("=")
						.append(Uri.encode(params.get(key))).append("&");
			}
            // The "sign" entry guarantees at least one pair, so the last character is always a
            // trailing "&" to remove.
            urlTemp = new String(builder.deleteCharAt(builder.length() - 1));
            System.out.println(urlTemp+"12121");
            httpGet = new HttpGet(urlTemp);
        } else {
            httpGet = new HttpGet(url);
        }

        HttpResponse response;
        
        String result = null;
		try {
			httpGet.setHeader("Content-type","application/json;charset=UTF-8");
			StringBuilder builder = new StringBuilder(String.valueOf(httpGet.getURI().getHost()));
			builder.append(httpGet.getURI().getPath());
			builder.append(httpGet.getURI().getRawQuery());
			DefaultHttpClient client = createClient();
			response = client.execute(httpGet);

			// The body is read with the same whitespace-dropping Scanner loop as doGet; any status
			// other than 200 yields "网络超时".
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream in = response.getEntity().getContent();
				Scanner scanner = new Scanner(in);
				StringBuilder sb = new StringBuilder();
				while (scanner.hasNext()) {
					sb.append(scanner.next());
				}
				result = sb.toString();
			} else
				result = "网络超时";

		} catch (ClientProtocolException e) {
			result = "网络超时";
			e.printStackTrace();
		} catch (IOException e) {
			result = "网络超时";
			e.printStackTrace();
		}
        return result;
    }

    /**
     * 带参数的POST请求，自动生成签名
     *
     * @param url
     * @param params
     * @return
     */
    public static String signedPost(String url, HashMap<String, String> params) {

        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        HttpResponse response;
        // Same signing order as signedGet. With null params nothing is signed and the form body is
        // empty.
        if (params!=null) {
            params.putAll(ApiUtils.getCommonParams(url));
            params.put("sign", ApiUtils.getSign(params));
            for (String key : params.keySet()) {
                try {
                    values.add(new BasicNameValuePair(key, params.get(key)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.debug("===post===>",""+values.toString());
        String result = null;
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(values, "UTF-8"));
        	httpPost.setHeader("Content-type","application/x-www-form-urlencoded");
        	// Asks the server for gzip, which isGzipped then detects in the reply.
        	httpPost.setHeader("Accept-Encoding","gzip"); 
            DefaultHttpClient client = createClient();
            response = client.execute(httpPost);


            // The status code is not checked here, so an error response body is decoded and
            // returned as if it were a normal result.
            if (isAesEncrypted(response)) {
                byte[] data = EntityUtils.toByteArray(response.getEntity());
                byte[] plain = new byte[1024];
                try {
                    plain = AesUtils.decrypt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new IOException(e.getMessage());
                }

                result = new String(plain);
            } else if (isGzipped(response)) {
                result = gunzip(EntityUtils.toByteArray(response.getEntity()));
            } else {
                InputStream in = response.getEntity().getContent();
                Scanner scanner = new Scanner(in);
                StringBuilder sb = new StringBuilder();
                while (scanner.hasNext()) {
                    sb.append(scanner.next());
                }
                result = sb.toString();
            }

        } catch (Exception e) {
            result = "网络超时";
            LogUtils.info(TAG, "json**********************   " + result);
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Only the "data" entry of postDataParams is used; it becomes a raw UTF-8 string body. A null
     * map throws NullPointerException, which is not among the caught exceptions and so reaches the
     * caller.
     */
    public static  <T>  String postSecure(String url, HashMap<String, String> postDataParams) {
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        HttpResponse response;
        LogUtils.debug("===post===>","" + values.toString());
        // Starts as an empty string, but every caught failure replaces it with "网络超时".
        String result = "";
        try {
            httpPost = new HttpPost(url);
            httpPost.setHeader("Content-type", "application/octet-stream");
            httpPost.setHeader("Charset", HTTP.UTF_8);
            String jsonObject = postDataParams.get("data");
            StringEntity entity = new StringEntity(jsonObject, HTTP.UTF_8);
            httpPost.setEntity(entity);
            DefaultHttpClient client = createClient();
            response = client.execute(httpPost);

            if (response.getStatusLine().getStatusCode() == 200) {
                if (isAesEncrypted(response)) {
                    byte[] data = EntityUtils.toByteArray(response.getEntity());
                    byte[] plain = new byte[1024];
                    try {
                        plain = AesUtils.decrypt(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new IOException(e.getMessage());
                    }

                    result = new String(plain);
                } else if (isGzipped(response)) {
                    result = gunzip(EntityUtils.toByteArray(response.getEntity()));
                } else {
                    InputStream in = response.getEntity().getContent();
                    Scanner scanner = new Scanner(in);
                    // The plain branch reads with readLine, which keeps spaces inside lines but
                    // drops line breaks, unlike the Scanner loops elsewhere in this class.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(in));

                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = rd.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            } else {
                result = "网络超时";
            }
        } catch (ClientProtocolException e) {
            result = "网络超时";
            e.printStackTrace();
        } catch (IOException e1) {
            result = "网络超时";
            LogUtils.info(TAG, "json**********************   " + result);
            e1.printStackTrace();
        }
        LogUtils.info(TAG, "json**********************   " + result);
        return result;
    }

    /**
     * 带参数的POST表单请求，附加公共参数（不放入签名）
     *
     * @param url        请求地址
     * @param params     传递的参数
     * @return
     */
    public static String postSignedForm(String url,HashMap<String, String> params) {
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        HttpResponse response;
        if (params!=null) {
            // getSign's return value is not stored, so unlike signedPost no "sign" entry is added
            // to the form.
            params.putAll(ApiUtils.getCommonParams(url));
            ApiUtils.getSign(params);
            for (String key : params.keySet()) {
                try {
                    values.add(new BasicNameValuePair(key, params.get(key)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String result = null;
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(values, "UTF-8"));
            httpPost.setHeader("Content-type","application/x-www-form-urlencoded");
            httpPost.setHeader("Accept-Encoding","gzip");

            DefaultHttpClient client = createClient();
            response = client.execute(httpPost);

                // Uses the same AES, gzip and plain decoding order as doPost; a non-200 status
                // gives "网络超时".
                if (response.getStatusLine().getStatusCode() == 200) {
                    if (isAesEncrypted(response)) {
                        byte[] data = EntityUtils.toByteArray(response.getEntity());
                        byte[] plain = new byte[1024];
                        try {
                            plain = AesUtils.decrypt(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new IOException(e.getMessage());
                        }

                        result = new String(plain);
                    } else if (isGzipped(response)) {
                        result = gunzip(EntityUtils.toByteArray(response.getEntity()));
                    } else {
                        InputStream in = response.getEntity().getContent();
                        Scanner scanner = new Scanner(in);
                        StringBuilder sb = new StringBuilder();
                        while (scanner.hasNext()) {
                            sb.append(scanner.next());
                        }
                        result = sb.toString();
                    }
                }else {
                    result = "网络超时";
                }

        } catch (ClientProtocolException e) {
            result = "网络超时";
            e.printStackTrace();
        } catch (IOException e1) {
            result = "网络超时";
            LogUtils.info(TAG, "json**********************   " + result);
            e1.printStackTrace();
        }
        LogUtils.info(TAG, "json**********************   " + result);
        return result;
    }

    /**
     * 容错http 请求
     * 1. form post (no signature)
     * 2. 网络异常时返回空字符串
     * 3. 状态码不是200或400时返回空字符串
     *
     * @param url
     * @param params
     * @return
     */
    public static String postFormTolerant(String url,HashMap<String, String> params) {
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        HttpResponse response;
        if (params!=null) {
            // Common parameters are merged but getSign is never called here.
            params.putAll(ApiUtils.getCommonParams(url));
            for (String key : params.keySet()) {
                try {
                    values.add(new BasicNameValuePair(key, params.get(key)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.debug("===post===>","" + values.toString());

        // Stays empty for any status other than 200 or 400 and for every caught failure, including
        // a decrypt error rethrown as IOException.
        String result = "";
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(values, "UTF-8"));
            httpPost.setHeader("Content-type","application/x-www-form-urlencoded");
            httpPost.setHeader("Accept-Encoding","gzip");

            DefaultHttpClient client = createClient();
            response = client.execute(httpPost);

            // A 400 body is decoded just like a 200 body, so callers receive the server's error
            // text as the result.
            if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 400) {
                if (isAesEncrypted(response)) {
                    byte[] data = EntityUtils.toByteArray(response.getEntity());
                    byte[] plain = new byte[1024];
                    try {
                        plain = AesUtils.decrypt(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new IOException(e.getMessage());
                    }

                    result = new String(plain);
                } else if (isGzipped(response)) {
                    result = gunzip(EntityUtils.toByteArray(response.getEntity()));
                } else {
                    InputStream in = response.getEntity().getContent();
                    Scanner scanner = new Scanner(in);
                    StringBuilder sb = new StringBuilder();
                    while (scanner.hasNext()) {
                        sb.append(scanner.next());
                    }
                    result = sb.toString();
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            LogUtils.info(TAG, "json**********************   " + result);
            e1.printStackTrace();
        }
        LogUtils.info(TAG, "json**********************   " + result);
        return result;
    }

}
