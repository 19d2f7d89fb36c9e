/*
 * Stand-in for the app's own HTTP backend (request/ApiUrls), which cannot be had here: a small
 * working server on 127.0.0.1 (JDK com.sun.net.httpserver) for the calls the app makes, with an
 * in-memory store seeded from the made-up data in /backend/seed.json.
 * Account: reader / secret123 (not a member: expiration null).
 * Billing (/m/pay/{token}/{type}) only answers that the order is unpaid and grants nothing;
 * membership is set solely by a test's own call to setExpiration(username, expiration).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static final long DAY = 86_400_000L;
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    static class Book {
        String id, name, author, content, doubanScore, imgUrl, tags, cid, added;
        boolean good;
    }

    static class BookList {
        String id, title, content, authorName, dateText, imgUrl;
        List<String> bookIds;
        List<Book> bookList;
    }

    static class PayOption {
        String type, description;
        float originMoney, realMoney;
    }

    static class User {
        Integer id, integral;
        String username, password, nickName, pushMail;
        long createDate, lastLoginTime;
        Boolean enable;
        Long expiration;
    }

    /** A push (seed: daysAgo) or a collection: who, which book, when. */
    static class Mark {
        String user, bookId;
        int daysAgo;
        long time;

        Mark(String user, String bookId, long time) {
            this.user = user;
            this.bookId = bookId;
            this.time = time;
        }
    }

    static class Seed {
        List<Map<String, String>> categories, banners;
        List<Book> books;
        List<BookList> bookLists;
        List<PayOption> payOptions;
        List<User> users;
        List<Mark> pushes;
    }

    static class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Seed db;
    private final List<Mark> collects = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService pool;

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("resource /backend/seed.json not found");
            }
            db = GSON.fromJson(new InputStreamReader(in, UTF_8), Seed.class);
        }
        long now = System.currentTimeMillis();
        for (Mark p : db.pushes) {
            p.time = now - p.daysAgo * DAY - 3_600_000L;
        }
        db.pushes.sort(Comparator.comparingLong(p -> p.time));
        for (BookList l : db.bookLists) {
            l.bookList = l.bookIds.stream().map(this::book).collect(Collectors.toList());
        }
    }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer();
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            b.pool = Executors.newFixedThreadPool(4);
            b.server.setExecutor(b.pool);
            b.server.createContext("/", b::handle);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public synchronized void setExpiration(String username, Long expiration) {
        db.users.stream().filter(u -> u.username.equals(username)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no user " + username)).expiration = expiration;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            synchronized (this) {
                out = route(ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("auth"), body);
            }
        } catch (Err e) {
            code = e.code;
            out = msg(e.getMessage());
        } catch (IllegalArgumentException e) {
            code = 400;
            out = msg("请求参数错误");
        } catch (RuntimeException e) {
            code = 500;
            out = msg("服务器错误");
        }
        boolean html = out instanceof String;
        byte[] bytes = (html ? (String) out : GSON.toJson(out)).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Answers a String for an HTML page, anything else as JSON. */
    private Object route(String path, String query, String auth, String body) {
        String[] s = path.substring(1).split("/");
        User u = null;
        if (s.length > 2 && s[0].equals("m") && s[1].equals("auth")) {
            String name = auth == null ? null : tokens.get(auth);
            u = db.users.stream().filter(x -> x.username.equals(name)).findFirst()
                    .orElseThrow(() -> new Err(401, "请先登录"));
        }
        if (at(s, "m/login")) {
            return login(form(body));
        } else if (at(s, "m/good")) {
            return good();
        } else if (at(s, "m/search/*")) {
            String k = URLDecoder.decode(s[2], UTF_8).trim();
            return books(b -> !k.isEmpty() && (b.name.contains(k) || b.author.contains(k)));
        } else if (at(s, "m/weekAndMonth")) {
            return obj("week", ranked(7, false), "month", ranked(30, false));
        } else if (at(s, "m/book/*")) {
            return detail(book(s[2]), null);
        } else if (at(s, "m/categorys")) {
            return db.categories;
        } else if (at(s, "m/good/c/*/*")) {
            String cid = dec(s[3]);
            return page(books(b -> cid.equals("-1") || cid.equals(b.cid)), num(s[4], 1), PAGE_SIZE);
        } else if (at(s, "m/booklist/page/*/*")) {
            return page(db.bookLists, num(s[4], 1), PAGE_SIZE);
        } else if (at(s, "m/booklist/*")) {
            String id = dec(s[2]);
            return db.bookLists.stream().filter(l -> l.id.equals(id)).findFirst()
                    .orElseThrow(() -> new Err(404, "书单不存在"));
        } else if (at(s, "m/pay/info")) {
            return db.payOptions;
        } else if (at(s, "m/pay/*/*")) {
            return payPage(dec(s[3]));
        } else if (at(s, "app/getIndexInfo")) {
            return obj("goodBookList", top(good()), "newBookList", top(newest()),
                    "hotBookList", top(ranked(0, true)), "pictureList", db.banners);
        } else if (at(s, "app/getMore")) {
            Map<String, String> q = form(query);
            String type = q.getOrDefault("type", "").toUpperCase();
            List<Book> list = type.equals("HOT") ? ranked(0, true) : type.equals("NEW") ? newest()
                    : type.equals("GOOD") ? good() : null;
            if (list == null) {
                throw new Err(400, "未知类型");
            }
            int size = Math.min(100, num(q.get("pageSize"), PAGE_SIZE));
            return obj("bookList", page(list, num(q.get("page"), 1), size));
        } else if (at(s, "app/tags/*/*")) {
            String tag = dec(s[2]).trim();
            List<Book> list = books(b -> tagsOf(b).contains(tag));
            return obj("status", "200", "message", "成功", "resData", page(list, num(s[3], 1), PAGE_SIZE));
        } else if (at(s, "m/auth/user")) {
            JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
            o.remove("password");
            return o;
        } else if (at(s, "m/auth/editpushmail")) {
            String mail = form(body).getOrDefault("pushMail", "").trim();
            if (mail.isEmpty()) {
                throw new Err(400, "推送邮箱不能为空");
            }
            u.pushMail = mail;
            return msg("修改成功");
        } else if (at(s, "m/auth/book/*")) {
            return detail(book(s[3]), u.username);
        } else if (at(s, "m/auth/push/*")) {
            Book b = book(s[3]);
            db.pushes.add(new Mark(u.username, b.id, System.currentTimeMillis()));
            return msg("推送成功，请查收邮箱 " + u.pushMail);
        } else if (at(s, "m/auth/push")) {
            return newestFirst(db.pushes, u.username, "pushDate");
        } else if (at(s, "m/auth/collect/save/*")) {
            Book b = book(s[4]);
            if (!has(collects, u.username, b.id)) {
                collects.add(new Mark(u.username, b.id, System.currentTimeMillis()));
            }
            return msg("收藏成功");
        } else if (at(s, "m/auth/collect/cancel/*")) {
            Book b = book(s[4]);
            String name = u.username;
            collects.removeIf(c -> c.user.equals(name) && c.bookId.equals(b.id));
            return msg("已取消收藏");
        } else if (at(s, "m/auth/collect")) {
            return newestFirst(collects, u.username, "time");
        }
        throw new Err(404, "接口不存在");
    }

    private Object login(Map<String, String> f) {
        User u = db.users.stream().filter(x -> x.username.equals(f.get("username"))
                && x.password.equals(f.get("password"))).findFirst()
                .orElseThrow(() -> new Err(400, "用户名或密码错误"));
        if (Boolean.FALSE.equals(u.enable)) {
            throw new Err(403, "账号已停用");
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        tokens.put(token, u.username);
        u.lastLoginTime = System.currentTimeMillis();
        return msg(token);
    }

    private String payPage(String type) {
        String what = db.payOptions.stream().filter(p -> p.type.equals(type)).map(p -> p.description)
                .findFirst().orElse(type).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>会员支付</title></head><body>"
                + "<h3>会员支付</h3><p>套餐：" + what + "</p><p>订单状态：未支付</p>"
                + "<p>这是测试替身，不收款，也不开通会员。</p></body></html>";
    }

    private Book book(String id) {
        String d = dec(id);
        return db.books.stream().filter(b -> b.id.equals(d)).findFirst()
                .orElseThrow(() -> new Err(404, "书籍不存在"));
    }

    private List<Book> books(Predicate<Book> p) {
        return db.books.stream().filter(p).collect(Collectors.toList());
    }

    private List<Book> good() {
        return books(b -> b.good);
    }

    private List<Book> newest() {
        return db.books.stream().sorted(Comparator.comparing((Book b) -> b.added).reversed())
                .collect(Collectors.toList());
    }

    /** Most pushed first within the last days (0: ever); all: keep books never pushed, last. */
    private List<Book> ranked(int days, boolean all) {
        long since = days == 0 ? Long.MIN_VALUE : System.currentTimeMillis() - days * DAY;
        Map<String, Integer> n = new HashMap<>();
        for (Mark p : db.pushes) {
            if (p.time >= since) {
                n.merge(p.bookId, 1, Integer::sum);
            }
        }
        return db.books.stream().filter(b -> all || n.containsKey(b.id))
                .sorted(Comparator.comparingInt(b -> -n.getOrDefault(b.id, 0))).collect(Collectors.toList());
    }

    private Object detail(Book b, String user) {
        return obj("book", b, "isPush", user != null && has(db.pushes, user, b.id),
                "isCollected", user != null && has(collects, user, b.id));
    }

    private static boolean has(List<Mark> marks, String user, String bookId) {
        return marks.stream().anyMatch(m -> m.user != null && m.user.equals(user) && m.bookId.equals(bookId));
    }

    private List<Object> newestFirst(List<Mark> marks, String user, String timeKey) {
        List<Mark> mine = marks.stream().filter(m -> user.equals(m.user)).collect(Collectors.toList());
        Collections.reverse(mine);
        mine.sort(Comparator.comparingLong((Mark m) -> m.time).reversed());
        return mine.stream().map(m -> obj(timeKey, m.time, "book", book(m.bookId))).collect(Collectors.toList());
    }

    private static List<String> tagsOf(Book b) {
        String t = b.tags == null ? "" : b.tags.replace("[", "").replace("]", "");
        return Arrays.stream(t.split(",")).map(String::trim).collect(Collectors.toList());
    }

    private static <T> List<T> top(List<T> l) {
        return page(l, 1, 6);
    }

    private static <T> List<T> page(List<T> l, int page, int size) {
        long from = Math.max(0, page - 1) * (long) Math.max(1, size);
        return from >= l.size() ? List.of() : l.subList((int) from, (int) Math.min(l.size(), from + size));
    }

    /** Page numbers come as "2" or "2.0". */
    private static int num(String v, int dflt) {
        return v == null || v.isBlank() ? dflt : (int) Double.parseDouble(dec(v));
    }

    private static boolean at(String[] s, String pattern) {
        String[] p = pattern.split("/");
        if (p.length != s.length) {
            return false;
        }
        for (int i = 0; i < p.length; i++) {
            if (!p[i].equals("*") && !p[i].equals(s[i])) {
                return false;
            }
        }
        return true;
    }

    /** Percent-decodes a path segment, keeping '+' as is. */
    private static String dec(String seg) {
        return URLDecoder.decode(seg.replace("+", "%2B"), UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        if (body != null && !body.isEmpty()) {
            for (String kv : body.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
                }
            }
        }
        return m;
    }

    private static Map<String, Object> msg(String text) {
        return obj("msg", text);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
