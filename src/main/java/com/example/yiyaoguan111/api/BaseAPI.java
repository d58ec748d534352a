package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.params.BaseHttpParam;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the http requests: a subclass gives the full URL with setMethod in its constructor and
 * turns the reply into its entity in handlerResult. The request runs on the calling thread.
 */
public abstract class BaseAPI implements HttpAPI {

	private static final String BOUNDARY = "----yiyaoguan111";

	protected Context context;
	private List<NameValuePair> params;
	private List<NameValuePair> fileList;
	private String url;
	private Object handleResult;

	public BaseAPI(Context context, List<NameValuePair> params) {
		this.context = context;
		this.params = params;
	}

	/**
	 * fileList pairs a form field name with the path of the file sent under it (multipart).
	 */
	public BaseAPI(Context context, List<NameValuePair> params, List<NameValuePair> fileList) {
		this(context, params);
		this.fileList = fileList;
	}

	/**
	 * A params object puts its values into the URL the subclass sets, so no form fields are sent.
	 */
	public BaseAPI(Context context, BaseHttpParam pm) {
		this(context, new ArrayList<NameValuePair>());
	}

	protected void setMethod(String url) {
		this.url = url;
	}

	/**
	 * Posts the fields as a UTF-8 form (multipart when there are files). True when a JSON reply was
	 * parsed, whatever its statusCode; the screens read that themselves.
	 */
	public boolean doPost() throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (fileList == null) {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			for (NameValuePair pair : params) {
				String value = pair.getValue() == null ? "" : pair.getValue();
				body.write(((body.size() > 0 ? "&" : "") + URLEncoder.encode(pair.getName(), "UTF-8")
						+ "=" + URLEncoder.encode(value, "UTF-8")).getBytes("UTF-8"));
			}
		} else {
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			for (NameValuePair pair : params) {
				body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
						+ "\"\r\n\r\n" + (pair.getValue() == null ? "" : pair.getValue()) + "\r\n").getBytes("UTF-8"));
			}
			for (NameValuePair file : fileList) {
				String name = file.getValue().substring(file.getValue().lastIndexOf('/') + 1);
				body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getName()
						+ "\"; filename=\"" + name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				copy(new FileInputStream(file.getValue()), body);
				body.write("\r\n".getBytes("UTF-8"));
			}
			body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		}
		OutputStream out = conn.getOutputStream();
		body.writeTo(out);
		out.close();
		return handle(conn);
	}

	/**
	 * Fetches the URL as it is (the subclass put its values into it).
	 */
	public boolean doGet() throws Exception {
		return handle((HttpURLConnection) new URL(url).openConnection());
	}

	public Object getHandleResult() {
		return handleResult;
	}

	/**
	 * The server's codes travel in the reply's statusCode and are the screens' to read, so this
	 * always goes on (0).
	 */
	@Override
	public int handlerError(JSONObject jsonObject) throws JSONException, Exception {
		return 0;
	}

	private boolean handle(HttpURLConnection conn) throws Exception {
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		try {
			copy(conn.getInputStream(), reply);
		} finally {
			conn.disconnect();
		}
		JSONObject json = new JSONObject(reply.toString("UTF-8"));
		if (handlerError(json) != 0) {
			return false;
		}
		handleResult = handlerResult(json);
		return true;
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
	}
}
