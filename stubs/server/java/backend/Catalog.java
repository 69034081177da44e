// Stand-in for the app's backend, which can't be had: goods, categories, markets, brands,
// share templates, sharing, favourites, goods introductions and the show gallery.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Store.*;

class Catalog {

    private final Store st;

    Catalog(Store st) {
        this.st = st;
    }

    void register(Map<String, StubServer.Action> a) {
        // ---- goods lists ----
        a.put("GetIndexGoods", q -> {
            JsonObject u = q.user();
            return ok(st.productPage(q.i("type") == 2 ? shared(i(u, "userId")) : st.goods, q.page(), 10));
        });
        a.put("GetTemplateListData", q -> {
            q.user();
            return ok(st.productPage(st.goods, q.page(), 10));
        });
        a.put("GetTodayGoods", q -> {
            q.user();
            return ok(st.productPage(where(st.goods, g -> i(g, "is_new") == 1), q.page(), 10));
        });
        a.put("SearchProduct", q -> {
            q.user();
            String kw = q.need("keyword");
            return ok(st.productPage(where(st.goods, g -> (s(g, "title") + s(g, "mt_doc") + s(st.card(g), "brand_name")).contains(kw)),
                    q.page(), 10));
        });
        a.put("GetProductSortList", q -> {
            q.user();
            String parent = q.s("sort_id").isEmpty() ? "0" : q.s("sort_id");
            List<JsonObject> l = where(st.sorts, x -> s(x, "parent_id").equals(parent));
            return ok(page(l, 1, l.size()));
        });
        a.put("GetProductSortGoods", q -> {
            q.user();
            String sort = q.need("sort_id");
            return ok(st.productPage(where(st.goods, g -> s(g, "sort_id").equals(sort)), q.page(), 10));
        });
        a.put("GetMarketList", q -> {
            q.user();
            return ok(page(st.markets, 1, st.markets.size()));
        });
        a.put("GetGoodsByMarket", q -> {
            q.user();
            String market = q.need("market_id");
            return ok(st.productPage(where(st.goods, g -> contains(g.getAsJsonArray("markets"), market)), q.page(), 10));
        });
        a.put("GetLikeProductList", q -> {
            q.user();
            int except = q.i("goods_id");
            return ok(page(bySales().stream().filter(g -> i(g, "goods_id") != except).map(Catalog::recommend)
                    .collect(Collectors.toList()), q.page(), 10));
        });
        a.put("GetIndexTop", q -> {
            q.user();
            JsonArray mc = new JsonArray(), top = new JsonArray();
            st.markets.forEach(m -> mc.add(obj("id", i(m, "id"), "title", s(m, "name"), "icon", s(m, "icon"))));
            for (JsonObject sort : st.sorts) {
                List<JsonObject> l = bySales().stream().filter(g -> s(g, "sort_id").equals(s(sort, "id"))).collect(Collectors.toList());
                if (!l.isEmpty()) {
                    top.add(obj("title", s(sort, "name") + "热销榜", "cover_img", s(l.get(0), "cover_img"),
                            "desc", "热销" + l.stream().mapToInt(g -> i(g, "sales")).sum() + "件", "sort_id", i(sort, "id")));
                }
            }
            st.seed.getAsJsonArray("banners").forEach(b -> st.shareDefaults(b.getAsJsonObject(), "desc"));
            List<JsonObject> forwarded = new ArrayList<>(st.goods);
            forwarded.sort(Comparator.comparingInt((JsonObject g) -> i(g, "forward")).reversed());
            return ok(obj("mc_list", mc, "top_list", top,
                    "fl_list", array(forwarded.stream().limit(4).map(st::card).collect(Collectors.toList())),
                    "tj_list", array(bySales().stream().limit(6).map(Catalog::recommend).collect(Collectors.toList())),
                    "banner_list", st.seed.getAsJsonArray("banners")));
        });
        a.put("GetProductInfo", q -> {
            q.user();
            return ok(st.goods(q.need("goods_id")));
        });
        a.put("getProductInfo", q -> {
            q.user();
            return obj("data", st.goods(q.need("goods_id")));
        });

        // ---- brands ----
        a.put("GetBandList", q -> {
            q.user();
            for (JsonObject b : st.brands) {
                b.addProperty("goods_count", where(st.goods, g -> i(g, "brand_id") == i(b, "brand_id")).size());
            }
            return ok(page(st.brands, q.page(), 10));
        });
        a.put("GetBrandGoods", q -> {
            q.user();
            int brand = q.i("brandId");
            return ok(page(where(st.goods, g -> i(g, "brand_id") == brand).stream().map(st::card).collect(Collectors.toList()),
                    q.page(), 10));
        });

        // ---- favourites: favorite_type 1 = goods, 2 = brand ----
        a.put("SubmitFavorite", q -> {
            String uid = "" + q.userId(), type = q.need("favorite_type"), id = q.need("favorite_id");
            st.favorites.removeIf(f -> s(f, "userId").equals(uid) && s(f, "favorite_type").equals(type) && s(f, "favorite_id").equals(id));
            if (q.i("type") == 1) {
                st.favorites.add(obj("userId", uid, "favorite_type", type, "favorite_id", id));
            }
            return ok();
        });
        a.put("getMouTuiHomePageByFilter_V3", q -> {
            String uid = "" + q.userId(), kw = q.s("filter");
            List<JsonObject> favs = where(st.favorites, f -> s(f, "userId").equals(uid));
            return st.productPage(where(st.goods, g -> (s(g, "title") + s(g, "mt_doc")).contains(kw) && favs.stream().anyMatch(f ->
                    s(f, "favorite_id").equals(s(g, s(f, "favorite_type").equals("2") ? "brand_id" : "goods_id")))), q.page(), 10);
        });

        // ---- share templates and sharing ----
        a.put("GetTemplateByGoodsId", q -> {
            q.user();
            String gid = st.goods(q.need("goods_id")).get("goods_id").getAsString();
            List<JsonObject> l = where(st.templates, t -> s(t, "goods_id").equals(gid)).stream()
                    .map(t -> obj("templateId", i(t, "templateId"), "cover_img", s(t, "cover_img"), "source_title", s(t, "source_title")))
                    .collect(Collectors.toList());
            if (l.isEmpty()) {
                throw new Fail("该商品暂无转发模板");
            }
            return ok(page(l, 1, l.size()));
        });
        a.put("GetTemplateInfo", q -> {
            q.user();
            String id = q.need("templetId");
            JsonObject t = find(st.templates, "templateId", id);
            if (t == null) {
                return ok(st.goods(id)); // a goods id stands for the goods' own card
            }
            JsonObject card = st.goods(s(t, "goods_id")).deepCopy();
            for (String k : t.keySet()) {
                card.add(k, t.get(k));
            }
            return ok(card);
        });
        a.put("SubmitShareLogs", q -> {
            JsonObject u = q.user(), g = st.goods(q.need("goodsId"));
            g.addProperty("forward", i(g, "forward") + 1);
            st.shareLogs.add(obj("userId", i(u, "userId"), "goodsId", i(g, "goods_id"), "templateId", q.s("templateId"),
                    "brandId", q.s("brandId"), "shareTitle", q.s("shareTitle"), "shareType", q.s("shareType"),
                    "shareMode", q.s("shareMode"), "time", now()));
            return ok();
        });
        a.put("GetUserShareTemplateList_V2", q -> st.productPage(shared(q.userId()), q.page(), q.size(10)));
        a.put("GetShortUrl", q -> {
            q.user();
            return ok(obj("short_url", shortUrl(q.need("longUrl"))));
        });
        a.put("AddShortURL", q -> shortUrl(q.need("longUrl")));
        a.put("GetProductCommand", q -> {
            JsonObject u = q.user(), g = st.goods(q.need("goods_id"));
            String token = "￥MT" + s(g, "goods_id") + "U" + s(u, "userId") + "￥";
            st.commands.put(token, s(g, "goods_id"));
            return ok(obj("command", token, "goods_id", i(g, "goods_id"),
                    "command_desc", "【" + s(g, "title") + "】复制这条信息" + token + "，打开源麦App即可查看"));
        });
        a.put("GetCommand", q -> {
            q.user();
            String text = q.need("command");
            for (Map.Entry<String, String> c : st.commands.entrySet()) {
                if (text.contains(c.getKey()) || text.contains(c.getKey().replace("￥", ""))) {
                    return ok(obj("command", c.getKey(), "goods_id", Integer.parseInt(c.getValue())));
                }
            }
            throw new Fail("无效的口令");
        });
        a.put("GetMiniCodeImage", q -> {
            JsonObject u = q.user(), g = st.goods(q.need("goods_id"));
            String path = "mini/" + s(g, "goods_id") + "_" + s(u, "userId") + ".png";
            return ok(obj("qrcode", st.putFile(path, qrcode(s(g, "sale_url") + "&u=" + s(u, "userId")))));
        });

        // ---- goods introductions ----
        a.put("GetProductIntroduct", q -> {
            q.user();
            String gid = q.need("goods_id");
            return ok(page(where(st.intros, x -> s(x, "goods_id").equals(gid)), q.page(), 10));
        });
        a.put("AddGoodsIntroduct", q -> {
            q.user();
            JsonObject in = new JsonParser().parse(q.need("media_info")).getAsJsonObject();
            String type = !s(in, "media_url").isEmpty() ? "V" : !s(in, "img_url").isEmpty() ? "P" : "T";
            JsonObject item = obj("id", st.newId(), "goods_id", st.goods(q.need("goods_id")).get("goods_id"), "type", type,
                    "content", s(in, "content"), "img_url", s(in, "img_url"), "media_url", s(in, "media_url"),
                    "width", i(in, "width"), "height", i(in, "height"));
            st.intros.add(item);
            return ok(item);
        });
        a.put("DeleteGoodsIntroduct", q -> {
            q.user();
            st.intros.remove(need(st.intros, "id", q.need("id"), "内容不存在"));
            return ok();
        });

        // ---- show gallery: status 0 listed, 2 unlisted ----
        a.put("GetShowList", q -> {
            JsonObject u = q.user();
            List<JsonObject> l = where(st.shows, x -> q.i("dataType") == 1 ? i(x, "userId") == i(u, "userId") : i(x, "status") == 0);
            l.forEach(x -> x.addProperty("headimgurl", s(st.user(s(x, "userId")), "headimgurl")));
            return ok(page(l, q.page(), 10));
        });
        a.put("UploadShow", q -> {
            JsonObject u = q.user(), files = new JsonParser().parse(q.need("files")).getAsJsonObject();
            String type = q.s("mediaType").equals("V") ? "V" : "P";
            JsonArray imgs = files.has("files") ? files.getAsJsonArray("files") : new JsonArray();
            String cover = !s(files, "cover_img").isEmpty() ? s(files, "cover_img")
                    : imgs.size() > 0 ? s(imgs.get(0).getAsJsonObject(), "thumb_path") : "";
            st.shows.add(0, obj("id", st.newId(), "userId", i(u, "userId"), "goods_id", q.i("goodsId"), "status", 0,
                    "view_type", type, "media_url", s(files, "video_path"), "cover_img", cover, "content", q.s("message"),
                    "browse_amount", "0", "img_list", imgs, "create_time", now()));
            return ok();
        });
        a.put("DeleteShow", q -> {
            st.shows.remove(ownShow(q));
            return ok();
        });
        a.put("SetShowStatus", q -> {
            int status = q.i("status");
            if (status != 0 && status != 2) {
                throw new Fail("参数错误：status");
            }
            ownShow(q).addProperty("status", status);
            return ok();
        });
    }

    /** A show the user may change: their own, or any for a super user. */
    private JsonObject ownShow(StubServer.Req q) {
        JsonObject u = q.user(), show = need(st.shows, "id", q.need("id"), "内容不存在");
        if (i(show, "userId") != i(u, "userId") && i(u, "super_user") != 1) {
            throw new Fail("没有权限");
        }
        return show;
    }

    /** The goods the user shared, most recent first. */
    private List<JsonObject> shared(int userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (int k = st.shareLogs.size() - 1; k >= 0; k--) {
            if (i(st.shareLogs.get(k), "userId") == userId) {
                ids.add(s(st.shareLogs.get(k), "goodsId"));
            }
        }
        return ids.stream().map(id -> find(st.goods, "goods_id", id)).collect(Collectors.toList());
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> bySales() {
        List<JsonObject> l = new ArrayList<>(st.goods);
        l.sort(Comparator.comparingInt((JsonObject g) -> i(g, "sales")).reversed());
        return l;
    }

    private static JsonObject recommend(JsonObject g) {
        return obj("goods_id", i(g, "goods_id"), "title", s(g, "title"), "price", s(g, "price"), "income", i(g, "income"),
                "cover_img", s(g, "cover_img"));
    }

    private String shortUrl(String longUrl) {
        for (Map.Entry<String, String> e : st.shortUrls.entrySet()) {
            if (e.getValue().equals(longUrl)) {
                return st.base + "/s/" + e.getKey();
            }
        }
        String code = Integer.toString(st.newId(), 36);
        st.shortUrls.put(code, longUrl);
        return st.base + "/s/" + code;
    }
}
