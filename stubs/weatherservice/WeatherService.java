// Stand-in for the weather service at api.openweathermap.org, which can't be reached here: a small
// HTTP service on loopback with a city table of its own. GET
// /data/2.5/weather?q=CITY&units=metric&APPID=KEY answers the city's name, condition
// (weather[0].main) and temperature in Celsius (main.temp); an unknown city answers 404 and a
// missing key 401, both with an error body.
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WeatherService {

    /** Name, condition and temperature in Celsius of each known city, keyed by lower-case name. */
    private static final Map<String, Object[]> CITIES = new HashMap<>();

    static {
        city("London", "Clouds", 11.6);
        city("Paris", "Rain", 14.2);
        city("Oslo", "Snow", -3.4);
        city("Tokyo", "Clear", 21.0);
        city("New York", "Clear", 18.3);
        city("Sydney", "Clouds", 24.8);
    }

    private static void city(String name, String condition, double celsius) {
        CITIES.put(name.toLowerCase(Locale.ROOT), new Object[] { name, condition, celsius });
    }

    private final HttpServer server;

    private WeatherService(HttpServer server) {
        this.server = server;
    }

    /** Starts the service on a free loopback port. */
    public static WeatherService start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/2.5/weather", WeatherService::answer);
        server.start();
        return new WeatherService(server);
    }

    /** The address to put in SharedState.weatherServiceUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        Object[] city = CITIES.get(query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT));
        String body;
        int status;
        if (query.getOrDefault("APPID", "").isEmpty()) {
            status = 401;
            body = "{\"cod\":401,\"message\":\"Invalid API key.\"}";
        } else if (city == null) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        } else {
            double temp = (Double) city[2];
            if (!"metric".equals(query.get("units"))) {
                temp += 273.15;
            }
            status = 200;
            // The body holds only name, weather[0].main and main.temp; the real service's answer
            // also carries coordinates, wind, humidity and more, which are absent here.
            body = String.format(Locale.ROOT, "{\"name\":\"%s\",\"weather\":[{\"main\":\"%s\"}],\"main\":{\"temp\":%.2f}}",
                    city[0], city[1], temp);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
