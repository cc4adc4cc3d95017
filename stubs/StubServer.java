/*
 * Serves canned weather and promotion JSON from a local HTTP server, which start registers as the
 * JVM's HTTP proxy. handle answers every request, sending any host other than
 * api.openweathermap.org the promotion file whatever the path.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Stand-in for the weather service (OpenWeatherMap's find, weather and forecast/daily, computed
 * from stubs/cities.csv) and the promotion feed (stubs/promotion.json), as the JVM's HTTP proxy.
 */
public class StubServer {

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath(), body;
        List<String[]> cities = Files.readAllLines(Paths.get("stubs/cities.csv")).stream()
                .filter(l -> !l.startsWith("#")).map(l -> l.split(",")).collect(Collectors.toList());
        String[] city = cities.stream().filter(c -> c[0].equals(q.get("id"))).findFirst().orElse(null);
        boolean imperial = "imperial".equals(q.get("units"));
        int code = 200;
        if (!exchange.getRequestHeaders().getFirst("Host").startsWith("api.openweathermap.org")) {
            body = new String(Files.readAllBytes(Paths.get("stubs/promotion.json")), "UTF-8");
        } else if (path.endsWith("/find")) {
            if (q.containsKey("lat")) {
                double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
                cities.sort(Comparator.comparingDouble(c -> Math.hypot(lat - Double.parseDouble(c[3]), lon - Double.parseDouble(c[4]))));
                cities = cities.subList(0, Math.min(Integer.parseInt(q.get("cnt")), cities.size()));
            } else {
                String name = q.get("q").toLowerCase();
                code = name.isEmpty() ? 400 : 200;
                cities.removeIf(c -> name.isEmpty() || !c[1].toLowerCase().startsWith(name));
            }
            body = "{\"list\":[" + cities.stream().map(c -> String.format("{\"id\":%s,\"name\":\"%s\",\"sys\":{\"country\":\"%s\"}}",
                    c[0], c[1], c[2])).collect(Collectors.joining(",")) + "]}";
        } else if (city == null) {
            code = 404;
            body = "{\"cod\":\"404\"}";
        } else if (path.endsWith("/daily")) {
            String[] temps = city[10].split(";");
            List<String> days = new ArrayList<>();
            for (int i = 0; i < Integer.parseInt(q.get("cnt")); i++) {
                double t = Double.parseDouble(temps[i % temps.length]);
                // Unlike the live forecast service, which reports values per day, every day here
                // gets the same pressure, humidity, wind and clouds, with timestamps counting one
                // day apart from a fixed start.
                days.add(String.format("{\"dt\":%d,\"temp\":{\"day\":%s,\"min\":%s,\"max\":%s,\"night\":%3$s,\"eve\":%2$s,\"morn\":%3$s},"
                        + "\"pressure\":1013,\"humidity\":60,%s,\"speed\":3.1,\"deg\":200,\"clouds\":20}", 1765886400L + i * 86400L,
                        temp(t, imperial), temp(t - 4, imperial), temp(t + 3, imperial), weather(city)));
            }
            body = String.format("{\"city\":{\"id\":%s,\"name\":\"%s\",%s,\"country\":\"%s\",\"population\":0},\"list\":[%s]}",
                    city[0], city[1], coord(city), city[2], String.join(",", days));
        } else {
            double t = Double.parseDouble(city[5]);
            body = String.format("{\"name\":\"%s\",%s,\"sys\":{\"country\":\"%s\"},%s,\"main\":{\"temp\":%s,\"temp_min\":%s,"
                    + "\"temp_max\":%s},\"wind\":{},\"clouds\":{}}", city[1], coord(city), city[2], weather(city),
                    temp(t, imperial), temp(t - 2, imperial), temp(t + 2, imperial));
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String temp(double celsius, boolean imperial) {
        return String.format(Locale.ROOT, "%.1f", imperial ? celsius * 9 / 5 + 32 : celsius);
    }

    static String coord(String[] c) {
        return "\"coord\":{\"lat\":" + c[3] + ",\"lon\":" + c[4] + "}";
    }

    static String weather(String[] c) {
        return String.format("\"weather\":[{\"id\":%s,\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"%s\"}]", c[6], c[7], c[8], c[9]);
    }
}
