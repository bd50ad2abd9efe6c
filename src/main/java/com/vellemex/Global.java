/*
 * Holds process-wide statics that screens set and read, plus small helpers for price colours, the
 * keyboard, toasts and empty checks. It also has a family of web-service calls. Each call helper
 * passes its fields as name/value pairs to post, which sends a UTF-8 form POST and returns the
 * body bytes or null. text, json or stream then turns those bytes into what the helper returns,
 * passing null through. The calls block the calling thread until the reply comes or a timeout ends
 * the wait.
 */
package com.vellemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * State the older version's screens hand on to each other (zone, product, ...), their colours and
 * their web-service calls: each helper posts its form fields to the URL it is given and returns
 * what that answers (null when the call fails).
 */
public class Global {

	/**
	 * These statics last for the whole process and are shared by every screen. Each stays null
	 * until its setter runs.
	 */
	private static String ZONE, PRODUCT, PRODUCTTYPE, COUNTRY, EUROCOUNTRY, PRICEUNIT, IMEI, NAME, DURATION;

	public static String getZONE() { return ZONE; }
	public static void setZONE(String zone) { ZONE = zone; }
	public static String getPRODUCT() { return PRODUCT; }
	public static void setPRODUCT(String product) { PRODUCT = product; }
	public static String getPRODUCTTYPE() { return PRODUCTTYPE; }
	public static void setPRODUCTTYPE(String productType) { PRODUCTTYPE = productType; }
	public static String getCOUNTRY() { return COUNTRY; }
	public static void setCOUNTRY(String country) { COUNTRY = country; }
	public static String getEUROCOUNTRY() { return EUROCOUNTRY; }
	public static String getPRICEUNIT() { return PRICEUNIT; }
	public static void setPRICEUNIT(String priceUnit) { PRICEUNIT = priceUnit; }
	public static String getIMEI() { return IMEI; }
	public static void setIMEI(String imei) { IMEI = imei; }

	/** The device's id, trimmed; "" where it has none or, as from Android 10, the platform refuses it. */
	public static String deviceId(TelephonyManager tm) {
		String id = null;
		try { id = tm.getDeviceId(); } catch (SecurityException e) { e.printStackTrace(); }
		return id != null ? id.trim() : "";
	}
	public static void setNAME(String name) { NAME = name; }
	public static String getDURATION() { return DURATION; }
	public static void setDURATION(String duration) { DURATION = duration; }

	/** Text colour of a price change: red when it falls, green when it rises, white otherwise. */
	public static String color(String diff) {
		// A null change counts as no change.
		if (diff == null) return "#FFFFFF";
		String d = diff.trim();
		// Any value starting with a minus is a fall, such as "-1.5" giving red.
		if (d.startsWith("-")) return "#FF0000";
		// Only the digits 1 to 9 survive the strip. "+2.30" becomes "23" and shows green, while
		// "0.00", "" or "N/A" becomes empty and shows white.
		return d.replaceAll("[^1-9]", "").isEmpty() ? "#FFFFFF" : "#00FF00";
	}

	/** Text colour of a crude trend: "UP" green, "DOWN" red, anything else white. */
	public static String crudeTrend(String trend) {
		// Case and surrounding spaces are ignored, so " up " is green. A null trend falls through
		// to white.
		if (trend != null && trend.trim().equalsIgnoreCase("UP")) return "#00FF00";
		if (trend != null && trend.trim().equalsIgnoreCase("DOWN")) return "#FF0000";
		return "#FFFFFF";
	}

	public static void makeToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void hideSoftkeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With nothing focused, the window's decor view gives the token, so the keyboard can still
		// be closed.
		imm.hideSoftInputFromWindow((focus != null ? focus : activity.getWindow().getDecorView()).getWindowToken(), 0);
	}

	/** True when the trimmed field is empty. */
	public static boolean isFieldEmpty(String field) {
		return field == null || field.trim().length() == 0;
	}

	/** The price screens' advert image: a tap opens the advert screen. */
	public static View.OnClickListener getLilaClick(final Context context) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// NEW_TASK lets the advert screen start even when the context given is not an
				// Activity, such as the application context.
				context.startActivity(new Intent(context, Adds_From_Rest.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		};
	}

	public static JSONObject postUpdateRegisterData(String url, String imei, String deviceType, String firstName,
			String lastName, String userName, String password) {
		// The field names go out exactly as written. The reply is parsed as a JSON object, or null
		// on any failure.
		return json(post(url, "IMEI", imei, "DeviceType", deviceType, "FirstName", firstName, "LastName", lastName,
				"UserName", userName, "Password", password));
	}

	public static String SendApiContactForm(String name, String mobile, String email, String company, String country,
			String imei, String regId) {
		// Of the call helpers, only this one returns the raw reply text instead of parsing it.
		return text(post(Utils.url_ContactUs + "/" + Utils.methodName_ContactUs, "Name", name, "Mobile", mobile,
				"Email", email, "Company", company, "Country", country, "IMEI", imei, "RegId", regId));
	}

	public static JSONObject getChemicalJson(String url) {
		// Posts an empty form, since no fields are passed.
		return json(post(url));
	}

	public static JSONObject getJson(String url, String product) {
		return json(post(url, "product", product));
	}

	public static JSONObject getJson_Crude(String url, String imei) {
		return json(post(url, "imei", imei));
	}

	public static JSONObject getJson_notes(String url, String notesType) {
		return json(post(url, "type", notesType));
	}

	public static JSONObject getNewsJson(String url, String product, String type, String imei) {
		return json(post(url, "product", product, "type", type, "imei", imei));
	}

	public static JSONObject getNewsSearch(String url, String search, String imei) {
		return json(post(url, "search", search, "imei", imei));
	}

	public static JSONObject getReportsJson(String url, String pageTitle, String imei) {
		return json(post(url, "pagetitle", pageTitle, "imei", imei));
	}

	public static JSONObject getIndustryJson(String url, String writer, String imei) {
		return json(post(url, "writer", writer, "imei", imei));
	}

	public static JSONObject getJSONforCIFIndia(String url, String imei, String product) {
		return json(post(url, "imei", imei, "product", product));
	}

	public static JSONObject getJSONforChemicals_Bulk(String url, String imei, String type) {
		return json(post(url, "imei", imei, "type", type));
	}

	public static JSONObject getJSONforChemicals_CFRChina(String url, String imei, String market) {
		return json(post(url, "imei", imei, "market", market));
	}

	public static JSONObject getJSONforMe(String url, String imei, String product) {
		return json(post(url, "imei", imei, "product", product));
	}

	public static JSONObject getJSONforMeContract(String url, String imei, String product, String year) {
		return json(post(url, "imei", imei, "product", product, "year", year));
	}

	public static JSONObject getJSONforOpenMarket1(String url, String imei, String city) {
		return json(post(url, "imei", imei, "city", city));
	}

	public static JSONObject getJSONforPetFeedstock(String url, String imei, String type) {
		return json(post(url, "imei", imei, "type", type));
	}

	public static JSONObject getJSONforProduct(String url, String imei, String product, String type) {
		return json(post(url, "imei", imei, "product", product, "type", type));
	}

	public static InputStream getGraphData(String url, String grade, String duration, String country, String imei) {
		// The whole body has already been read and the connection closed, so the returned stream
		// is in memory.
		return stream(post(url, "grade", grade, "duration", duration, "country", country, "imei", imei));
	}

	public static InputStream getComputeLandedCostData(String price) {
		return stream(post(Utils.url_ComputeLandedCost, "price", price));
	}

	/** Posts the name/value pairs as a form and returns the answer's body, or null when the call fails. */
	private static byte[] post(String url, String... fields) {
		try {
			StringBuilder form = new StringBuilder();
			// Fields come in name/value pairs, and a trailing name with no value is skipped.
			// ("imei", "42", "type", null) becomes imei=42&type= with the null sent as empty text.
			for (int i = 0; i + 1 < fields.length; i += 2) {
				if (form.length() > 0) form.append('&');
				form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Connecting and reading each wait at most 20 seconds. A timeout is an
				// IOException, so it ends in null.
				connection.setConnectTimeout(20000);
				connection.setReadTimeout(20000);
				// Enabling output makes this a POST with the form as its body.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
				// A status outside 200 to 299 returns null without reading the body, the same
				// result as a network failure.
				if (connection.getResponseCode() / 100 != 2) return null;
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				try {
					// Copies the body in 8 KB chunks until read reports the end of the stream.
					for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
				} finally {
					in.close();
				}
				return body.toByteArray();
			} finally {
				// Runs on every path, including the early null return for a bad status.
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String text(byte[] body) {
		try {
			// The UTF-8 encoding error is an IOException, caught here as null.
			return body == null ? null : new String(body, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	private static JSONObject json(byte[] body) {
		try {
			// A reply that is not a JSON object, such as an array, an HTML page or an empty body,
			// raises JSONException and returns null.
			return body == null ? null : new JSONObject(text(body));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static InputStream stream(byte[] body) {
		return body == null ? null : new ByteArrayInputStream(body);
	}
}
