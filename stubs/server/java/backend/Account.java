// Stand-in for the app's backend, which can't be had: accounts, start-up, menu, messages,
// addresses, wallet, team and applications.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.*;

class Account {

    private final Store st;

    Account(Store st) {
        this.st = st;
    }

    void register(Map<String, StubServer.Action> a) {
        // ---- sign-in and start-up ----
        a.put("WxLogin", q -> {
            JsonObject u = find(st.users, "openid", q.need("openid"));
            return ok(st.userInfo(u != null ? u : newUser(q.s("openid"), q.s("nick_name"), q.s("headimgurl"), "")));
        });
        a.put("Login", q -> {
            JsonObject u = need(st.users, "mobile", q.need("p0"), "用户不存在");
            if (u.has("password") && !s(u, "password").equals(q.s("p1"))) {
                throw new Fail("密码错误");
            }
            return ok(st.userInfo(u));
        });
        a.put("Register", q -> {
            if (!q.need("p1").equals(q.s("p2"))) {
                throw new Fail("两次输入的密码不一致");
            }
            if (find(st.users, "mobile", q.need("p3")) != null) {
                throw new Fail("该手机号已注册");
            }
            newUser("", q.need("p0"), "", q.s("p3")).addProperty("password", q.s("p1"));
            return ok();
        });
        a.put("GetAppConfig", q -> {
            JsonObject c = st.seed.getAsJsonObject("config");
            for (String k : c.keySet()) {
                if (c.get(k).isJsonObject() && c.getAsJsonObject(k).has("url")) {
                    st.shareDefaults(c.getAsJsonObject(k), "desc");
                }
            }
            return ok(c);
        });
        a.put("GetHomeData", q -> ok(obj("new_product", where(st.goods, g -> i(g, "is_new") == 1).size())));
        a.put("GetAppOption", q -> {
            q.user();
            List<JsonElement> groups = new ArrayList<>();
            for (JsonElement g : st.seed.getAsJsonArray("menu")) {
                g.getAsJsonObject().getAsJsonArray("items").forEach(it -> st.shareDefaults(it.getAsJsonObject(), "share_desc"));
                groups.add(g);
            }
            return ok(page(groups, 1, groups.size()));
        });

        // ---- profile ----
        a.put("GetUserInfo", q -> ok(st.userInfo(q.user())));
        a.put("getUserInfo", q -> st.userInfo(q.user()));
        a.put("UpdateUserinfo", q -> {
            String[] fields = {null, "nick_name", "mobile", "ua_address", "wx_money_qrcode"};
            int type = q.i("type");
            if (type < 1 || type > 4) {
                throw new Fail("参数错误：type");
            }
            q.user().addProperty(fields[type], q.need("content"));
            return ok();
        });
        a.put("GetCheckCode", q -> {
            q.user();
            st.checkCodes.put(q.need("phone"), q.need("code"));
            System.out.println("[stand-in sms] check code for " + q.s("phone") + ": " + q.s("code"));
            return ok();
        });
        a.put("BindPhone", q -> {
            q.user().addProperty("mobile", q.need("phone"));
            return ok();
        });
        a.put("ImageUpload", q -> {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(q.need("bIamge"));
            } catch (IllegalArgumentException e) {
                return obj("resultCode", "0", "resultDesc", "图片数据错误");
            }
            String ext = q.s("fileExtName").isEmpty() ? "jpg" : q.s("fileExtName");
            return obj("resultCode", "1", "resultDesc", "上传成功", "imgUrl", st.putFile("upload/img" + st.newId() + "." + ext, bytes));
        });

        // ---- messages ----
        a.put("GetMessage", q -> {
            int uid = q.userId();
            return ok(obj("list", array(where(st.messages, m -> i(m, "userId") == uid))));
        });
        a.put("GetMessageCount", q -> {
            int uid = q.userId();
            return ok(obj("all_msg", st.newMessages(uid), "shopping_cart", st.cartCount(uid)));
        });

        // ---- address book ----
        a.put("GetUserAddressSearchList", q -> {
            String uid = "" + q.userId(), kw = q.s("keyword");
            return ok(page(where(st.addresses, x -> s(x, "userId").equals(uid)
                    && (s(x, "name") + s(x, "mobile") + s(x, "province") + s(x, "city") + s(x, "county") + s(x, "address")).contains(kw)),
                    q.page(), q.size(10)));
        });
        a.put("AddUserAddress", q -> {
            JsonObject u = q.user(), in = addressInfo(q);
            String uid = s(u, "userId");
            boolean first = where(st.addresses, x -> s(x, "userId").equals(uid)).isEmpty();
            JsonObject addr = obj("id", "" + st.newId(), "userId", uid, "isdefault", "False");
            copyAddress(in, addr);
            st.addresses.add(addr);
            if (first) {
                setDefault(u, addr);
            }
            return ok();
        });
        a.put("UpdateUserAddress", q -> {
            JsonObject u = q.user(), in = addressInfo(q), addr = ownAddress(u, s(in, "id"));
            copyAddress(in, addr);
            if (s(addr, "isdefault").equals("True")) {
                setDefault(u, addr);
            }
            return ok();
        });
        a.put("DelAddress", q -> {
            JsonObject u = q.user(), addr = ownAddress(u, q.need("addressId"));
            st.addresses.remove(addr);
            if (s(addr, "isdefault").equals("True")) {
                JsonObject next = find(st.addresses, "userId", s(u, "userId"));
                setDefault(u, next != null ? next : obj("name", "", "mobile", "", "province", "", "city", "", "county", "", "address", ""));
            }
            return ok();
        });
        a.put("SetDefaultAddress", q -> {
            JsonObject u = q.user();
            setDefault(u, ownAddress(u, q.need("addressId")));
            return ok();
        });
        a.put("GetAddress", q -> {
            q.user();
            return ok(parseAddress(q.need("address")));
        });

        // ---- wallet ----
        a.put("SubmitMoneyApply", q -> {
            JsonObject u = q.user();
            double amount = money(Double.parseDouble(q.need("amounts")));
            if (amount <= 0) {
                throw new Fail("提现金额错误");
            }
            if (amount > d(u, "tx_amount")) {
                throw new Fail("可提现金额不足");
            }
            u.addProperty("tx_amount", money(d(u, "tx_amount") - amount));
            u.addProperty("amount", money(d(u, "amount") - amount));
            String no = "TX" + st.newId();
            st.moneyApplies.add(0, obj("userId", i(u, "userId"), "apply_no", no,
                    "card_no", q.s("card_no").isEmpty() ? "微信收款码" : q.s("card_no"),
                    "card_bank", q.s("card_bank").isEmpty() ? "微信" : q.s("card_bank"),
                    "amounts", String.format("%.2f", amount), "apply_time", now(), "status_title", "审核中"));
            st.moneyLog(i(u, "userId"), "100", -amount, no, "提现", "", 0, amount);
            return ok();
        });
        a.put("GetMoneyApplyList", q -> {
            int uid = q.userId();
            return ok(page(where(st.moneyApplies, x -> i(x, "userId") == uid), q.page(), q.size(10)));
        });
        a.put("GetMoneyLogsList", q -> {
            int uid = q.userId();
            JsonObject r = page(where(st.moneyLogs, x -> i(x, "userId") == uid), q.page(), q.size(10));
            r.addProperty("rowCount", r.get("rowCount").getAsString());
            return r;
        });

        // ---- team ----
        a.put("GetTeamInfo", q -> {
            JsonObject u = q.user();
            int uid = i(u, "userId");
            JsonObject head = find(st.users, "userId", s(u, "parent_id"));
            List<JsonObject> members = where(st.users, x -> i(x, "parent_id") == uid).stream().map(this::member).toList();
            JsonObject r = page(members, q.page(), q.size(10));
            r.addProperty("head_name", s(head, "nick_name"));
            r.addProperty("join_days", "" + ChronoUnit.DAYS.between(LocalDateTime.parse(s(u, "reg_time")), LocalDateTime.now()));
            return ok(r);
        });
        a.put("JoinTeam", q -> {
            JsonObject u = q.user();
            JsonObject head = find(st.users, "user_code", q.s("teamCode"));
            if (head == null) {
                head = need(st.users, "userId", q.need("formTeamId"), "团队不存在");
            }
            if (head == u) {
                throw new Fail("不能加入自己的团队");
            }
            if (i(u, "parent_id") != 0) {
                throw new Fail("您已加入团队");
            }
            u.addProperty("parent_id", i(head, "userId"));
            u.addProperty("join_time", now());
            return ok();
        });

        // ---- brand and supplier applications ----
        a.put("GetBrandInfo", q -> {
            q.user();
            JsonObject b = need(st.brands, "brand_id", q.need("brandId"), "品牌不存在");
            return ok(obj("imgUrlRoot", st.base + "/files/", "img_url", s(b, "img_url"), "brand_name", s(b, "brand_name"),
                    "company_desc", s(b, "company_desc"), "need_orders", s(b, "need_orders"), "need_members", s(b, "need_members")));
        });
        a.put("SubmitFranchiserApply", q -> {
            JsonObject u = q.user();
            String brandId = need(st.brands, "brand_id", q.need("brandId"), "品牌不存在").get("brand_id").getAsString();
            if (!where(st.applies, x -> s(x, "type").equals("franchiser") && s(x, "brandId").equals(brandId)
                    && s(x, "userId").equals(s(u, "userId"))).isEmpty()) {
                throw new Fail("您已提交过申请，请等待审核");
            }
            st.applies.add(obj("type", "franchiser", "userId", s(u, "userId"), "brandId", brandId, "name", q.need("name"),
                    "phone", q.need("phone"), "content", q.s("content"), "time", now()));
            return ok();
        });
        a.put("SubmitSupplierApply", q -> {
            JsonObject u = q.user();
            st.applies.add(obj("type", "supplier", "userId", s(u, "userId"), "brand", q.s("brand"), "name", q.need("name"),
                    "phone", q.need("phone"), "content", q.s("content"), "time", now()));
            return ok();
        });
    }

    private JsonObject newUser(String openid, String nick, String head, String mobile) {
        int id = st.users.stream().mapToInt(x -> i(x, "userId")).max().orElse(0) + 1;
        String avatar = "head" + id + ".mt";
        st.files.put(avatar, picture(avatar));
        JsonObject u = obj("userId", id, "openid", openid, "nick_name", nick, "headimgurl", head.isEmpty() ? st.base + "/files/" + avatar : head,
                "mobile", mobile, "user_code", String.format("MT%04d", id), "group_id", 1, "super_user", 0, "exp", 0,
                "next_level_exp", 100, "amount", 0, "per_income", 0, "tx_amount", 0, "deposit_amount", 0, "wx_money_qrcode", "",
                "ua_name", "", "ua_mobile", "", "ua_province", "", "ua_city", "", "ua_county", "", "ua_address", "",
                "parent_id", 0, "reg_time", now());
        st.users.add(u);
        return u;
    }

    private JsonObject member(JsonObject m) {
        int id = i(m, "userId");
        double sales = where(st.orders, o -> i(o, "salerId") == id && i(o, "status") >= 1).stream()
                .mapToDouble(o -> d(o, "payable_amount")).sum();
        List<JsonObject> shares = where(st.shareLogs, x -> i(x, "userId") == id);
        return obj("userId", id, "nick_name", s(m, "nick_name"), "avatar", s(m, "headimgurl"), "join_time", s(m, "join_time"),
                "sales", String.format("%.2f", sales), "shares", "" + shares.size(),
                "last_share_time", shares.isEmpty() ? "" : s(shares.get(shares.size() - 1), "time"));
    }

    private static final String[] ADDRESS_FIELDS = {"name", "store_name", "mobile", "province", "city", "county", "address", "postal_code"};

    private static JsonObject addressInfo(StubServer.Req q) {
        JsonObject in = new JsonParser().parse(q.need("userAddressInfo")).getAsJsonObject();
        for (String k : new String[]{"name", "mobile", "province", "address"}) {
            if (s(in, k).isEmpty()) {
                throw new Fail("缺少参数：" + k);
            }
        }
        return in;
    }

    private static void copyAddress(JsonObject from, JsonObject to) {
        for (String k : ADDRESS_FIELDS) {
            to.addProperty(k, s(from, k));
        }
    }

    private JsonObject ownAddress(JsonObject u, String id) {
        JsonObject addr = find(st.addresses, "id", id);
        if (addr == null || !s(addr, "userId").equals(s(u, "userId"))) {
            throw new Fail("地址不存在");
        }
        return addr;
    }

    /** Makes addr the user's one default address and copies it into the user's ua_* fields. */
    private void setDefault(JsonObject u, JsonObject addr) {
        for (JsonObject x : where(st.addresses, x -> s(x, "userId").equals(s(u, "userId")))) {
            x.addProperty("isdefault", x == addr ? "True" : "False");
        }
        for (String k : new String[]{"name", "mobile", "province", "city", "county", "address"}) {
            u.addProperty("ua_" + k, s(addr, k));
        }
    }

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern REGION = Pattern.compile(
            "^(北京市|上海市|天津市|重庆市|.+?省|.+?自治区|.+?特别行政区)?(.+?(?:自治州|州市|市|州|盟|地区))?(.+?(?:区|县|旗|市))?(.*)$");

    /** Splits free text ("张三 138… 广东省深圳市南山区…") into name, mobile, province, city, county, address. */
    static JsonObject parseAddress(String text) {
        String name = "", mobile = "";
        Matcher m = MOBILE.matcher(text);
        if (m.find()) {
            mobile = m.group();
            text = text.substring(0, m.start()) + " " + text.substring(m.end());
        }
        StringBuilder rest = new StringBuilder();
        for (String t : text.split("[\\s,，;；:：]+")) {
            if (name.isEmpty() && t.length() >= 2 && t.length() <= 4 && !t.matches(".*[省市区县路号\\d].*")) {
                name = t;
            } else {
                rest.append(t);
            }
        }
        Matcher r = REGION.matcher(rest.toString());
        r.matches();
        String province = r.group(1) == null ? "" : r.group(1);
        String city = r.group(2) == null ? "" : r.group(2), county = r.group(3) == null ? "" : r.group(3);
        if (province.length() == 3 && province.endsWith("市") && city.isEmpty() == false && county.isEmpty()) {
            county = city; // a municipality: 北京市朝阳区 has no separate city
            city = province;
        } else if (province.length() == 3 && province.endsWith("市") && city.isEmpty()) {
            city = province;
        }
        if (mobile.isEmpty() && province.isEmpty()) {
            throw new Fail("无法识别地址");
        }
        return obj("name", name, "mobile", mobile, "province", province, "city", city, "county", county, "address", r.group(4));
    }
}
