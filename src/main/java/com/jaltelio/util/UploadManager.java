/*
 * Builds a multipart/form-data POST by hand and reports the outcome through the Handler given at
 * construction. upload hands its arguments to a SaveFileTask on a new thread and returns at once.
 * uploadFile does the network work on whatever thread calls it: it writes each param as a form
 * field, then the file part, then the closing boundary, reads the reply as UTF-8 JSON and posts
 * 1000 or 1001.
 */
package com.jaltelio.util;

import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Sends a file as a multipart/form-data POST on a thread of its own. The JSON reply reaches the
 * handler as what 1000 with the JSONObject as obj; a failed upload or a reply whose code is not
 * 40000 as what 1001.
 */
public class UploadManager
{
    private static final String TAG = "UploadManager";
    private final Handler handler;

    public UploadManager(Handler handler)
    {
        this.handler = handler;
    }

    /**
     * params are sent as form fields and in the query string; content is the file's MIME type.
     */
    public void upload(File file, String url, String content, Map params)
    {
        new Thread(new SaveFileTask(this, file, url, content, params)).start();
    }

    void uploadFile(File file, String url, String content, Map params)
    {
        // The same random boundary string must open every part and close the body; a UUID makes a
        // clash with field or file bytes unlikely.
        String boundary = "----" + UUID.randomUUID();
        try
        {
            StringBuilder query = new StringBuilder();
            // The params also go into the URL query with values URL-encoded as UTF-8, e.g. {id=7}
            // gives ?id=7 and each further entry adds &; keys are not encoded.
            for (Iterator it = params.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                query.append(query.length() == 0 ? "?" : "&").append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
            // 15 seconds to connect and 30 seconds to read the reply.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (Iterator it = params.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                // Each field part is the boundary line, a Content-Disposition header, a blank
                // line, the value and a CRLF.
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // The file part is named file and carries the MIME type from content; the file bytes
            // follow the blank line.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + content + "\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            try
            {
                for (int n; (n = in.read(buffer)) != -1;)
                {
                    out.write(buffer, 0, n);
                }
            }
            finally
            {
                // The finally block closes the file even when a write to the connection fails.
                in.close();
            }
            // The leading CRLF ends the file bytes; the trailing -- marks the last boundary.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            // Any status other than 200 is thrown into the catch below and reported as 1001.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            InputStream body = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            for (int n; (n = body.read(buffer)) != -1;)
            {
                reply.write(buffer, 0, n);
            }
            body.close();
            JSONObject json = new JSONObject(reply.toString("UTF-8"));
            // A reply without code counts as success; only a code that is present and differs from
            // "40000" fails.
            if (json.has("code") && !"40000".equals(json.getString("code")))
            {
                throw new IllegalStateException("code " + json.getString("code"));
            }
            JSONObject resobj = json.optJSONObject("resobj");
            // resobj is sent when the reply has it as an object, otherwise the whole reply.
            handler.obtainMessage(1000, resobj != null ? resobj : json).sendToTarget();
        }
        catch (Exception e)
        {
            // I/O errors, bad JSON, a bad status and a bad code all end here and reach the handler
            // as 1001 without obj.
            Log.e(TAG, "上传失败", e);
            handler.obtainMessage(1001).sendToTarget();
        }
    }
}
