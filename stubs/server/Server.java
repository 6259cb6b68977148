// Stand-in for the app's API server, which cannot be had here. It serves the content lists of
// data.tsv and keeps one account (cards, withdrawal password, phone, balance, records) in memory.
// Run from the project's root: java stubs/server/Server.java   (http://localhost:8089/)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {
    static final List<String[]> content = new ArrayList<>(); // {path, section, id, title, icon}
    static final String truename = "张三";
    static final String[][] bankTypes = {{"1", "工商银行"}, {"2", "建设银行"}, {"3", "农业银行"}};
    static final List<String[]> cards = new ArrayList<>(); // {id, bankId, bankName, cardNo}
    static final List<String> records = new ArrayList<>();
    static BigDecimal balance = new BigDecimal("1000.00");
    static String drawPwd, phone;

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/data.tsv"))) {
            if (!line.isBlank()) content.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", Server::handle);
        server.start();
        System.out.println("stand-in server on http://localhost:8089/");
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
        }
        String body = answer(exchange.getRequestURI().getPath().substring(1), form);
        byte[] bytes = (body == null ? "{}" : body).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String answer(String path, Map<String, String> form) {
        switch (path) {
            case "meiri":
            case "cheshi":
            case "cheshi01":
                return obj("dataList", items(path, null));
            case "shengsuan":
                return obj("dataList", "[" + obj("list", items(path, "0")) + "," + obj("list", items(path, "1"))
                        + "," + obj("list", items(path, "2")) + "]");
            case "bankcard/info":
                StringJoiner bankList = new StringJoiner(",", "[", "]"), bankType = new StringJoiner(",", "[", "]");
                for (String[] c : cards) {
                    bankList.add(obj("id", c[0], "bankId", c[1], "bankName", q(c[2]), "cardNo", q(c[3]), "username", q(truename)));
                }
                for (String[] t : bankTypes) bankType.add(obj("id", t[0], "name", q(t[1])));
                return ok("ok", obj("truename", q(truename), "bankList", bankList.toString(), "bankType", bankType.toString()));
            case "bankcard/add":
                String bankName = null;
                for (String[] t : bankTypes) if (t[0].equals(form.get("bankId"))) bankName = t[1];
                if (blank(form.get("cardNo"))) return fail("请输入卡号");
                if (bankName == null) return fail("没有这个银行");
                cards.add(new String[]{String.valueOf(cards.size() + 1), form.get("bankId"), bankName, form.get("cardNo")});
                return ok("添加成功", "null");
            case "user/bindphone":
                if (blank(form.get("phone"))) return fail("请输入手机号码");
                phone = form.get("phone");
                return ok("绑定成功", "null");
            case "user/drawpwd":
                if (blank(form.get("pwd"))) return fail("请输入提款密码");
                drawPwd = form.get("pwd");
                return ok("设置成功", "null");
            case "draw/money":
                return drawMoney(form);
            case "draw/record":
                return ok("ok", "[" + String.join(",", records) + "]");
            default:
                return null;
        }
    }

    static String drawMoney(Map<String, String> form) {
        if (drawPwd == null) return fail("请先设置提款密码");
        if (!drawPwd.equals(form.get("pwd"))) return fail("提款密码错误");
        String[] card = null;
        for (String[] c : cards) if (c[0].equals(form.get("id")) && c[1].equals(form.get("bankId"))) card = c;
        if (card == null) return fail("没有这张银行卡");
        BigDecimal money;
        try {
            money = new BigDecimal(form.get("balance").trim());
        } catch (RuntimeException e) {
            return fail("提款金额不是数字");
        }
        if (money.signum() <= 0) return fail("提款金额必须大于零");
        if (money.compareTo(balance) > 0) return fail("余额不足，可提 " + balance);
        balance = balance.subtract(money);
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        records.add(obj("money", q(money.toPlainString()), "bankName", q(card[2]), "cardNo", q(card[3]), "time", q(time)));
        return ok("提款申请已提交", "null");
    }

    static String items(String path, String section) {
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (String[] row : content) {
            if (row[0].equals(path) && (section == null || row[1].equals(section))) {
                list.add(obj("id", row[2], "title", q(row[3]), "icon", q(row[4])));
            }
        }
        return list.toString();
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static String ok(String msg, String data) {
        return obj("code", "200", "msg", q(msg), "data", data);
    }

    static String fail(String msg) {
        return obj("code", "400", "msg", q(msg), "data", "null");
    }

    /** A JSON object of key and JSON value pairs. */
    static String obj(String... keyValues) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keyValues.length; i += 2) json.add(q(keyValues[i]) + ":" + keyValues[i + 1]);
        return json.toString();
    }

    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
