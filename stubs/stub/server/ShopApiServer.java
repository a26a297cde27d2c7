// Stand-in for the two outside web APIs that the shop tab and shop search call: the coupon API
// (product list at Constant.PRODCU_URL, keyword search at /search) and the keyword suggestion API
// (/sug). Serves the products of a small data file on 127.0.0.1; point the app at it with
// -Dshop.api.host=<url()>.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET /baokuan?page=&page_size=&sort=&app_key=&sign=  products, page_size a page (20 when absent)
 * GET /search?keyword=&page=&sort=&app_key=&sign=     products whose title contains keyword, 10 a page
 *     both answer {er_code: 10000, data: {list: [...]}}, or er_code 10001 without an app_key;
 *     page starts at 1, a page past the end has an empty list; sort 1 = sales, high first,
 *     sort 2 = price, low first, anything else = file order
 * GET /sug?q=&code=   {result: [[word, count], ...]}: up to 10 title words containing q, with the
 *     number of products whose title holds the word
 * GET /img/NAME.png   a plain square picture whose colour follows NAME
 */
public class ShopApiServer {
    public static final File DEFAULT_PRODUCTS = new File("stubs/shop-products.json");
    private static final int SEARCH_PAGE_SIZE = 10;
    private static final int MAX_SUGGESTIONS = 10;

    private final int port;
    private final List<JsonObject> products = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** port 0 takes a free port; products come from stubs/shop-products.json. */
    public ShopApiServer(int port) throws IOException {
        this(port, DEFAULT_PRODUCTS);
    }

    public ShopApiServer(int port, File productsFile) throws IOException {
        this.port = port;
        try (Reader reader = new InputStreamReader(new FileInputStream(productsFile),
                StandardCharsets.UTF_8)) {
            JsonArray array = new JsonParser().parse(reader).getAsJsonArray();
            for (JsonElement element : array) {
                products.add(element.getAsJsonObject());
            }
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL, e.g. "http://127.0.0.1:41234"; valid after start(). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        if (path.equals("/baokuan")) {
            sendJson(exchange, goodsPage(products, params, intParam(params, "page_size", 20)));
        } else if (path.equals("/search")) {
            String keyword = params.containsKey("keyword") ? params.get("keyword").trim() : "";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject product : products) {
                if (product.get("goods_title").getAsString().contains(keyword)) {
                    found.add(product);
                }
            }
            sendJson(exchange, goodsPage(found, params, SEARCH_PAGE_SIZE));
        } else if (path.equals("/sug")) {
            sendJson(exchange, suggestions(params.containsKey("q") ? params.get("q").trim() : ""));
        } else if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", picture(path.substring("/img/".length())));
        } else {
            send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject goodsPage(List<JsonObject> goods, Map<String, String> params, int pageSize) {
        JsonObject result = new JsonObject();
        String appKey = params.get("app_key");
        if (appKey == null || appKey.isEmpty()) {
            result.addProperty("er_code", 10001);
            result.addProperty("msg", "app_key missing");
            return result;
        }
        List<JsonObject> sorted = new ArrayList<>(goods);
        int sort = intParam(params, "sort", 0);
        if (sort == 1) {
            Collections.sort(sorted, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(b.get("goods_sales").getAsLong(), a.get("goods_sales").getAsLong());
                }
            });
        } else if (sort == 2) {
            Collections.sort(sorted, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(a.get("goods_price").getAsDouble(), b.get("goods_price").getAsDouble());
                }
            });
        }
        int page = Math.max(intParam(params, "page", 1), 1);
        int from = (int) Math.min((long) (page - 1) * pageSize, sorted.size());
        int to = (int) Math.min((long) from + pageSize, sorted.size());
        JsonArray list = new JsonArray();
        for (JsonObject product : sorted.subList(from, to)) {
            JsonObject item = product.deepCopy();
            // Pictures are served by this server, so the file holds only their path.
            item.addProperty("goods_pic", url() + product.get("goods_pic").getAsString());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        result.addProperty("er_code", 10000);
        result.add("data", data);
        return result;
    }

    private JsonObject suggestions(String typed) {
        Map<String, Integer> words = new LinkedHashMap<>();
        if (!typed.isEmpty()) {
            for (JsonObject product : products) {
                for (String word : product.get("goods_title").getAsString().split("\\s+")) {
                    if (word.contains(typed) && !words.containsKey(word) && words.size() < MAX_SUGGESTIONS) {
                        words.put(word, 0);
                    }
                }
            }
            for (Map.Entry<String, Integer> entry : words.entrySet()) {
                for (JsonObject product : products) {
                    if (product.get("goods_title").getAsString().contains(entry.getKey())) {
                        entry.setValue(entry.getValue() + 1);
                    }
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> entry : words.entrySet()) {
            JsonArray row = new JsonArray();
            row.add(entry.getKey());
            row.add(String.valueOf(entry.getValue()));
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("result", rows);
        return result;
    }

    private byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xffffff).brighter().getRGB();
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Runs the server until killed: [port [products file]]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File file = args.length > 1 ? new File(args[1]) : DEFAULT_PRODUCTS;
        ShopApiServer server = new ShopApiServer(port, file);
        server.start();
        System.out.println("ShopApiServer at " + server.url() + "  (app: -Dshop.api.host=" + server.url() + ")");
    }
}
