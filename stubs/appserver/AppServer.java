// Stand-in for the app's backend (every path under Constant.BASE_URL): an in-memory server on the JDK's
// HttpServer with Gson. Catalogue data comes from /appserver/data.json; SMS codes are printed, and payment
// answers with the order string only (no order is ever paid here).
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class AppServer {

    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson IN = new GsonBuilder().setObjectToNumberStrategy(in -> {
        String s = in.nextString();
        return s.matches("-?\\d{1,9}") ? (Number) Integer.valueOf(s) : Double.valueOf(s);
    }).create();
    private static final List<Integer> PAID = Arrays.asList(1, 2, 3);

    /** Live state, open to tests (e.g. set an order's "status" to 1 to mark it paid). */
    public final List<Map<String, Object>> users = new ArrayList<>();
    public final Map<String, Map<String, Object>> tokens = new HashMap<>();
    public final List<Map<String, Object>> raises;
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> suggestions = new ArrayList<>();
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    public final List<Map<String, Object>> bankCards = new ArrayList<>();
    public final List<Map<String, Object>> lawyerOrders = new ArrayList<>();
    public final List<Map<String, Object>> lawyerComments = new ArrayList<>();
    public final List<Map<String, Object>> consults = new ArrayList<>();
    public final List<Map<String, Object>> applications = new ArrayList<>();
    public final List<Map<String, Object>> goodsComments = new ArrayList<>();
    public final List<Map<String, Object>> addresses = new ArrayList<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** The release the version check answers with (vId, vCode, vDec, vLink); a test may put a newer one. */
    public final Map<String, Object> version;
    /** "kind:userId" → ids, newest first; kinds favRaise, browseRaise, favGoods, browseGoods, attention. */
    public final Map<String, List<Integer>> relations = new HashMap<>();

    private final Map<String, Object> data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Map<String, Object>> sKeys = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;
    private HttpServer http;
    private ExecutorService pool;

    interface H {
        Object on(Req q, Map<String, Object> u);
    }

    static final class Refuse extends RuntimeException {
        Refuse(String msg) {
            super(msg);
        }
    }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        String sKey, host;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("AppServer listening on " + s.baseUrl() + "  (run the app with -Dcrowdfunding.baseUrl=" + s.baseUrl() + ")");
    }

    public static AppServer start(int port) throws IOException {
        AppServer s = new AppServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "appserver");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone (register, password, pay password, phone change, bank card). */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized Map<String, Object> user(String phone) {
        return first(users, x -> phone.equals(x.get("phone")));
    }

    private AppServer() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/appserver/data.json")) {
            if (in == null) throw new IOException("/appserver/data.json not on the class path");
            data = IN.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
        }
        raises = new ArrayList<>(list("raises"));
        @SuppressWarnings("unchecked")
        Map<String, Object> v = (Map<String, Object>) data.get("version");
        version = v;
        for (Map<String, Object> r : raises) r.putIfAbsent("submitTime", now());
        users();
        raising();
        wallet();
        lawyers();
        shop();
        orders();
    }

    // ------------------------------------------------------------------ account

    private void users() {
        pub("api/user/getCode", (q, u) -> {
            String phone = q.s("phone");
            int type = q.i("type");
            check(phone.matches("1\\d{10}"), "请输入正确的手机号");
            if (type == 1) check(user(phone) == null, "该手机号已注册");
            if (type == 2) check(user(phone) != null, "该手机号未注册");
            if (type == 3) {
                if (u == null) return relogin();
                phone = str(u.get("phone"));
            }
            check(type >= 1 && type <= 3, "参数错误");
            String key = UUID.randomUUID().toString();
            sKeys.put(key, m("phone", phone, "type", type, "code", sms(phone)));
            return ok("验证码已发送", m("sKey", key));
        });
        pub("api/user/register", (q, u) -> {
            String phone = q.s("phone");
            check(user(phone) == null, "该手机号已注册");
            useKey(q, 1, phone);
            String pw = password(q.s("passWord"));
            users.add(m("userId", next(), "phone", phone, "passWord", pw, "payPwd", "", "nickName", "用户" + phone.substring(7),
                    "filePath", "", "isAgency", 0, "isAuthCarInfo", 0, "referrerId", 0));
            return ok("注册成功", null);
        });
        pub("api/user/login", (q, u) -> {
            Map<String, Object> x = user(q.s("phone"));
            check(x != null && x.get("passWord").equals(q.s("passWord")), "手机号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, x);
            return ok("登录成功", m("token", token, "userId", x.get("userId"), "phone", x.get("phone"), "nickName", x.get("nickName"),
                    "filePath", x.get("filePath"), "isSetPayPwd", str(x.get("payPwd")).isEmpty() ? 0 : 1,
                    "isAgency", x.get("isAgency"), "isAuthCarInfo", x.get("isAuthCarInfo")));
        });
        pub("api/user/retrievePassword", (q, u) -> {
            Map<String, Object> x = need(user(q.s("phone")), "该手机号未注册");
            useKey(q, 2, q.s("phone"));
            x.put("passWord", password(q.s("passWord")));
            return ok("密码已重置，请登录", null);
        });
        usr("api/user/updatePassword", (q, u) -> {
            check(u.get("passWord").equals(q.s("oldPassword")), "原密码错误");
            u.put("passWord", password(q.s("newPassword")));
            return ok("密码修改成功", null);
        });
        usr("api/user/revise", (q, u) -> {
            u.put("nickName", need(q.s("userName"), "昵称不能为空"));
            return ok("昵称修改成功", null);
        });
        usr("api/user/uploadImage", (q, u) -> {
            check(!q.files.isEmpty(), "请选择图片");
            u.put("filePath", save(q.files.get(0)));
            return ok("头像修改成功", m("filePath", u.get("filePath")));
        });
        usr("api/pcenter/getCode", (q, u) -> {
            String phone = q.s("phone");
            check(phone.matches("1\\d{10}"), "请输入正确的手机号");
            check(user(phone) == null, "该手机号已被注册");
            phoneCodes.put(u.get("userId") + ":" + phone, sms(phone));
            return ok("验证码已发送", null);
        });
        usr("api/pcenter/resetPhone", (q, u) -> {
            String phone = q.s("phone");
            check(q.s("code").equals(phoneCodes.get(u.get("userId") + ":" + phone)), "验证码错误");
            check(user(phone) == null, "该手机号已被注册");
            phoneCodes.remove(u.get("userId") + ":" + phone);
            u.put("phone", phone);
            tokens.values().removeIf(x -> x == u);
            return ok("手机号已修改，请重新登录", null);
        });
        usr("api/user/newPayPassword", (q, u) -> {
            if (q.i("type") == 2) {
                check(!str(u.get("payPwd")).isEmpty(), "请先设置支付密码");
                check(u.get("payPwd").equals(q.s("newPwd")), "原支付密码错误");
            } else {
                useKey(q, 3, str(u.get("phone")));
                check(q.s("newPwd").equals(q.s("againNewPwd")), "两次输入的密码不一致");
            }
            check(q.s("againNewPwd").matches("\\d{6}"), "支付密码为6位数字");
            u.put("payPwd", q.s("againNewPwd"));
            return ok("支付密码设置成功", null);
        });
        usr("api/pcenter/verifyPayPwd", (q, u) -> {
            check(!str(u.get("payPwd")).isEmpty(), "请先设置支付密码");
            check(u.get("payPwd").equals(q.s("passWord")), "支付密码错误");
            return ok("验证成功", null);
        });
        usr("api/upload/imageOne", (q, u) -> {
            check(!q.files.isEmpty(), "请选择图片");
            return ok("上传成功", m("filePath", save(q.files.get(0))));
        });
        usr("api/upload/imageMore", (q, u) -> {
            check(!q.files.isEmpty(), "请选择图片");
            return ok("上传成功", m("filePaths", q.files.stream().map(this::save).collect(Collectors.toList())));
        });
        usr("api/referrer/myIndexData", (q, u) -> ok("获取成功", m("helpTel", data.get("helpTel"),
                "loveValue", referred(u).size() + referredShops(u).size(), "attentionCount", rel("attention", u).size(),
                "crowdCount", where(raises, r -> mine(r, u)).size(), "reportCount", where(reports, r -> mine(r, u)).size(),
                "cllectCrowdCount", rel("favRaise", u).size(), "borrowCount", rel("browseRaise", u).size(),
                "isAgency", u.get("isAgency"), "amount", balance(u))));
        pub("api/pcenter/version", (q, u) -> ok("获取成功", version));
        pub("api/pcenter/helpList", (q, u) -> ok("获取成功", list("helpList")));
        usr("api/pcenter/commitSuggest", (q, u) -> {
            String text = need(q.s("context"), "请输入反馈内容");
            check(text.length() <= 300, "反馈内容不能超过300字");
            suggestions.add(0, m("sId", next(), "userId", u.get("userId"), "suggestContext", text, "suggestTime", now(),
                    "isEval", 0, "evalContext", "", "evalTime", ""));
            return ok("提交成功，感谢您的反馈", null);
        });
        usr("api/pcenter/mySuggest", (q, u) -> ok("获取成功", where(suggestions, s -> mine(s, u))));
    }

    private String sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    private void useKey(Req q, int type, String phone) {
        Map<String, Object> k = q.sKey == null ? null : sKeys.get(q.sKey);
        check(k != null && num(k.get("type")) == type && phone.equals(k.get("phone")) && q.s("code").equals(k.get("code")), "验证码错误");
        sKeys.remove(q.sKey);
    }

    private static String password(String pw) {
        check(pw.length() >= 6 && pw.length() <= 20, "密码为6-20位");
        return pw;
    }

    // ------------------------------------------------------------------ raises and vehicle information

    private void raising() {
        pub("api/activity/getInstructions", (q, u) -> ok("获取成功", m("instructions", data.get("instructions"))));
        pub("api/activity/getCrowdFundingList", (q, u) -> ok("获取成功", page(raises.stream()
                .filter(r -> "1".equals(str(r.get("status"))) && (q.s("type").isEmpty() || q.i("type") == num(r.get("type")))
                        && sameCity(str(r.get("adcode")), q.s("adcode")))
                .map(this::raiseRow).collect(Collectors.toList()), q)));
        pub("api/activity/getCrowdFundingById", (q, u) -> {
            Map<String, Object> r = need(find(raises, "cfId", q.i("cfId")), "项目不存在");
            int id = num(r.get("cfId"));
            int fav = 0, rep = 0;
            if (u != null) {
                front(rel("browseRaise", u), id);
                fav = rel("favRaise", u).contains(id) ? 1 : 0;
                rep = reported(u, id) ? 1 : 0;
            }
            Map<String, Object> c = raiseRow(r);
            c.put("isreport", rep);
            return ok("获取成功", m("isMyFavorite", fav, "isReportByYou", rep, "crowdFund", c));
        });
        usr("api/activity/addFavorite", (q, u) -> {
            int id = num(need(find(raises, "cfId", q.i("cfId")), "项目不存在").get("cfId"));
            check(!rel("favRaise", u).contains(id), "您已收藏过该项目");
            front(rel("favRaise", u), id);
            return ok("收藏成功", null);
        });
        usr("api/activity/resetFavorite", (q, u) -> {
            check(rel("favRaise", u).remove(Integer.valueOf(q.i("cfId"))), "您未收藏该项目");
            return ok("已取消收藏", null);
        });
        usr("api/activity/myFavorite", (q, u) -> ok("获取成功", page(raiseRows(rel("favRaise", u)), q)));
        usr("api/activity/reportCf", (q, u) -> {
            Map<String, Object> r = need(find(raises, "cfId", q.i("cfId")), "项目不存在");
            String desc = need(q.s("reportDesc"), "请填写举报内容");
            check(!reported(u, num(r.get("cfId"))), "您已举报过该项目");
            reports.add(0, m("userId", u.get("userId"), "cfId", r.get("cfId"), "reportDesc", desc, "reportTime", now()));
            return ok("举报成功", null);
        });
        usr("api/pcenter/myReport", (q, u) -> ok("获取成功", page(where(reports, x -> mine(x, u)).stream().map(x -> {
            Map<String, Object> r = find(raises, "cfId", num(x.get("cfId")));
            return m("crowdImg", r.get("logoOne"), "crowdTitle", r.get("title"), "crowdSurpDay", surplusDay(r),
                    "reportDesc", x.get("reportDesc"), "reportTime", x.get("reportTime"));
        }).collect(Collectors.toList()), q)));
        usr("api/pcenter/myBrowseLog", (q, u) -> ok("获取成功", page(raiseRows(rel("browseRaise", u)), q)));
        usr("api/pcenter/delBrowseLog", (q, u) -> {
            rel("browseRaise", u).clear();
            return ok("浏览记录已清空", null);
        });
        pub("api/activity/getCrowdTypeList", (q, u) -> ok("获取成功", list("crowdTypes")));
        usr("api/activity/addCFsType1", (q, u) -> {
            String imgs = q.s("imgs");
            newRaise(q, u, 1, "", "互助筹", imgs.split("@@")[0], imgs);
            return ok("提交成功，请等待审核", null);
        });
        usr("api/activity/addCFsType2", (q, u) -> {
            check(num(u.get("isAuthCarInfo")) == 1, "请先完善车辆信息");
            Map<String, Object> type = need(find(list("crowdTypes"), "ctId", q.i("type")), "请选择分类");
            check(q.d("money") > 0, "请输入正确的金额");
            String logo = (q.s("imgsOne") + "@@" + q.s("imgsMore")).replaceAll("^@@|@@$", "");
            Map<String, Object> r = newRaise(q, u, 2, q.s("money"), str(type.get("ctName")), q.s("imgsOne"), logo);
            r.put("ctId", type.get("ctId"));
            return ok("提交成功，请等待审核", null);
        });
        usr("api/activity/getCFsType1", (q, u) -> ok("获取成功", page(raises.stream()
                .filter(r -> mine(r, u) && num(r.get("type")) == 1).map(this::raiseRow).collect(Collectors.toList()), q)));
        usr("api/activity/getCFsType2", (q, u) -> ok("获取成功", page(raises.stream()
                .filter(r -> mine(r, u) && num(r.get("type")) == 2).map(this::raiseRow).collect(Collectors.toList()), q)));
        usr("api/activity/insertPerfectInfo", (q, u) -> {
            for (String k : new String[]{"numberCity", "carType", "carBrand", "carDisplacement", "carYear", "idcard", "licence"}) {
                u.put(k, need(q.s(k), "请完善全部车辆信息"));
            }
            u.put("iscompulsory", q.i("iscompulsory"));
            u.put("iscommercial", q.i("iscommercial"));
            u.put("isAuthCarInfo", 1);
            return ok("提交成功", null);
        });
        pub("api/activity/getCarBrandList", (q, u) -> ok("获取成功", list("carBrands")));
        pub("api/activity/getCarTypeList", (q, u) -> ok("获取成功", list("carTypes")));
        pub("api/activity/getCarYearList", (q, u) -> ok("获取成功", list("carYears")));
        pub("api/activity/getCarDisplacementList", (q, u) -> ok("获取成功", list("carDisplacements")));
        pub("api/activity/getNumberCityList", (q, u) -> ok("获取成功", list("plateCities")));
        pub("api/gaode/getCityCodes", (q, u) -> ok("获取成功", list("cities")));
    }

    private Map<String, Object> newRaise(Req q, Map<String, Object> u, int type, String money, String typeName, String logoOne, String logo) {
        String adcode = need(q.s("adcode"), "请选择城市");
        Map<String, Object> city = first(list("cities"), c -> sameCity(str(c.get("adcode")), adcode));
        Map<String, Object> r = m("cfId", next(), "type", type, "userId", u.get("userId"), "title", need(q.s("title"), "请输入标题"),
                "details", need(q.s("comment"), "请输入描述"), "logoOne", logoOne, "logo", logo, "money", money, "typeName", typeName,
                "adcode", adcode, "cityName", city == null ? "" : city.get("name"), "submitTime", now(), "status", "0");
        raises.add(0, r);
        return r;
    }

    private Map<String, Object> raiseRow(Map<String, Object> r) {
        Map<String, Object> c = new LinkedHashMap<>(r);
        c.put("surplusDay", surplusDay(r));
        c.put("itemType", r.get("type"));
        c.put("carcrowdfundType", r.get("type"));
        return c;
    }

    private List<Map<String, Object>> raiseRows(List<Integer> ids) {
        return ids.stream().map(id -> find(raises, "cfId", id)).filter(r -> r != null).map(this::raiseRow).collect(Collectors.toList());
    }

    /** A raise runs 30 days from its submission. */
    private static int surplusDay(Map<String, Object> r) {
        try {
            long days = (System.currentTimeMillis() - fmt().parse(str(r.get("submitTime"))).getTime()) / 86400000L;
            return (int) Math.max(0, 30 - days);
        } catch (ParseException e) {
            return 30;
        }
    }

    private boolean reported(Map<String, Object> u, int cfId) {
        return first(reports, x -> mine(x, u) && num(x.get("cfId")) == cfId) != null;
    }

    /** Adcodes match leniently: 440300 (city) covers 440305 (district), 110000 covers 110105. */
    private static boolean sameCity(String a, String b) {
        a = a.replaceAll("(00)+$", "");
        b = b.replaceAll("(00)+$", "");
        return a.isEmpty() || b.isEmpty() || a.startsWith(b) || b.startsWith(a);
    }

    // ------------------------------------------------------------------ referrals, income, cards, Alipay

    private void wallet() {
        usr("api/referrer/referrerUrl", (q, u) -> ok("获取成功", m("url", "http://" + q.host + "/api/H5/about.html?ref=" + u.get("userId"),
                "context", data.get("shareText"), "logo", str(u.get("filePath")).isEmpty() ? "" : "http://" + q.host + "/" + u.get("filePath"))));
        usr("api/referrer/myRefPersion", (q, u) -> ok("获取成功", page(referred(u).stream()
                .map(x -> m("imageUrl", x.get("filePath"), "nickName", x.get("nickName"))).collect(Collectors.toList()), q)));
        usr("api/referrer/myRefShop", (q, u) -> ok("获取成功", page(referredShops(u).stream()
                .map(x -> m("imageUrl", str(x.get("qualification")).split("@@")[0], "nickName", x.get("busiName"))).collect(Collectors.toList()), q)));
        usr("api/referrer/myEarnings", (q, u) -> ok("获取成功", page(ledger(u).stream().map(x -> "income".equals(x.get("kind"))
                ? m("type", 1, "profitb", x.get("money"), "orderTime", x.get("time"))
                : m("type", 2, "deposit", x.get("money"), "depositTime", x.get("time"))).collect(Collectors.toList()), q)));
        usr("api/referrer/myAccountLog", (q, u) -> {
            Map<String, Object> d = page(ledger(u).stream().map(x -> "income".equals(x.get("kind"))
                    ? m("operateTypeId", 2, "operateTypeName", "推荐收益", "operateTime", x.get("time"), "operateBalance", x.get("money"))
                    : m("operateTypeId", 1, "operateTypeName", "提现", "operateTime", x.get("time"), "operateBalance", x.get("money")))
                    .collect(Collectors.toList()), q);
            d.put("balance", String.format(Locale.ROOT, "%.2f", balance(u)));
            return ok("获取成功", d);
        });
        usr("api/pcenter/wantDeposit", (q, u) -> {
            double money = q.d("money");
            check(money > 0, "请输入正确的金额");
            check(money <= balance(u), "可提现余额不足");
            withdrawals.add(0, m("userId", u.get("userId"), "money", money, "time", now()));
            return ok("提现申请已提交", null);
        });
        usr("api/pcenter/myBanks", (q, u) -> ok("获取成功", bankCards.stream().filter(c -> mine(c, u) && Boolean.TRUE.equals(c.get("verified")))
                .map(c -> m("bId", c.get("bId"), "cardName", c.get("bankName"), "cardNum", c.get("cardNum"), "openBank", c.get("addr")))
                .collect(Collectors.toList())));
        usr("api/pcenter/bankCardInfo", (q, u) -> {
            Map<String, Object> c = m("bId", next(), "userId", u.get("userId"), "verified", false);
            for (String k : new String[]{"name", "cardNum", "bankName", "addr", "phone"}) c.put(k, need(q.s(k), "请完善银行卡信息"));
            check(q.s("phone").matches("1\\d{10}"), "请输入正确的手机号");
            check(first(bankCards, x -> mine(x, u) && Boolean.TRUE.equals(x.get("verified")) && q.s("cardNum").equals(x.get("cardNum"))) == null,
                    "该银行卡已绑定");
            bankCards.add(c);
            return ok("提交成功", m("bankCardId", c.get("bId")));
        });
        usr("api/pcenter/getBandCode", (q, u) -> {
            Map<String, Object> c = card(q, u);
            c.put("code", sms(str(c.get("phone"))));
            return ok("验证码已发送", null);
        });
        usr("api/pcenter/verifyCode", (q, u) -> {
            Map<String, Object> c = card(q, u);
            check(c.get("code") != null && q.s("code").equals(c.get("code")), "验证码错误");
            c.remove("code");
            c.put("verified", true);
            return ok("银行卡绑定成功", null);
        });
        usr("api/pcenter/delMyBanks", (q, u) -> {
            bankCards.remove(card(q, u));
            return ok("删除成功", null);
        });
        usr("api/pcenter/myALiAcct", (q, u) -> ok("获取成功", m("aliAccount", u.get("aliAccount"), "realName", u.get("realName"))));
        usr("api/pcenter/operaALiAcct", (q, u) -> {
            u.put("aliAccount", need(q.s("aliAcct"), "请输入支付宝账号"));
            u.put("realName", need(q.s("realName"), "请输入真实姓名"));
            return ok("支付宝账号绑定成功", null);
        });
    }

    private Map<String, Object> card(Req q, Map<String, Object> u) {
        return need(first(bankCards, c -> mine(c, u) && num(c.get("bId")) == q.i("bankCardId")), "银行卡不存在");
    }

    private List<Map<String, Object>> referred(Map<String, Object> u) {
        return where(users, x -> num(x.get("referrerId")) == num(u.get("userId")));
    }

    private List<Map<String, Object>> referredShops(Map<String, Object> u) {
        return where(applications, a -> u.get("phone").equals(a.get("agentAccount")));
    }

    /** Income: a share (data "commissionRate") of each paid order of a referred user; minus the withdrawals; newest first. */
    private List<Map<String, Object>> ledger(Map<String, Object> u) {
        List<Map<String, Object>> l = new ArrayList<>();
        double rate = ((Number) data.get("commissionRate")).doubleValue();
        for (Map<String, Object> x : referred(u)) {
            for (Map<String, Object> o : where(orders, o -> mine(o, x) && PAID.contains(num(o.get("status"))))) {
                l.add(m("kind", "income", "money", money(dbl(o.get("totalPrice")) * rate), "time", o.get("crtTime")));
            }
        }
        for (Map<String, Object> w : where(withdrawals, w -> mine(w, u))) {
            l.add(m("kind", "withdrawal", "money", w.get("money"), "time", w.get("time")));
        }
        l.sort((a, b) -> str(b.get("time")).compareTo(str(a.get("time"))));
        return l;
    }

    private double balance(Map<String, Object> u) {
        return money(ledger(u).stream().mapToDouble(x -> ("income".equals(x.get("kind")) ? 1 : -1) * dbl(x.get("money"))).sum());
    }

    // ------------------------------------------------------------------ lawyers

    private void lawyers() {
        lawyerComments.addAll(list("lawyerComments"));
        pub("api/lawyer/indexData", (q, u) -> ok("获取成功", m("consoltTel", data.get("consoltTel"), "banners", list("lawyerBanners").stream()
                .map(b -> m("title", b.get("title"), "link", "http://" + q.host + "/" + b.get("link"))).collect(Collectors.toList()),
                "lawyers", lawyerRows())));
        pub("api/lawyer/queryLawers", (q, u) -> ok("获取成功", page(lawyerRows(), q)));
        pub("api/lawyer/queryLawerById", (q, u) -> {
            Map<String, Object> l = need(find(lawyerRows(), "lawyerId", q.i("lawerId")), "律师不存在");
            return ok("获取成功", m("lawyerInfo", l, "lawyerServ", where(list("lawyerServices"), s -> num(s.get("lawyerId")) == q.i("lawerId"))));
        });
        pub("api/lawyer/queryCommentByLawyer", (q, u) -> ok("获取成功",
                page(where(lawyerComments, c -> num(c.get("lawyerId")) == q.i("lawyerId")), q)));
        usr("api/lawyer/createOrder", (q, u) -> {
            need(find(list("lawyers"), "lawyerId", q.i("lawyerId")), "律师不存在");
            Map<String, Object> s = need(first(list("lawyerServices"),
                    x -> num(x.get("servId")) == q.i("servId") && num(x.get("lawyerId")) == q.i("lawyerId")), "请选择服务项目");
            int id = next();
            lawyerOrders.add(0, m("loId", id, "userId", u.get("userId"), "lawyerId", q.i("lawyerId"), "servId", s.get("servId"),
                    "servName", s.get("servName"), "servPrice", s.get("servPrice"), "oederNumber", orderNumber(id), "creatTime", now(), "paid", false));
            return ok("订单已生成", m("orderId", id));
        });
        usr("api/alipay/payLawyerOrder", (q, u) -> {
            Map<String, Object> o = unpaidLawyerOrder(q, u);
            return ok("获取成功", m("orderStr", alipay(o.get("oederNumber"), o.get("servPrice"), o.get("servName"))));
        });
        usr("api/wxPay/payLawyerOrder", (q, u) -> {
            Map<String, Object> o = unpaidLawyerOrder(q, u);
            return ok("获取成功", wxpay(o.get("oederNumber")));
        });
        usr("api/lawyer/queryMyLawers", (q, u) -> ok("获取成功", where(lawyerOrders, o -> mine(o, u) && Boolean.TRUE.equals(o.get("paid")))
                .stream().map(this::lawyerOrderRow).collect(Collectors.toList())));
        usr("api/lawyer/queryMyLawerById", (q, u) -> ok("获取成功", lawyerOrderRow(need(first(lawyerOrders,
                o -> mine(o, u) && num(o.get("loId")) == q.i("loId")), "订单不存在"))));
        usr("api/lawyer/commitComment", (q, u) -> {
            check(first(lawyerOrders, o -> mine(o, u) && Boolean.TRUE.equals(o.get("paid")) && num(o.get("lawyerId")) == q.i("lawyerId")) != null,
                    "您还没有咨询过该律师");
            lawyerComments.add(0, m("lawyerId", q.i("lawyerId"), "userId", u.get("userId"), "userPic", u.get("filePath"),
                    "userName", u.get("nickName"), "crtTime", now(), "comment", need(q.s("context"), "请输入评价内容"), "showPic", ""));
            return ok("评价成功", null);
        });
        pub("api/lawyer/queryConsultTypes", (q, u) -> ok("获取成功", list("consultTypes")));
        usr("api/lawyer/commitEvaluate", (q, u) -> {
            Map<String, Object> t = need(find(list("consultTypes"), "ccId", q.i("typeId")), "请选择咨询类型");
            consults.add(0, m("evalId", next(), "userId", u.get("userId"), "evalTypeCode", t.get("ccId"), "evalTypeName", t.get("typeName"),
                    "evaluateDetail", need(q.s("context"), "请输入咨询内容"), "createTime", now(), "isBack", 0, "backDetail", "", "backTime", "",
                    "lawyerId", 0, "lawyerName", "", "lawyerImg", "", "lawyerYears", "", "lawyerOffice", ""));
            return ok("提交成功，请等待律师回复", null);
        });
        usr("api/lawyer/myEvaluates", (q, u) -> ok("获取成功", page(where(consults, c -> mine(c, u)), q).get("rows")));
    }

    private List<Map<String, Object>> lawyerRows() {
        return list("lawyers").stream().map(l -> {
            Map<String, Object> c = new LinkedHashMap<>(l);
            c.put("evalTotal", where(lawyerComments, x -> num(x.get("lawyerId")) == num(l.get("lawyerId"))).size());
            return c;
        }).collect(Collectors.toList());
    }

    private Map<String, Object> unpaidLawyerOrder(Req q, Map<String, Object> u) {
        Map<String, Object> o = need(first(lawyerOrders, x -> mine(x, u) && num(x.get("loId")) == q.i("orderId")), "订单不存在");
        check(!Boolean.TRUE.equals(o.get("paid")), "订单已支付");
        return o;
    }

    private Map<String, Object> lawyerOrderRow(Map<String, Object> o) {
        Map<String, Object> l = find(list("lawyers"), "lawyerId", num(o.get("lawyerId")));
        return m("loId", o.get("loId"), "lawerId", l.get("lawyerId"), "lawerName", l.get("lawyerName"), "lawerImg", l.get("lawerLogo"),
                "lawerYear", l.get("lawerYear"), "lawerOffice", l.get("lawerOfficeName"), "lawerSynopsis", l.get("lawerSynopsis"),
                "oederNumber", o.get("oederNumber"), "creatTime", o.get("creatTime"), "servPrice", o.get("servPrice"));
    }

    // ------------------------------------------------------------------ shop, favourites, addresses

    private void shop() {
        pub("api/shop/indexData", (q, u) -> {
            List<Map<String, Object>> bs = where(list("businesses"), b -> sameCity(str(b.get("adcode")), q.s("adcode")));
            return ok("获取成功", m("banners", list("shopBanners"), "types", where(list("shopTypes"), t -> num(t.get("pid")) == 0),
                    "goods", list("goods").stream().filter(g -> find(bs, "businessId", num(g.get("businessId"))) != null)
                            .map(this::goodsRow).collect(Collectors.toList()),
                    "businesses", bs.stream().map(this::businessRow).collect(Collectors.toList())));
        });
        pub("api/shop/queryTypesByPid", (q, u) -> ok("获取成功", where(list("shopTypes"), t -> num(t.get("pid")) == q.i("pid"))));
        pub("api/shop/querybusiByType", (q, u) -> ok("获取成功", page(list("businesses").stream()
                .filter(b -> num(b.get("stId")) == q.i("stId") && sameCity(str(b.get("adcode")), q.s("adcode")))
                .map(this::businessRow).collect(Collectors.toList()), q)));
        pub("api/shop/queryBusiDetail", (q, u) -> {
            Map<String, Object> b = need(find(list("businesses"), "businessId", q.i("busiId")), "商家不存在");
            int id = num(b.get("businessId"));
            return ok("获取成功", m("isMyAttention", u != null && rel("attention", u).contains(id) ? 1 : 0,
                    "attentionNums", relations.entrySet().stream().filter(e -> e.getKey().startsWith("attention:") && e.getValue().contains(id)).count(),
                    "business", businessRow(b)));
        });
        pub("api/shop/queryTypesByShop", (q, u) -> ok("获取成功", where(list("shopCategories"), c -> num(c.get("businessId")) == q.i("busiId"))));
        pub("api/shop/queryProductsByType", (q, u) -> ok("获取成功", page(list("goods").stream()
                .filter(g -> num(g.get("stId")) == q.i("stId")).map(this::goodsRow).collect(Collectors.toList()), q)));
        pub("api/shop/queryProductDetail", (q, u) -> {
            Map<String, Object> g = need(find(list("goods"), "goodsId", q.i("goodsId")), "商品不存在");
            int id = num(g.get("goodsId"));
            if (u != null) front(rel("browseGoods", u), id);
            return ok("获取成功", m("isMyFavorite", u != null && rel("favGoods", u).contains(id) ? 1 : 0, "goods", goodsRow(g)));
        });
        pub("api/shop/queryCommentByProduct", (q, u) -> ok("获取成功",
                page(where(goodsComments, c -> num(c.get("goodsId")) == q.i("productId")), q)));
        pub("api/shop/searchHotTag", (q, u) -> ok("获取成功", data.get("hotTags")));
        pub("api/shop/searchProduct", (q, u) -> ok("获取成功", page(list("goods").stream()
                .filter(g -> str(g.get("goodsTitle")).toLowerCase().contains(q.s("name").toLowerCase())).map(this::goodsRow)
                .collect(Collectors.toList()), q)));
        pub("api/shop/mapPoint", (q, u) -> ok("获取成功", m("businesses", list("businesses").stream()
                .filter(b -> sameCity(str(b.get("adcode")), q.s("adcode"))).map(this::businessRow).collect(Collectors.toList()))));
        usr("api/shop/jionStore", (q, u) -> {
            Map<String, Object> t = need(first(list("shopTypes"), x -> num(x.get("pid")) == -1 && num(x.get("stId")) == q.i("typeId")), "请选择经营类型");
            check(q.s("phone").matches("1\\d{10}"), "请输入正确的手机号");
            check(q.d("axisX") != -1 && q.d("axisY") != -1, "请选择商家地址");
            check(first(applications, a -> mine(a, u) && num(a.get("status")) == 0) == null, "您的入驻申请正在审核中");
            applications.add(0, m("applyId", next(), "userId", u.get("userId"), "typeId", t.get("stId"), "operateTypeName", t.get("typeName"),
                    "busiName", need(q.s("busiName"), "请输入商家名称"), "custName", need(q.s("custName"), "请输入联系人"), "phone", q.s("phone"),
                    "agentAccount", q.s("agentAccount"), "address", need(q.s("address"), "请输入商家地址"), "axisX", q.s("axisX"), "axisY", q.s("axisY"),
                    "qualification", need(q.s("qualification"), "请上传资质照片"), "applyTime", now(), "status", 0));
            return ok("提交成功，请等待审核", null);
        });
        toggle("favGoods", "api/shop/addFavorite", "api/shop/resetFavorite", "goodsId", "goods", "goodsId", "商品不存在", "您已收藏过该商品", "收藏成功", "您未收藏该商品", "已取消收藏");
        toggle("attention", "api/shop/addAttention", "api/shop/resetAttention", "busiId", "businesses", "businessId", "商家不存在", "您已关注该商家", "关注成功", "您未关注该商家", "已取消关注");
        usr("api/shop/myFavorite", (q, u) -> ok("获取成功", page(rows(rel("favGoods", u), "goods", "goodsId", this::goodsRow), q)));
        usr("api/shop/myAttention", (q, u) -> ok("获取成功", rows(rel("attention", u), "businesses", "businessId", this::businessRow)));
        usr("api/shop/myBrowseLog", (q, u) -> ok("获取成功", page(rows(rel("browseGoods", u), "goods", "goodsId", this::goodsRow), q)));
        usr("api/shop/delBrowseLog", (q, u) -> {
            rel("browseGoods", u).clear();
            return ok("浏览记录已清空", null);
        });
        usr("api/user/queryShippingAdress", (q, u) -> ok("获取成功", where(addresses, a -> mine(a, u))));
        usr("api/user/addShippingAddress", (q, u) -> {
            Map<String, Object> a = m("addId", next(), "userId", u.get("userId"), "isDefault", where(addresses, x -> mine(x, u)).isEmpty() ? 1 : 0);
            addresses.add(fill(a, q));
            return ok("地址添加成功", null);
        });
        usr("api/user/mergeShippingAddress", (q, u) -> {
            fill(address(q, u), q);
            return ok("地址修改成功", null);
        });
        usr("api/user/delShippingAddress", (q, u) -> {
            Map<String, Object> a = address(q, u);
            addresses.remove(a);
            List<Map<String, Object>> rest = where(addresses, x -> mine(x, u));
            if (num(a.get("isDefault")) == 1 && !rest.isEmpty()) rest.get(0).put("isDefault", 1);
            return ok("地址删除成功", null);
        });
        usr("api/user/setDefaultAddress", (q, u) -> {
            Map<String, Object> a = address(q, u);
            for (Map<String, Object> x : where(addresses, x -> mine(x, u))) x.put("isDefault", x == a ? 1 : 0);
            return ok("默认地址设置成功", null);
        });
    }

    private void toggle(String kind, String add, String remove, String param, String table, String key,
                        String missing, String already, String added, String absent, String removed) {
        usr(add, (q, u) -> {
            int id = num(need(find(list(table), key, q.i(param)), missing).get(key));
            check(!rel(kind, u).contains(id), already);
            front(rel(kind, u), id);
            return ok(added, null);
        });
        usr(remove, (q, u) -> {
            check(rel(kind, u).remove(Integer.valueOf(q.i(param))), absent);
            return ok(removed, null);
        });
    }

    private List<Map<String, Object>> rows(List<Integer> ids, String table, String key, Function<Map<String, Object>, Map<String, Object>> row) {
        return ids.stream().map(id -> find(list(table), key, id)).filter(x -> x != null).map(row).collect(Collectors.toList());
    }

    private Map<String, Object> goodsRow(Map<String, Object> g) {
        Map<String, Object> c = new LinkedHashMap<>(g);
        int sold = sold(num(g.get("goodsId")));
        c.put("goodSale", num(g.get("goodSale")) + sold);
        c.put("goodsStock", num(g.get("goodsStock")) - sold);
        return c;
    }

    private Map<String, Object> businessRow(Map<String, Object> b) {
        Map<String, Object> c = new LinkedHashMap<>(b);
        List<Map<String, Object>> goods = where(list("goods"), g -> num(g.get("businessId")) == num(b.get("businessId")));
        c.put("goodsNumber", goods.size());
        c.put("saleNum", goods.stream().mapToInt(g -> num(goodsRow(g).get("goodSale"))).sum());
        return c;
    }

    private int sold(int goodsId) {
        return where(orders, o -> num(o.get("goodsId")) == goodsId && PAID.contains(num(o.get("status"))))
                .stream().mapToInt(o -> num(o.get("goodsNum"))).sum();
    }

    private Map<String, Object> address(Req q, Map<String, Object> u) {
        return need(first(addresses, a -> mine(a, u) && num(a.get("addId")) == q.i("addrId")), "地址不存在");
    }

    private static Map<String, Object> fill(Map<String, Object> a, Req q) {
        check(q.s("phone").matches("1\\d{10}"), "请输入正确的手机号");
        a.put("linkman", need(q.s("linkman"), "请输入收货人"));
        a.put("phone", q.s("phone"));
        a.put("shippingAddress", need(q.s("shippingAddress"), "请输入收货地址"));
        a.put("houseNumber", need(q.s("houseNumber"), "请输入门牌号"));
        return a;
    }

    // ------------------------------------------------------------------ shop orders
    // status 0 unpaid, 1 paid and unused, 2 used, 3 received on the older order list (to review), 4 cancelled, 5 refund asked

    private void orders() {
        usr("api/shop/buyProduct", (q, u) -> {
            Map<String, Object> g = goodsRow(need(find(list("goods"), "goodsId", q.i("goodsId")), "商品不存在"));
            check(num(g.get("goodsStock")) > 0, "库存不足");
            Map<String, Object> b = find(list("businesses"), "businessId", num(g.get("businessId")));
            int id = next();
            Map<String, Object> o = m("orderId", id, "userId", u.get("userId"), "orderNumber", orderNumber(id), "crtTime", now(),
                    "goodsId", g.get("goodsId"), "goodsPic", g.get("goodsImgsOne"), "goodsTitle", g.get("goodsTitle"),
                    "goodsPrice", dbl(g.get("goodsPrePrice")), "goodsNum", 1, "totalPrice", dbl(g.get("goodsPrePrice")),
                    "cfMoney", dbl(g.get("cfMoney")), "addrId", 0, "bisPic", b.get("businessImg"), "bisTitle", b.get("businessName"),
                    "bisType", b.get("operateTypeName"), "hasNum", 1, "validCode", String.format("%08d", random.nextInt(100000000)),
                    "useTime", "", "status", 0, "isEval", 0);
            Map<String, Object> a = first(addresses, x -> mine(x, u) && num(x.get("isDefault")) == 1);
            if (a != null) setAddress(o, a);
            orders.add(0, o);
            return ok("订单已生成", o);
        });
        usr("api/shop/modiAddrForOrder", (q, u) -> {
            Map<String, Object> o = order(q, u);
            check(num(o.get("status")) == 0, "订单已支付，不能修改地址");
            setAddress(o, address(q, u));
            return ok("地址已修改", null);
        });
        usr("api/alipay/createProductOrder", (q, u) -> {
            Map<String, Object> o = payable(q, u);
            return ok("获取成功", m("orderStr", alipay(o.get("orderNumber"), o.get("totalPrice"), o.get("goodsTitle"))));
        });
        usr("api/wxPay/getWeXinOrderString", (q, u) -> ok("获取成功", wxpay(payable(q, u).get("orderNumber"))));
        usr("api/orderStatus/queryOrderByType", (q, u) -> {
            int type = q.i("type");
            return ok("获取成功", page(where(orders, o -> {
                int s = num(o.get("status"));
                return mine(o, u) && (type == 4 ? s != 4 : type == 3 ? (s == 2 || s == 3) && num(o.get("isEval")) == 0 : s == type);
            }), q));
        });
        usr("api/orderStatus/queryOrder", (q, u) -> ok("获取成功", order(q, u)));
        usr("api/orderStatus/cancelOrder", (q, u) -> setStatus(order(q, u), 0, 4, "该订单不能取消", "订单已取消"));
        usr("api/orderStatus/confirmOrder", (q, u) -> {
            Map<String, Object> o = order(q, u);
            if (num(o.get("status")) == 2) {
                o.put("status", 3);
                return ok("已确认收货", null);
            }
            Object done = setStatus(o, 1, 2, "该订单不能确认使用", "已确认使用");
            o.put("useTime", now());
            o.put("hasNum", 0);
            return done;
        });
        usr("api/orderStatus/applyBack", (q, u) -> {
            Map<String, Object> o = order(q, u);
            return setStatus(o, num(o.get("status")) == 2 ? 2 : 1, 5, "该订单不能申请退款", "退款申请已提交");
        });
        usr("api/shop/commitComment", (q, u) -> {
            Map<String, Object> o = order(q, u);
            check(num(o.get("status")) == 2 || num(o.get("status")) == 3, "订单使用后才能评价");
            check(num(o.get("isEval")) == 0, "该订单已评价");
            check(q.i("grate") >= 1 && q.i("grate") <= 5, "请选择评分");
            goodsComments.add(0, m("goodsId", o.get("goodsId"), "orderId", o.get("orderId"), "userId", u.get("userId"), "grate", q.i("grate"),
                    "userPic", u.get("filePath"), "userName", u.get("nickName"), "crtTime", now(),
                    "comment", need(q.s("context"), "请输入评价内容"), "showPic", q.s("imgs")));
            o.put("isEval", 1);
            return ok("评价成功", null);
        });
    }

    private Map<String, Object> order(Req q, Map<String, Object> u) {
        return need(first(orders, o -> mine(o, u) && num(o.get("orderId")) == q.i("orderId")), "订单不存在");
    }

    private Map<String, Object> payable(Req q, Map<String, Object> u) {
        Map<String, Object> o = order(q, u);
        check(num(o.get("status")) == 0, "订单状态已改变，不能支付");
        check(num(o.get("addrId")) != 0, "请选择收货地址");
        int n = q.i("goodsNum");
        check(n >= 1, "购买数量有误");
        Map<String, Object> g = goodsRow(find(list("goods"), "goodsId", num(o.get("goodsId"))));
        check(n <= num(g.get("goodsStock")), "库存不足");
        o.put("goodsNum", n);
        o.put("hasNum", n);
        o.put("totalPrice", money(dbl(o.get("goodsPrice")) * n));
        return o;
    }

    private static Object setStatus(Map<String, Object> o, int from, int to, String refused, String done) {
        check(num(o.get("status")) == from, refused);
        o.put("status", to);
        return ok(done, null);
    }

    private static void setAddress(Map<String, Object> o, Map<String, Object> a) {
        o.put("addrId", a.get("addId"));
        o.put("addrName", a.get("linkman"));
        o.put("addrPhone", a.get("phone"));
        o.put("addrAddr", a.get("shippingAddress") + " " + a.get("houseNumber"));
    }

    private static String orderNumber(int id) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
    }

    /** The order string handed to the Alipay SDK; only the SDK could pay it. */
    private static String alipay(Object number, Object amount, Object subject) {
        try {
            // The string carries only the trade number, amount and subject, signed with a plain
            // MD5 of them. An order string that Alipay's SDK accepts also carries app_id, method
            // and biz_content among its common parameters, and is RSA-signed with the merchant's
            // key.
            String s = "out_trade_no=" + number + "&total_amount=" + amount + "&subject=" + URLEncoder.encode(str(subject), "UTF-8");
            return s + "&sign=" + md5(s);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parameters handed to the WeChat SDK's PayReq. */
    private Map<String, Object> wxpay(Object number) {
        // The prepayId is only "wx" plus the order number, where WeChat issues a real one from its
        // unified order call. The map also lacks the appId and packageValue that WeChat's PayReq
        // carries, so the WeChat SDK cannot start a real payment from these parameters.
        Map<String, Object> p = m("partnerId", data.get("wxPartnerId"), "prepayId", "wx" + number,
                "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is an uppercase MD5 of the map's toString form. WeChat Pay signs the fields
        // sorted by name as key=value pairs joined by & and ended with the merchant key, so WeChat
        // would not accept this sign.
        p.put("sign", md5(p.toString()).toUpperCase());
        return p;
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void pub(String path, H h) {
        routes.put(path, h);
        open.add(path);
    }

    private void usr(String path, H h) {
        routes.put(path, h);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = (uri.getScheme() == null ? uri.toString().split("\\?")[0] : uri.getPath()).replaceAll("/+", "/").replaceFirst("^/", "");
            byte[] body = readAll(ex.getRequestBody());
            @SuppressWarnings("unchecked")
            Object html = path.startsWith("api/H5/") ? ((Map<String, Object>) data.get("h5")).get(path.substring(7)) : null;
            byte[] file;
            synchronized (this) {
                file = files.get(path);
            }
            if (html != null) {
                send(ex, 200, "text/html; charset=utf-8", str(html).getBytes(StandardCharsets.UTF_8));
            } else if (file != null) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, file);
            } else if (!routes.containsKey(path) || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "application/json; charset=utf-8", OUT.toJson(fail("接口不存在")).getBytes(StandardCharsets.UTF_8));
            } else {
                Req q = parse(ex, body);
                Object out;
                synchronized (this) {
                    Map<String, Object> u = tokens.get(ex.getRequestHeaders().getFirst("token"));
                    try {
                        out = u == null && !open.contains(path) ? relogin() : routes.get(path).on(q, u);
                    } catch (Refuse r) {
                        out = fail(r.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", OUT.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Req parse(HttpExchange ex, byte[] body) throws IOException {
        Req q = new Req();
        q.sKey = ex.getRequestHeaders().getFirst("sKey");
        q.host = ex.getRequestHeaders().getFirst("Host");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        form(q, ex.getRequestURI().getRawQuery());
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String s = new String(body, StandardCharsets.ISO_8859_1);
            for (int at = s.indexOf(boundary); at >= 0; ) {
                int next = s.indexOf(boundary, at + boundary.length());
                if (next < 0) break;
                String part = s.substring(at + boundary.length() + 2, next - 2);
                int split = part.indexOf("\r\n\r\n");
                if (split >= 0) {
                    String head = part.substring(0, split);
                    byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                    String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                    if (head.contains("filename=")) {
                        q.files.add(new AbstractMap.SimpleEntry<>(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content));
                    } else {
                        q.p.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                at = next;
            }
        } else {
            form(q, new String(body, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void form(Req q, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private String save(Map.Entry<String, byte[]> f) {
        String name = f.getKey();
        String path = "upload/" + next() + (name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg");
        files.put(path, f.getValue());
        return path;
    }

    // ------------------------------------------------------------------ small helpers

    private static Map<String, Object> ok(String msg, Object data) {
        return m("code", "0", "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return m("code", "1", "msg", msg);
    }

    private static Map<String, Object> relogin() {
        return m("code", "99", "msg", "请重新登录");
    }

    private static void check(boolean ok, String msg) {
        if (!ok) throw new Refuse(msg);
    }

    private static <T> T need(T x, String msg) {
        check(x != null && !"".equals(x), msg);
        return x;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Req q) {
        int rows = q.i("rows") > 0 ? q.i("rows") : 10, from = Math.max(0, (q.i("page") > 0 ? q.i("page") - 1 : 0) * rows);
        return m("total", all.size(), "rows", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size()))));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    private static Map<String, Object> first(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) {
        for (Map<String, Object> x : l) if (p.test(x)) return x;
        return null;
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, String key, int id) {
        return first(l, x -> num(x.get(key)) == id);
    }

    private static boolean mine(Map<String, Object> x, Map<String, Object> u) {
        return num(x.get("userId")) == num(u.get("userId"));
    }

    private List<Integer> rel(String kind, Map<String, Object> u) {
        return relations.computeIfAbsent(kind + ":" + u.get("userId"), k -> new LinkedList<>());
    }

    private static void front(List<Integer> l, int id) {
        l.remove(Integer.valueOf(id));
        l.add(0, id);
    }

    private int next() {
        return ++seq;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int num(Object o) {
        return (int) dbl(o);
    }

    private static double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double money(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static SimpleDateFormat fmt() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private static String now() {
        return fmt().format(new Date());
    }
}
