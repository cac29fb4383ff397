/*
 * Posts a binary request body to a server and reads back the response, showing a toast on failure.
 * getInviteData builds a request holding an invite code, sends it through http, reads the reply
 * with readStream, then unpacks a length and an op code before parsing the JSON payload. It
 * returns the payload's "data" integer, or 0 when the request or parsing fails.
 */
package com.baidu.zombiecorps.what;

import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {

    public HttpUtil(){

    }

    /**
     * POSTs PostData as the whole request body and returns the response stream, or null. A failure
     * while connecting or writing, including a null PostData, shows a toast and returns null. A
     * failure in getInputStream also shows a toast, and null is returned.
     */
    public static InputStream http(String url,byte[] PostData) {
        HttpURLConnection con = null;
        InputStream inputStream = null;
        System.out.println("send_url:" + url);
        try {
            URL u = new URL(url);
            con = (HttpURLConnection) u.openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "binary/octet-stream");
            // Fixed-length mode requires that exactly PostData.length bytes are written, which the
            // single write below does.
            con.setFixedLengthStreamingMode(PostData.length);
            OutputStream outStream = con.getOutputStream();
            outStream.write(PostData);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            Toast.makeText(MID.mid, "请求服务器连接失败,请重试", 100).show();
            e.printStackTrace();
            return null;
        }
        try {
            inputStream = con.getInputStream();
        } catch (Exception e) {
            Toast.makeText(MID.mid, "请求服务器连接失败,请重试", 100).show();
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * Copies the stream in 1024-byte chunks until end of stream and closes the input even when a
     * read throws. An empty stream yields an empty array.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outSteam.write(buffer, 0, len);
            }
        } finally {
            inStream.close();
        }

        outSteam.close();
        return outSteam.toByteArray();
    }
    public static int getInviteData(String name){
        Map<String, String> map = new HashMap<>();
        map.put("inviteCode", name);
        // Message type 102 is written by DataTools.writeBody with the invite code under the key
        // "inviteCode". The endpoint can be overridden through the system property "invite.url".
        InputStream ips = http(System.getProperty("invite.url", "http://203.0.113.10/game/index.php?r=invitation/verify"), DataTools.writeBody(102,map).array());
        int value_int=0;
        if (ips == null) {
            return value_int; // http() has told the player that the request failed
        }
        try {
            byte[] bt = readStream(ips);
            ByteBuffer bf2 = ByteBuffer.wrap(bt);
            // datalen comes from DataTools.readBody, followed by a 4-byte op code. The bytes left
            // in the buffer are copied, and the JSON is taken from the first datalen-4 of them.
            // For example, a datalen of 20 parses 16 bytes.
            int datalen = DataTools.readBody(bf2);
            int op = bf2.getInt();
            if (datalen < 0 || datalen > bt.length) {
                throw new IllegalArgumentException("datalen:" + datalen);
            }
            byte[] btemp = new byte[datalen];
            int i = 0;
            int len=datalen-4;
            while (bf2.hasRemaining()) {
                byte b = bf2.get();
                btemp[i] = b;
                i++;
            }
            String json = new String(btemp, 0, len);
            JSONObject obj = new JSONObject(json);
            value_int = obj.getInt("data");
            System.out.println("msg:" + "  " + json);
            System.out.println(" op:" + "  " + op);
            // A "data" value of 0 is reported to the player as an invalid card, and any other
            // value as success. The value is returned either way.
            if(value_int==0){
                Toast.makeText(MID.mid, "礼品卡ID无效,请重新输入",100).show();
            }else{
                Toast.makeText(MID.mid, "兑换成功",100).show();
            }
            return value_int;

        } catch (Exception e) {
            // Any parse or read failure lands here and returns value_int, which is 0 unless "data"
            // had already been read.
            Toast.makeText(MID.mid, "请求服务器连接失败,请重试",100).show();
            e.printStackTrace();
        }
        return value_int;
    }
}
