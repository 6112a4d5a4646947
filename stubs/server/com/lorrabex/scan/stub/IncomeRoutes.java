/* Stand-in for the app's API server: the user's income records (by kind, with dates and amounts), their sums
   per date, the withdrawable sum, withdrawals and the bound WeChat account and its avatar. Seeded from seed/incomes.json, where
   a record is [name, amount, days before today] and a withdrawal [amount, way, days before today]. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class IncomeRoutes {
    private static final String[][] KINDS = {{"c/fcRevenues", "projectRevenue"},
            {"c/projectTgRevenues", "projectPromotionRevenue"}, {"c/flowTgRevenues", "flowPromotionRevenue"},
            {"c/my/middleSaleRevenues", "middleSaleRevenue"}, {"c/my/receiptSaleRevenues", "receiptSaleRevenue"},
            {"c/adTotalRevenues", "adTotalRevenue"}, {"c/my/scanTgRevenues", "scanTgRevenue"},
            {"c/ministore/productSaleRevenues", "businessmanTotalRevenue"},
            {"c/ministore/businessmanTgRevenues", "businessmanSuperiorTotalRevenue"},
            {"c/ministore/consumerTgRevenues", "consumerSuperiorTotalRevenue"},
            {"c/ministore/union/consumerTgRevenues", "unionConsumerSuperiorTotalRevenue"},
            {"c/enterpriseProjectRevenues", "enterpriseProjectTotalRevenue", "enterpriseProjectSalesmanSuperiorTotalRevenue"}};
    private final Map<String, List<JsonObject>> mIncomes = new HashMap<>();
    private final Map<String, List<JsonObject>> mWithdrawals = new HashMap<>();
    private final JsonObject mWx;
    private int mSeq;

    IncomeRoutes(ApiServer server) {
        JsonObject seed = ApiServer.seed("incomes");
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("incomes").entrySet()) {
            for (Map.Entry<String, JsonElement> kind : user.getValue().getAsJsonObject().entrySet()) {
                List<JsonObject> records = new ArrayList<>();
                for (JsonElement e : kind.getValue().getAsJsonArray()) {
                    JsonArray r = e.getAsJsonArray();
                    JsonObject record = new JsonObject();
                    record.addProperty("outTradeNo", "NO" + user.getKey() + (1000 + ++mSeq));
                    record.addProperty("name", r.get(0).getAsString());
                    record.addProperty("revenue", r.get(1).getAsDouble());
                    record.addProperty("tradeTime", day(r.get(2).getAsInt()) + " 10:00:00");
                    records.add(record);
                }
                mIncomes.put(user.getKey() + kind.getKey(), records);
            }
        }
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("withdrawals").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : user.getValue().getAsJsonArray()) {
                JsonArray w = e.getAsJsonArray();
                list.add(withdrawal(Math.round(w.get(0).getAsDouble() * 100), w.get(1).getAsString(), "已到账",
                        day(w.get(2).getAsInt()) + " 10:00:00"));
            }
            mWithdrawals.put(user.getKey(), list);
        }
        mWx = seed.getAsJsonObject("wx");
        for (Map.Entry<String, JsonElement> wx : mWx.entrySet()) {
            wx.getValue().getAsJsonObject().addProperty("avatarUrl", server.url() + "wx/avatar/" + wx.getKey());
        }

        for (String[] kind : KINDS) {
            server.route("GET", kind[0], request -> {
                String start = request.query("startTime");
                String end = request.query("endTime");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject record : records(request, kind[1])) {
                    String time = record.get("tradeTime").getAsString();
                    if ((start == null || time.compareTo(start) >= 0) && (end == null || time.compareTo(end) <= 0)) {
                        found.add(record);
                    }
                }
                found.sort((a, b) -> b.get("tradeTime").getAsString().compareTo(a.get("tradeTime").getAsString()));
                return ApiServer.page(found, request.intQuery("pageNum", 1), request.intQuery("pageSize", 10));
            });
        }
        server.route("GET", "c/my/statisticalSummary", request -> {
            String date = request.query("trade_date");
            String prefix = "today".equals(date) ? day(0) : "yesterday".equals(date) ? day(1)
                    : "current_month".equals(date) ? day(0).substring(0, 7)
                    : "last_month".equals(date) ? LocalDate.now().minusMonths(1).toString().substring(0, 7) : null;
            if (prefix == null) {
                throw new ApiServer.Refusal(400, "trade_date 无效");
            }
            JsonObject out = new JsonObject();
            for (String[] kind : KINDS) {
                out.addProperty(kind[kind.length - 1], cents(records(request, kind[1]), prefix) / 100.0);
            }
            return out;
        });
        server.route("GET", "c/my/statisticalSummary/canWithdrawal", request -> {
            JsonObject out = new JsonObject();
            for (String[] kind : KINDS) {
                out.addProperty(kind[1], money(cents(records(request, kind[1]), "")));
            }
            out.addProperty("accumulatedRevenue", money(withdrawable(request)));
            out.addProperty("hasWithdrawalAccumulatedRevenue", money(withdrawn(request)));
            return out;
        });
        server.route("POST", "c/commitWithdrawalBank", request -> commit(request, "银行卡"));
        server.route("POST", "c/commitWithdrawalWx", request -> commit(request, "微信"));
        server.route("GET", "c/withdrawalList", request -> {
            List<JsonObject> list = new ArrayList<>(withdrawals(request));
            Collections.reverse(list);
            return ApiServer.page(list, request.intQuery("pageNum", 1), request.intQuery("pageSize", 10));
        });
        server.route("GET", "c/wx/user/info", request -> mWx.get(uid(request)));
        server.route("GET", "wx/avatar/{uid}", request -> Base64.getDecoder().decode(seed.getAsJsonObject("avatars").get(request.path.get("uid")).getAsString()));
    }

    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    private static String uid(ApiServer.Request request) throws ApiServer.Refusal {
        return request.user().get("uid").getAsString();
    }

    private List<JsonObject> records(ApiServer.Request request, String kind) throws ApiServer.Refusal {
        return mIncomes.getOrDefault(uid(request) + kind, Collections.emptyList());
    }

    private List<JsonObject> withdrawals(ApiServer.Request request) throws ApiServer.Refusal {
        return mWithdrawals.computeIfAbsent(uid(request), k -> new ArrayList<>());
    }

    private static long cents(List<JsonObject> records, String datePrefix) {
        long sum = 0;
        for (JsonObject record : records) {
            if (record.get("tradeTime").getAsString().startsWith(datePrefix)) {
                sum += Math.round(record.get("revenue").getAsDouble() * 100);
            }
        }
        return sum;
    }

    private long withdrawn(ApiServer.Request request) throws ApiServer.Refusal {
        long sum = 0;
        for (JsonObject w : withdrawals(request)) {
            sum += w.get("cents").getAsLong();
        }
        return sum;
    }

    private long withdrawable(ApiServer.Request request) throws ApiServer.Refusal {
        long sum = -withdrawn(request);
        for (String[] kind : KINDS) {
            sum += cents(records(request, kind[1]), "");
        }
        return sum;
    }

    private synchronized Object commit(ApiServer.Request request, String way) throws ApiServer.Refusal {
        long cents;
        try {
            cents = new BigDecimal(request.query("money")).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            cents = 0;
        }
        if (cents <= 0) {
            throw new ApiServer.Refusal(400, "提现金额无效");
        }
        if (cents > withdrawable(request)) {
            throw new ApiServer.Refusal(1101, "提现金额超过可提现收入");
        }
        withdrawals(request).add(withdrawal(cents, way, "审核中",
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        return null;
    }

    private static JsonObject withdrawal(long cents, String way, String state, String createTime) {
        JsonObject w = new JsonObject();
        w.addProperty("cents", cents);
        w.addProperty("money", money(cents));
        w.addProperty("way", way);
        w.addProperty("state", state);
        w.addProperty("createTime", createTime);
        return w;
    }

    private static String money(long cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }
}
