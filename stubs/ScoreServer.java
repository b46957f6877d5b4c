import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's score server, which cannot be had: an HTTP server on 127.0.0.1 that keeps
 * the submitted entries in memory and lists the best of them. The game reaches it through the
 * JVM's http.proxyHost and http.proxyPort settings.
 */
public final class ScoreServer implements HttpHandler {
	/** Entries, highest score first. */
	Vector names = new Vector();
	Vector scores = new Vector();

	/**
	 * Runs the stand-in on the port given, until the JVM ends.
	 */
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	static ScoreServer start(int port) throws IOException {
		ScoreServer scoreServer = new ScoreServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/backend/", scoreServer);
		server.start();
		return scoreServer;
	}

	/**
	 * scoresubmission.asp stores name and score; globalhighscore.asp answers the best top entries
	 * as name~~score~~name~~score.
	 */
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		StringBuffer body = new StringBuffer();
		int status = 200;
		if (path.endsWith("/scoresubmission.asp")) {
			int score = Integer.parseInt(param(query, "score"));
			int i = 0;
			while (i < scores.size() && ((Integer) scores.elementAt(i)).intValue() >= score) i++;
			names.insertElementAt(param(query, "name"), i);
			scores.insertElementAt(new Integer(score), i);
			body.append("OK");
		} else if (path.endsWith("/globalhighscore.asp")) {
			int top = Integer.parseInt(param(query, "top"));
			for (int i = 0; i < names.size() && i < top; i++) {
				if (i > 0) body.append("~~");
				body.append(names.elementAt(i)).append("~~").append(scores.elementAt(i));
			}
		} else {
			status = 404;
		}
		byte[] bytes = body.toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length > 0 ? bytes.length : -1);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static String param(String query, String name) throws IOException {
		String[] pairs = query.split("&");
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].startsWith(name + "=")) return URLDecoder.decode(pairs[i].substring(name.length() + 1), "UTF-8");
		}
		return "";
	}
}
