package cn.com.belvirio.net;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 下载图片等资源
 */
public class ResourceDownloader {

    /** The body of a GET on url, or null when it fails or answers other than 200. */
    public static byte[] download(String url) {
        try {
            HttpResponse response = HttpUtil.createClient().execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() == 200) {
                return EntityUtils.toByteArray(response.getEntity());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
