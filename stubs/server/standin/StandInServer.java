package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the servers the app calls, which can't be had here: the search service
 * (MobileService.aspx, op SearchWithGPS and BasicSearch), the logos and picture listings that its
 * answers name, the weather service (WeatherService.aspx) and the SMS gateway (https,
 * ws.asmx/SendMessage). Each answer is computed from the request and the files under data/.
 *
 * The app's URLs stay as they are: start() points the JVM's http and https proxies at this server,
 * which reads the absolute URL of a proxy request; for https it answers CONNECT and speaks TLS with
 * the self-signed certificate of the gateway's host in data/gateway.p12, which start() makes the
 * JVM trust.
 */
public final class StandInServer {
	private static final String DATA = "stubs/server/data/";
	private static StandInServer running;

	/** What the SMS gateway received, each as { DeviceNumber, Message }. */
	public final List<String[]> smsReceived = new CopyOnWriteArrayList<String[]>();

	/**
	 * Listens on a free port of the loopback address only, so it can be reached only from this
	 * machine.
	 */
	private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	private final SSLContext tls = SSLContext.getInstance("TLS");
	private final List<Map<String, String>> atms = table("atms.csv");
	private final List<Map<String, String>> weather = table("weather.csv");

	public static synchronized StandInServer start() throws Exception {
		if (running == null) {
			running = new StandInServer();
		}
		String port = String.valueOf(running.server.getLocalPort());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", port);
		System.setProperty("javax.net.ssl.trustStore", DATA + "gateway.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");
		return running;
	}

	private StandInServer() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(DATA + "gateway.p12")) {
			keys.load(in, "standin".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "standin".toCharArray());
		tls.init(keyManagers.getKeyManagers(), null, null);
		Thread acceptor = new Thread(() -> {
			while (true) {
				try {
					Socket socket = server.accept();
					Thread connection = new Thread(() -> serve(socket));
					connection.setDaemon(true);
					connection.start();
				} catch (IOException e) {
					return;
				}
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private void serve(Socket socket) {
		try (Socket plain = socket) {
			String[] request = readRequestLine(plain.getInputStream());
			String url = request[1];
			Socket channel = plain;
			if (request[0].equals("CONNECT")) {
				// Unlike a real proxy, which would relay the tunnel to the named host, this server
				// answers the CONNECT itself and ends TLS here, so the https request is read and
				// answered locally.
				plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, plain.getPort(), false);
				secure.setUseClientMode(false);
				url = "https://" + request[1].replaceFirst(":443$", "") + readRequestLine(secure.getInputStream())[1];
				channel = secure;
			}
			answer(url, channel.getOutputStream());
			channel.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Reads a request's head and returns the words of its first line. */
	private static String[] readRequestLine(InputStream in) throws IOException {
		// Reads only up to the blank line; any request body is left unread, so only the URL's
		// query reaches the handlers.
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
			int b = in.read();
			if (b < 0) {
				throw new IOException("request cut short");
			}
			head.write(b);
		}
		return head.toString(StandardCharsets.ISO_8859_1).split("\r\n")[0].split(" ");
	}

	private void answer(String url, OutputStream out) throws IOException {
		String path = url.split("\\?")[0];
		Map<String, String> query = query(url);
		byte[] body;
		String type = "text/xml; charset=utf-8";
		if (path.endsWith("/MobileService.aspx")) {
			body = search(query).getBytes(StandardCharsets.UTF_8);
		} else if (path.endsWith("/WeatherService.aspx")) {
			body = weather(query).getBytes(StandardCharsets.UTF_8);
		} else if (path.endsWith("/ws.asmx/SendMessage")) {
			body = sms(query).getBytes(StandardCharsets.UTF_8);
		} else if (path.endsWith("/photos.xml")) {
			body = pictures(path).getBytes(StandardCharsets.UTF_8);
		} else {
			File file = new File(DATA + path.replaceFirst("^https?://[^/]+/", ""));
			if (path.contains("..") || !file.isFile()) {
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			body = Files.readAllBytes(file.toPath());
			type = "image/png";
		}
		// Handles one request per connection: the answer says Connection: close, and the socket is
		// closed after it, with no keep-alive.
		out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		out.write(body);
		out.flush();
	}

	/** SearchWithGPS: a bank's ATMs within Radio km, nearest first. BasicSearch: What in Where. */
	private String search(Map<String, String> query) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		Map<Map<String, String>, Double> distances = new HashMap<Map<String, String>, Double>();
		boolean gps = "SearchWithGPS".equals(query.get("op"));
		String company = query.getOrDefault("restrictByCompanyId", "");
		String what = plain(query.getOrDefault("What", ""));
		String where = plain(query.getOrDefault("Where", ""));
		for (Map<String, String> atm : atms) {
			if (gps) {
				double km = distanceKm(number(query, "Latitude"), number(query, "Longitude"),
						Double.parseDouble(atm.get("latitude")), Double.parseDouble(atm.get("longitude")));
				if ((company.isEmpty() || company.equals(atm.get("compId"))) && km <= number(query, "Radio")) {
					found.add(atm);
					distances.put(atm, km);
				}
			} else {
				if (plain(atm.get("cityName")).equals(where)
						&& (plain(atm.get("commercialName")).contains(what) || plain(atm.get("category")).contains(what))) {
					found.add(atm);
				}
			}
		}
		found.sort((a, b) -> Double.compare(distances.getOrDefault(a, 0.0), distances.getOrDefault(b, 0.0)));
		int size = (int) number(query, "PageSize");
		int from = Math.min(found.size(), ((int) number(query, "PageNumber") - 1) * size);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><results>");
		xml.append("<menu name=\"Cajeros automáticos\" count=\"").append(found.size()).append("\"/>");
		Set<String> banks = new LinkedHashSet<String>();
		String base = "http://ws2.paginasamarillas.com/";
		for (Map<String, String> atm : found.subList(from, Math.min(found.size(), from + size))) {
			String distance = gps ? String.format(Locale.US, "%.2f", distances.get(atm)) : "-1";
			xml.append("<advertise id=\"").append(atm.get("id")).append("\" commercialName=\"").append(atm.get("commercialName"))
					.append("\" latitude=\"").append(atm.get("latitude")).append("\" longitude=\"").append(atm.get("longitude"))
					.append("\" email=\"").append(atm.get("email")).append("\" rating=\"0\" compId=\"").append(atm.get("compId"))
					.append("\" moreBranches=\"true\" distance=\"").append(distance).append("\">")
					.append("<product typeId=\"1\" value=\"").append(atm.get("web")).append("\"/>")
					.append("<product typeId=\"6\" value=\"").append(base).append("logos/").append(atm.get("compId")).append(".png\"/>")
					.append("<product typeId=\"8\" value=\"").append(atm.get("lema")).append("\"/>")
					.append("<product typeId=\"60\" value=\"").append(base).append("fotos/").append(atm.get("id")).append("/photos.xml\"/>")
					.append("<address street=\"").append(atm.get("street")).append("\" cityName=\"").append(atm.get("cityName")).append("\"/>")
					.append("<phone type=\"13\" number=\"").append(atm.get("phone")).append("\"/></advertise>");
			banks.add(atm.get("commercialName").replaceFirst(" Cajero .*", ""));
		}
		xml.append("<refinement>");
		for (String bank : banks) {
			xml.append("<menu name=\"").append(bank).append("\"/>");
		}
		return xml.append("</refinement></results>").toString();
	}

	/** The picture listing of an ATM: a site for each N_t.png thumbnail with its N.png picture. */
	private static String pictures(String path) {
		String[] parts = path.split("/");
		String[] files = new File(DATA + "fotos/" + parts[parts.length - 2]).list();
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><sites>");
		if (files != null) {
			Arrays.sort(files);
			for (String file : files) {
				if (file.endsWith("_t.png")) {
					xml.append("<site><thumbnail>").append(file).append("</thumbnail><pic>")
							.append(file.replace("_t.png", ".png")).append("</pic></site>");
				}
			}
		}
		return xml.append("</sites>").toString();
	}

	/** GetWeatherByCityName: the city's row of data/weather.csv; none for a city it doesn't know. */
	private String weather(Map<String, String> query) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><weather>");
		for (Map<String, String> city : weather) {
			if (query.containsKey("StartDate") && plain(city.get("city")).equals(plain(query.getOrDefault("City", "")))) {
				for (String field : new String[] { "wehi_max_temperature", "wehi_temperature_icon", "wehi_cur_temperature" }) {
					xml.append('<').append(field).append('>').append(city.get(field)).append("</").append(field).append('>');
				}
			}
		}
		return xml.append("</weather>").toString();
	}

	/** SendMessage: Status true when a message and a phone number are given; keeps what arrived. */
	private String sms(Map<String, String> query) {
		String number = query.getOrDefault("DeviceNumber", "");
		String message = query.getOrDefault("Message", "");
		smsReceived.add(new String[] { number, message });
		boolean sent = number.matches("\\+?[0-9]{7,15}") && !message.isEmpty();
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><SendMessageResult><Status>" + sent + "</Status></SendMessageResult>";
	}

	/** The query's parameters, decoded; the clients end the last one with "%20", so values are trimmed. */
	private static Map<String, String> query(String url) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (url.contains("?")) {
			for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
				String[] nameValue = pair.split("=", 2);
				String value = nameValue.length > 1 ? nameValue[1] : "";
				query.put(nameValue[0], URLDecoder.decode(value, "UTF-8").trim());
			}
		}
		return query;
	}

	private static double number(Map<String, String> query, String name) {
		return Double.parseDouble(query.get(name));
	}

	/** Lower case, without accents, for matching names typed or sent without them. */
	private static String plain(String text) {
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
	}

	private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** A data file: a header line of column names, then one row a line, fields split by ';'. */
	private static List<Map<String, String>> table(String name) throws IOException {
		List<String> lines = Files.readAllLines(new File(DATA + name).toPath(), StandardCharsets.UTF_8);
		String[] columns = lines.get(0).split(";");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String line : lines.subList(1, lines.size())) {
			Map<String, String> row = new HashMap<String, String>();
			String[] fields = line.split(";");
			for (int i = 0; i < columns.length; i++) {
				row.put(columns[i], fields[i]);
			}
			rows.add(row);
		}
		return rows;
	}
}
