/*
 * Stand-in for the app's remote web service: a small HTTP server on 127.0.0.1 that answers the
 * client's requests (wschan/WSParams) from one JSON data file, read again on every request.
 * The data file holds flat lists: "categories" and "news_categories" (nested here by parent_id),
 * "places" and "news"; counts, child arrays and distances are computed per answer.
 * Images are served from the "img" folder beside the data file.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceStub {

	private static final String API = "/webservice/cm/api/";
	private static final String IMG = "/webservice/cm/img/";

	private final File dataFile;
	private final HttpServer server;
	private volatile int delay;

	private WebServiceStub(File dataFile, int port) throws IOException {
		this.dataFile = dataFile;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static WebServiceStub start(File dataFile, int port) throws IOException {
		WebServiceStub stub = new WebServiceStub(dataFile, port);
		stub.server.start();
		return stub;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Answers every request this many milliseconds late, as a slow network does. */
	public void setDelay(int millis) {
		delay = millis;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Thread.sleep(delay);
			String path = ex.getRequestURI().getPath();
			if (path.startsWith(API)) {
				Object answer = answer(path.substring(API.length()).split("/"));
				if (answer != null) {
					send(ex, 200, "application/json; charset=utf-8", ascii(answer.toString()).getBytes(StandardCharsets.UTF_8));
					return;
				}
			} else if (path.startsWith(IMG)) {
				File img = image(path.substring(IMG.length()));
				if (img != null && img.isFile()) {
					send(ex, 200, "image/jpeg", Files.readAllBytes(img.toPath()));
					return;
				}
			}
			send(ex, 404, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, null, null);
		}
	}

	// p = {lang, request, params...}; the language is ignored (one Italian data set)
	private Object answer(String[] p) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		String req = p.length > 1 ? p[1] : "";
		if (req.equals("categoryall") && p.length == 2) {
			return new JSONObject().put("categorys", tree(data.getJSONArray("categories"), data, false));
		} else if (req.equals("categorynewssall") && p.length == 2) {
			return new JSONObject().put("categorys", tree(data.getJSONArray("news_categories"), data, true));
		} else if (req.equals("place_by_category") && p.length == 5) {
			double lat = Double.parseDouble(p[3]), lon = Double.parseDouble(p[4]);
			JSONArray places = new JSONArray();
			for (JSONObject pl : list(data.getJSONArray("places"), "id_category", p[2]))
				places.put(withDistance(pl, lat, lon));
			return new JSONObject().put("places", places);
		} else if (req.equals("news_by_category") && p.length == 5) {
			double lat = Double.parseDouble(p[3]), lon = Double.parseDouble(p[4]);
			JSONArray news = new JSONArray();
			for (JSONObject n : list(data.getJSONArray("news"), "id_category", p[2]))
				news.put(news(n, data, lat, lon));
			return new JSONObject().put("news", news);
		} else if (req.equals("place_by_id") && p.length == 4) {
			// the stored record answers every type; it carries the keys its screens read
			JSONObject[] found = list(data.getJSONArray("places"), "id_place", p[2]);
			if (found.length > 0)
				return new JSONArray().put(found[0]);
		}
		return null;
	}

	// Top-level categories (parent not in the list) with their sub-categories nested in "child"
	private JSONArray tree(JSONArray cats, JSONObject data, boolean newsCats) throws JSONException {
		JSONArray top = new JSONArray();
		for (int i = 0; i < cats.length(); i++) {
			JSONObject c = cats.getJSONObject(i);
			if (list(cats, "id_category", c.getString("parent_id")).length == 0)
				top.put(category(c, cats, data, newsCats));
		}
		return top;
	}

	private JSONObject category(JSONObject c, JSONArray cats, JSONObject data, boolean newsCats) throws JSONException {
		JSONObject out = new JSONObject(c.toString());
		String id = c.getString("id_category");
		JSONArray child = new JSONArray();
		for (JSONObject s : list(cats, "parent_id", id))
			child.put(category(s, cats, data, newsCats));
		if (newsCats) {
			JSONArray news = new JSONArray();
			for (JSONObject n : list(data.getJSONArray("news"), "id_category", id))
				news.put(n);
			out.put("cate_news", news.length());
			out.put("news", news);
		} else {
			out.put("cate_cat", child.length());
			out.put("cate_places", list(data.getJSONArray("places"), "id_category", id).length);
		}
		out.put("child", child.length() > 0 ? child : JSONObject.NULL);
		return out;
	}

	// A news record with "places" (its linked place, if any) and distances for its places
	private JSONObject news(JSONObject n, JSONObject data, double lat, double lon) throws JSONException {
		JSONObject out = new JSONObject(n.toString());
		JSONArray places = new JSONArray();
		if (!n.isNull("id_place"))
			for (JSONObject pl : list(data.getJSONArray("places"), "id_place", n.getString("id_place")))
				places.put(withDistance(pl, lat, lon));
		out.put("places", places);
		if (!n.isNull("placenonregistered")) {
			JSONArray others = new JSONArray();
			JSONArray stored = n.getJSONArray("placenonregistered");
			for (int i = 0; i < stored.length(); i++)
				others.put(withDistance(stored.getJSONObject(i), lat, lon));
			out.put("placenonregistered", others);
		}
		return out;
	}

	// Copy of a record with "distance": great-circle km from lat/lon, two decimals, '.'
	private static JSONObject withDistance(JSONObject rec, double lat, double lon) throws JSONException {
		double la1 = Math.toRadians(lat), la2 = Math.toRadians(rec.getDouble("lat"));
		double dLa = la2 - la1, dLo = Math.toRadians(rec.getDouble("longit") - lon);
		double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
		double km = 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
		return new JSONObject(rec.toString()).put("distance", String.format(Locale.ROOT, "%.2f", km));
	}

	// Records whose key has the given value as text
	private static JSONObject[] list(JSONArray arr, String key, String value) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject o = arr.getJSONObject(i);
			if (!o.isNull(key) && o.getString(key).equals(value))
				out.add(o);
		}
		return out.toArray(new JSONObject[0]);
	}

	// "maincategory/{id}-{format}.jpg" or "{id}-{format}.jpg" -> img/[maincategory/]{id}.jpg
	private File image(String name) {
		File dir = new File(dataFile.getAbsoluteFile().getParentFile(), "img");
		if (name.startsWith("maincategory/")) {
			dir = new File(dir, "maincategory");
			name = name.substring("maincategory/".length());
		}
		if (!name.matches("[0-9]+-[A-Za-z0-9]*\\.jpg"))
			return null;
		return new File(dir, name.substring(0, name.indexOf('-')) + ".jpg");
	}

	// Non-ASCII characters as \\uXXXX escapes (they occur only inside JSON strings), so the
	// answer reads the same whatever charset the client decodes it with
	private static String ascii(String json) {
		StringBuilder b = new StringBuilder();
		for (char c : json.toCharArray()) {
			if (c < 128)
				b.append(c);
			else
				b.append(String.format("\\u%04x", (int) c));
		}
		return b.toString();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		if (type != null)
			ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
		ex.close();
	}
}
