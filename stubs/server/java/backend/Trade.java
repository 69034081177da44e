// Stand-in for the app's backend, which can't be had: cart, orders, payment and shipping.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.Store.*;

/**
 * Orders: status 0 待付款 (payment_status "1"), 1 待发货 (paid: payment_status "2"), 2 已发货
 * (express_status "2"), 3 已完成. A tab's index is the status it lists; -1 lists all.
 */
class Trade {

    private static final String[] STATUS = {"待付款", "待发货", "已发货", "已完成"};
    private static final Object[][] SELLER_TABS = {{"全部", -1}, {"待付款", 0}, {"待发货", 1}, {"已发货", 2}, {"已完成", 3}};
    private static final Object[][] BRAND_TABS = {{"全部", -1}, {"待发货", 1}, {"已发货", 2}, {"已完成", 3}};

    private final Store st;

    Trade(Store st) {
        this.st = st;
        for (JsonElement e : st.seed.getAsJsonArray("cart")) {
            JsonObject c = e.getAsJsonObject();
            addToCart(i(c, "userId"), i(c, "main_goods_id"), c.getAsJsonArray("goods"));
        }
        for (JsonElement e : st.seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject(), addr = find(st.addresses, "id", s(o, "address_id"));
            JsonObject order = createOrder(st.user(s(o, "userId")), i(o, "salerId"), obj("user_name", s(addr, "name"),
                    "mobile", s(addr, "mobile"), "province", s(addr, "province"), "city", s(addr, "city"),
                    "county", s(addr, "county"), "address", s(addr, "address")), "", s(o, "message"), o.getAsJsonArray("goods"), null);
            if (i(o, "status") >= 1) {
                paid(order, "余额支付");
            }
            if (i(o, "status") >= 2) {
                ship(order, s(o, "express_name"), s(o, "express_no"));
            }
            setStatus(order, i(o, "status"));
        }
    }

    void register(Map<String, StubServer.Action> a) {
        // ---- cart ----
        a.put("AddShoppingCart", q -> {
            int uid = q.userId();
            JsonObject info = new JsonParser().parse(q.need("goodsInfo")).getAsJsonObject();
            addToCart(uid, i(info, "main_goods_id"), info.getAsJsonArray("goods"));
            return ok(obj("shopping_cart", st.cartCount(uid)));
        });
        a.put("GetShoppingCartList", q -> {
            List<JsonObject> cart = cart(q.userId());
            cart.forEach(Trade::totals);
            // the whole cart on every page: the cart screen reloads after a change with the page
            // it reached, and the share screen asks for page 1 only
            return ok(page(cart, 1, cart.size()));
        });
        a.put("UpdateShoppingCartQuantity", q -> {
            int quantity = q.i("quantity");
            if (quantity < 1) {
                throw new Fail("数量错误");
            }
            String id = q.need("detail_id");
            for (JsonObject c : cart(q.userId())) {
                JsonObject line = find(lines(c), "id", id);
                if (line != null) {
                    line.addProperty("quantity", quantity);
                    return ok(totals(c));
                }
            }
            throw new Fail("购物车中没有该商品");
        });
        a.put("SelectShoppingCart", q -> {
            int selected = q.i("selected") == 1 ? 1 : 0;
            List<String> ids = List.of(q.need("ids").split(","));
            for (JsonObject c : cart(q.userId())) {
                if (ids.contains(s(c, "id"))) {
                    c.addProperty("selectBuy", selected);
                }
            }
            return ok();
        });
        a.put("DelShoppingCartByParentId", q -> {
            int uid = q.userId();
            List<String> ids = List.of(q.need("ids").split(","));
            st.carts.removeIf(c -> i(c, "userId") == uid && ids.contains(s(c, "id")));
            return ok(obj("shopping_cart", st.cartCount(uid), "all_msg", st.newMessages(uid)));
        });
        a.put("EmptyShoppingCart", q -> {
            int uid = q.userId();
            st.carts.removeIf(c -> i(c, "userId") == uid);
            return ok(obj("shopping_cart", 0, "all_msg", st.newMessages(uid)));
        });
        a.put("CreateShoppingCartClone", q -> {
            int uid = q.userId();
            List<JsonObject> cart = cart(uid);
            if (cart.isEmpty()) {
                throw new Fail("购物车是空的");
            }
            int carId = st.newId();
            st.cartClones.add(obj("car_id", carId, "userId", uid,
                    "groups", array(cart.stream().map(JsonObject::deepCopy).collect(Collectors.toList()))));
            return ok(obj("car_id", carId));
        });

        // ---- checkout ----
        a.put("GetExpressFee", q -> {
            q.user();
            return ok(obj("express_fee", expressFee(q.need("province"), amount(new JsonParser().parse(q.need("goodsInfo")).getAsJsonArray()))));
        });
        a.put("CreateOrder", q -> {
            JsonObject u = q.user();
            JsonArray infos = new JsonParser().parse(q.need("order_info")).getAsJsonObject().getAsJsonArray("order_info");
            if (infos == null || infos.size() == 0) {
                throw new Fail("请选择要购买的商品");
            }
            for (JsonElement e : infos) { // a cart group's lines must still be in the user's cart (group 0: from the goods page)
                JsonObject info = e.getAsJsonObject();
                if (i(info, "shopcart_id") == 0) {
                    continue;
                }
                JsonObject group = find(cart(i(u, "userId")), "id", s(info, "shopcart_id"));
                for (JsonElement g : info.getAsJsonArray("goods")) {
                    if (group == null || find(lines(group), "goods_id", s(g.getAsJsonObject(), "goods_id")) == null) {
                        throw new Fail("购物车中没有该商品");
                    }
                }
            }
            String payNo = infos.size() > 1 ? orderNo("P") : null;
            int saler = q.s("salerId").isEmpty() ? i(u, "userId") : q.i("salerId");
            double total = 0;
            String first = null;
            for (JsonElement e : infos) {
                JsonObject info = e.getAsJsonObject();
                JsonObject order = createOrder(u, saler, info.getAsJsonObject("buyer"), s(info, "sender"), s(info, "message"),
                        info.getAsJsonArray("goods"), payNo);
                total += d(order, "payable_amount");
                first = first == null ? s(order, "orderNo") : first;
                String cartId = s(info, "shopcart_id");
                st.carts.removeIf(c -> i(c, "userId") == i(u, "userId") && s(c, "id").equals(cartId));
            }
            return ok(obj("order_no", payNo != null ? payNo : first, "amount", money(total)));
        });
        a.put("SubmitOrderSingleV2", q -> {
            JsonObject u = q.user();
            JsonArray goods = new JsonArray();
            goods.add(obj("goods_id", q.i("goods_id"), "quantity", q.i("quantity")));
            JsonObject order = createOrder(u, q.i("salesId"), obj("user_name", q.s("user_name"), "mobile", q.s("mobile"),
                    "province", q.s("province"), "city", q.s("city"), "county", q.s("county"), "address", q.s("address")),
                    "", q.s("message"), goods, null);
            JsonObject r = ok(obj("order_no", s(order, "orderNo"), "amount", d(order, "payable_amount")));
            r.addProperty("resultDesc", s(order, "orderNo")); // the buy screen pays the order named here
            return r;
        });
        a.put("GetPayType", q -> {
            q.user();
            JsonArray types = st.seed.getAsJsonArray("pay_types");
            return ok(obj("rowCount", types.size(), "list", types));
        });
        a.put("PayByWallet", q -> {
            JsonObject u = q.user();
            List<JsonObject> unpaid = where(payable(u, q.need("orderNo")), o -> i(o, "status") == 0);
            if (unpaid.isEmpty()) {
                throw new Fail("订单已支付");
            }
            double total = money(unpaid.stream().mapToDouble(o -> d(o, "payable_amount")).sum());
            if (d(u, "amount") < total) {
                throw new Fail("余额不足，请选择其他支付方式");
            }
            u.addProperty("amount", money(d(u, "amount") - total));
            u.addProperty("tx_amount", Math.min(d(u, "tx_amount"), d(u, "amount")));
            unpaid.forEach(o -> paid(o, "余额支付"));
            return ok();
        });
        a.put("GetWxAppPackage", q -> {
            JsonObject u = q.user();
            String no = q.need("orderNo");
            if (where(payable(u, no), o -> i(o, "status") == 0).isEmpty()) {
                return obj("result_code", "FAIL", "err_code_des", "订单已支付");
            }
            // a prepay order is made, but WeChat Pay can't be had: no payment ever confirms it
            JsonObject wx = st.seed.getAsJsonObject("wxpay");
            String nonce = UUID.randomUUID().toString().replace("-", ""), time = "" + System.currentTimeMillis() / 1000;
            // In this stub the prepay id is only "wx" plus the order or payment number, with no
            // unified-order request made; in WeChat Pay itself the prepay_id is issued by its
            // unified-order API.
            String prepay = "wx" + no;
            String sign = md5("appid=" + s(wx, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + s(wx, "mch_id")
                    + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + s(wx, "key"));
            return obj("result_code", "SUCCESS", "appid", s(wx, "appid"), "mch_id", s(wx, "mch_id"), "prepay_id", prepay,
                    "nonce_str", nonce, "timestamp", time, "aginSign", sign);
        });

        // ---- order lists ----
        a.put("GetSellerOrderCountAndTabs", q -> tabs(q.userId(), SELLER_TABS, true));
        a.put("GetBrandOrderCountAndTabs", q -> tabs(q.userId(), BRAND_TABS, false));
        a.put("GetSellerOrderList", q -> ok(page(byStatus(sellerOrders(q.userId()), q), q.page(), 10)));
        a.put("GetBrandOrderList", q -> ok(page(byStatus(brandOrders(q.userId()), q), q.page(), 10)));
        a.put("GetSellerOrderSearchList", q -> {
            String kw = q.s("keyword");
            return ok(page(where(sellerOrders(q.userId()), o -> (s(o, "orderNo") + s(o, "accept_name") + s(o, "accept_phone")
                    + o.getAsJsonArray("detail")).contains(kw)), q.page(), 10));
        });
        a.put("GetOrderInfo", q -> ok(visible(q.user(), q.need("order_no"))));

        // ---- order changes ----
        a.put("ConfirmExpress", q -> {
            JsonObject o = visible(q.user(), q.need("order_no"));
            if (i(o, "status") != 2) {
                throw new Fail("订单未发货");
            }
            setStatus(o, 3);
            return ok();
        });
        a.put("UpdateOrderStatusOrInfo", q -> {
            JsonObject o = visible(q.user(), q.need("orderNo"));
            switch (q.need("editType")) {
                case "order_ordered":
                    inStatus(o, 1, "订单未支付");
                    o.addProperty("ordered", 1);
                    break;
                case "order_complete":
                    inStatus(o, 2, "订单未发货");
                    setStatus(o, 3);
                    break;
                case "order_delete":
                    o.addProperty("deleted", 1);
                    break;
                default: // ship confirmation
                    inStatus(o, 1, "订单不是待发货状态");
                    ship(o, s(o, "express_name"), s(o, "express_no"));
            }
            return ok();
        });
        a.put("GetDeliveryList", q -> {
            JsonArray l = st.seed.getAsJsonArray("deliveries");
            return ok(obj("rowCount", l.size(), "list", l));
        });
        a.put("UpdateOrderDelivery", q -> {
            int uid = q.userId();
            JsonObject o = need(st.orders, "orderNo", q.need("orderNo"), "订单不存在");
            if (i(o, "owner_id") != uid) {
                throw new Fail("订单不存在");
            }
            inStatus(o, 1, i(o, "status") == 0 ? "订单未支付" : "订单已发货");
            String name = q.s("expressName");
            if (name.isEmpty()) {
                JsonObject d = find(objects(st.seed.getAsJsonArray("deliveries")), "id", q.s("expressId"));
                name = s(d, "name");
            }
            ship(o, name, q.need("expressNo"));
            o.addProperty("express_id", q.i("expressId"));
            return ok();
        });
    }

    // ---- cart ----

    private List<JsonObject> cart(int userId) {
        return where(st.carts, c -> i(c, "userId") == userId);
    }

    private static List<JsonObject> lines(JsonObject group) {
        return objects(group.getAsJsonArray("detial"));
    }

    /** Adds the lines [{goods_id (sku or goods), quantity}] to the user's cart group of the main goods. */
    private void addToCart(int userId, int mainGoodsId, JsonArray goods) {
        if (goods == null || goods.size() == 0) {
            throw new Fail("请选择商品");
        }
        JsonObject g = st.goods("" + mainGoodsId);
        JsonObject group = where(cart(userId), c -> i(c, "main_goods_id") == mainGoodsId).stream().findFirst().orElse(null);
        if (group == null) {
            group = obj("id", st.newId(), "userId", userId, "main_goods_id", mainGoodsId, "brand_id", i(g, "brand_id"),
                    "brand_name", s(g, "brand_name"), "brand_icon", s(g, "brand_icon"), "selectBuy", 1,
                    "cover_img", s(g, "cover_img"), "title", s(g, "title"), "price", d(g, "price"), "sale_url", s(g, "sale_url"),
                    "detial", new JsonArray());
            st.carts.add(group);
        }
        for (JsonElement e : goods) {
            JsonObject in = e.getAsJsonObject(), sku = st.sku(i(in, "goods_id"))[0];
            if (i(in, "quantity") < 1) {
                throw new Fail("数量错误");
            }
            JsonObject line = find(lines(group), "goods_id", s(sku, "goods_id"));
            if (line != null) {
                line.addProperty("quantity", i(line, "quantity") + i(in, "quantity"));
            } else {
                group.getAsJsonArray("detial").add(obj("id", st.newId(), "goods_id", i(sku, "goods_id"), "title", s(sku, "full_title"),
                        "cover_img", s(sku, "cover_img"), "goods_spec1", s(sku, "title"), "goods_spec2", "",
                        "price", d(sku, "price"), "user_price", d(sku, "user_price"), "quantity", i(in, "quantity")));
            }
        }
    }

    /** Sets the group's subQuantity, subAmount (your price) and subAmountSale (market price). */
    private static JsonObject totals(JsonObject group) {
        int n = 0;
        double amount = 0, sale = 0;
        for (JsonObject l : lines(group)) {
            n += i(l, "quantity");
            amount += d(l, "user_price") * i(l, "quantity");
            sale += d(l, "price") * i(l, "quantity");
        }
        group.addProperty("subQuantity", n);
        group.addProperty("subAmount", money(amount));
        group.addProperty("subAmountSale", money(sale));
        return group;
    }

    // ---- orders ----

    private double amount(JsonArray goods) {
        double sum = 0;
        for (JsonElement e : goods) {
            sum += d(st.sku(i(e.getAsJsonObject(), "goods_id"))[0], "user_price") * i(e.getAsJsonObject(), "quantity");
        }
        return money(sum);
    }

    /** Free from 99 up, otherwise 10; remote provinces pay 15 more. */
    private static double expressFee(String province, double amount) {
        return (amount >= 99 ? 0 : 10) + (province.startsWith("新疆") || province.startsWith("西藏") ? 15 : 0);
    }

    private String orderNo(String prefix) {
        return prefix + LocalDate.now().toString().replace("-", "") + st.newId();
    }

    /** A new unpaid order of the goods [{goods_id, quantity}] for the buyer, sent to addr. */
    private JsonObject createOrder(JsonObject buyer, int salerId, JsonObject addr, String sender, String message, JsonArray goods,
                                   String payNo) {
        if (addr == null || s(addr, "user_name").isEmpty() || s(addr, "mobile").isEmpty() || s(addr, "province").isEmpty()
                || s(addr, "address").isEmpty()) {
            throw new Fail("请填写收货地址");
        }
        if (goods == null || goods.size() == 0) {
            throw new Fail("请选择要购买的商品");
        }
        st.user("" + salerId);
        JsonArray detail = new JsonArray();
        JsonObject main = null;
        int count = 0;
        double share = 0;
        for (JsonElement e : goods) {
            JsonObject in = e.getAsJsonObject();
            JsonObject[] found = st.sku(i(in, "goods_id"));
            int n = i(in, "quantity");
            if (n < 1) {
                throw new Fail("数量错误");
            }
            main = main == null ? found[1] : main;
            count += n;
            share += d(found[1], "income") * n;
            detail.add(obj("goods_id", i(found[0], "goods_id"), "title", s(found[0], "full_title"), "price", d(found[0], "user_price"),
                    "imgUrl", s(found[0], "cover_img"), "goods_spec1", s(found[0], "title"), "goods_spec2", "", "quantity", n));
        }
        JsonObject brand = st.brand(i(main, "brand_id"));
        double amount = amount(goods), fee = expressFee(s(addr, "province"), amount);
        String no = orderNo("MT"), place = s(addr, "province")
                + (s(addr, "city").equals(s(addr, "province")) ? "" : s(addr, "city")) + s(addr, "county") + s(addr, "address");
        int self = i(buyer, "userId") == salerId ? 1 : 0;
        JsonObject o = obj("orderNo", no, "pay_no", payNo == null ? no : payNo, "userId", i(buyer, "userId"), "salerId", salerId,
                "owner_id", i(brand, "owner_id"), "brand_id", i(brand, "brand_id"), "brand_name", s(brand, "brand_name"),
                "brand_icon", s(brand, "logo"), "main_goods_id", i(main, "goods_id"), "goods_count", count,
                "goods_amount", amount, "express_fee", fee, "payable_amount", money(amount + fee),
                "share_amount", self == 1 ? 0 : money(share), "self_buy", self, "payment_status", "1", "express_status", "1",
                "payment_type", "", "order_time", now(), "payment_time", "",
                "receiver", s(addr, "user_name") + " " + place, "accept_name", s(addr, "user_name"),
                "accept_phone", s(addr, "mobile"), "accept_address", place, "sender", sender, "message", message,
                "express_name", "", "express_no", "", "express_url", "", "detail", detail,
                "action", array(List.of(obj("title", "售后服务", "url", st.base + "/web/aftersale?order_no=" + no))),
                "kf_title", "联系客服", "kf_desc", "订单号：" + no, "kf_url", st.base + "/web/kefu?order_no=" + no);
        setStatus(o, 0);
        st.orders.add(0, o);
        return o;
    }

    private static void setStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("statusTitle", STATUS[status]);
    }

    private static void inStatus(JsonObject o, int status, String desc) {
        if (i(o, "status") != status) {
            throw new Fail(desc);
        }
    }

    /**
     * Marks the order paid: the goods' sales rise and the skus' stock falls, and a resold order
     * credits its seller's share to the seller's wallet.
     */
    private void paid(JsonObject o, String type) {
        setStatus(o, 1);
        for (JsonObject line : objects(o.getAsJsonArray("detail"))) {
            JsonObject[] found = st.sku(i(line, "goods_id"));
            found[0].addProperty("stock", i(found[0], "stock") - i(line, "quantity"));
            found[1].addProperty("sales", i(found[1], "sales") + i(line, "quantity"));
        }
        o.addProperty("payment_status", "2");
        o.addProperty("payment_type", type);
        o.addProperty("payment_time", now());
        double share = d(o, "share_amount");
        if (i(o, "self_buy") == 0 && share > 0) {
            JsonObject saler = st.user(s(o, "salerId"));
            for (String k : new String[]{"amount", "tx_amount", "per_income"}) {
                saler.addProperty(k, money(d(saler, k) + share));
            }
            JsonObject first = o.getAsJsonArray("detail").get(0).getAsJsonObject();
            st.moneyLog(i(saler, "userId"), "0", share, s(o, "orderNo"), s(first, "title"), s(first, "price"), i(o, "goods_count"),
                    d(o, "payable_amount"));
        }
    }

    private void ship(JsonObject o, String expressName, String expressNo) {
        setStatus(o, 2);
        o.addProperty("express_status", "2");
        o.addProperty("express_name", expressName);
        o.addProperty("express_no", expressNo);
        o.addProperty("express_url", st.base + "/web/express?no=" + expressNo);
    }

    /** The user's orders under an order number or a payment number. */
    private List<JsonObject> payable(JsonObject u, String no) {
        List<JsonObject> l = where(st.orders, o -> i(o, "userId") == i(u, "userId") && (s(o, "orderNo").equals(no) || s(o, "pay_no").equals(no)));
        if (l.isEmpty()) {
            throw new Fail("订单不存在");
        }
        return l;
    }

    /** An order the user bought, resold or received as the brand's merchant. */
    private JsonObject visible(JsonObject u, String no) {
        JsonObject o = need(st.orders, "orderNo", no, "订单不存在");
        int uid = i(u, "userId");
        if (i(o, "userId") != uid && i(o, "salerId") != uid && i(o, "owner_id") != uid) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    private List<JsonObject> sellerOrders(int uid) {
        return where(st.orders, o -> i(o, "salerId") == uid && i(o, "deleted") == 0);
    }

    private List<JsonObject> brandOrders(int uid) {
        return where(st.orders, o -> i(o, "owner_id") == uid && i(o, "status") >= 1 && i(o, "deleted") == 0);
    }

    private static List<JsonObject> byStatus(List<JsonObject> orders, StubServer.Req q) {
        int status = q.s("status").isEmpty() ? -1 : q.i("status");
        return status < 0 ? orders : where(orders, o -> i(o, "status") == status);
    }

    /** OrderTabs: {tabs:[{name, index, orders}], today/history sales of the user and of the user's team}. */
    private JsonObject tabs(int uid, Object[][] tabs, boolean seller) {
        List<JsonObject> own = seller ? sellerOrders(uid) : brandOrders(uid);
        JsonArray t = new JsonArray();
        for (Object[] tab : tabs) {
            int index = (Integer) tab[1];
            t.add(obj("name", tab[0], "index", index, "orders", index < 0 ? own.size() : where(own, o -> i(o, "status") == index).size()));
        }
        List<JsonObject> team = where(st.orders, o -> i(st.user(s(o, "salerId")), "parent_id") == uid);
        String today = LocalDate.now().toString();
        return ok(obj("tabs", t, "today_my_sales", sales(own, today), "today_member_sales", sales(team, today),
                "history_me_sales", sales(own, ""), "history_member_sales", sales(team, "")));
    }

    private static String sales(List<JsonObject> orders, String day) {
        return String.format("%.2f", orders.stream().filter(o -> i(o, "status") >= 1 && s(o, "payment_time").startsWith(day))
                .mapToDouble(o -> d(o, "payable_amount")).sum());
    }

    private static String md5(String text) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, h));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
