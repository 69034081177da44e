// Stand-in for the app's backend, which can't be had: the in-memory state, loaded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/** All data of the stand-in backend. Lists hold the seed's JSON objects, changed in place. */
class Store {

    /** An application error: replied as {resultCode:0, resultDesc}. */
    static class Fail extends RuntimeException {
        Fail(String desc) {
            super(desc);
        }
    }

    final String base;
    final JsonObject seed;
    final List<JsonObject> users, brands, sorts, markets, goods, templates, shows, messages, addresses,
            moneyLogs, moneyApplies, intros, orders, carts = new ArrayList<>(), shareLogs = new ArrayList<>(),
            favorites = new ArrayList<>(), applies = new ArrayList<>(), cartClones = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> shortUrls = new LinkedHashMap<>(), commands = new LinkedHashMap<>(),
            checkCodes = new LinkedHashMap<>();
    private int nextId = 10000;

    Store(String base) {
        this.base = base;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("$BASE", base);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seed = new JsonParser().parse(text).getAsJsonObject();
        users = list("users");
        brands = list("brands");
        sorts = list("sorts");
        markets = list("markets");
        goods = list("goods");
        templates = list("templates");
        shows = list("shows");
        messages = list("messages");
        addresses = list("addresses");
        moneyLogs = list("money_logs");
        moneyApplies = list("money_applies");
        intros = list("intros");
        orders = new ArrayList<>();
        JsonObject dflt = seed.getAsJsonObject("goods_defaults");
        for (JsonObject g : goods) {
            for (String k : dflt.keySet()) {
                if (!g.has(k)) {
                    g.add(k, dflt.get(k).deepCopy());
                }
            }
            for (String page : new String[]{"sale_url", "detail_url", "price_url", "intro_url"}) {
                g.addProperty(page, base + "/web/" + page.replace("_url", "") + "?goods_id=" + s(g, "goods_id"));
            }
        }
        // every image the seed names under /files/ is served as a generated picture, every video as placeholder bytes
        Matcher m = Pattern.compile(Pattern.quote(base + "/files/") + "([^\"?]+\\.(?:png|jpg|mt|mp4))").matcher(text);
        while (m.find()) {
            files.computeIfAbsent(m.group(1), k -> k.endsWith(".mp4") ? VIDEO : picture(k));
        }
        for (JsonElement e : seed.getAsJsonArray("pictures")) {
            files.put(e.getAsString(), picture(e.getAsString()));
        }
    }

    private List<JsonObject> list(String key) {
        return objects(seed.getAsJsonArray(key));
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    synchronized int newId() {
        return ++nextId;
    }

    // ---- look-ups ----

    static JsonObject find(Collection<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject need(Collection<JsonObject> list, String key, String value, String desc) {
        JsonObject o = find(list, key, value);
        if (o == null) {
            throw new Fail(desc);
        }
        return o;
    }

    static List<JsonObject> where(Collection<JsonObject> list, Predicate<JsonObject> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    JsonObject user(String id) {
        return need(users, "userId", id, "用户不存在");
    }

    JsonObject brand(int id) {
        return find(brands, "brand_id", "" + id);
    }

    /** The goods with brand fields filled in, as the product card / product info replies carry it. */
    JsonObject card(JsonObject g) {
        JsonObject b = brand(i(g, "brand_id"));
        g.addProperty("brand_name", s(b, "brand_name"));
        g.addProperty("brand_icon", s(b, "logo"));
        g.addProperty("brand_goods", where(goods, x -> i(x, "brand_id") == i(b, "brand_id")).size());
        JsonObject sort = find(sorts, "id", s(g, "sort_id"));
        g.addProperty("sort", sort == null ? "" : s(sort, "name"));
        return g;
    }

    JsonObject goods(String id) {
        return card(need(goods, "goods_id", id, "商品不存在"));
    }

    /** A sku (by its goods_id) or a goods (its first sku): {sku, main goods}. */
    JsonObject[] sku(int goodsId) {
        for (JsonObject g : goods) {
            for (JsonElement main : g.getAsJsonArray("sku")) {
                for (JsonElement d : main.getAsJsonObject().getAsJsonArray("detail")) {
                    JsonObject sku = d.getAsJsonObject();
                    if (i(sku, "goods_id") == goodsId || (i(g, "goods_id") == goodsId)) {
                        return new JsonObject[]{sku, g};
                    }
                }
            }
        }
        throw new Fail("商品不存在：" + goodsId);
    }

    // ---- replies ----

    static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 1);
        r.addProperty("resultDesc", "操作成功");
        r.add("data", data);
        return r;
    }

    static JsonObject ok() {
        return ok(null);
    }

    static JsonObject fail(String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 0);
        r.addProperty("resultDesc", desc);
        return r;
    }

    /** CommonList {rowCount, list} of one page (pages count from 1). */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        JsonObject r = new JsonObject();
        r.addProperty("rowCount", all.size());
        JsonArray list = new JsonArray();
        for (int k = Math.max(0, (page - 1) * size); k < all.size() && k < page * size; k++) {
            list.add(all.get(k));
        }
        r.add("list", list);
        return r;
    }

    /** ProductListResult {rowCount, list, imgUrlRoot} of one page of goods. */
    JsonObject productPage(List<JsonObject> all, int page, int size) {
        JsonObject r = page(all.stream().map(this::card).collect(Collectors.toList()), page, size);
        r.addProperty("imgUrlRoot", base + "/files/");
        return r;
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[k], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[k], (Number) v);
            } else {
                o.addProperty((String) kv[k], v == null ? null : v.toString());
            }
        }
        return o;
    }

    // ---- values ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    // ---- files ----

    /** An MP4 file-type box with no media, standing for a video the seed names. */
    static final byte[] VIDEO = "\0\0\0\u0010ftypisom\0\0\u0002\0".getBytes(StandardCharsets.ISO_8859_1);

    /** A small one-colour PNG (colour from the name), standing for a picture the seed names. */
    static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        return png(img);
    }

    /** A QR code of text as PNG. */
    static byte[] qrcode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new Fail("二维码生成失败");
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stores bytes under files/path and returns their URL. */
    String putFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return base + "/files/" + path;
    }

    // ---- shared by the handlers ----

    /** Units in the user's cart. */
    int cartCount(int userId) {
        int n = 0;
        for (JsonObject c : where(carts, c -> i(c, "userId") == userId)) {
            for (JsonElement d : c.getAsJsonArray("detial")) {
                n += i(d.getAsJsonObject(), "quantity");
            }
        }
        return n;
    }

    /** Fills the share texts a ShareURL-like entry leaves out from its title. */
    void shareDefaults(JsonObject o, String descKey) {
        for (String k : new String[]{"share_title", "share_title_circle", descKey}) {
            if (!o.has(k)) {
                o.addProperty(k, s(o, "title"));
            }
        }
        if (!o.has("cover_image")) {
            o.addProperty("cover_image", base + "/files/share.png");
        }
        if (!o.has("icon")) {
            o.addProperty("icon", "");
        }
        if (!o.has("position")) {
            o.addProperty("position", 0);
        }
    }

    /** Unread messages of the user. */
    int newMessages(int userId) {
        return where(messages, m -> i(m, "userId") == userId).stream().mapToInt(m -> i(m, "new_msg")).sum();
    }

    /** The user as UserInfo: stored fields plus the cart count. */
    JsonObject userInfo(JsonObject u) {
        u.addProperty("shopping_cart", cartCount(i(u, "userId")));
        return u;
    }

    /** Adds a wallet log line {share_type, share_amount (a negative amount keeps its minus), ...} for the user. */
    void moneyLog(int userId, String type, double amount, String orderNo, String goodsName, String goodsPrice,
                  int quantity, double orderAmount) {
        moneyLogs.add(0, obj("userId", userId, "share_type", type, "share_amount", money(amount),
                "order_no", orderNo, "good_name", goodsName, "goods_price", goodsPrice, "quantity", "" + quantity,
                "order_amount", "" + money(orderAmount), "share_time", now()));
    }
}
