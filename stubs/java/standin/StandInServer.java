/*
 * Stand-in for the monitoring server (a host program, not rebuilt here), so that the tool can be
 * run and tested on this machine. It listens on 127.0.0.1 and answers from one data file:
 *
 *     java -cp target/CEMExportTool.jar standin.StandInServer <port> <data file>
 *
 * POST /wily/cem/tess/app/j_acegi_security_check logs in with j_username and j_password and
 * redirects to a Location ending in jsessionid=<new id>, or containing login_error. The web
 * service paths read a Java-serialized method name and argument array (as the client library's
 * Stub sends them), run that method on their service, and answer with its result or with a
 * CEMWebServicesException. A call whose Cookie holds no session that login issued is refused.
 */
package standin;

import com.ca.wily.cemwebservices.CEMWebServicesException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class StandInServer {
	private static final String SERVICES = "/wily/cem/webservices/";

	private final StandInData data;
	/** Session id to the account that logged in. */
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	/** Service name to the service that answers for the logged-in account. */
	private final Map<String, Function<String, Object>> services = new HashMap<String, Function<String, Object>>();

	private StandInServer(StandInData data) {
		this.data = data;
		ConfigurationService configuration = new ConfigurationService(data);
		services.put("ConfigurationDataOutService", account -> configuration);
		StatisticsService statistics = new StatisticsService(data);
		services.put("StatisticsDataOutService", account -> statistics);
		services.put("EventsDataOutService", account -> new EventsService(data, account));
	}

	/** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns it running. */
	public static HttpServer start(int port, File dataFile) throws IOException {
		StandInServer server = new StandInServer(StandInData.load(dataFile));
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/wily/cem/tess/app/j_acegi_security_check", server::login);
		http.createContext(SERVICES, server::call);
		http.start();
		return http;
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("Usage: java -cp CEMExportTool.jar standin.StandInServer <port> <data file>");
			System.exit(-1);
		}
		HttpServer http = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Stand-in server listening on 127.0.0.1:" + http.getAddress().getPort());
	}

	private void login(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2)
				form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		String account = form.get("j_username");
		String location;
		if (account != null && data.accounts.containsKey(account)
				&& data.accounts.get(account).equals(form.get("j_password"))) {
			String id = UUID.randomUUID().toString().replace("-", "");
			sessions.put(id, account);
			location = "/wily/cem/tess/app/home.html;jsessionid=" + id;
		} else {
			location = "/wily/cem/tess/app/login.html?login_error=1";
		}
		exchange.getResponseHeaders().set("Location", location);
		exchange.sendResponseHeaders(302, -1);
		exchange.close();
	}

	private void call(HttpExchange exchange) throws IOException {
		Object answer;
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			String method = (String) in.readObject();
			Object[] args = (Object[]) in.readObject();
			String account = sessions.get(sessionId(exchange.getRequestHeaders().getFirst("Cookie")));
			Function<String, Object> service = services.get(exchange.getRequestURI().getPath().substring(SERVICES.length()));
			if (account == null)
				answer = new CEMWebServicesException("No valid session: log in first.");
			else if (service == null)
				answer = new CEMWebServicesException("No such service: " + exchange.getRequestURI().getPath());
			else
				answer = invoke(service.apply(account), method, args);
		} catch (ClassNotFoundException | ClassCastException e) {
			answer = new CEMWebServicesException("Malformed call: " + e);
		}
		exchange.sendResponseHeaders(200, 0);
		try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
			out.writeObject(answer);
		}
	}

	private static Object invoke(Object service, String name, Object[] args) {
		for (Method method : service.getClass().getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				try {
					return method.invoke(service, args);
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause();
					return cause instanceof CEMWebServicesException ? cause : new CEMWebServicesException(String.valueOf(cause));
				} catch (ReflectiveOperationException | IllegalArgumentException e) {
					return new CEMWebServicesException("Cannot run " + name + ": " + e);
				}
			}
		}
		return new CEMWebServicesException("No such method: " + name);
	}

	/** The value of JSESSIONID in a Cookie header, or "" when there is none. */
	private static String sessionId(String cookie) {
		if (cookie != null)
			for (String part : cookie.split(";"))
				if (part.trim().startsWith("JSESSIONID="))
					return part.trim().substring("JSESSIONID=".length());
		return "";
	}
}
