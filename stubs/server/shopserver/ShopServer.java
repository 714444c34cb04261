// Stand-in for the shop's web service (the real server can't be had): it does the real work on its own data file.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/** Small SOAP 1.1 server over the shop data in /shop-data.json. */
public class ShopServer {
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String WS_NS = "http://ws.service.example";
    static final String PREFIX = "/v2.0/services/";

    static class Level { String name; int minPoints; }
    static class Product { String productId, sourceId, productName, picPath; BigDecimal price; int salesCount, hot; }
    static class Card { String shopName, vipCardName, shopIcon; }
    static class Member {
        String memberId, phone, nickName, sign, headFace, lastSignDate;
        int points, coins;
        List<String> viewHistory = new ArrayList<String>();
        List<Card> vipCards = new ArrayList<Card>();
    }
    static class Data { List<Level> levels; List<Product> products; List<Member> members; }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private HttpServer server;

    private ShopServer(Data data) { this.data = data; }

    public static ShopServer start() {
        try {
            InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json");
            if (in == null) throw new IOException("shop-data.json not on the classpath");
            final ShopServer s;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                s = new ShopServer(new Gson().fromJson(r, Data.class));
            }
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.server.createContext("/", ex -> s.handle(ex));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException("cannot start the shop server", e);
        }
    }

    public String getBaseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    // ---- HTTP / SOAP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            if (!ex.getRequestURI().getPath().startsWith(PREFIX)) {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only");
                return;
            }
            String method, ns;
            JsonObject param;
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder b = f.newDocumentBuilder();
                b.setErrorHandler(new DefaultHandler()); // no stderr noise; fatal errors still throw
                Document doc = b.parse(ex.getRequestBody());
                Element body = child(doc.getDocumentElement(), "Body");
                Element call = body == null ? null : child(body, null);
                Element json = call == null ? null : child(call, "json");
                if (json == null) throw new IllegalArgumentException("no method call with a json parameter");
                method = call.getLocalName();
                ns = call.getNamespaceURI() != null ? call.getNamespaceURI() : WS_NS;
                param = JsonParser.parseString(json.getTextContent()).getAsJsonObject();
            } catch (Exception e) {
                fault(ex, "soap:Client", "bad request: " + e.getMessage());
                return;
            }
            JsonObject answer = call(method, param);
            if (answer == null) {
                fault(ex, "soap:Client", "unknown method: " + method);
                return;
            }
            send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                    + "<ns:" + method + "Response xmlns:ns=\"" + esc(ns) + "\"><return>" + esc(gson.toJson(answer))
                    + "</return></ns:" + method + "Response></soap:Body></soap:Envelope>");
        } catch (RuntimeException e) {
            fault(ex, "soap:Server", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** First element child with that local name (any name if null). */
    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }

    private void fault(HttpExchange ex, String code, String msg) throws IOException {
        send(ex, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><soap:Fault><faultcode>" + code
                + "</faultcode><faultstring>" + esc(msg) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- the methods ----

    private JsonObject call(String method, JsonObject p) {
        if (method.equals("productsTogether_sd")) return products(p);
        if (method.equals("smsLogin")) return smsLogin(p);
        boolean known = method.equals("getVipLevel") || method.equals("signed")
                || method.equals("getViewHistory") || method.equals("getVipCardList");
        if (!known) return null;
        Member m = member(str(p, "memberId"));
        if (m == null) return answer("0", "会员不存在");
        if (method.equals("getVipLevel")) return vipLevel(m);
        if (method.equals("signed")) return signed(m);
        if (method.equals("getViewHistory")) return viewHistory(m);
        return vipCards(m);
    }

    private JsonObject products(JsonObject p) {
        String sourceId = str(p, "sourceId"), keyword = str(p, "keyword");
        List<Product> found = new ArrayList<Product>();
        for (Product pr : data.products) {
            if (pr.sourceId.equals(sourceId) && pr.productName.contains(keyword)) found.add(pr);
        }
        Comparator<Product> order = null;
        switch (num(p, "orderBy", 0)) {
            case 1: order = (a, b) -> a.price.compareTo(b.price); break;
            case 2: order = (a, b) -> b.price.compareTo(a.price); break;
            case 3: order = (a, b) -> Integer.compare(b.hot, a.hot); break;
            case 4: order = (a, b) -> Integer.compare(b.salesCount, a.salesCount); break;
            default: break;
        }
        if (order != null) Collections.sort(found, order); // stable: ties keep the file's order
        int page = Math.max(1, num(p, "currPage", 1)), size = Math.max(1, num(p, "pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            Product pr = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("productId", pr.productId);
            o.addProperty("productName", pr.productName);
            o.addProperty("picPath", pr.picPath);
            o.addProperty("price", price(pr));
            o.addProperty("salesCount", pr.salesCount);
            o.addProperty("hot", pr.hot);
            list.add(o);
        }
        JsonObject a = answer("1", "获取成功");
        a.addProperty("totalCount", found.size());
        a.add("list", list);
        return a;
    }

    private JsonObject vipLevel(Member m) {
        JsonObject d = new JsonObject();
        d.addProperty("levelName", levelName(m.points));
        d.addProperty("points", m.points);
        d.addProperty("coins", m.coins);
        d.addProperty("isSign", today().equals(m.lastSignDate) ? "1" : "0");
        return answer("1", "获取成功", "data", d);
    }

    private JsonObject signed(Member m) {
        if (today().equals(m.lastSignDate)) return answer("0", "今天已经签到过了");
        m.lastSignDate = today();
        m.points += 5;
        JsonObject d = new JsonObject();
        d.addProperty("points", m.points);
        return answer("1", "签到成功，积分+5", "data", d);
    }

    private JsonObject smsLogin(JsonObject p) {
        String phone = str(p, "phone").trim(), code = str(p, "code").trim();
        if (phone.isEmpty()) return answer("0", "手机号不能为空");
        if (code.isEmpty()) return answer("0", "验证码不能为空");
        Member m = null;
        for (Member x : data.members) if (phone.equals(x.phone)) m = x;
        if (m == null) {
            m = new Member();
            int n = 1001;
            while (member("m" + n) != null) n++;
            m.memberId = "m" + n;
            m.phone = phone;
            m.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            m.sign = "";
            m.headFace = "";
            m.lastSignDate = "";
            data.members.add(m);
        }
        JsonObject d = new JsonObject();
        d.addProperty("memberId", m.memberId);
        d.addProperty("nickName", m.nickName);
        d.addProperty("sign", m.sign);
        d.addProperty("headFace", m.headFace);
        d.addProperty("phone", m.phone);
        return answer("1", "登录成功", "data", d);
    }

    private JsonObject viewHistory(Member m) {
        JsonArray list = new JsonArray();
        for (String id : m.viewHistory) {
            for (Product pr : data.products) {
                if (!pr.productId.equals(id)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("productId", pr.productId);
                o.addProperty("title", pr.productName);
                o.addProperty("picPath", pr.picPath);
                o.addProperty("price", price(pr));
                o.addProperty("soldCount", pr.salesCount);
                list.add(o);
            }
        }
        return answer("1", "获取成功", "list", list);
    }

    private JsonObject vipCards(Member m) {
        return answer("1", "获取成功", "list", gson.toJsonTree(m.vipCards));
    }

    // ---- helpers ----

    private Member member(String id) {
        for (Member m : data.members) if (m.memberId.equals(id)) return m;
        return null;
    }

    private String levelName(int points) {
        String name = "";
        int best = Integer.MIN_VALUE;
        for (Level l : data.levels) {
            if (l.minPoints <= points && l.minPoints >= best) { best = l.minPoints; name = l.name; }
        }
        return name;
    }

    private static String today() { return LocalDate.now().toString(); }

    private static String price(Product pr) { return pr.price.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    private static JsonObject answer(String flag, String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("retFlag", flag);
        a.addProperty("retMsg", msg);
        return a;
    }

    private static JsonObject answer(String flag, String msg, String key, JsonElement value) {
        JsonObject a = answer(flag, msg);
        a.add(key, value);
        return a;
    }

    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject p, String key, int dflt) {
        try {
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
